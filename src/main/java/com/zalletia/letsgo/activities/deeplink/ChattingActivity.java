/*
 * Runs a one-to-one chat screen on LeanCloud instant messaging. onCreate works out who the talker
 * is from intent extras or a deep-link id. It then makes sure the IM client is open, finds or
 * creates the conversation, and loads the newest page of messages; reaching the top of the list
 * pages in older ones. Outgoing text and image messages are built locally with a random id and the
 * Sending status, shown at once, and then sent, while EventBus events received between onResume
 * and onPause bring status changes, incoming messages and resend requests. When the screen was
 * opened with a feed or an order, a feed card and an order summary go out ahead of the user's
 * first sent message.
 */
package com.zalletia.letsgo.activities.deeplink;

import app.cache.UserService;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.leancloud.im.v2.LCIMClient;
import cn.leancloud.im.v2.LCIMConversation;
import cn.leancloud.im.v2.LCIMMessage;
import cn.leancloud.im.v2.LCIMTypedMessage;
import cn.leancloud.im.v2.callback.LCIMClientStatusCallback;
import cn.leancloud.im.v2.messages.LCIMImageMessage;
import cn.leancloud.im.v2.messages.LCIMTextMessage;

import com.airbnb.deeplinkdispatch.DeepLink;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.tencent.mmkv.MMKV;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.InvitationsListViewActivity;
import com.zalletia.letsgo.activities.LoginProxyActivity;
import com.zalletia.letsgo.activities.base.BaseABarWithBackActivity;
import com.zalletia.letsgo.leancloud.LCIMFeedMessage;
import com.zalletia.letsgo.pojo.proto.RetInfo;
import com.zalletia.letsgo.pojo.proto.feed.FeedDetail;
import com.zalletia.letsgo.pojo.proto.ticket.OrderRet;
import com.zalletia.letsgo.pojo.proto.user.UserInfo;
import com.zalletia.letsgo.views.adapter.PrivateDialogMessageListAdapter;
import com.zalletia.letsgo.views.dialog.DialogFactory;

import app.util.AnalyticsEvents;
import app.util.BitmapCompressor;
import app.util.CommonUtils;
import app.util.DateUtils;
import app.util.KeyboardUtils;
import com.zalletia.letsgo.utils.NotificationUtil;
import app.util.PostActions;
import app.util.PreferenceUtils;
import app.util.RxUtils;

import config.ApiConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.jakewharton.rxbinding2.widget.RxTextView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import app.notification.PushSender;

import app.bean.ConversationClosedEvent;
import app.bean.ImLoginEvent;
import app.bean.MessageReceivedEvent;
import app.bean.MessageStatusEvent;
import app.bean.MessageResendEvent;

import app.im.AvImClientManager;
import app.im.UserSession;

import app.service.ServiceLocator;

import logging.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Opening the feedback deep link starts this activity; onCreate treats an intent whose
 * is_deep_link_flag extra is true as such a launch and takes the talker id from
 * ApiConfig.deepLinkTalkerId.
 */
@DeepLink("letsgo://v1/feedback")
public class ChattingActivity extends BaseABarWithBackActivity {
    /**
     * Keys for the intent extras written by the static launch helpers and read back in onCreate.
     */
    public static String CONVERSATION_ID = "ChattingActivity:conversationId";
    public static String FEED_INFO = "ChattingActivity:feedInfo";
    public static String IS_FROM_INVITATION = "ChattingActivity:isFromInvitation";
    public static String ORDER_INFO = "ChattingActivity:orderInfo";
    public static String TALKER_ID = "ChattingActivity:talkerId";
    public static String USERINFO = "ChattingActivity:UserInfo";

    /**
     * Null until fetchConversation succeeds; buildMessage, sending, paging and incoming-message
     * handling do nothing while it is null.
     */
    public LCIMConversation conversation;

    /**
     * Id of the other user; 0 when neither USERINFO nor TALKER_ID was supplied.
     */
    public int talkerId;

    /**
     * Signed-in user; onCreate finishes the screen when it is empty, and its id becomes the sender
     * of every built message.
     */
    public UserInfo currentUser;

    /**
     * Either passed in through USERINFO or filled by loadTalkerInfo; its name is the action bar
     * title.
     */
    public UserInfo talkerInfo;

    /**
     * Cleared right after its feed card is sent, so the card goes out at most once per screen.
     */
    public FeedDetail feedDetail;

    /**
     * Its summary is sent only from sendFeedCardIfNeeded, right after the feed card.
     */
    public OrderRet orderRet;

    public PrivateDialogMessageListAdapter messageAdapter;

    /**
     * Kept from onCreateOptionsMenu; setBlockMenuVisible reads items from it, so it must be set
     * before any block state is shown.
     */
    public Menu menu;

    public UserService userService;

    @BindView(R.id.message_edit_text)
    public EditText messageEditText;

    @BindView(R.id.messages_rv)
    public RecyclerView messageRecyclerView;

    @BindView(R.id.send_btn)
    public Button messageSendButton;

    /**
     * True only when launch() was called from InvitationsListViewActivity; it turns on
     * trackInvitationMessageSent.
     */
    public boolean isFromInvitation;

    /**
     * Turns false once a page comes back empty; onMoreAsked then stops asking.
     */
    public boolean hasMoreMessages = true;

    /**
     * Set before each page request and cleared in both its success and error handlers, so only one
     * page load runs at a time.
     */
    public boolean isLoading = false;

    // The first scroll-to-top after opening is swallowed instead of loading older messages.
    public boolean ignoreNextTopScroll = true;

    /**
     * The feed extra makes the first sent message also send a feed card for this feed.
     */
    public static void launchWithFeed(Activity activity, int talkerId, FeedDetail feedDetail) {
        Intent intent = new Intent(activity, ChattingActivity.class);
        intent.putExtra(TALKER_ID, talkerId);
        intent.putExtra(FEED_INFO, feedDetail);
        startChatOrLogin(activity, intent);
    }

    /**
     * Puts the order's feed in FEED_INFO, so the order summary follows a feed card; it starts the
     * activity directly, without the token check in startChatOrLogin.
     */
    public static void launchWithOrder(Activity activity, int talkerId, OrderRet orderRet) {
        Intent intent = new Intent(activity, ChattingActivity.class);
        intent.putExtra(TALKER_ID, talkerId);
        intent.putExtra(FEED_INFO, orderRet.getFeed());
        intent.putExtra(ORDER_INFO, orderRet);
        activity.startActivity(intent);
    }

    private void onBlockError(Throwable throwable) throws Exception {
        RxUtils.handleError(throwable, this);
    }

    private void onUserReported(RetInfo retInfo) throws Exception {
        PushSender.sendInfo(getString(R.string.report_success));
    }

    private void onReportError(Throwable throwable) throws Exception {
        RxUtils.handleError(throwable, this);
    }

    private void onMoreMessagesError(Throwable throwable) throws Exception {
        this.isLoading = false;
        RxUtils.handleError(throwable, this);
    }

    private void onUserBlocked(RetInfo retInfo) throws Exception {
        setBlockMenuVisible(false);
        PushSender.sendDebug(getString(R.string.block_success));
    }

    private void onUnblockError(Throwable throwable) throws Exception {
        RxUtils.handleError(throwable, this);
    }

    /**
     * Toggles menu items 1 and 2 by position as a pair: one is shown and the other hidden;
     * onUserBlocked passes false and onUserUnblocked passes true.
     */
    public final void setBlockMenuVisible(boolean visible) {
        this.menu.getItem(1).setVisible(visible);
        this.menu.getItem(2).setVisible(!visible);
    }

    /**
     * If the talker appears in the blocked list, the menu is switched to the state with item 2
     * visible; the raw list is treated as UserInfo items.
     */
    private void onBlockedUsersLoaded(List list) throws Exception {
        for (UserInfo userInfo : (List<UserInfo>) list) {
            if (userInfo.getId().intValue() == this.talkerId) {
                setBlockMenuVisible(false);
                break;
            }
        }
    }

    private void onBlockedUsersError(Throwable throwable) throws Exception {
        RxUtils.handleError(throwable, this);
    }

    /**
     * Without an auth token the intent is handed to LoginProxyActivity.launchLogin instead of
     * being started.
     */
    public static void startChatOrLogin(Activity activity, Intent intent) {
        if (UserSession.getInstance().hasAuthToken()) {
            activity.startActivity(intent);
        } else {
            LoginProxyActivity.launchLogin(activity, intent);
        }
    }

    private void onTextWatchError(Throwable throwable) throws Exception {
        RxUtils.handleError(throwable, this);
    }

    /**
     * Layout-change listener from setupMessageList; of its arguments only bottom and oldBottom are
     * compared.
     */
    private void onMessageListLayoutChanged(View view, int left, int top, int right, int bottom, int oldLeft,
            int oldTop, int oldRight, int oldBottom) {
        // The list shrank (e.g. the keyboard opened), keep the last message in view.
        if (bottom < oldBottom) {
            scrollToBottom();
        }
    }

    /**
     * Map step of sendImageFromPath: turns the compressed file path into an image message.
     */
    private LCIMTypedMessage buildImageMessageForSend(String path) throws Exception {
        return buildMessage(-2, path);
    }

    private void onImageSendError(Throwable throwable) throws Exception {
        RxUtils.handleError(throwable, this);
    }

    private void onLatestMessagesError(Throwable throwable) throws Exception {
        RxUtils.handleError(throwable, this);
        this.isLoading = false;
    }

    /**
     * Builds an outgoing message: -2 is an image (path), -1 is text, 11 is a feed card
     * (feed id, cover url, content).
     */
    public final LCIMTypedMessage buildMessage(int type, String... args) {
        if (this.conversation == null) {
            return null;
        }
        // Starts as an empty text message, so an unknown type, too few arguments or a failure
        // while building a feed or image message still gives a text message; for example, type 11
        // with two arguments fails the length check and returns empty text.
        LCIMTypedMessage message = new LCIMTextMessage();
        if (type != -2) {
            if (type != -1) {
                if (type != 11) {
                    message = new LCIMTextMessage();
                } else if (CommonUtils.isNotEmptyArray(args) && args.length >= 3) {
                    try {
                        // A non-numeric feed id throws here; the catch below logs it and the
                        // default text message is kept.
                        int parseInt = Integer.parseInt(args[0]);
                        String coverUrl = args[1];
                        String content = args[2];
                        LCIMFeedMessage feedMessage = new LCIMFeedMessage();
                        Map<String, Object> attrs = feedMessage.getAttrs();
                        // A feed message may have no attrs yet, so a new map is made before the
                        // feed fields are stored.
                        if (attrs == null) {
                            attrs = new HashMap<>();
                        }
                        attrs.put("feed_id", Integer.valueOf(parseInt));
                        attrs.put("feed_cover_url", coverUrl);
                        attrs.put("feed_content", content);
                        attrs.put("user_type", 3);
                        attrs.put("auto_reply_type", 1);
                        attrs.put("disable_push", true);
                        feedMessage.setAttrs(attrs);
                        message = feedMessage;
                    } catch (Exception e) {
                        Logger.error(e, "build image message error ");
                    }
                }
            } else if (CommonUtils.isNotEmptyArray(args)) {
                LCIMTextMessage textMessage = new LCIMTextMessage();
                message = textMessage;
                textMessage.setText(args[0]);
            }
        } else if (CommonUtils.isNotEmptyArray(args)) {
            try {
                String path = args[0];
                LCIMImageMessage imageMessage = new LCIMImageMessage(path);
                Map<String, Object> fileMetaData = imageMessage.getFileMetaData();
                // The local path is stored in the file metadata, and that metadata map then
                // becomes the message's attrs.
                fileMetaData.put("localPath", path);
                imageMessage.setAttrs(fileMetaData);
                message = imageMessage;
            } catch (Exception e) {
                Logger.error(e, "build image message error ");
            }
        }
        // Depends on currentUser being set, which onCreate ensures before anything can build a
        // message.
        message.setFrom(String.valueOf(this.currentUser.getId()));
        message.setConversationId(this.conversation.getConversationId());
        message.setTimestamp(new Date().getTime());
        // Each outgoing message gets a fresh random id and the Sending status. It is shown right
        // away, and its status is updated later through the MessageStatusEvent
        // event.
        message.setMessageId(UUID.randomUUID().toString());
        message.setMessageStatus(LCIMMessage.MessageStatus.StatusSending);
        return message;
    }

    private void onUserUnblocked(RetInfo retInfo) throws Exception {
        PushSender.sendInfo(getString(R.string.unblock_success));
        setBlockMenuVisible(true);
    }

    /**
     * Fetches the newest page on an IO thread and delivers it on the main thread; the subscription
     * is dropped with the activity lifecycle, and isLoading stays true until a handler runs.
     */
    public final void loadMessages(LCIMConversation conversation) {
        this.isLoading = true;
        AvImClientManager.getInstance().getLatestMessages(conversation).compose(RxUtils.ioToMainTransformer())
                .compose(bindToLifecycle()).subscribe(this::onLatestMessagesLoaded, this::onLatestMessagesError);
    }

    /**
     * Passing the full UserInfo lets onCreate take the talker id from it and lets loadTalkerInfo
     * skip the network lookup.
     */
    public static void launchWithConversationUserInfo(Activity activity, String conversationId, UserInfo userInfo) {
        Intent intent = new Intent(activity, ChattingActivity.class);
        intent.putExtra(USERINFO, userInfo);
        intent.putExtra(CONVERSATION_ID, conversationId);
        startChatOrLogin(activity, intent);
    }

    /**
     * Maps each text change to the send button's enabled state; any character counts, so a single
     * space gives length 1 and enables the button.
     */
    public static Boolean isTextNotEmpty(CharSequence charSequence) throws Exception {
        return charSequence.length() >= 1;
    }

    /**
     * Without a token this passes null to launchLogin instead of the chat intent; with one it uses
     * startActivity on the fragment.
     */
    public static void launchWithConversationForResult(Fragment fragment, String conversationId, int talkerId) {
        if (UserSession.getInstance().hasAuthToken()) {
            Intent intent = new Intent(fragment.getActivity(), ChattingActivity.class);
            intent.putExtra(TALKER_ID, talkerId);
            intent.putExtra(CONVERSATION_ID, conversationId);
            fragment.startActivity(intent);
            return;
        }
        LoginProxyActivity.launchLogin(fragment.getActivity(), null);
    }

    /**
     * Fetches the conversation only once the IM client is open: if it is already open it fetches
     * at once; if it has never been opened it opens it with the current user's id, retrying up to
     * three more times on error, and then fetches. A paused client only logs, and a missing client
     * returns before anything else runs.
     */
    public final void openClientAndFetch(String conversationId, Integer peerId) {
        LCIMClient client = AvImClientManager.getInstance().getClient();
        if (client == null) {
            Logger.warn("lean cloud is not open?!!");
            return;
        }
        // The id is read now because the status callback runs later.
        final Integer id = UserSession.getInstance().getUserOrLogin().getId();
        client.getClientStatus(new LCIMClientStatusCallback() {
            @Override
            public void done(LCIMClient.LCIMClientStatus status) {
                if (status == LCIMClient.LCIMClientStatus.LCIMClientStatusOpened) {
                    ChattingActivity.this.fetchConversation(conversationId, peerId);
                } else if (status == LCIMClient.LCIMClientStatus.LCIMClientStatusNone) {
                    AvImClientManager.getInstance().openClientAsync(String.valueOf(id)).retry(3L)
                            .compose(RxUtils.ioToMainTransformer()).compose(ChattingActivity.this.bindToLifecycle())
                            .subscribe(openedClient -> fetchAfterOpen(conversationId, peerId, openedClient),
                                    this::onClientOpenError);
                } else if (status == LCIMClient.LCIMClientStatus.LCIMClientStatusPaused) {
                    Logger.debug("leancloud avimclient paused----");
                }
            }

            private void fetchAfterOpen(String conversationId, Integer peerId, LCIMClient openedClient) throws Exception {
                ChattingActivity.this.fetchConversation(conversationId, peerId);
            }

            private void onClientOpenError(Throwable throwable) throws Exception {
                RxUtils.handleError(throwable, ChattingActivity.this);
            }
        });
    }

    /**
     * An empty first page means there is no history, so top scrolling will never page; the page
     * goes into the empty adapter and the view jumps to the newest message.
     */
    private void onLatestMessagesLoaded(List list) throws Exception {
        if (CommonUtils.isEmptyList(list)) {
            this.hasMoreMessages = false;
        }
        this.messageAdapter.prependMessages(list);
        scrollToBottom();
        this.isLoading = false;
    }

    /**
     * Removes the failed message and appends it again with the Sending status, so it moves to the
     * bottom before it goes out again through the same resendMessage call used for every send.
     */
    private void resendFailedMessage(MessageResendEvent event) {
        LCIMTypedMessage message = event.message;
        message.setMessageStatus(LCIMMessage.MessageStatus.StatusSending);
        this.messageAdapter.removeMessage(message);
        appendMessage(message);
        AvImClientManager.getInstance().resendMessage(this.conversation, message, this);
    }

    private void onTalkerInfoError(Throwable throwable) throws Exception {
        RxUtils.handleError(throwable, this);
    }

    /**
     * Older messages are put in front of the list; unlike the first load, this does not scroll.
     */
    private void onMoreMessagesLoaded(List list) throws Exception {
        this.isLoading = false;
        if (list.size() == 0) {
            Logger.debug("no more data");
            this.hasMoreMessages = false;
        } else {
            this.messageAdapter.prependMessages(list);
        }
    }

    /**
     * Marks the intent as coming from invitations only when the caller is
     * InvitationsListViewActivity.
     */
    public static void launch(Activity activity, int talkerId) {
        Intent intent = new Intent(activity, ChattingActivity.class);
        intent.putExtra(TALKER_ID, talkerId);
        if (activity instanceof InvitationsListViewActivity) {
            intent.putExtra(IS_FROM_INVITATION, true);
        }
        startChatOrLogin(activity, intent);
    }

    /**
     * Ignores null because buildMessage returns null while there is no conversation; every append
     * also scrolls to the newest item.
     */
    public final void appendMessage(LCIMTypedMessage message) {
        if (message == null) {
            return;
        }
        this.messageAdapter.addMessage(message);
        scrollToBottom();
    }

    /**
     * A present conversation id is looked up, and otherwise a conversation is created between the
     * current user and peerId, both as strings. Both success handlers store it, register it with
     * NotificationUtil, mark it read and load messages; errors are only logged, so conversation
     * stays null and sends do nothing.
     */
    public final void fetchConversation(String conversationId, Integer peerId) {
        final Integer id = this.currentUser.getId();
        Logger.debug("fetch conversation start");
        if (CommonUtils.isPresent(conversationId)) {
            AvImClientManager.getInstance().findConversation(conversationId).compose(RxUtils.ioToMainTransformer())
                    .compose(bindToLifecycle())
                    .subscribe(this::onConversationFound, throwable -> onConversationFindError(id, throwable));
        } else {
            AvImClientManager.getInstance().createConversationAsync(String.valueOf(id), String.valueOf(peerId))
                    .compose(RxUtils.ioToMainTransformer()).compose(bindToLifecycle())
                    .subscribe(this::onConversationCreated, throwable -> onConversationCreateError(id, throwable));
        }
    }

    /**
     * Registering the conversation id with NotificationUtil marks it as the one on screen; onPause
     * removes it and onResume adds it back.
     */
    private void onConversationCreated(LCIMConversation conversation) throws Exception {
        this.conversation = conversation;
        NotificationUtil.addNotificationKey(conversation.getConversationId());
        conversation.read();
        loadMessages(conversation);
    }

    public static void onConversationCreateError(Integer id, Throwable throwable) throws Exception {
        Logger.error(throwable, "cannot find conversation id # " + id);
    }

    private void onConversationFound(LCIMConversation conversation) throws Exception {
        this.conversation = conversation;
        NotificationUtil.addNotificationKey(conversation.getConversationId());
        conversation.read();
        loadMessages(conversation);
    }

    public static void onConversationFindError(Integer id, Throwable throwable) throws Exception {
        Logger.error(throwable, "cannot find conversation id # " + id);
    }

    /**
     * A talker passed in through the intent is used at once; otherwise the user is fetched and the
     * title is set when it arrives.
     */
    public final void loadTalkerInfo(int talkerId) {
        if (this.talkerInfo != null) {
            getSupportActionBar().setTitle(this.talkerInfo.getName());
            return;
        }
        this.userService.getUserInfo(talkerId).compose(bindToLifecycle())
                .subscribe(this::onTalkerInfoLoaded, this::onTalkerInfoError);
    }

    /**
     * Touch listener set in setupMessageList; only ACTION_DOWN hides the keyboard.
     */
    private boolean onMessageListTouched(View view, MotionEvent motionEvent) {
        // Returning false lets the list still scroll after the keyboard is hidden.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            KeyboardUtils.hideSoftInput(this, this.messageEditText);
        }
        return false;
    }

    private void onTalkerInfoLoaded(UserInfo userInfo) throws Exception {
        this.talkerInfo = userInfo;
        getSupportActionBar().setTitle(this.talkerInfo.getName());
    }

    /**
     * Must run before any fetch starts, because the load handlers and events write into
     * messageAdapter. In the scroll listener the bottom check comes first, so a list short enough
     * to fit on screen counts as at the end and never pages. Paging happens only when the list
     * cannot scroll further up, and the first such hit after opening just clears
     * ignoreNextTopScroll.
     */
    public final void setupMessageList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        this.messageRecyclerView.setLayoutManager(linearLayoutManager);
        this.messageRecyclerView.addOnLayoutChangeListener(
                (view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> onMessageListLayoutChanged(
                        view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom));
        this.messageRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (!recyclerView.canScrollVertically(1)) {
                    Logger.debug("--- onScrolledToEnd");
                } else if (!recyclerView.canScrollVertically(-1)) {
                    Logger.debug("--- onScrolledToTop");
                    if (!ChattingActivity.this.ignoreNextTopScroll) {
                        ChattingActivity.this.onMoreAsked();
                    } else {
                        ChattingActivity.this.ignoreNextTopScroll = false;
                    }
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        this.messageAdapter = new PrivateDialogMessageListAdapter(this, new ArrayList<>());
        this.messageRecyclerView.setAdapter(this.messageAdapter);
        this.messageRecyclerView.setOnTouchListener(this::onMessageListTouched);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_chatting;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 1003) {
            // Only the first picked photo is sent.
            if (resultCode == RESULT_OK) {
                ArrayList<Photo> photos = intent.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                if (CommonUtils.isNotEmptyList(photos)) {
                    sendImageFromPath(photos.get(0).path);
                }
            }
            return;
        }
        Logger.warn("Unsupported onActivityResult:%d %d", requestCode, resultCode);
    }

    @Override
    public void onBackPressed() {
        LCIMConversation conversation = this.conversation;
        if (conversation != null) {
            EventBus.getDefault().post(new ConversationClosedEvent(conversation));
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Logger.tag("Chatting");
        this.currentUser = UserSession.getInstance().getUserOrLogin();
        if (CommonUtils.isEmpty(this.currentUser)) {
            finish();
            return;
        }
        this.userService = ServiceLocator.getCacheStore();
        // The button starts disabled; the text-change stream below enables it as soon as the field
        // holds any character.
        this.messageSendButton.setEnabled(false);
        RxTextView.textChanges(this.messageEditText).observeOn(AndroidSchedulers.mainThread())
                .map(ChattingActivity::isTextNotEmpty).compose(bindToLifecycle())
                .subscribe(this.messageSendButton::setEnabled, this::onTextWatchError);
        setupMessageList();
        Intent intent = getIntent();
        if (intent.getBooleanExtra("is_deep_link_flag", false)) {
            this.talkerId = ApiConfig.deepLinkTalkerId;
        } else {
            this.talkerInfo = (UserInfo) intent.getParcelableExtra(USERINFO);
            this.isFromInvitation = intent.getBooleanExtra(IS_FROM_INVITATION, false);
            UserInfo userInfo = this.talkerInfo;
            if (userInfo != null) {
                this.talkerId = userInfo.getId();
            } else {
                this.talkerId = intent.getIntExtra(TALKER_ID, 0);
            }
            this.feedDetail = (FeedDetail) intent.getParcelableExtra(FEED_INFO);
            this.orderRet = (OrderRet) intent.getParcelableExtra(ORDER_INFO);
        }
        openClientAndFetch(intent.getStringExtra(CONVERSATION_ID), this.talkerId);
        loadTalkerInfo(this.talkerId);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.menu = menu;
        getMenuInflater().inflate(R.menu.menu_chatting, menu);
        setBlockMenuVisible(true);
        return true;
    }

    @Subscribe
    public void onEvent(MessageReceivedEvent event) {
        LCIMConversation conversation = event.conversation;
        LCIMTypedMessage message = event.message;
        if (this.conversation != null && conversation.getConversationId().equals(this.conversation.getConversationId())) {
            appendMessage(message);
            conversation.read();
        }
    }

    @Subscribe
    public void onEvent(ImLoginEvent event) {
        if (event.value == 1) {
            fetchConversation("", this.talkerId);
        }
    }

    @Subscribe
    public void onEvent(MessageStatusEvent event) {
        Logger.debug("message local id %s, message id %s , message status %d", event.oldMessageId,
                event.message.getMessageId(), event.message.getMessageStatus().getStatusCode());
        this.messageAdapter.replaceMessage(event.message, event.oldMessageId);
        trackInvitationMessageSent(event.message);
    }

    @Subscribe
    public void onEvent(MessageResendEvent event) {
        DialogFactory.createConfirmDialog(this, getString(R.string.resend_message_prompt), null, () -> resendFailedMessage(event), null);
    }

    /**
     * Fires the analytics event once per pair of users across launches, since the default MMKV
     * store persists the key; for example, user 42 chatting with talker 7 uses the key "42@7".
     * Only the Sent and Receipt statuses count.
     */
    public final void trackInvitationMessageSent(LCIMMessage message) {
        LCIMMessage.MessageStatus messageStatus = message.getMessageStatus();
        if (this.isFromInvitation && (messageStatus == LCIMMessage.MessageStatus.StatusSent
                || messageStatus == LCIMMessage.MessageStatus.StatusReceipt)) {
            // Reported once per pair of users.
            String key = this.currentUser.getId() + "@" + String.valueOf(this.talkerId);
            MMKV defaultMMKV = MMKV.defaultMMKV();
            if (!defaultMMKV.contains(key)) {
                AnalyticsEvents.sendSimpleEvent("message_send_from_invitation");
                defaultMMKV.encode(key, true);
            }
        }
    }

    /**
     * Uses the adapter's first, oldest message as the anchor for the older page; nothing happens
     * with no conversation, a load in progress, no more history or an empty list.
     */
    public void onMoreAsked() {
        Logger.debug("onMoreAsked  ");
        if (this.conversation != null && !this.isLoading && this.hasMoreMessages) {
            LCIMTypedMessage firstMessage = this.messageAdapter.getFirstMessage();
            if (!CommonUtils.isEmpty(firstMessage)) {
                this.isLoading = true;
                AvImClientManager.getInstance().getMessages(this.conversation, firstMessage)
                        .compose(RxUtils.ioToMainTransformer()).compose(bindToLifecycle())
                        .subscribe(this::onMoreMessagesLoaded, this::onMoreMessagesError);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == R.id.action_block) {
            this.userService.blockUser(this.talkerId).compose(bindToLifecycle())
                    .subscribe(this::onUserBlocked, this::onBlockError);
            return true;
        } else if (itemId == R.id.action_report) {
            this.userService.reportUser(this.talkerId).compose(bindToLifecycle())
                    .subscribe(this::onUserReported, this::onReportError);
            return true;
        } else if (itemId != R.id.action_unblock) {
            return super.onOptionsItemSelected(menuItem);
        } else {
            this.userService.unblockUser(this.talkerId).compose(bindToLifecycle())
                    .subscribe(this::onUserUnblocked, this::onUnblockError);
            return true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
        LCIMConversation conversation = this.conversation;
        if (conversation != null) {
            // The conversation is entered in the fetch callbacks. After a pause, onResume enters
            // it again.
            NotificationUtil.removeNotificationKey(conversation.getConversationId());
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        UserService userService = this.userService;
        if (userService != null) {
            userService.getBlockedUsers(this.talkerId).compose(bindToLifecycle())
                    .subscribe(this::onBlockedUsersLoaded, this::onBlockedUsersError);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != 101) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } else if (grantResults.length > 0 && grantResults[0] == 0) {
            PostActions.pickImage(this, 1);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
        if (this.conversation != null) {
            NotificationUtil.addNotificationKey(this.conversation.getConversationId());
        }
    }

    @OnClick(R.id.photo_btn)
    public void sendImageMessage() {
        Logger.debug("send text message");
        PostActions.pickImage(this, 1);
    }

    @OnClick(R.id.send_btn)
    public void sendTextMessage() {
        String text = this.messageEditText.getText().toString();
        if (!CommonUtils.isEmpty(text)) {
            LCIMTypedMessage message = buildMessage(-1, text);
            if (message == null) {
                return;
            }
            appendMessage(message);
            this.messageEditText.setText("");
            sendMessageToConversation(message);
        }
    }

    /**
     * Compression runs on an IO thread, and the message is built, shown and sent on the main
     * thread; any failure in the chain goes to onImageSendError.
     */
    public final void sendImageFromPath(String path) {
        BitmapCompressor.compress(path).compose(RxUtils.ioToMainTransformer()).map(this::buildImageMessageForSend)
                .doOnNext(this::appendMessage).compose(bindToLifecycle())
                .subscribe(this::sendMessageToConversation, this::onImageSendError);
    }

    /**
     * The feed card, when still pending, is sent before the user's message, although it is
     * appended to the list after it.
     */
    public final void sendMessageToConversation(LCIMTypedMessage message) {
        if (message != null && this.conversation != null) {
            sendFeedCardIfNeeded();
            AvImClientManager.getInstance().resendMessage(this.conversation, message, this);
        }
    }

    /**
     * Sends one card per talker and feed within a 300 second window, tracked in PreferenceUtils
     * under a key such as "7#99" for talker 7 and feed 99. A card sent at 1000 s blocks another
     * screen at 1200 s, since 200 < 300. Any already loaded feed card with the same feed_id also
     * blocks it, and a feed without covers sends nothing. After sending, feedDetail is cleared and
     * the order summary follows.
     */
    public void sendFeedCardIfNeeded() {
        if (this.feedDetail != null) {
            String key = this.talkerId + "#" + this.feedDetail.getId();
            long currentTimeSeconds = DateUtils.getCurrentTimeSeconds();
            // Skip when a card for this feed went out recently or is already in the list.
            if (currentTimeSeconds - PreferenceUtils.getLong(key) >= 300L) {
                boolean feedCardMissing = true;
                for (LCIMTypedMessage message : this.messageAdapter.getMessages()) {
                    if (message.getMessageType() == 11 && ((Integer) ((LCIMFeedMessage) message).getAttrs()
                            .get("feed_id")).intValue() == this.feedDetail.getId().intValue()) {
                        feedCardMissing = false;
                    }
                }
                if (feedCardMissing && !CommonUtils.isEmptyList(this.feedDetail.getCovers())) {
                    LCIMTypedMessage feedMessage = buildMessage(11, String.valueOf(this.feedDetail.getId()),
                            CommonUtils.getFirstCoverThumbnail(this.feedDetail.getCovers()), this.feedDetail.getTitle());
                    appendMessage(feedMessage);
                    AvImClientManager.getInstance().resendMessage(this.conversation, feedMessage, this);
                    this.feedDetail = null;
                    sendOrderInfoMessage();
                    PreferenceUtils.putLong(key, currentTimeSeconds);
                    Logger.info("we should update something");
                }
            }
        }
    }

    /**
     * Builds one text message with a labelled line each for the order id, contact, creation time
     * and pay channel; the new attrs map replaces any attrs the text message had.
     */
    public void sendOrderInfoMessage() {
        if (this.orderRet != null) {
            LCIMTextMessage textMessage = (LCIMTextMessage) buildMessage(-1,
                    getString(R.string.order_id_label) + this.orderRet.getOrderId() + "\n" + getString(R.string.order_contact_label)
                    + this.orderRet.getContactInfo() + "\n" + getString(R.string.order_time_label) + this.orderRet.getCreateTime()
                    + "\n" + getString(R.string.order_pay_channel_label) + this.orderRet.getPayChannel());
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("disable_push", true);
            textMessage.setAttrs(hashMap);
            appendMessage(textMessage);
            AvImClientManager.getInstance().resendMessage(this.conversation, textMessage, this);
        }
    }

    /**
     * The last index is item count minus one.
     */
    private void scrollToLastMessage() {
        this.messageRecyclerView.scrollToPosition(this.messageAdapter.getItemCount() - 1);
    }

    /**
     * Posting runs the scroll after the list has processed the adapter change that was just made.
     */
    public final void scrollToBottom() {
        this.messageRecyclerView.post(this::scrollToLastMessage);
    }
}
