// Stand-in for LeanCloud IM's client: one per client id, opened and closed against the in-process IM service
// (LCIMServer); it creates and queries conversations, and receives the messages other clients send to them.
package cn.leancloud.im.v2;

import cn.leancloud.LeanCloud;
import cn.leancloud.im.v2.callback.LCIMClientCallback;
import cn.leancloud.im.v2.callback.LCIMClientStatusCallback;
import cn.leancloud.im.v2.callback.LCIMConversationCreatedCallback;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Clients are kept per id in one static map, and the open or closed status decides whether
 * conversation calls go through to the in-process LCIMServer.
 */
public class LCIMClient {
  public enum LCIMClientStatus {
    LCIMClientStatusNone, LCIMClientStatusOpened, LCIMClientStatusPaused
  }

  private static final Map<String, LCIMClient> clients = new ConcurrentHashMap<>();
  /**
   * This handler is stored, but this class never calls it. The SDK calls it when the connection
   * pauses, resumes or goes offline.
   */
  private static volatile LCIMClientEventHandler clientEventHandler;

  private final String clientId;
  private final Map<String, LCIMConversation> conversations = new ConcurrentHashMap<>();
  private volatile LCIMClientStatus status = LCIMClientStatus.LCIMClientStatusNone;

  private LCIMClient(String clientId) {
    this.clientId = clientId;
  }

  public static LCIMClient getInstance(String clientId) {
    return clients.computeIfAbsent(clientId, LCIMClient::new);
  }

  public static void setClientEventHandler(LCIMClientEventHandler handler) {
    clientEventHandler = handler;
  }

  static LCIMClient openedClient(String clientId) {
    LCIMClient c = clients.get(clientId);
    return c != null && c.status == LCIMClientStatus.LCIMClientStatusOpened ? c : null;
  }

  public String getClientId() {
    return clientId;
  }

  public void open(LCIMClientCallback callback) {
    if (!LeanCloud.isInitialized()) {
      callback.done(this, new LCIMException(LCIMServer.NOT_OPENED, 0, "LeanCloud is not initialized"));
      return;
    }
    // No network connection is made here. The callback runs before open returns, whereas the SDK
    // connects to the LeanCloud server and answers later.
    status = LCIMClientStatus.LCIMClientStatusOpened;
    callback.done(this, null);
    // Conversations with messages that arrived while this client was closed report their unread counts.
    for (LCIMServer.Record r : LCIMServer.all()) {
      if (LCIMServer.unread(r, clientId) > 0) {
        LCIMServer.post(() -> LCIMServer.unreadChanged(this, conversation(r.id)));
      }
    }
  }

  public void close(LCIMClientCallback callback) {
    status = LCIMClientStatus.LCIMClientStatusNone;
    if (callback != null) callback.done(this, null);
  }

  public void getClientStatus(LCIMClientStatusCallback callback) {
    callback.done(status);
  }

  public void createConversation(List<String> members, String name, Map<String, Object> attributes,
                                 boolean isTransient, boolean isUnique, LCIMConversationCreatedCallback callback) {
    LCIMException e = checkOpened();
    if (e != null) {
      callback.done(null, e);
      return;
    }
    LCIMServer.Record r = LCIMServer.create(clientId, members, name, attributes, isTransient, isUnique);
    callback.done(conversation(r.id), null);
  }

  public LCIMConversationsQuery getConversationsQuery() {
    return new LCIMConversationsQuery(this);
  }

  LCIMException checkOpened() {
    return status == LCIMClientStatus.LCIMClientStatusOpened ? null
        : new LCIMException(LCIMServer.NOT_OPENED, 0, "client " + clientId + " is not opened");
  }

  /** This client's view of a conversation (one object per conversation id). */
  LCIMConversation conversation(String conversationId) {
    return conversations.computeIfAbsent(conversationId, id -> new LCIMConversation(this, LCIMServer.get(id)));
  }
}
