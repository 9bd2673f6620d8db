/*
 * Binds the views of one conversation row to the fields of a ConversationViewHolder and later
 * releases them. The constructor looks up each view by id in the row's root view and stores it in
 * the matching holder field. unbind clears the same eight fields so the holder no longer keeps the
 * views. One binding serves one holder, and unbind may be called only once.
 */
package com.zalletia.letsgo.views.adapter.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

/** Generated class from Butter Knife. Do not modify! */
public class MessageCenterAdapter$ConversationViewHolder_ViewBinding implements Unbinder {
  public MessageCenterAdapter.ConversationViewHolder target;

  @UiThread
  public MessageCenterAdapter$ConversationViewHolder_ViewBinding(
      MessageCenterAdapter.ConversationViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the row or the
    // view is not of the given type, so a layout change shows up at bind time.
    target.accountTypeIcon = Utils.findRequiredViewAsType(source, R.id.account_type_icon, "field 'accountTypeIcon'", ImageView.class);
    target.itemArea = Utils.findRequiredViewAsType(source, R.id.item_area, "field 'itemArea'", LinearLayout.class);
    target.itemMsgContent = Utils.findRequiredViewAsType(source, R.id.item_msg_content, "field 'itemMsgContent'", TextView.class);
    target.itemMsgTime = Utils.findRequiredViewAsType(source, R.id.item_msg_time, "field 'itemMsgTime'", TextView.class);
    target.itemMsgUsername = Utils.findRequiredViewAsType(source, R.id.item_msg_username, "field 'itemMsgUsername'", TextView.class);
    target.itemIconText = Utils.findRequiredViewAsType(source, R.id.item_icon_text, "field 'itemIconText'", TextView.class);
    target.itemUserAvatar = Utils.findRequiredViewAsType(source, R.id.item_user_avatar, "field 'itemUserAvatar'", ImageView.class);
    target.unReadMessageCount = Utils.findRequiredViewAsType(source, R.id.unReadMessageCount, "field 'unReadMessageCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageCenterAdapter.ConversationViewHolder target = this.target;
    // A second call is rejected rather than silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accountTypeIcon = null;
    target.itemArea = null;
    target.itemMsgContent = null;
    target.itemMsgTime = null;
    target.itemMsgUsername = null;
    target.itemIconText = null;
    target.itemUserAvatar = null;
    target.unReadMessageCount = null;
  }
}
