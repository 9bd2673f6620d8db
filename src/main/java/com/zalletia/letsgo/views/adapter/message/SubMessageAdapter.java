/*
 * Shows one category of messages in a RecyclerView; the number passed as messageType fixes one
 * layout and holder kind for every row. Like the other message adapters, it keeps a copied list
 * and an id set: appendItems extends both while skipping seen ids. onBindViewHolder takes the
 * message at a position and dispatches on the holder's class. All holders extend
 * BaseMessageViewHolder, whose bind sets a relative time and a row click that opens the message.
 * Subclasses call it first, then fill the title, content, avatar, badge and cover their layout
 * has.
 */
package com.zalletia.letsgo.views.adapter.message;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.deeplink.PersonalCenterActivity;
import com.zalletia.letsgo.pojo.proto.user.Message;
import com.zalletia.letsgo.pojo.proto.user.UserInfo;
import com.zalletia.letsgo.views.adapter.base.RecyclerViewAppendAdapter;

import app.util.CommonUtils;
import app.util.DateUtils;
import app.util.PostActions;
import app.util.StringUtils2;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import logging.Logger;

public class SubMessageAdapter extends RecyclerViewAppendAdapter<RecyclerView.ViewHolder, Message> {
    /**
     * Fixed for the adapter's lifetime; onCreateViewHolder reads it and ignores viewType, so one
     * adapter never mixes row kinds.
     */
    public final int messageType;
    /**
     * The adapter's own copy of the rows in display order; getItemCount and onBindViewHolder both
     * read it.
     */
    public final List<Message> messages;
    public final Set<Integer> messageIds;

    public SubMessageAdapter(Activity context, List<Message> mData, int messageType) {
        super(mData, context);
        if (CommonUtils.isNotEmptyList(mData)) {
            // Repeated ids inside mData stay as separate rows; filtering applies only to later
            // appends.
            messages = new ArrayList<>(mData);
            messageIds = new HashSet<>(mData.size());
            for (Message message : mData) {
                messageIds.add(message.getId());
            }
        } else {
            messages = new ArrayList<>();
            messageIds = new HashSet<>();
        }

        this.messageType = messageType;
    }

    // Skips messages whose id is already shown
    @Override
    public void appendItems(List<? extends Message> newItems) {
        // Ids are added as items are accepted, so repeats within newItems are dropped too: with
        // ids {7} shown, appending ids [7, 8, 8] adds one row for 8.
        for (Message item : newItems) {
            if (!messageIds.contains(item.getId())) {
                messageIds.add(item.getId());
                messages.add(item);
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Message message = messages.get(position);
        // The three holder kinds are siblings under BaseMessageViewHolder, so the order of these
        // checks does not matter; a holder of any other class is left unbound.
        if (holder instanceof MessageViewHolder) {
            ((MessageViewHolder) holder).bind(message, getActivity());
        } else if (holder instanceof SystemMessageViewHolder) {
            ((SystemMessageViewHolder) holder).bind(message, getActivity());
        } else if (holder instanceof FollowMessageViewHolder) {
            ((FollowMessageViewHolder) holder).bind(message, getActivity());
        }
    }

    // The view type depends on the adapter's message type, not on the item
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater uses the parent's context, and attachToRoot is false so RecyclerView
        // attaches the row itself.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Types 5 and 6 share the normal layout, 7 uses the follow layout and 4 the system
        // supporter layout; any other value logs an error and returns null.
        if (messageType == 6 || messageType == 5) {
            View view = inflater.inflate(R.layout.item_message_normal, parent, false);
            return new MessageViewHolder(view);
        } else if (messageType == 7) {
            View view = inflater.inflate(R.layout.item_follow_user, parent, false);
            return new FollowMessageViewHolder(view);
        } else if (messageType == 4) {
            View view = inflater.inflate(R.layout.item_message_system_supporter, parent, false);
            return new SystemMessageViewHolder(view);
        } else {
            Logger.error("unsupported system message");
            return null;
        }
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    /**
     * Shared part of every row holder: binds the content and time views and sets the row click. As
     * an inner class, each instance refers to its adapter.
     */
    public class BaseMessageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_msg_content)
        public TextView itemMsgContent;

        @BindView(R.id.item_msg_time)
        public TextView itemMsgTime;

        public BaseMessageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(Message message, Activity activity) {
            // The stored time string is parsed with DateUtils.parseDateTime, and the result's
            // getTime value is formatted by DateUtils.getRelativeTime; the raw string is not
            // shown.
            itemMsgTime.setText(DateUtils.getRelativeTime(DateUtils.parseDateTime(message.getTime()).getTime()));
            // The whole row opens the message. The listener is set on every bind so a recycled row
            // points at its current message.
            itemView.setOnClickListener(v -> openMessageDetail(activity, message, v));
        }

        public static void openMessageDetail(Activity activity, Message message, View view) {
            PostActions.openMessage(activity, message, null);
        }
    }

    /**
     * Holder for the normal layout used for types 5 and 6, adding avatar, badge, username and
     * cover.
     */
    public class MessageViewHolder extends BaseMessageViewHolder {
        @BindView(R.id.item_user_avatar)
        public ImageView itemUserAvatar;
        @BindView(R.id.item_user_badge)
        public ImageView itemUserBadge;
        @BindView(R.id.item_msg_username)
        public TextView itemMsgUsername;
        @BindView(R.id.item_msg_cover)
        public ImageView itemMsgCover;

        public MessageViewHolder(View itemView) {
            super(itemView);
        }

        public static void openPersonalCenter(Activity activity, Message message, View view) {
            // Uses the message's own user id, not an id from the embedded UserInfo.
            PersonalCenterActivity.launch(activity, message.getUserId());
        }

        @Override
        public void bind(Message message, Activity activity) {
            // Runs first so the time and row click are in place before the type-specific views.
            super.bind(message, activity);
            UserInfo user = message.getUser();
            // Without a user, the avatar shows the default image, the badge is hidden and the
            // avatar click is removed.
            if (CommonUtils.isPresent(user)) {
                // Loads the avatar thumbnail cropped to a circle and shows the default avatar
                // until it arrives; dontAnimate skips the fade-in.
                Glide.with(activity)
                        .load(user.getAvatarThumbnail())
                        .placeholder(R.drawable.default_avatar2)
                        .circleCrop()
                        .dontAnimate()
                        .into(itemUserAvatar);

                if (CommonUtils.isPresent(user.getAccountIconUrl())) {
                    Glide.with(activity)
                            .load(user.getAccountIconUrl())
                            .dontAnimate()
                            .circleCrop()
                            .into(itemUserBadge);
                    itemUserBadge.setVisibility(View.VISIBLE);
                } else {
                    // Clearing cancels a badge load left over from the row's previous message
                    // before the badge is hidden.
                    Glide.with(activity).clear(itemUserBadge);
                    itemUserBadge.setVisibility(View.GONE);
                }
                // Setting a listener also makes the avatar clickable again after a no-user bind
                // turned clicks off.
                itemUserAvatar.setOnClickListener(v -> openPersonalCenter(activity, message, v));
            } else {
                // clear runs before setImageResource so a pending avatar load cannot replace the
                // default image afterwards.
                Glide.with(activity).clear(itemUserAvatar);
                itemUserAvatar.setImageResource(R.drawable.default_avatar2);
                Glide.with(activity).clear(itemUserBadge);
                itemUserBadge.setVisibility(View.GONE);
                itemUserAvatar.setOnClickListener(null);
                // setOnClickListener(null) leaves the view clickable, so clickability is turned
                // off separately.
                itemUserAvatar.setClickable(false);
            }

            // Unlike the avatar, a hidden cover is not cleared; it is only set to GONE.
            if (StringUtils2.isNotEmpty(message.getCoverUrl())) {
                itemMsgCover.setVisibility(View.VISIBLE);
                Glide.with(activity)
                        .load(message.getCoverUrl()).into(itemMsgCover);
            } else {
                itemMsgCover.setVisibility(View.GONE);
            }

            // The username view shows the message title, not a name from the user info.
            itemMsgUsername.setText(message.getTitle());
            itemMsgContent.setText(message.getContent());
        }
    }

    /**
     * Holder for the follow-user layout used for type 7.
     */
    public class FollowMessageViewHolder extends BaseMessageViewHolder {
        @BindView(R.id.item_user_avatar)
        public ImageView itemUserAvatar;
        @BindView(R.id.item_user_badge)
        public ImageView itemUserBadge;
        @BindView(R.id.item_msg_username)
        public TextView itemMsgUsername;
        @BindView(R.id.unfollow_tv)
        public TextView unFollowTv;
        @BindView(R.id.follow_tv)
        public TextView followTv;

        public FollowMessageViewHolder(View itemView) {
            super(itemView);
        }

        public static void openPersonalCenter(Activity activity, Message message, View view) {
            PersonalCenterActivity.launch(activity, message.getUserId());
        }

        @Override
        public void bind(Message message, Activity activity) {
            super.bind(message, activity);
            // Title and content are set before the avatar branch. The avatar and badge handling
            // below matches MessageViewHolder, including the no-user reset.
            itemMsgUsername.setText(message.getTitle());
            itemMsgContent.setText(message.getContent());

            UserInfo user = message.getUser();
            if (CommonUtils.isPresent(user)) {
                Glide.with(activity)
                        .load(user.getAvatarThumbnail())
                        .placeholder(R.drawable.default_avatar2)
                        .circleCrop()
                        .dontAnimate()
                        .into(itemUserAvatar);
                if (CommonUtils.isPresent(user.getAccountIconUrl())) {
                    Glide.with(activity)
                            .load(user.getAccountIconUrl())
                            .dontAnimate()
                            .circleCrop()
                            .into(itemUserBadge);
                    itemUserBadge.setVisibility(View.VISIBLE);
                } else {
                    Glide.with(activity).clear(itemUserBadge);
                    itemUserBadge.setVisibility(View.GONE);
                }
                itemUserAvatar.setOnClickListener(v -> openPersonalCenter(activity, message, v));
            } else {
                Glide.with(activity).clear(itemUserAvatar);
                itemUserAvatar.setImageResource(R.drawable.default_avatar2);
                Glide.with(activity).clear(itemUserBadge);
                itemUserBadge.setVisibility(View.GONE);
                itemUserAvatar.setOnClickListener(null);
                // Without this, a recycled row that last held a user would stay clickable.
                itemUserAvatar.setClickable(false);
            }
        }
    }

    /**
     * Holder for the system supporter layout used for type 4, with a title and an optional cover.
     */
    public class SystemMessageViewHolder extends BaseMessageViewHolder {
        @BindView(R.id.item_msg_cover)
        public ImageView itemMsgCover;
        @BindView(R.id.item_msg_title)
        public TextView itemMsgTitle;

        public SystemMessageViewHolder(View itemView) {
            super(itemView);
        }


        @Override
        public void bind(Message message, Activity activity) {
            super.bind(message, activity);
            // Here the title goes to its own view, whereas the other holders put it in the
            // username view.
            itemMsgTitle.setText(message.getTitle());
            itemMsgContent.setText(message.getContent());

            // The cover is shown only for a non-empty URL. Visibility is set on every bind because
            // rows are reused.
            if (StringUtils2.isNotEmpty(message.getCoverUrl())) {
                itemMsgCover.setVisibility(View.VISIBLE);
                Glide.with(activity)
                        .load(message.getCoverUrl())
                        .into(itemMsgCover);
            } else {
                itemMsgCover.setVisibility(View.GONE);
            }
        }
    }

}
