// Stand-in for LeanCloud IM's conversation, as one client sees it: members, attributes, last message, that client's
// unread count; sending and querying messages go to the in-process IM service (LCIMServer).
package cn.leancloud.im.v2;

import cn.leancloud.im.v2.callback.LCIMConversationCallback;
import cn.leancloud.im.v2.callback.LCIMMessagesQueryCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Wraps one LCIMServer record for a single client, and reads and writes that record under the
 * LCIMServer class lock.
 */
public class LCIMConversation {
  private final LCIMClient client;
  private final LCIMServer.Record record;

  LCIMConversation(LCIMClient client, LCIMServer.Record record) {
    this.client = client;
    this.record = record;
  }

  public String getConversationId() {
    return record.id;
  }

  public List<String> getMembers() {
    return LCIMServer.members(record);
  }

  @SuppressWarnings("unchecked")
  public Object getAttribute(String key) {
    synchronized (LCIMServer.class) {
      return ((Map<String, Object>) record.fields.get("attr")).get(key);
    }
  }

  public LCIMMessage getLastMessage() {
    LCIMServer.Stored last = LCIMServer.last(record);
    return last == null ? null : LCIMServer.toMessage(record, last);
  }

  public Date getLastMessageAt() {
    synchronized (LCIMServer.class) {
      return (Date) record.fields.get("lm");
    }
  }

  public int getUnreadMessagesCount() {
    return LCIMServer.unread(record, client.getClientId());
  }

  public void read() {
    if (LCIMServer.read(record, client.getClientId())) {
      LCIMServer.post(() -> LCIMServer.unreadChanged(client, this));
    }
  }

  public void queryMessages(int limit, LCIMMessagesQueryCallback callback) {
    queryMessages(null, 0, limit, callback);
  }

  public void queryMessages(String msgId, long timestamp, int limit, LCIMMessagesQueryCallback callback) {
    LCIMException e = client.checkOpened();
    if (e != null) {
      callback.done(null, e);
      return;
    }
    List<LCIMMessage> messages = new ArrayList<>();
    // Messages come straight from the in-process record, and the callback runs before this method
    // returns. The SDK instead queries the server and answers asynchronously.
    for (LCIMServer.Stored s : LCIMServer.query(record, msgId, timestamp, limit)) {
      messages.add(LCIMServer.toMessage(record, s));
    }
    callback.done(messages, null);
  }

  public void sendMessage(LCIMMessage message, LCIMConversationCallback callback) {
    LCIMException e = client.checkOpened();
    if (e == null) {
      try {
        LCIMServer.send(client, record, message);
      } catch (LCIMException sendError) {
        e = sendError;
      }
    }
    // LeanCloud's client answers on the main thread once the server has acknowledged, after this call returned.
    final LCIMException error = e;
    LCIMServer.post(() -> {
      message.setMessageStatus(error == null ? LCIMMessage.MessageStatus.StatusSent : LCIMMessage.MessageStatus.StatusFailed);
      callback.done(error);
    });
  }
}
