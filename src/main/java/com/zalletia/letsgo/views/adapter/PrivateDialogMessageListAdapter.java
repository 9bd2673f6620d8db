/*
 * Lists the messages of a private chat and picks a sent or received row layout by comparing each
 * sender id with the logged-in user's id. A set of message ids is kept in step with the list so
 * that prepending older history or appending new messages never shows the same message twice.
 * Every change to the list is followed by the narrowest notify call for the positions that moved,
 * so the RecyclerView can animate the change.
 */
package com.zalletia.letsgo.views.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.leancloud.im.v2.LCIMTypedMessage;

import com.zalletia.letsgo.R;

import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.im.UserSession;

import logging.Logger;

public class PrivateDialogMessageListAdapter extends RecyclerView.Adapter<MessageViewHolder> {
  public final List<LCIMTypedMessage> messages;
  public final Activity activity;
  /**
   * Holds the id of every message in the list and is checked before any insert; removeMessage
   * takes ids out of it as well.
   */
  public Set<String> messageIds;

  public PrivateDialogMessageListAdapter(Activity context, List<LCIMTypedMessage> messages) {
    activity = context;
    if (CommonUtils.isEmptyList(messages)) {
      this.messages = new ArrayList<>();
    } else {
      this.messages = messages;
    }
    // The set is sized to the starting list and seeded from it, so duplicates already in the
    // caller's list collapse to one id, while the list itself keeps both.
    this.messageIds = new HashSet<>(this.messages.size());
    for (LCIMTypedMessage m : this.messages) {
      messageIds.add(m.getMessageId());
    }
  }

  /**
   * Duplicates inside the incoming batch are also dropped, because each id goes into the set as
   * soon as it is seen. For example, with 5 messages shown and a batch of 3 where one id is
   * already known, 2 messages go to the front in batch order and positions 0 to 1 are notified.
   */
  public void prependMessages(List<? extends LCIMTypedMessage> list) {
    int originSize = messages.size();
    List<LCIMTypedMessage> embryo = new ArrayList<>(list.size());
    for (LCIMTypedMessage msg: list) {
      if (!messageIds.contains(msg.getMessageId())) {
        messageIds.add(msg.getMessageId());
        embryo.add(msg);
      }
    }
    messages.addAll(0, embryo);
    int newSize = messages.size();
    if (newSize > originSize) {
      notifyItemRangeInserted(0, newSize - originSize);
    }
  }

  public void addMessage(LCIMTypedMessage message) {
    if (!messageIds.contains(message.getMessageId())) {
      messageIds.add(message.getMessageId());
      // Adding at index size appends, so the new message is always the last row.
      messages.add(messages.size(), message);
      notifyItemInserted(messages.size() - 1);
    }
  }

  public LCIMTypedMessage getFirstMessage() {
    return CommonUtils.isNotEmptyList(messages) ? messages.get(0) : null;
  }

  // 0: sent by the current user, 1: received from someone else
  @Override
  public int getItemViewType(int position) {
    LCIMTypedMessage msg = messages.get(position);
    String from = msg.getFrom();
    Integer id = UserSession.getInstance().getUserInfo().getId();
    // The sender field is parsed as an integer, so a non-numeric sender throws
    // NumberFormatException here. When the session has no user id, every message counts as sent
    // (type 0).
    if (id != null && !id.equals(Integer.parseInt(from))) {
      return 1;
    } else {
      return 0;
    }
  }

  @Override
  public void onBindViewHolder(MessageViewHolder holder, int position) {
    LCIMTypedMessage msg = messages.get(position);
    int viewType = getItemViewType(position);
    switch (viewType) {
      case 0:
        // The cast depends on onCreateViewHolder having built a holder for this same type, which
        // holds for types 0 and 1.
        SendMessageViewHolder sendHolder = (SendMessageViewHolder) holder;
        sendHolder.setMessage(msg, activity);
        break;
      case 1:
        ReceiveMessageViewHolder receiveHolder = (ReceiveMessageViewHolder) holder;
        receiveHolder.setMessage(msg, activity);
        break;
      default:
        Logger.error("[MessageListAdapter] Unsupported Type");
        break;
    }
  }

  @Override
  public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    switch (viewType) {
      case 1: {
        View view = inflater.inflate(R.layout.item_private_receive_message, parent, false);
        return new ReceiveMessageViewHolder(view);
      }
      case 0: {
        View view = inflater.inflate(R.layout.item_private_send_message, parent, false);
        return new SendMessageViewHolder(view);
      }
      // Any other type falls back to the sent-message layout, so the holder is still the sending
      // kind.
      default: {
        View view = inflater.inflate(R.layout.item_private_send_message, parent, false);
        return new SendMessageViewHolder(view);
      }
    }
  }

  public void removeMessage(LCIMTypedMessage target) {
    int i = -1;
    // The id leaves the set before the scan. If the scan reaches the end without a match, i equals
    // the size and is reset to -1, so neither the list nor the RecyclerView changes.
    if (messageIds.contains(target.getMessageId())) {
      messageIds.remove(target.getMessageId());
      for (i = 0; i < messages.size(); i++) {
        if (messages.get(i).getMessageId().contentEquals(target.getMessageId())) {
          break;
        }
      }
      if (i == messages.size()) {
        i = -1;
      }
    }
    if (i >= 0) {
      messages.remove(i);
      notifyItemRemoved(i);
    }
  }

  public void replaceMessage(LCIMTypedMessage message, String oldMessageId) {
    int i;
    for (i = 0; i < messages.size(); i++) {
      LCIMTypedMessage temp = messages.get(i);
      // A row matches on either the old id or the new message's id, so a message can be replaced
      // both before and after its id changes. Only the first match is replaced.
      if (temp.getMessageId().contentEquals(oldMessageId)
          || temp.getMessageId().contentEquals(message.getMessageId())) {
        break;
      }
    }
    if (i < messages.size()) {
      messages.set(i, message);
      notifyItemChanged(i);
    }
  }

  public List<LCIMTypedMessage> getMessages() {
    return messages;
  }

  @Override
  public int getItemCount() {
    return messages.size();
  }
}
