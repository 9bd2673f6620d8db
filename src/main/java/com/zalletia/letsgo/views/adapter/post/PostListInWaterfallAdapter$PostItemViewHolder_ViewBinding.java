/*
 * Wires a PostListInWaterfallAdapter.PostItemViewHolder to the views inside one inflated post
 * card, then releases them again. The constructor looks up each view by its resource id in the
 * given source view and stores it in the matching holder field, casting to ImageView or TextView
 * where the field has that type. unbind clears the same eleven fields. The constructor must run
 * first, and unbind can succeed only once per binding.
 */
package com.zalletia.letsgo.views.adapter.post;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class PostListInWaterfallAdapter$PostItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind runs and is null afterwards; a second unbind uses that
   * null to detect that it already ran.
   */
  public PostListInWaterfallAdapter.PostItemViewHolder target;

  @UiThread
  public PostListInWaterfallAdapter$PostItemViewHolder_ViewBinding(
      PostListInWaterfallAdapter.PostItemViewHolder target, View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of the wrong type, makes the constructor
    // throw, and the quoted field name appears in the message.
    target.coverIv = Utils.findRequiredViewAsType(source, R.id.post_cover_iv, "field 'coverIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.post_title_tv, "field 'titleTv'", TextView.class);
    target.avatarIv = Utils.findRequiredViewAsType(source, R.id.post_user_iv, "field 'avatarIv'", ImageView.class);
    target.senderNameTv = Utils.findRequiredViewAsType(source, R.id.post_user_name_tv, "field 'senderNameTv'", TextView.class);
    target.badgeIv = Utils.findRequiredViewAsType(source, R.id.badge_icon_iv, "field 'badgeIv'", ImageView.class);
    target.feedTitleTv = Utils.findRequiredViewAsType(source, R.id.type_name_tv, "field 'feedTitleTv'", TextView.class);
    // feedLl and addressLL are plain View fields, so these lookups make no cast.
    target.feedLl = Utils.findRequiredView(source, R.id.type_layout_rl, "field 'feedLl'");
    target.addressLL = Utils.findRequiredView(source, R.id.address_layout_rl, "field 'addressLL'");
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_name_tv, "field 'addressTv'", TextView.class);
    target.likeCountTv = Utils.findRequiredViewAsType(source, R.id.like_count, "field 'likeCountTv'", TextView.class);
    target.likeIv = Utils.findRequiredViewAsType(source, R.id.like_icon, "field 'likeIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostListInWaterfallAdapter.PostItemViewHolder target = this.target;
    // Clearing twice fails here with an exception rather than nulling fields that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coverIv = null;
    target.titleTv = null;
    target.avatarIv = null;
    target.senderNameTv = null;
    target.badgeIv = null;
    target.feedTitleTv = null;
    target.feedLl = null;
    target.addressLL = null;
    target.addressTv = null;
    target.likeCountTv = null;
    target.likeIv = null;
  }
}
