/*
 * Attaches the six views of a reply row to a ReplyViewHolder. The holder's constructor reaches
 * this class through ButterKnife.bind, passing itself and its row view. Each field is filled from
 * the view with the matching id, and unbind nulls the same six fields so the holder stops holding
 * them.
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
public class MessageReplyAdapter$ReplyViewHolder_ViewBinding implements Unbinder {
  public MessageReplyAdapter.ReplyViewHolder target;

  @UiThread
  public MessageReplyAdapter$ReplyViewHolder_ViewBinding(
      MessageReplyAdapter.ReplyViewHolder target, View source) {
    this.target = target;

    // The type argument makes the lookup cast and check the view, so an id that points at a
    // different kind of widget fails here with the field name.
    target.itemUserAvatar = Utils.findRequiredViewAsType(source, R.id.item_user_avatar, "field 'itemUserAvatar'", ImageView.class);
    target.itemMsgUsername = Utils.findRequiredViewAsType(source, R.id.item_msg_username, "field 'itemMsgUsername'", TextView.class);
    target.itemMsgContent = Utils.findRequiredViewAsType(source, R.id.item_msg_content, "field 'itemMsgContent'", TextView.class);
    target.itemMsgTime = Utils.findRequiredViewAsType(source, R.id.item_msg_time, "field 'itemMsgTime'", TextView.class);
    target.itemMsgCover = Utils.findRequiredViewAsType(source, R.id.item_msg_cover, "field 'itemMsgCover'", ImageView.class);
    target.itemArea = Utils.findRequiredViewAsType(source, R.id.item_area, "field 'itemArea'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageReplyAdapter.ReplyViewHolder target = this.target;
    // Once cleared, this binding cannot be used again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemUserAvatar = null;
    target.itemMsgUsername = null;
    target.itemMsgContent = null;
    target.itemMsgTime = null;
    target.itemMsgCover = null;
    target.itemArea = null;
  }
}
