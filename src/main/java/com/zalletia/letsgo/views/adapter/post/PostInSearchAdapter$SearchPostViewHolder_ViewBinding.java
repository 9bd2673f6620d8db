/*
 * Looks up the avatar, badge, sender name, cover, content, business, send time and row container
 * of a SearchPostViewHolder from its item view, and stores them in the holder's fields. unbind
 * clears the holder reference first and then nulls every field, so the holder no longer keeps
 * those views.
 */
package com.zalletia.letsgo.views.adapter.post;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class PostInSearchAdapter$SearchPostViewHolder_ViewBinding implements Unbinder {
  public PostInSearchAdapter.SearchPostViewHolder target;

  @UiThread
  public PostInSearchAdapter$SearchPostViewHolder_ViewBinding(
      PostInSearchAdapter.SearchPostViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source view or the view is not of the
    // requested class. The quoted text names the field in that error.
    target.avatarIV = Utils.findRequiredViewAsType(source, R.id.avatar_iv, "field 'avatarIV'", ImageView.class);
    target.badgeIv = Utils.findRequiredViewAsType(source, R.id.badge_iv, "field 'badgeIv'", ImageView.class);
    target.senderName = Utils.findRequiredViewAsType(source, R.id.sender_name, "field 'senderName'", TextView.class);
    target.postCover = Utils.findRequiredViewAsType(source, R.id.post_cover, "field 'postCover'", ImageView.class);
    target.postContent = Utils.findRequiredViewAsType(source, R.id.post_content, "field 'postContent'", TextView.class);
    target.business = Utils.findRequiredViewAsType(source, R.id.business, "field 'business'", TextView.class);
    target.sendTime = Utils.findRequiredViewAsType(source, R.id.send_time, "field 'sendTime'", TextView.class);
    target.item = Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostInSearchAdapter.SearchPostViewHolder target = this.target;
    // target acts as the bound flag, so calling unbind a second time throws instead of clearing
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarIV = null;
    target.badgeIv = null;
    target.senderName = null;
    target.postCover = null;
    target.postContent = null;
    target.business = null;
    target.sendTime = null;
    target.item = null;
  }
}
