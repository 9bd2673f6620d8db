/*
 * Looks up the seven views of one user row by id and stores them in the holder's public fields,
 * failing at once if any id is missing or has the wrong view type. unbind then clears those
 * fields, and it may run only once per binding.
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

public class SceneUsersAdapter$DarenUserViewHolder_ViewBinding implements Unbinder {
  public SceneUsersAdapter.DarenUserViewHolder target;

  @UiThread
  public SceneUsersAdapter$DarenUserViewHolder_ViewBinding(SceneUsersAdapter.DarenUserViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view cannot be cast; the quoted field name
    // goes into that error message.
    target.avatarIv = Utils.findRequiredViewAsType(source, R.id.avatar_iv, "field 'avatarIv'", ImageView.class);
    target.badgeIv = Utils.findRequiredViewAsType(source, R.id.badge_iv, "field 'badgeIv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.likeCountTv = Utils.findRequiredViewAsType(source, R.id.like_count, "field 'likeCountTv'", TextView.class);
    target.followBtn = Utils.findRequiredViewAsType(source, R.id.follow, "field 'followBtn'", TextView.class);
    target.unfollowBtn = Utils.findRequiredViewAsType(source, R.id.unfollow, "field 'unfollowBtn'", TextView.class);
    target.tagDarenIv = Utils.findRequiredViewAsType(source, R.id.tag_daren_iv, "field 'tagDarenIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SceneUsersAdapter.DarenUserViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes any later unbind call fail at the check
    // above.
    this.target = null;

    target.avatarIv = null;
    target.badgeIv = null;
    target.nameTv = null;
    target.likeCountTv = null;
    target.followBtn = null;
    target.unfollowBtn = null;
    target.tagDarenIv = null;
  }
}
