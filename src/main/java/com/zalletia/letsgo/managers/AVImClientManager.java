/*
 * Wraps one LeanCloud IM client session in RxJava observables: opening and closing it, finding or
 * creating conversations, loading messages, and sending messages with status events. Lookups first
 * try the local SqlBriteHelper store and only fall back to a server query when nothing is cached,
 * saving what the server returns. The shared `client` field ties the methods together. It is set
 * when the observable returned by open is subscribed, and cleared by close and login. Most
 * server-facing methods return an error observable while it is null, so open must have run first.
 * Send results are reported to listeners as ImTypedMessageStatusEvent posts on the default
 * EventBus.
 */
package com.zalletia.letsgo.managers;

import android.content.Context;
import androidx.core.util.Pair;
import android.text.TextUtils;

import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMConversationQuery;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.AVIMMessage;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCreatedCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationQueryCallback;
import com.avos.avoscloud.im.v2.callback.AVIMMessagesQueryCallback;
import com.avos.avoscloud.im.v2.callback.AVIMSingleMessageQueryCallback;
import com.zalletia.letsgo.aio.model.SqlBriteHelper;
import com.zalletia.letsgo.aio.model.XMConversation;
import com.zalletia.letsgo.broadcast.NetworkWatcher;
import com.zalletia.letsgo.events.ImTypedMessageStatusEvent;
import com.zalletia.letsgo.utils.RetryWithDelay;
import com.zalletia.letsgo.utils.RxUtil;
import com.zalletia.letsgo.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jonathanfinerty.once.Once;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Singleton reached through getInstance; the private constructor keeps other classes from creating
 * a second copy with its own client reference.
 */
public class AVImClientManager {

    /**
     * Holds the open IM client. It is null before open is subscribed, after close's callback runs,
     * and right after login starts. Methods that need the server check it and fail with "not open
     * lean cloud".
     */
    private AVIMClient client;
    private static AVImClientManager instance;

    /**
     * Lazily creates the single instance. The method is synchronized, and it also locks on the
     * class inside, so only one instance is ever built even under concurrent first calls.
     */
    public static synchronized AVImClientManager getInstance() {
        if (instance == null) {
            synchronized (AVImClientManager.class) {
                if (instance == null) {
                    instance = new AVImClientManager();
                }
            }
        }
        return instance;
    }
    private AVImClientManager() {
    }

    /**
     * Returns a cold observable: no connection is made until something subscribes. On subscribe it
     * fetches the SDK client for clientId, stores it in the shared field, and opens it, emitting
     * the client on success or the AVIMException on failure.
     */
    public Observable<AVIMClient> open(final String clientId) {
        Observable<AVIMClient> observable = Observable.a(new Observable.OnSubscribe<AVIMClient>() {
            @Override
            public void call(final Subscriber<? super AVIMClient> subscriber) {
                // The field is assigned before the open callback reports back, so it is non-null
                // even if the open later fails.
                client = AVIMClient.getInstance(clientId);
                client.open(new AVIMClientCallback() {
                    @Override
                    public void done(AVIMClient avimClient, AVIMException e) {
                        if (e == null) {
                            subscriber.onNext(avimClient);
                        } else {
                           subscriber.onError(e);
                        }
                        subscriber.onCompleted();
                    }
                });
            }
        });
        // On the first open for this client, cache its recent conversations and their messages locally
        observable = observable.b(avimClient -> {
            // The flag name is per client id, so each account on the device gets its own one-time
            // initial sync; for example id "42" gives the flag "42init_recent_conversations".
            String once = avimClient.getClientId() + "init_recent_conversations";
            // THIS_APP_INSTALL scope keeps the flag for as long as the app stays installed, so the
            // initial sync does not repeat on later opens.
            if (!Once.beenDone(Once.THIS_APP_INSTALL, once)) {
                // Uses the client's own id as the member filter with no conversation id, so the
                // search covers conversations this user belongs to. The resulting list is saved,
                // then each conversation's recent messages are fetched.
                getInstance()
                    .fetchSortedConversations(Collections.singletonList(avimClient.getClientId()), null)
                    .b(Schedulers.c())
                    .d(list -> SqlBriteHelper.getInstance().saveConversations(list))
                    .c(list -> Observable.a(list))
                    .c(conversation -> AVImClientManager.getInstance().getRecentMessages(conversation))
                    .a((o, o2) -> {
                        // Merges two message batches by appending the second list into the first,
                        // building one list of messages across all fetched conversations.
                        List<AVIMTypedMessage> list = (List<AVIMTypedMessage>) o;
                        list.addAll((List<AVIMTypedMessage>) o2);
                        return list;
                    })
                    .a(list -> {
                        SqlBriteHelper.getInstance().saveMessages(list);
                        // The flag is marked only after the messages are saved, so a failure
                        // anywhere in the chain goes to the error logger instead and the sync runs
                        // again on the next open.
                        Once.markDone(once);
                    }, e -> Timber.e(e,"open error"));
            }
        });
        return observable;
    }

    /**
     * Requires a client set by open, since the subscription calls close on the shared field
     * directly. It emits true when the server-side close succeeds.
     */
    public Observable<Boolean> close() {
        return Observable.a(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {
                client.close(new AVIMClientCallback() {
                    @Override
                    public void done(AVIMClient avimClient, AVIMException e) {
                        // The client reference and the local store are released before the result
                        // is checked, so local state is dropped even when closing fails.
                        client = null;
                        SqlBriteHelper.getInstance().release();
                        if (e == null) {
                            subscriber.onNext(true);
                        } else {
                           subscriber.onError(e);
                        }
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }

    /**
     * Turns the SDK's last-message callback into an observable. A null message with no exception
     * is reported as the error "no last message".
     */
    private Observable<AVIMMessage> queryLastMessage(final AVIMConversation conversation) {
        return Observable.a(new Observable.OnSubscribe<AVIMMessage>() {
            @Override
            public void call(final Subscriber<? super AVIMMessage> subscriber) {
                // Message-query caching is switched off globally for this request so the SDK is
                // asked for a fresh result, and it is switched back on in the callback whichever
                // way the query ends.
                AVIMClient.setMessageQueryCacheEnable(false);
                conversation.getLastMessage(new AVIMSingleMessageQueryCallback() {
                    @Override
                    public void done(AVIMMessage avimMessage, AVIMException e) {
                        AVIMClient.setMessageQueryCacheEnable(true);
                        if (e == null && avimMessage != null) {
                            Timber.d("last message content %s", avimMessage.getContent());
                            subscriber.onNext(avimMessage);
                        } else {
                            subscriber.onError(e != null ? e : new Exception("no last message"));
                        }
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }

    /**
     * Cache-first lookup: a message stored locally for the conversation id is emitted at once
     * without a network call. Otherwise the server is asked, and the answer is stored with its
     * conversation so the next call finds it locally.
     */
    public Observable<AVIMMessage> getLastMessage(AVIMConversation conversation) {
        // The client check runs when this method is called, not when the observable is subscribed.
        if (client == null) {
            return Observable.a(new Exception("not open lean cloud"));
        }
        return Observable.a(new Observable.OnSubscribe<AVIMMessage>() {
            @Override
            public void call(final Subscriber<? super AVIMMessage> subscriber) {
                String conversationId = conversation.getConversationId();
                AVIMMessage lastMessage = SqlBriteHelper.getInstance().loadLastMessage(conversationId);
                if (lastMessage != null) {
                    subscriber.onNext(lastMessage);
                    subscriber.onCompleted();
                    return;
                }

                Observable<AVIMMessage> lastMessageObservable = queryLastMessage(conversation);
                // The first lambda saves the fetched message together with its conversation. The
                // second emits a non-null message and turns a null one into the same "no last
                // message" error.
                lastMessageObservable.b(message -> SqlBriteHelper.getInstance().saveMessageAndConversation(message, conversation)).a(avimMessage1 -> {
                    if (avimMessage1 != null) {
                        subscriber.onNext(avimMessage1);
                        subscriber.onCompleted();
                    } else {
                        subscriber.onError(new Exception("no last message"));
                    }
                }, e -> subscriber.onError(e));
            }
        });
    }

    /**
     * May return null; unlike getClientId it does not enforce that open has run.
     */
    public AVIMClient getClient() {
        return client;
    }

    /**
     * Fails fast with IllegalStateException when there is no client or its id is empty, instead of
     * returning a value callers would then send to the server.
     */
    public String getClientId() {
        if (client == null || TextUtils.isEmpty(client.getClientId())) {
            throw new IllegalStateException("Please call AVImClientManager.open first");
        }
        return client.getClientId();
    }

    /**
     * A null uid is ignored. Otherwise the old client reference is dropped and open is subscribed
     * with the uid. The outcome is only logged, so callers learn nothing back from this method.
     */
    public void login(String uid) {
        if (uid != null) {
            client = null;
            Observable<AVIMClient> observable = getInstance().open(String.valueOf(uid));
            observable.a(3L)
                .b(Schedulers.c())
                .a(new Action1<AVIMClient>() {
                    @Override
                    public void call(AVIMClient avimClient) {
                        if (avimClient != null) {
                            Timber.i("leancloud login");
                        }
                    }
                }, e -> Timber.e(e, "leancloud login error"));
        }
    }

    /**
     * Despite its name it only looks conversations up and never calls createConversation. It tries
     * the local store by self id, conversation id and other ids first. With a conversation id it
     * then queries the server by that id; without one it searches by members.
     */
    public Observable<AVIMConversation> findOrCreateConversation(final String selfId,
                                                                 final List<String> otherIds,
                                                                 final String conversationId) {
        if (client == null) {
            return Observable.a(new Exception("not open lean cloud"));
        }
        return Observable.a(new Observable.OnSubscribe<AVIMConversation>() {
            @Override
            public void call(final Subscriber<? super AVIMConversation> subscriber) {
                AVIMConversation localConversation = SqlBriteHelper.getInstance().findConversation(selfId, conversationId, otherIds);
                if (localConversation != null) {
                    subscriber.onNext(localConversation);
                    subscriber.onCompleted();
                    return;
                }
                if (conversationId != null) {
                    // The id query can emit null when the server has no match, and that null
                    // reaches the subscriber as a value.
                    Observable<AVIMConversation> observable = getConversationById(conversationId);
                    observable.a(conversation -> {
                        subscriber.onNext(conversation);
                        subscriber.onCompleted();
                    }, e -> subscriber.onError(e), () -> subscriber.onCompleted());
                } else {
                    // The first lambda casts the fetched item to a conversation list, whose
                    // entries are already de-duplicated and ordered by last message time.
                    Observable<AVIMConversation> observable = fetchConversations(otherIds, conversationId)
                        .c(o -> Observable.a((List<AVIMConversation>) o))
                        .c((AVIMConversation) null);
                    observable.a(conversation -> {
                        subscriber.onNext(conversation);
                        subscriber.onCompleted();
                    }, e -> subscriber.onError(e), () -> subscriber.onCompleted());
                }
            }
        });
    }

    /**
     * The name is built from both ids, for example self "7" and other "9" give "7VS.9". Only the
     * other id is passed in the member list, and the created conversation is emitted without being
     * saved locally.
     */
    public Observable<AVIMConversation> createSingleConversation(
            final String selfId,
            final String otherId) {
        if (client == null) {
            return Observable.a(new Exception("not open lean cloud"));
        }
        return Observable.a(new Observable.OnSubscribe<AVIMConversation>() {
            @Override
            public void call(final Subscriber<? super AVIMConversation> subscriber) {
                String conversationName = String.format("%sVS.%s",
                        selfId,
                        otherId);
                client.createConversation(Collections.singletonList(String.valueOf(otherId)),
                        conversationName, null, new AVIMConversationCreatedCallback() {
                    @Override
                    public void done(AVIMConversation createdConversation, AVIMException e) {
                        if (e == null) {
                            Timber.d("create a conversation");
                            subscriber.onNext(createdConversation);
                            subscriber.onCompleted();
                        } else {
                            Timber.e(e, "failed to create a conversation");
                            subscriber.onError(e);
                        }
                    }
                });
            }
        });
    }

    /**
     * Reads from the local store only and needs no open client. It asks for up to limit messages
     * before timestamp. An empty result becomes an empty list; otherwise the typed messages are
     * emitted newest first.
     */
    public Observable<List<AVIMTypedMessage>> getLocalMessages(
            final String conversationId,
            final long timestamp,
            final int limit) {
        return Observable.a(new Observable.OnSubscribe<List<AVIMTypedMessage>>() {

            @Override
            public void call(Subscriber<? super List<AVIMTypedMessage>> subscriber) {
                List<AVIMMessage> messages = SqlBriteHelper.getInstance().loadMessagesBefore(conversationId, timestamp, limit);
                if (Utils.isListEmpty(messages)) {
                    subscriber.onNext(new ArrayList<AVIMTypedMessage>());
                    subscriber.onCompleted();
                } else {
                    filterTypedMessages(messages)
                        .c(typedMessages -> {
                            subscriber.onNext(typedMessages);
                            subscriber.onCompleted();
                        });
                }
            }
        });
    }

    /**
     * Keeps only AVIMTypedMessage instances, since untyped messages are dropped. The comparator
     * sorts by timestamp, newest first: with lhs at 100 and rhs at 200, Long.compare(200, 100) is
     * positive, so the 200 message comes first. A null on either side compares as equal.
     */
    private Observable<List<AVIMTypedMessage>> filterTypedMessages(List<AVIMMessage> messages) {
        return Observable.a(messages)
                .b(o -> o instanceof AVIMTypedMessage)
                .d(o -> (AVIMTypedMessage) o)
                .c((o, o2) -> {
                    AVIMTypedMessage lhs = (AVIMTypedMessage)o;
                    AVIMTypedMessage rhs = (AVIMTypedMessage)o2;
                    boolean isEmpty = lhs == null || rhs == null;
                    if (isEmpty) {
                        return 0;
                    } else {
                        return Long.compare(rhs.getTimestamp(), lhs.getTimestamp());
                    }
                });
    }

    /**
     * Asks the server for the conversation's latest 50 messages and passes them through
     * filterTypedMessages. Unlike getLastMessage, nothing is read from or written to the local
     * store here.
     */
    public Observable<List<AVIMTypedMessage>> getRecentMessages(final AVIMConversation conversation) {
        if (client == null) {
            return Observable.a(new Exception("not open lean cloud"));
        }
        return Observable.a(new Observable.OnSubscribe<List<AVIMTypedMessage>>() {
            @Override
            public void call(final Subscriber<? super List<AVIMTypedMessage>> subscriber) {
                conversation.queryMessages(50, new AVIMMessagesQueryCallback() {
                    @Override
                    public void done(List<AVIMMessage> messages, AVIMException e) {
                        if (e == null) {
                            filterTypedMessages(messages)
                                .c(messages1 -> {
                                    subscriber.onNext(messages1);
                                    subscriber.onCompleted();
                                });
                        } else {
                            Timber.e(e, "getMessagesInServer error");
                            subscriber.onError(e);
                        }
                    }
                });
            }
        });
    }

    /**
     * Reads conversations for clientId from the local store as soon as it is subscribed, with no
     * client check, so it works before open.
     */
    public Observable<List<XMConversation>> getLocalConversations(final String clientId) {
        return Observable.a(new Observable.OnSubscribe<List<XMConversation>>() {
            @Override
            public void call(Subscriber<? super List<XMConversation>> subscriber) {
                subscriber.onNext(SqlBriteHelper.getInstance().getConversations(clientId));
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Collapses conversations with the same member set into one. The key is the sorted member ids
     * joined with no separator; for example members ["b", "a"] give "ab". Keys that
     * Utils.isObjectEmpty reports empty are skipped, so memberless conversations are dropped.
     */
    private List<AVIMConversation> removeDuplicateConversations(List<AVIMConversation> avimConversations) {
        Map<String, AVIMConversation> conversationMap = new HashMap<>(avimConversations.size());
        for (AVIMConversation conversation: avimConversations) {
            ArrayList<String> members = new ArrayList<>(conversation.getMembers());
            Collections.sort(members,
                    (lhs, rhs) -> lhs.compareTo(rhs));
            String key = TextUtils.join("", members);
            if (Utils.isObjectEmpty(key)) continue;
            if (conversationMap.containsKey(key)) {
                AVIMConversation existConversation = conversationMap.get(key);
                // Only a strictly later creation time replaces the stored entry, so for the same
                // key the newest conversation wins and ties keep the first one seen.
                if (existConversation.getCreatedAt().getTime() < conversation.getCreatedAt().getTime()) {
                    conversationMap.put(key, conversation);
                }
            } else {
                conversationMap.put(key, conversation);
            }
        }
        // HashMap values come back in no defined order, which is why fetchConversations sorts the
        // result afterwards.
        return new ArrayList<>(conversationMap.values());
    }

    /**
     * Queries one conversation by objectId using NETWORK_ELSE_CACHE, so the SDK's cached result
     * serves as a fallback when the network request fails. It emits the first match, or null when
     * the list is null or empty.
     */
    private Observable<AVIMConversation> getConversationById(final String conversationId) {
        if (client == null) {
            return Observable.a(new Exception("not open lean cloud"));
        }
        return Observable.a(new Observable.OnSubscribe<AVIMConversation>() {
            @Override
            public void call(final Subscriber<? super AVIMConversation> subscriber) {
                AVIMConversationQuery query = client.getQuery();
                query .setQueryPolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
                query.whereEqualTo("objectId", conversationId);
                query.findInBackground(new AVIMConversationQueryCallback() {
                    @Override
                    public void done(List<AVIMConversation> conversations, AVIMException e) {
                        if (e == null) {
                            AVIMConversation conversation = (conversations != null && conversations.size() > 0)?
                                    conversations.get(0): null;
                            subscriber.onNext(conversation);
                            subscriber.onCompleted();
                        } else {
                            subscriber.onError(e);
                        }
                    }
                });
            }
        });
    }

    /**
     * Builds one server query: an objectId filter is added only when conversationId is non-null,
     * and containsMembers(otherIds) always applies. Results are de-duplicated by member set before
     * they are emitted.
     */
    private Observable<List<AVIMConversation>> queryConversations(
            final List<String> otherIds,
            final String conversationId) {
        if (client == null) {
            return Observable.a(new Exception("not open lean cloud"));
        }
        return Observable.a(new Observable.OnSubscribe<List<AVIMConversation>>() {
            @Override
            public void call(final Subscriber<? super List<AVIMConversation>> subscriber) {
                AVIMConversationQuery query = client.getQuery();
                query .setQueryPolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
                if (conversationId != null) {
                    query.whereEqualTo("objectId", conversationId);
                }
                query.containsMembers(otherIds)
                    .findInBackground(new AVIMConversationQueryCallback() {
                        @Override
                        public void done(List<AVIMConversation> conversations, AVIMException e) {
                            if (e == null) {
                                List<AVIMConversation> filteredConversations = removeDuplicateConversations(conversations);
                                subscriber.onNext(filteredConversations);
                                subscriber.onCompleted();
                            } else {
                                subscriber.onError(e);
                            }
                        }
                    });
            }
        });
    }

    /**
     * The comparator orders conversations by last message time, most recent first. When either
     * side has no last message time it returns 0, leaving that pair unordered.
     */
    final Observable<List<AVIMConversation>> fetchConversations(
            final List<String> otherIds,
            final String conversationId) {
        return queryConversations(otherIds, conversationId)
            .b(new ArrayList<>())
            .c(list -> Observable.a(list))
            .c((o, o2) -> {
                AVIMConversation lhs = (AVIMConversation) o;
                AVIMConversation rhs = (AVIMConversation) o2;
                if (lhs.getLastMessageAt() == null || rhs.getLastMessageAt() == null) {
                    return 0;
                }
                return rhs.getLastMessageAt().compareTo(lhs.getLastMessageAt());
            });
    }

    /**
     * The filter keeps a conversation only if it has a last message time above zero that is more
     * than 500 ms after its creation, and at least one member. For example, created at 1000 with a
     * last message at 1400 gives 400 and is dropped, while 1600 gives 600 and is kept.
     */
    final Observable<List<AVIMConversation>> fetchSortedConversations(
            final List<String> otherIds,
            final String conversationId) {
        return fetchConversations(otherIds, conversationId)
            .c(list -> Observable.a(list))
            .b(m -> (m.getLastMessageAt() != null
                    && m.getLastMessageAt().getTime() > 0
                    && m.getLastMessageAt().getTime() - m.getCreatedAt().getTime() > 500
                    && m.getMembers().size() >= 1))
            .m();
    }

    /**
     * Listeners get the conversation, the message and the id separately, because the id passed in
     * can differ from the one the message object currently carries.
     */
    private void notifyMessageStatus(AVIMConversation conversation,
                                     AVIMTypedMessage message,
                                     String messageId) {
        ImTypedMessageStatusEvent event = new ImTypedMessageStatusEvent();
        event.conversation = conversation;
        event.message = message;
        event.messageId = messageId;
        EventBus.getDefault().post(event);
    }

    /**
     * Null message or conversation is a silent no-op. With no network the message is marked
     * failed, stored and announced without any send attempt. Otherwise it is stored first so it
     * shows locally before the server answers, then sent with RetryWithDelay(3, 5500) applied.
     */
    public void sendMessage(AVIMConversation conversation, AVIMTypedMessage message, Context context) {
        if (message == null || conversation == null) return;
        if (!NetworkWatcher.isNetworkAvailable()) {
            message.setMessageStatus(AVIMMessage.AVIMMessageStatus.AVIMMessageStatusFailed);
            SqlBriteHelper.getInstance().saveMessageAndConversation(message, conversation);
            notifyMessageStatus(conversation, message, message.getMessageId());
            return;
        }
        SqlBriteHelper.getInstance().saveMessageAndConversation(message, conversation);
        // Read before sending, so both result handlers receive the id the message had when it was
        // stored and pass it to updateMessageId.
        String messageId = message.getMessageId();
        getInstance().sendMessageToServer(conversation, message)
            .f(new RetryWithDelay(3, 5500))
            .a(o -> onSendSuccess(message, messageId, conversation, (Pair<Boolean, AVIMTypedMessage>) o)
                , e -> onSendError(message, messageId, conversation, context, e));
    }

    /**
     * Both branches go on to update the store and post the status event; a false flag only changes
     * what is logged.
     */
    void onSendSuccess(AVIMTypedMessage message,
                       String messageId,
                       AVIMConversation conversation,
                       Pair<Boolean, AVIMTypedMessage> data) {
        Timber.d("messageId %s", data.second.getMessageId());
        if (!data.first) {
            Timber.e("发送消息失败, 请稍后重试");
        } else {
            Timber.d("send message success");
        }
        SqlBriteHelper.getInstance().updateMessageId(message, messageId);
        notifyMessageStatus(conversation, message, messageId);
    }

    /**
     * The store update and status event happen before any error handling, so listeners always
     * learn the outcome. Only AVIMException errors reach RxUtil.handleError; other throwables stop
     * after the event.
     */
    void onSendError(AVIMTypedMessage message,
                     String messageId,
                     AVIMConversation conversation,
                     Context context,
                     Throwable error) {
        SqlBriteHelper.getInstance().updateMessageId(message, messageId);
        notifyMessageStatus(conversation, message, messageId);
        if (error instanceof AVIMException) {
            AVIMException e = (AVIMException) error;
            // A code of 4402, or a message containing "MESSAGE_REJECTED_BY_APP", ends handling
            // quietly without calling RxUtil.handleError.
            if (e.getCode() == 4402 || e.getMessage().contains("MESSAGE_REJECTED_BY_APP")) {
                return;
            }
            RxUtil.handleError(error, context);
        }
    }

    /**
     * Wraps the SDK send callback. Success emits a pair of true and the same message object; any
     * AVIMException is passed to onError for the retry and error handling in sendMessage.
     */
    private Observable<Pair<Boolean, AVIMTypedMessage>> sendMessageToServer(
            final AVIMConversation conversation,
            final AVIMTypedMessage message) {
        return Observable.a(new Observable.OnSubscribe<Pair<Boolean, AVIMTypedMessage>>() {
            @Override
            public void call(final Subscriber<? super Pair<Boolean, AVIMTypedMessage>> subscriber) {
                conversation.sendMessage(message, new AVIMConversationCallback() {
                    @Override
                    public void done(AVIMException e) {
                        if (e == null) {
                            Timber.d("send message success");
                            subscriber.onNext(Pair.create(true, message));
                            subscriber.onCompleted();
                        } else {
                            subscriber.onError(e);
                        }
                    }
                });
            }
        });
    }
}
