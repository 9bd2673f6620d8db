/*
 * Connects a NotificationMessageViewHolder to the views of its layout. The constructor finds four
 * row views and four unread-count text views by id and stores them in the holder, and unbind sets
 * all eight back to null so the holder drops them. Both run on the UI thread, and unbind succeeds
 * once per binding.
 */
package com.zalletia.letsgo.views.adapter.message;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

/** Generated class from Butter Knife. Do not modify! */
public class MessageCenterAdapter$NotificationMessageViewHolder_ViewBinding implements Unbinder {
  public MessageCenterAdapter.NotificationMessageViewHolder target;

  @UiThread
  public MessageCenterAdapter$NotificationMessageViewHolder_ViewBinding(
      MessageCenterAdapter.NotificationMessageViewHolder target, View source) {
    this.target = target;

    // The rows are fetched as plain View with no type check, since the holder fields accept any
    // view; a missing id still raises an exception naming the field.
    target.likeItemRl = Utils.findRequiredView(source, R.id.like_item_rl, "field 'likeItemRl'");
    target.commentItemRl = Utils.findRequiredView(source, R.id.comment_item_rl, "field 'commentItemRl'");
    target.systemItemRl = Utils.findRequiredView(source, R.id.system_item_rl, "field 'systemItemRl'");
    target.followItemRl = Utils.findRequiredView(source, R.id.follow_item_rl, "field 'followItemRl'");
    target.likeUnReadTv = Utils.findRequiredViewAsType(source, R.id.like_un_read_tv, "field 'likeUnReadTv'", TextView.class);
    target.commentUnReadTv = Utils.findRequiredViewAsType(source, R.id.comment_un_read_tv, "field 'commentUnReadTv'", TextView.class);
    target.systemUnReadTv = Utils.findRequiredViewAsType(source, R.id.system_un_read_tv, "field 'systemUnReadTv'", TextView.class);
    target.followUnReadTv = Utils.findRequiredViewAsType(source, R.id.follow_un_read_tv, "field 'followUnReadTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageCenterAdapter.NotificationMessageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The link is cleared before the fields, so a repeated call hits the check above.
    this.target = null;

    target.likeItemRl = null;
    target.commentItemRl = null;
    target.systemItemRl = null;
    target.followItemRl = null;
    target.likeUnReadTv = null;
    target.commentUnReadTv = null;
    target.systemUnReadTv = null;
    target.followUnReadTv = null;
  }
}
