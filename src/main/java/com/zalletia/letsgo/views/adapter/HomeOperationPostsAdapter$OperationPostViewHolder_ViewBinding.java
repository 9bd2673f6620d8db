/*
 * Wires the eleven view fields of a HomeOperationPostsAdapter.OperationPostViewHolder to views
 * found under a source view, and later clears them. The constructor looks up each id and assigns
 * it to the holder. unbind releases the holder and nulls the same fields, and it may run only once
 * per instance.
 */
package com.zalletia.letsgo.views.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class HomeOperationPostsAdapter$OperationPostViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  public HomeOperationPostsAdapter.OperationPostViewHolder target;

  @UiThread
  public HomeOperationPostsAdapter$OperationPostViewHolder_ViewBinding(
      HomeOperationPostsAdapter.OperationPostViewHolder target, View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of another type, ends the constructor with
    // an exception whose message carries the quoted field description.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentTv'", TextView.class);
    target.coverIv = Utils.findRequiredViewAsType(source, R.id.cover, "field 'coverIv'", ImageView.class);
    target.avatarIv = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatarIv'", ImageView.class);
    target.badgeIv = Utils.findRequiredViewAsType(source, R.id.badge_img_view, "field 'badgeIv'", ImageView.class);
    target.senderNameTv = Utils.findRequiredViewAsType(source, R.id.sender_name, "field 'senderNameTv'", TextView.class);
    target.likeCountTv = Utils.findRequiredViewAsType(source, R.id.like_count, "field 'likeCountTv'", TextView.class);
    target.viewCountTv = Utils.findRequiredViewAsType(source, R.id.view_count, "field 'viewCountTv'", TextView.class);
    // Looked up without a type check because feedAddressLl is declared as a plain View.
    target.feedAddressLl = Utils.findRequiredView(source, R.id.feed_address, "field 'feedAddressLl'");
    target.feedAddressTitleTv = Utils.findRequiredViewAsType(source, R.id.feed_address_title, "field 'feedAddressTitleTv'", TextView.class);
    target.iconFlagIv = Utils.findRequiredViewAsType(source, R.id.icon_flag, "field 'iconFlagIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeOperationPostsAdapter.OperationPostViewHolder target = this.target;
    // A local copy is taken and this.target is cleared before the fields are nulled, so a repeat
    // call fails here instead of touching the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.contentTv = null;
    target.coverIv = null;
    target.avatarIv = null;
    target.badgeIv = null;
    target.senderNameTv = null;
    target.likeCountTv = null;
    target.viewCountTv = null;
    target.feedAddressLl = null;
    target.feedAddressTitleTv = null;
    target.iconFlagIv = null;
  }
}
