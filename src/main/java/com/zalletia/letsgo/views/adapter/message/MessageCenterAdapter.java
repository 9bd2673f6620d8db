package com.zalletia.letsgo.views.adapter.message;

import app.cache.UserService;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.im.UserSession;
import app.conversation.ConversationItem;
import app.bean.ConversationDeleteEvent;
import app.service.ServiceLocator;
import app.util.CommonUtils;
import app.util.DateUtils;
import app.util.PreferenceUtils;
import app.util.StringUtils2;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.leancloud.im.v2.LCIMConversation;
import cn.leancloud.im.v2.LCIMMessage;
import cn.leancloud.im.v2.messages.LCIMImageMessage;
import cn.leancloud.im.v2.messages.LCIMTextMessage;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.NotificationMessageActivity;
import com.zalletia.letsgo.activities.deeplink.ChattingActivity;
import com.zalletia.letsgo.activities.deeplink.PersonalCenterActivity;
import com.zalletia.letsgo.leancloud.LCIMFeedMessage;
import com.zalletia.letsgo.leancloud.LCIMPostMessage;
import com.zalletia.letsgo.pojo.proto.user.UserInfo;
import com.zalletia.letsgo.views.adapter.base.RecyclerViewAppendAdapter;
import com.zalletia.letsgo.views.dialog.DialogFactory;
import com.zalletia.letsgo.views.fragment.base.BaseFragment;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.bumptech.glide.Glide;

import logging.Logger;

/** 消息中心列表Adapter */
public class MessageCenterAdapter
    extends RecyclerViewAppendAdapter<RecyclerView.ViewHolder, ConversationItem> {

  /**
   * Row kinds shared by getItemViewType, onCreateViewHolder and onBindViewHolder; any unlisted
   * value gets the conversation layout.
   */
  private static final int VIEW_TYPE_NOTIFICATION_MESSAGE = 0;

  private static final int VIEW_TYPE_CONVERSATION = 1;

  private static final int VIEW_TYPE_PLACEHOLDER = 2;

  /**
   * Shared by every instance and replaced by each constructor; bind reads it through
   * getCurrentUserId to drop the current user from the member list.
   */
  public static Integer currentUserId;

  /**
   * Holds the id of every entry in conversations; appendItems relies on it to skip duplicates, so
   * both must change together.
   */
  public final Set<String> conversationIds;

  public final List<ConversationItem> conversations;

  public final UserService userService;

  /**
   * With a non-empty list the adapter keeps data itself, not a copy, so appended rows also land in
   * the caller's list. A null or empty list starts both collections empty.
   */
  public MessageCenterAdapter(
      BaseFragment fragment, List<ConversationItem> data, Integer currentUserId) {
    super(data, fragment);

    this.currentUserId = currentUserId;
    userService = ServiceLocator.getCacheStore();

    if (CommonUtils.isNotEmptyList(data)) {
      conversations = data;
      conversationIds = new HashSet<>(data.size());

      for (ConversationItem conversation : conversations) {
        conversationIds.add(conversation.conversation.getConversationId());
      }
    } else {
      conversations = new ArrayList<>();
      conversationIds = new HashSet<>();
    }
  }

  /**
   * Null until the first adapter has been constructed.
   */
  public static Integer getCurrentUserId() {
    return currentUserId;
  }

  @Override
  public int getItemViewType(int position) {

    return position == 0 ? VIEW_TYPE_NOTIFICATION_MESSAGE : VIEW_TYPE_CONVERSATION;
  }

  /**
   * Inflated with attachToRoot false so RecyclerView attaches the row itself. Any type other than
   * notification or placeholder falls to the conversation layout.
   */
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

    RecyclerView.ViewHolder viewHolder;

    final LayoutInflater inflater =
        (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    if (viewType == VIEW_TYPE_NOTIFICATION_MESSAGE) {
      View itemView = inflater.inflate(R.layout.item_message_entry, parent, false);
      viewHolder = new NotificationMessageViewHolder(itemView);
    } else if (viewType == VIEW_TYPE_PLACEHOLDER) {
      View itemView = inflater.inflate(R.layout.item_message_placeholder, parent, false);
      viewHolder = new PlaceholderViewHolder(itemView);
    } else {
      View itemView = inflater.inflate(R.layout.item_message, parent, false);
      viewHolder = new ConversationViewHolder(itemView);
    }

    return viewHolder;
  }

  @Override
  public int getItemCount() {

    return 1 + conversations.size();
  }

  /**
   * Items whose conversation id is already known are skipped, including repeats inside newItems,
   * because each id is recorded before the next item is checked. A null newItems throws.
   */
  @Override
  public void appendItems(List<? extends ConversationItem> newItems) {

    for (ConversationItem conversation : newItems) {
      if (conversationIds.contains(conversation.conversation.getConversationId())) {
        continue;
      }

      conversationIds.add(conversation.conversation.getConversationId());
      conversations.add(conversation);
    }
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    // Uses the same view type that created holder, so the casts below always match.
    int viewType = getItemViewType(position);

    if (viewType == VIEW_TYPE_NOTIFICATION_MESSAGE) {
      NotificationMessageViewHolder notification = (NotificationMessageViewHolder) holder;
      notification.bindUnreadCounts(getActivity());
      return;
    }

    // Placeholder rows carry no data and are left as inflated.
    if (viewType != VIEW_TYPE_CONVERSATION) {
      return;
    }

    // 第0项是通知入口，会话从第1项开始
    ConversationItem conversation = conversations.get(position - 1);
    ConversationViewHolder conversationHolder = (ConversationViewHolder) holder;
    conversationHolder.bind(getFragment(), conversation, userService);
  }

  /**
   * One conversation row. bind sets otherUserId, which the click handlers read, so clicks only
   * make sense after bind.
   */
  public static class ConversationViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.account_type_icon)
    public ImageView accountTypeIcon;

    @BindView(R.id.item_area)
    public LinearLayout itemArea;

    @BindView(R.id.item_msg_content)
    public TextView itemMsgContent;

    @BindView(R.id.item_msg_time)
    public TextView itemMsgTime;

    @BindView(R.id.item_msg_username)
    public TextView itemMsgUsername;

    @BindView(R.id.item_icon_text)
    public TextView itemIconText;

    @BindView(R.id.item_user_avatar)
    public ImageView itemUserAvatar;

    @BindView(R.id.unReadMessageCount)
    public TextView unReadMessageCount;

    /**
     * Parsed as an integer for the profile, chat and user info calls, so a member id that is not
     * numeric throws.
     */
    public String otherUserId;

    public ConversationViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    private void openPersonalCenter(Activity activity, View view) {
      PersonalCenterActivity.launch(activity, Integer.valueOf(otherUserId));
    }

    private void openConversation(Fragment fragment, LCIMConversation conversation, View view) {

      ChattingActivity.launchWithConversationForResult(
          fragment, conversation.getConversationId(), Integer.parseInt(otherUserId));
    }

    /**
     * Returning true consumes the long press so no normal click follows. Deletion only happens
     * after the user confirms.
     */
    public static boolean onConversationLongClick(
        Activity activity, LCIMConversation conversation, View view) {

      DialogFactory.createConfirmDialog(
          activity,
          activity.getString(R.string.delete_message_text),
          null,
          () -> {
            postDeleteConversation(conversation);
          },
          null);
      return true;
    }

    /**
     * Removal is left to listeners for ConversationDeleteEvent on the bus; this adapter's lists are
     * not touched here.
     */
    public static void postDeleteConversation(LCIMConversation conversation) {
      EventBus.getDefault().post(new ConversationDeleteEvent(conversation));
    }

    /**
     * Declared with throws Exception so it can serve as the Rx success consumer. An empty
     * thumbnail leaves the avatar as it was, while an empty icon URL hides the account icon.
     */
    private void bindUserInfo(Activity activity, UserInfo info) throws Exception {

      itemMsgUsername.setText(info.getName());

      if (StringUtils2.isNotEmpty(info.getAvatarThumbnail())) {
        Glide.with(activity)
            .load(info.getAvatarThumbnail())
            .circleCrop()
            .into(itemUserAvatar);
      }

      if (StringUtils2.isNotEmpty(info.getAccountIconUrl())) {
        accountTypeIcon.setVisibility(View.VISIBLE);
        Glide.with(activity)
            .load(info.getAccountIconUrl())
            .into(accountTypeIcon);
      } else {
        accountTypeIcon.setVisibility(View.GONE);
      }
    }

    /**
     * Declared with throws Exception so it fits the Rx error consumer.
     */
    public static void logUserInfoError(Throwable e) throws Exception {
      Logger.error("load user info error" + e.getMessage());
    }

    public void bind(
        Fragment fragment,
        ConversationItem item,
        UserService userService
    ) {

      Activity activity = fragment.getActivity();

      LCIMConversation conversation = item.conversation;

      // Copied first so the conversation's own member list is never changed. Members are strings,
      // so the id is converted before remove(Object), which drops only the first match.
      List<String> members = new ArrayList<>(conversation.getMembers());
      members.remove(String.valueOf(getCurrentUserId()));

      // Throws if the current user is the only member; with several others the first remaining one
      // is used.
      otherUserId = members.get(0);
      // Reset first because holders are recycled and may still show the previous row's badge or
      // icon text.
      unReadMessageCount.setVisibility(View.GONE);
      itemIconText.setVisibility(View.GONE);

      if (item.updatedAt > 0) {
        unReadMessageCount.setVisibility(View.VISIBLE);
        unReadMessageCount.setText(String.valueOf(item.updatedAt));
      }

      // The attribute is cast to String, so a non-string value throws.
      if (conversation.getAttribute("icon_text") != null) {
        String attribute = (String) conversation.getAttribute("icon_text");
        itemIconText.setText(attribute);
        itemIconText.setVisibility(View.VISIBLE);
      } else {
        itemIconText.setVisibility(View.GONE);
      }

      // 设置点击事件

      itemArea.setOnClickListener(v -> openConversation(fragment, conversation, v));

      itemArea.setOnLongClickListener(v -> onConversationLongClick(activity, conversation, v));

      itemUserAvatar.setOnClickListener(v -> openPersonalCenter(activity, v));

      // bindToLifecycle drops the request when the activity ends, so bindUserInfo never runs for a
      // finished screen. The cast needs the fragment's activity to be an RxAppCompatActivity.
      userService
          .getUserInfo(Integer.parseInt(otherUserId))
          .compose(((RxAppCompatActivity) activity).bindToLifecycle())
          .subscribe(info -> bindUserInfo(activity, info), error -> logUserInfoError(error));

      LCIMMessage message = conversation.getLastMessage();

      // Without a last message both the preview and the time are hidden.
      if (CommonUtils.isPresent(message)) {

        String content = activity.getString(R.string.conversation_has_no_content);

        // Known message types are checked first; only an unrecognised type falls back to the raw
        // content. If nothing matches, the no-content text stays.
        if (message instanceof LCIMTextMessage) {
          content = ((LCIMTextMessage) message).getText();
        } else if (message instanceof LCIMImageMessage) {
          content = activity.getString(R.string.message_this_is_image_message);
        } else if (message instanceof LCIMFeedMessage) {
          content = ((LCIMFeedMessage) message).getFeedContent();
        } else if (message instanceof LCIMPostMessage) {
          content = ((LCIMPostMessage) message).getPostContent();
        } else if (CommonUtils.isPresent(message.getContent())) {
          // Content that is not a JSON object makes parseObject throw; a missing _lctext key keeps
          // the default text.
          JSONObject jsonContent = JSON.parseObject(message.getContent());
          if (jsonContent.containsKey("_lctext")) {
            content = jsonContent.getString("_lctext");
          }
        }

        itemMsgContent.setText(content);
        itemMsgTime.setText(DateUtils.getRelativeTime(message.getTimestamp()));

        itemMsgContent.setVisibility(View.VISIBLE);
        itemMsgTime.setVisibility(View.VISIBLE);
      } else {
        itemMsgContent.setVisibility(View.GONE);
        itemMsgTime.setVisibility(View.GONE);
      }
    }
  }

  /**
   * The single entry row with four notification categories and their unread badges.
   */
  public static class NotificationMessageViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.like_item_rl)
    public View likeItemRl;

    @BindView(R.id.comment_item_rl)
    public View commentItemRl;

    @BindView(R.id.system_item_rl)
    public View systemItemRl;

    @BindView(R.id.follow_item_rl)
    public View followItemRl;

    @BindView(R.id.like_un_read_tv)
    public TextView likeUnReadTv;

    @BindView(R.id.comment_un_read_tv)
    public TextView commentUnReadTv;

    @BindView(R.id.system_un_read_tv)
    public TextView systemUnReadTv;

    @BindView(R.id.follow_un_read_tv)
    public TextView followUnReadTv;

    public NotificationMessageViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    /**
     * Counts are read per user from preferences, e.g. likes_unread_count_42 for user 42; zero or
     * less hides the badge. Without an auth token the badges are left as they were, but the click
     * handlers are still set.
     */
    public void bindUnreadCounts(Activity activity) {

      if (UserSession.getInstance().hasAuthToken()) {

        UserInfo user = UserSession.getInstance().getUserOrLogin();

        long likesUnreadCount =
            PreferenceUtils.getLong(
                String.format("%s_%d", "likes_unread_count", user.getId()));

        if (likesUnreadCount > 0) {
          likeUnReadTv.setText(String.valueOf(likesUnreadCount));
          likeUnReadTv.setVisibility(View.VISIBLE);
        } else {
          likeUnReadTv.setVisibility(View.GONE);
        }

        long commentsUnreadCount =
            PreferenceUtils.getLong(
                String.format("%s_%d", "comment_unread_count", user.getId()));
        if (commentsUnreadCount > 0) {
          commentUnReadTv.setText(String.valueOf(commentsUnreadCount));
          commentUnReadTv.setVisibility(View.VISIBLE);
        } else {
          commentUnReadTv.setVisibility(View.GONE);
        }

        long systemUnreadCount =
            PreferenceUtils.getLong(
                String.format("%s_%d", "system_message_unread_count", user.getId()));
        if (systemUnreadCount > 0) {
          systemUnReadTv.setText(String.valueOf(systemUnreadCount));
          systemUnReadTv.setVisibility(View.VISIBLE);
        } else {
          systemUnReadTv.setVisibility(View.GONE);
        }

        long followUnreadCount =
            PreferenceUtils.getLong(
                String.format("%s_%d", "follow_message_unread_count", user.getId()));
        if (followUnreadCount > 0) {
          followUnReadTv.setText(String.valueOf(followUnreadCount));
          followUnReadTv.setVisibility(View.VISIBLE);
        } else {
          followUnReadTv.setVisibility(View.GONE);
        }
      }

      likeItemRl.setOnClickListener(v -> openLikeMessages(activity, v));
      commentItemRl.setOnClickListener(v -> openCommentMessages(activity, v));
      followItemRl.setOnClickListener(v -> openFollowMessages(activity, v));
      systemItemRl.setOnClickListener(v -> openSystemMessages(activity, v));
    }

    public static void openLikeMessages(Activity activity, View view) {

      NotificationMessageActivity.launch(activity, 5);
    }

    public static void openCommentMessages(Activity activity, View view) {

      NotificationMessageActivity.launch(activity, 6);
    }

    public static void openFollowMessages(Activity activity, View view) {

      NotificationMessageActivity.launch(activity, 7);
    }

    public static void openSystemMessages(Activity activity, View view) {

      NotificationMessageActivity.launch(activity, 4);
    }
  }

  /**
   * Holds no views; onBindViewHolder returns early for it.
   */
  public static class PlaceholderViewHolder extends RecyclerView.ViewHolder {

    public PlaceholderViewHolder(View view) {
      super(view);
    }
  }
}
