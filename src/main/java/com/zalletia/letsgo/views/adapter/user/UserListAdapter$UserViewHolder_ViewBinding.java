/*
 * Connects the eight view fields of a UserListAdapter.UserViewHolder to the views with matching
 * ids in a user row, and detaches them on unbind. The constructor runs once per holder. unbind
 * clears its own target first and then sets every field to null, so the holder no longer refers to
 * the row's views.
 */
package com.zalletia.letsgo.views.adapter.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

/**
 * {@link UserListAdapter.UserViewHolder} 的 View Binding 实现.
 */
public class UserListAdapter$UserViewHolder_ViewBinding implements Unbinder {
  public UserListAdapter.UserViewHolder target;

  @UiThread
  public UserListAdapter$UserViewHolder_ViewBinding(UserListAdapter.UserViewHolder target,
      View source) {
    this.target = target;

    // Every lookup is required and type-checked: if the row layout lacks one of these ids, or the
    // view there is not the listed class, construction fails with that field's name in the
    // message.
    target.itemArea = Utils.findRequiredViewAsType(source, R.id.item_area, "field 'itemArea'", LinearLayout.class);
    target.avatarIV = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'avatarIV'", ImageView.class);
    target.badgeIv = Utils.findRequiredViewAsType(source, R.id.badge_iv, "field 'badgeIv'", ImageView.class);
    target.userNameTV = Utils.findRequiredViewAsType(source, R.id.name, "field 'userNameTV'", TextView.class);
    target.userIntro = Utils.findRequiredViewAsType(source, R.id.user_intro, "field 'userIntro'", TextView.class);
    target.followBtn = Utils.findRequiredViewAsType(source, R.id.follow_btn, "field 'followBtn'", TextView.class);
    target.unfollowBtn = Utils.findRequiredViewAsType(source, R.id.unfollow_btn, "field 'unfollowBtn'", TextView.class);
    target.postFlag = Utils.findRequiredViewAsType(source, R.id.post_flag, "field 'postFlag'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserListAdapter.UserViewHolder target = this.target;
    // Calling unbind twice throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemArea = null;
    target.avatarIV = null;
    target.badgeIv = null;
    target.userNameTV = null;
    target.userIntro = null;
    target.followBtn = null;
    target.unfollowBtn = null;
    target.postFlag = null;
  }
}
