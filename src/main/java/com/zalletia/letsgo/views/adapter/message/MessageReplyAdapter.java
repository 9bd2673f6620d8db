/*
 * Shows reply messages in a RecyclerView, one item_reply_message row per Message. The adapter
 * keeps its own list of replies and a set of their ids. appendItems adds only messages whose id is
 * not yet in the set, so each id is appended at most once. Rows are built in onCreateViewHolder
 * and filled by ReplyViewHolder.bindMessage, which loads images with Glide and opens the message
 * on a tap.
 */
package com.zalletia.letsgo.views.adapter.message;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.CommonUtils;
import app.util.PostActions;
import app.util.StringUtils2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.pojo.proto.user.Message;
import com.zalletia.letsgo.views.adapter.base.RecyclerViewAppendAdapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.bumptech.glide.Glide;

import logging.Logger;

/** 消息回复列表Adapter */
public class MessageReplyAdapter
    extends RecyclerViewAppendAdapter<MessageReplyAdapter.ReplyViewHolder, Message> {

  public final List<Message> replies;

  /**
   * Ids of every message in replies, used to drop duplicates in constant time.
   */
  public final Set<Integer> replyIds;

  public MessageReplyAdapter(Activity activity, List<Message> data) {

    super(data, activity);

    if (CommonUtils.isNotEmptyList(data)) {
      replies = new ArrayList<>(data);
      // Sized to the list to avoid rehashing; repeated ids in the initial data stay in replies but
      // are counted once here.
      replyIds = new HashSet<>(data.size());
      for (Message reply : data) {
        replyIds.add(reply.getId());
      }
    } else {
      replies = new ArrayList<>();
      replyIds = new HashSet<>();
    }
  }

  /**
   * Counts replies, so the count grows with appendItems.
   */
  @Override
  public int getItemCount() {
    return replies.size();
  }

  @Override
  public void appendItems(List<? extends Message> newItems) {

    for (Message msg : newItems) {
      // Ids are recorded as each message is added, so a repeat inside newItems is skipped too:
      // with ids {1, 2} held and newItems ids [2, 3, 3], only one message with id 3 is appended.
      if (replyIds.contains(msg.getId())) {
        continue;
      }

      replyIds.add(msg.getId());
      replies.add(msg);
    }
  }

  @Override
  public void onBindViewHolder(ReplyViewHolder holder, int position) {

    final Message reply = replies.get(position);
    holder.bindMessage(getActivity(), reply);
  }

  @Override
  public ReplyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

    final LayoutInflater inflater =
        (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // Passing parent lets the row take its layout params, while false leaves attaching to the
    // RecyclerView.
    View itemView = inflater.inflate(R.layout.item_reply_message, parent, false);

    return new ReplyViewHolder(itemView);
  }

  public static class ReplyViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.item_area)
    public LinearLayout itemArea;

    @BindView(R.id.item_msg_content)
    public TextView itemMsgContent;

    @BindView(R.id.item_msg_cover)
    public ImageView itemMsgCover;

    @BindView(R.id.item_msg_time)
    public TextView itemMsgTime;

    @BindView(R.id.item_msg_username)
    public TextView itemMsgUsername;

    @BindView(R.id.item_user_avatar)
    public ImageView itemUserAvatar;

    public ReplyViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    public void bindMessage(Activity activity, Message message) {

      // Set on every bind so a recycled row opens the message it now shows, not the one it showed
      // before.
      itemArea.setOnClickListener(
          v -> openMessageDetail(activity, message, v));

      if (StringUtils2.isNotEmpty(message.getLogoUrl())) {
        Glide.with(activity)
            .load(message.getLogoUrl())
            .circleCrop()
            .into(itemUserAvatar);
      }

      if (StringUtils2.isNotEmpty(message.getCoverUrl())) {
        // Visibility is set in both branches because a recycled row may still carry the state of
        // its earlier message.
        itemMsgCover.setVisibility(View.VISIBLE);
        Glide.with(activity)
            .load(message.getCoverUrl())
            .into(itemMsgCover);
      } else {
        itemMsgCover.setVisibility(View.GONE);
      }

      itemMsgUsername.setText(message.getTitle());
      itemMsgContent.setText(message.getContent());
      itemMsgTime.setText(message.getTime());
    }

    private void openMessageDetail(Activity activity, Message message, View view) {

      Logger.debug("reply msg onclick");
      PostActions.openMessage(activity, message, itemUserAvatar);
    }
  }
}
