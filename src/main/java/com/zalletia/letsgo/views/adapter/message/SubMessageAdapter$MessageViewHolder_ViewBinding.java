/*
 * Binding for normal message rows. After the base binds content and time, it looks up the avatar,
 * badge, username and cover views. unbind clears those four, then hands the shared two to the base
 * binding.
 */
package com.zalletia.letsgo.views.adapter.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class SubMessageAdapter$MessageViewHolder_ViewBinding extends SubMessageAdapter$BaseMessageViewHolder_ViewBinding {
  /**
   * Holds the holder under its concrete type, alongside the base's own reference to the same
   * object.
   */
  public SubMessageAdapter.MessageViewHolder target;

  @UiThread
  public SubMessageAdapter$MessageViewHolder_ViewBinding(
      SubMessageAdapter.MessageViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.itemUserAvatar = Utils.findRequiredViewAsType(source, R.id.item_user_avatar, "field 'itemUserAvatar'", ImageView.class);
    target.itemUserBadge = Utils.findRequiredViewAsType(source, R.id.item_user_badge, "field 'itemUserBadge'", ImageView.class);
    target.itemMsgUsername = Utils.findRequiredViewAsType(source, R.id.item_msg_username, "field 'itemMsgUsername'", TextView.class);
    target.itemMsgCover = Utils.findRequiredViewAsType(source, R.id.item_msg_cover, "field 'itemMsgCover'", ImageView.class);
  }

  @Override
  public void unbind() {
    SubMessageAdapter.MessageViewHolder target = this.target;
    // A second call throws here, before the base check is reached, because the first call nulled
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemUserAvatar = null;
    target.itemUserBadge = null;
    target.itemMsgUsername = null;
    target.itemMsgCover = null;

    super.unbind();
  }
}
