/*
 * Wraps a LeanCloud instant-messaging client in a lazily created shared instance and exposes its
 * callback-based operations as RxJava Observables. Each public Observable method wraps a private
 * method that makes the SDK call and forwards the callback result to the emitter; most of them
 * first return an error Observable when the client field is null. login opens the client on the io
 * scheduler and posts an ImLoginEvent on success, and the connection listener swaps in the client
 * again on resume. The conversation list joins member and system conversations, drops those
 * without a last message, keeps one per member set and sorts newest first. Resending retries with
 * a delay and reports the outcome as a MessageStatusEvent on EventBus.
 */
package app.im;

import android.content.Context;
import android.text.TextUtils;

import androidx.core.util.Pair;

import cn.leancloud.LCQuery;
import cn.leancloud.im.v2.LCIMClient;
import cn.leancloud.im.v2.LCIMConversation;
import cn.leancloud.im.v2.LCIMConversationsQuery;
import cn.leancloud.im.v2.LCIMException;
import cn.leancloud.im.v2.LCIMMessage;
import cn.leancloud.im.v2.LCIMTypedMessage;
import cn.leancloud.im.v2.callback.LCIMClientCallback;
import cn.leancloud.im.v2.callback.LCIMConversationCallback;
import cn.leancloud.im.v2.callback.LCIMConversationCreatedCallback;
import cn.leancloud.im.v2.callback.LCIMConversationQueryCallback;
import cn.leancloud.im.v2.callback.LCIMMessagesQueryCallback;

import com.zalletia.letsgo.app.XmApplication;
import com.zalletia.letsgo.broadcast.NetworkWatcher;
import com.zalletia.letsgo.leancloud.LCIMConnectionListener;

import app.util.CommonUtils;
import app.util.RxUtils;
import app.util.RetryWithDelay;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.bean.ImLoginEvent;
import app.bean.MessageStatusEvent;

import logging.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import io.reactivex.schedulers.Schedulers;

public class AvImClientManager implements LCIMConnectionListener {
  /**
   * Double-checked locking: volatile makes sure a thread that skips the synchronized block sees a
   * fully built instance.
   */
  public static volatile AvImClientManager instance;

  public static AvImClientManager getInstance() {
    if (instance == null) {
      synchronized (AvImClientManager.class) {
        if (instance == null) instance = new AvImClientManager();
      }
    }
    return instance;
  }

  /**
   * A null objectId returns without doing anything. LeanCloud is set up before the open request.
   * The open finishes asynchronously, so this returns before the login outcome is known.
   */
  public void login(String objectId) {
    if (objectId == null) {
      return;
    }
    Logger.info("leancloud login begin");
    XmApplication.getInstance().initLeanCloud();
    AvImClientManager.getInstance().openAndLogin(objectId);
  }

  /**
   * The constructor is public, but login and openAndLogin always go through getInstance, so state
   * held by other instances is not used there.
   */
  public AvImClientManager() {
    Logger.init("AVImClientManager");
  }

  /**
   * Set by openClient, replaced on connection resume, and cleared in the close callback; the query
   * methods read it and fail early while it is null.
   */
  public LCIMClient client;

  @Override
  public void onConnectionPaused(LCIMClient avimClient) {
    Logger.debug("leancloud onConnectionPaused");
  }

  @Override
  public void onConnectionResume(LCIMClient client) {
    Logger.debug("leancloud onConnectionResume");
    // Keeps the field in step with the client the SDK reports as resumed, and signals login with
    // the same ImLoginEvent(1) that a fresh open sends.
    this.client = client;
    EventBus.getDefault().post(new ImLoginEvent(1));
  }

  @Override
  public void onClientOffline(LCIMClient avimClient, int i) {
    Logger.debug("leancloud onClientOffline %d", i);
  }

  /**
   * With no client, emits true at once so closeAsync still finishes. Otherwise the field is
   * cleared in the callback whether the close worked or failed.
   */
  private void closeClient(final ObservableEmitter emitter) throws Exception {
    if (this.client == null) {
      emitter.onNext(true);
      emitter.onComplete();
      return;
    }

    this.client.close(
        new LCIMClientCallback() {
          @Override
          public void done(LCIMClient avimClient, LCIMException e) {
            AvImClientManager.this.client = null;
            if (e == null) {
              emitter.onNext(true);
            } else {
              emitter.onError(e);
            }
            emitter.onComplete();
          }
        });
  }

  public Observable<Boolean> closeAsync() {
    // Nothing runs until subscription, and each subscriber makes its own close call.
    return Observable.create(emitter -> closeClient(emitter));
  }

  private void openClient(final String clientId, final ObservableEmitter emitter)
      throws Exception {
    // Assigned before open is called, so from here on the null checks in the query methods pass,
    // even before the open callback reports.
    this.client = LCIMClient.getInstance(clientId);
    Logger.debug("leancloud open");
    this.client.open(
        new LCIMClientCallback() {
          @Override
          public void done(LCIMClient avimClient, LCIMException e) {
            Logger.debug("leancloud open end");
            if (e == null) {
              emitter.onNext(avimClient);
            } else {
              emitter.onError(e);
            }
            emitter.onComplete();
          }
        });
  }

  public Observable<LCIMClient> openClientAsync(String objectId) {
    return Observable.create(emitter -> openClient(objectId, emitter));
  }

  /**
   * Static so it can serve as a subscriber lambda; ImLoginEvent(1) is posted only for a non-null
   * client.
   */
  public static void onLoginSuccess(LCIMClient client) throws Exception {
    if (client != null) {
      EventBus.getDefault().post(new ImLoginEvent(1));
      Logger.debug("leancloud login end");
    } else {
      Logger.debug("leancloud login end client is null");
    }
  }

  public static void onLoginError(Throwable throwable) throws Exception {
    Logger.error(throwable, "leancloud login error");
  }

  /**
   * The open is subscribed on the io scheduler with no observeOn, so the success and error
   * handlers run on whichever thread the SDK uses to call the emitter.
   */
  public void openAndLogin(String objectId) {
    AvImClientManager.getInstance()
        .openClientAsync(objectId)
        .subscribeOn(Schedulers.io())
        .subscribe(client -> onLoginSuccess(client), e -> onLoginError(e));
  }

  public LCIMClient getClient() {
    return this.client;
  }

  /**
   * Unlike getClient, this throws IllegalStateException when there is no client or its id is
   * empty, so a successful open must come first.
   */
  public String getClientId() {
    if (this.client == null || TextUtils.isEmpty(this.client.getClientId())) {
      throw new IllegalStateException("Please call AVImClientManager.open first");
    }

    return this.client.getClientId();
  }

  private void createConversation(
      String senderObjectId, String peerObjectId, final ObservableEmitter<LCIMConversation> emitter)
      throws Exception {
    // For example, sender "a1" and peer "b2" give the name "a1VS.b2".
    String name = String.format("%sVS.%s", senderObjectId, peerObjectId);

    this.client.createConversation(
        Collections.singletonList(peerObjectId),
        name,
        null,
        false,
        true,
        new LCIMConversationCreatedCallback() {
          @Override
          public void done(LCIMConversation conversation, LCIMException e) {
            if (e == null) {
              Logger.info("create a conversation");
              emitter.onNext(conversation);
              emitter.onComplete();
            } else {
              Logger.error(e, "failed to create a conversation");
              emitter.onError(e);
            }
          }
        });
  }

  public Observable<LCIMConversation> createConversationAsync(
      String senderObjectId, String peerObjectId) {
    if (this.client == null) {
      return Observable.error(new Exception("not open lean cloud"));
    }

    return Observable.create(emitter -> createConversation(senderObjectId, peerObjectId, emitter));
  }

  private void queryConversationsByMember(
      String objectId, final ObservableEmitter<List<LCIMConversation>> emitter) throws Exception {
    // NETWORK_ELSE_CACHE falls back to the local cache if the network request fails. Only
    // conversations with an "lm" field are returned, up to 100. Last messages are refreshed
    // because mergeConversations filters and sorts by them.
    LCIMConversationsQuery query = this.client.getConversationsQuery();
    query.setQueryPolicy(LCQuery.CachePolicy.NETWORK_ELSE_CACHE);
    query.containsMembers(Collections.singletonList(objectId));
    query.setWithLastMessagesRefreshed(true);
    query.limit(100);
    query.whereExists("lm");

    query.findInBackground(
        new LCIMConversationQueryCallback() {
          @Override
          public void done(List<LCIMConversation> conversations, LCIMException e) {
            if (e == null) {
              // A null or empty result is turned into an empty list, so getMergedConversations'
              // zipWith still gets an item and emits.
              if (CommonUtils.isNotEmptyList(conversations)) {
                emitter.onNext(conversations);
              } else {
                emitter.onNext(new ArrayList<>());
              }
              emitter.onComplete();
            } else {
              emitter.onError(e);
            }
          }
        });
  }

  public Observable<List<LCIMConversation>> getSystemConversations() {
    if (this.client == null) {
      return Observable.error(new Exception("not open lean cloud"));
    }

    return Observable.create(emitter -> querySystemConversations(emitter));
  }

  private void querySystemConversations(final ObservableEmitter<List<LCIMConversation>> emitter)
      throws Exception {
    LCIMConversationsQuery query = this.client.getConversationsQuery();
    // Selects conversations whose "sys" field is true. No limit is set here, so the SDK's default
    // page size applies.
    query.whereEqualTo("sys", true);
    query.setWithLastMessagesRefreshed(true);
    query.findInBackground(
        new LCIMConversationQueryCallback() {
          @Override
          public void done(List<LCIMConversation> list, LCIMException e) {
            if (e == null) {
              if (CommonUtils.isNotEmptyList(list)) {
                emitter.onNext(list);
              } else {
                emitter.onNext(new ArrayList<>());
              }
              emitter.onComplete();
            } else {
              emitter.onError(e);
            }
          }
        });
  }

  private void findConversationById(
      String conversationId, final ObservableEmitter<LCIMConversation> emitter) throws Exception {
    LCIMConversationsQuery query = this.client.getConversationsQuery();
    query.whereEqualTo("objectId", conversationId);
    query.setWithLastMessagesRefreshed(true);
    query.findInBackground(
        new LCIMConversationQueryCallback() {
          @Override
          public void done(List<LCIMConversation> conversations, LCIMException e) {
            if (e == null) {
              if (CommonUtils.isNotEmptyList(conversations)) {
                // Only the first match is used. An empty result ends in an error rather than an
                // empty emission, so subscribers must handle "conversation not found".
                emitter.onNext(conversations.get(0));
                emitter.onComplete();
              } else {
                emitter.onError(new Exception("conversation not found"));
              }
            } else {
              emitter.onError(e);
            }
          }
        });
  }

  public Observable<LCIMConversation> findConversation(String conversationId) {
    if (this.client == null) {
      return Observable.error(new Exception("not open lean cloud"));
    }

    return Observable.create(emitter -> findConversationById(conversationId, emitter));
  }

  private void queryMessagesBefore(
      LCIMConversation conversation,
      LCIMMessage lastMsg,
      ObservableEmitter<List<LCIMTypedMessage>> emitter)
      throws Exception {
    // Asks the SDK for up to 10 messages anchored at lastMsg's id and timestamp. Null entries are
    // removed and untyped messages dropped, so the list can be shorter than 10.
    conversation.queryMessages(lastMsg.getMessageId(), lastMsg.getTimestamp(), 10, new LCIMMessagesQueryCallback() {
      public void done(List<LCIMMessage> msgs, LCIMException e) {
        if (e == null) {
          msgs.removeAll(Collections.singleton(null));
          List<LCIMTypedMessage> messages = new ArrayList<>(msgs.size());
          for (LCIMMessage msg : msgs) {
            if (msg instanceof LCIMTypedMessage) {
              messages.add((LCIMTypedMessage) msg);
            }
          }
          emitter.onNext(messages);
          emitter.onComplete();
        } else {
          Logger.error(e,"getMessagesInServer error");
          emitter.onError(e);
        }
      }
    });
  }

  /**
   * Despite its name, msgId is a whole message, and its id and timestamp anchor the page; it must
   * not be null.
   */
  public Observable<List<LCIMTypedMessage>> getMessages(
      LCIMConversation avimConversation, LCIMMessage msgId) {
    if (this.client == null) {
      return Observable.error(new Exception("not open lean cloud"));
    }

    return Observable.create(emitter -> queryMessagesBefore(avimConversation, msgId, emitter));
  }

  /**
   * Both sources emit one list each, so zipWith pairs them once. getSystemConversations is called
   * while the chain is built, so its null-client check runs right away. With a null client,
   * getConversations returns its error first.
   */
  public Observable<List<LCIMConversation>> getMergedConversations(final String objectId) {
    return getConversations(objectId)
        .zipWith(getSystemConversations(), Pair::new)
        .map(pair -> mergeConversations(pair));
  }

  public Observable<List<LCIMConversation>> getConversations(String objectId) {
    if (this.client == null) {
      return Observable.error(new Exception("not open lean cloud"));
    }
    return Observable.create(emitter -> queryConversationsByMember(objectId, emitter));
  }

  /**
   * For example, member list [A, B] and system list [B2, C], where C has no last message, gives
   * [A, B, B2] before duplicates are removed.
   */
  private List<LCIMConversation> mergeConversations(Pair<List<LCIMConversation>, List<LCIMConversation>> pair) throws Exception {
    List<LCIMConversation> all = new ArrayList<>();
    for (LCIMConversation e : pair.first) {
      if (CommonUtils.isPresent(e.getLastMessage())) {
        all.add(e);
      }
    }

    for (LCIMConversation e : pair.second) {
      if (CommonUtils.isPresent(e.getLastMessage())) {
        all.add(e);
      }
    }

    // Duplicates are removed before sorting, because the HashMap returns its values in no set
    // order.
    all = removeDuplicateConversations(all);
    Collections.sort(all, (conversation1, conversation2) ->
        compareByLastMessageTime(conversation1, conversation2));
    return all;
  }

  // Conversations with the same member set are merged, keeping the one with the latest message.
  public final List<LCIMConversation> removeDuplicateConversations(List<LCIMConversation> all) {
    // The key is the sorted member ids joined with no separator, e.g. members [u2, u1] give
    // "u1u2". A conversation whose key is empty is dropped from the result.
    Map<String, LCIMConversation> map = new HashMap<>(all.size());

    for (LCIMConversation e : all) {
      List<String> users = new ArrayList<>(e.getMembers());
      Collections.sort(users, (a, b) -> a.compareTo(b));
      String key = TextUtils.join("", users);

      if (!CommonUtils.isEmpty(key)) {
        if (map.containsKey(key)) {
          LCIMConversation leftE = map.get(key);
          // Ties keep the conversation seen first. Note that this compares getLastMessageAt, while
          // the sort uses the last message's timestamp.
          if (leftE.getLastMessageAt().getTime() < e.getLastMessageAt().getTime()) {
            map.put(key, e);
          }
        } else {
          map.put(key, e);
        }
      }
    }

    return new ArrayList<>(map.values());
  }

  /**
   * Sorts by descending last-message timestamp: for 200 and 100, diff is 100 and the result is -1,
   * so 200 comes first. Returning the sign instead of casting diff to int avoids overflow when the
   * gap is large.
   */
  public static int compareByLastMessageTime(
      LCIMConversation conversation1, LCIMConversation conversation2) {
    long diff = conversation1.getLastMessage().getTimestamp() - conversation2.getLastMessage().getTimestamp();
    if (diff < 0) {
      return 1;
    } else if (diff > 0) {
      return -1;
    }
    return 0;
  }

  private void queryLatestMessages(
      LCIMConversation avimConversation, ObservableEmitter<List<LCIMTypedMessage>> emitter)
      throws Exception {

    // Requests the latest 20 messages. A null or empty result gives an empty list, and untyped
    // messages are dropped.
    avimConversation.queryMessages(20, new LCIMMessagesQueryCallback() {
      public void done(List<LCIMMessage> msgs, LCIMException e) {
        if (e == null) {
          if (CommonUtils.isNotEmptyList(msgs)) {
            msgs.removeAll(Collections.singleton(null));
            List<LCIMTypedMessage> messages = new ArrayList<>(msgs.size());
            for (LCIMMessage msg : msgs) {
              if (msg instanceof LCIMTypedMessage) {
                messages.add((LCIMTypedMessage) msg);
              }
            }
            emitter.onNext(messages);
          } else {
            emitter.onNext(new ArrayList<>());
          }
          emitter.onComplete();
        } else {
          Logger.error(e,"getMessagesInServer error");
          emitter.onError(e);
        }
      }
    });
  }

  public Observable<List<LCIMTypedMessage>> getLatestMessages(LCIMConversation avimConversation) {
    if (this.client == null) {
      return Observable.error(new Exception("not open lean cloud"));
    }

    return Observable.create(emitter -> queryLatestMessages(avimConversation, emitter));
  }


  /**
   * There are three outcomes. Success emits (true, message). An LCIMException with app code 10
   * emits (false, message) and completes normally, so resendMessage's retryWhen does not repeat
   * it. Any other error goes to onError, which triggers the retry.
   */
  private void sendMessage(LCIMConversation conversation, LCIMTypedMessage message, ObservableEmitter<Pair<Boolean, LCIMTypedMessage>> emitter) throws Exception {
    conversation.sendMessage(message, new LCIMConversationCallback() {
      @Override
      public void done(LCIMException e) {
        if (e == null) {
          Logger.info("send message success");
          emitter.onNext(Pair.create(true, message));
          emitter.onComplete();
        } else if (e.getAppCode() == 10) {
          emitter.onNext(Pair.create(false, message));
          emitter.onComplete();
        } else {
          emitter.onError(e);
        }
      }
    });
  }

  /**
   * The status is set to failed first. When offline, the event is posted with that status and the
   * current id, and nothing is sent. When online, the send is retried through RetryWithDelay(3,
   * 5500), and the old status is restored right after subscribing.
   */
  public void resendMessage(LCIMConversation avimConversation, LCIMTypedMessage message, Context context) {
    if (message != null && avimConversation != null) {
      LCIMMessage.MessageStatus oldMessageStatus = message.getMessageStatus();
      message.setMessageStatus(LCIMMessage.MessageStatus.StatusFailed);

      if (!NetworkWatcher.isNetworkAvailable()) {
        postMessageEvent(avimConversation, message, message.getMessageId());
      } else {
        // The id is captured before sending, so event listeners can match the result to the entry
        // known by the message's earlier id.
        final String oldMessageId = message.getMessageId();
        AvImClientManager.getInstance().sendMessageAsync(avimConversation, message)
            .retryWhen(new RetryWithDelay(3, 5500))
            .subscribe(pair -> {
              onMessageSent(avimConversation, message, oldMessageId, pair);
            }, e -> {
              onMessageSendError(avimConversation, message, oldMessageId, context, e);
            });

        message.setMessageStatus(oldMessageStatus);
      }
    }
  }

  private void onMessageSent(LCIMConversation avimConversation, LCIMTypedMessage message, String oldMessageId, Pair<Boolean, LCIMTypedMessage> pair) throws Exception {
    Logger.info("messageId %s", pair.second.getMessageId());
    // A false flag comes only from the app-code path in sendMessage; the status event is posted in
    // both cases.
    if (!pair.first) {
      Logger.warn("发送消息失败, 请稍后重试");
    } else {
      Logger.info("send message success");
    }

    postMessageEvent(avimConversation, message, oldMessageId);
  }

  private void onMessageSendError(LCIMConversation avimConversation, LCIMTypedMessage message, String oldMessageId, Context context, Throwable throwable) throws Exception {
    // The event is posted for every terminal error, before deciding whether to hand the error to
    // RxUtils.handleError.
    postMessageEvent(avimConversation, message, oldMessageId);
    if (throwable instanceof LCIMException) {
      LCIMException e = (LCIMException) throwable;
      // Code 4402 and app rejections are not passed to RxUtils.handleError.
      if (e.getCode() != 4402 &&
          (!e.getMessage().contains("MESSAGE_REJECTED_BY_APP"))) {
        RxUtils.handleError(throwable, context);
      }
    }
  }

  /**
   * Carries the conversation, the message and the id it had before sending, so subscribers can
   * update the matching entry.
   */
  public final void postMessageEvent(LCIMConversation avimConversation, LCIMTypedMessage message, String oldMessageId) {
    MessageStatusEvent event = new MessageStatusEvent();
    event.conversation = avimConversation;
    event.message = message;
    event.oldMessageId = oldMessageId;
    EventBus.getDefault().post(event);
  }

  public final Observable<Pair<Boolean, LCIMTypedMessage>> sendMessageAsync(LCIMConversation conversation, LCIMTypedMessage message) {
    return Observable.create(emitter -> sendMessage(conversation, message, emitter));
  }


}
