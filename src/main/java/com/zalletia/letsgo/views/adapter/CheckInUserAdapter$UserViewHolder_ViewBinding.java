/*
 * Attaches and releases the four views of a CheckInUserAdapter user row. The constructor resolves
 * each id in the inflated row and stores it on the holder. Unbind clears them once and throws on
 * any repeat call.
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

public class CheckInUserAdapter$UserViewHolder_ViewBinding implements Unbinder {
  public CheckInUserAdapter.UserViewHolder target;

  @UiThread
  public CheckInUserAdapter$UserViewHolder_ViewBinding(CheckInUserAdapter.UserViewHolder target,
      View source) {
    this.target = target;

    // These two are kept as plain View because the holder only changes their layout params or
    // click listener.
    target.containerFl = Utils.findRequiredView(source, R.id.container_fl, "field 'containerFl'");
    target.itemAvatarLl = Utils.findRequiredView(source, R.id.item_avatar_ll, "field 'itemAvatarLl'");
    // Throws if the id is missing or the view is not an ImageView; the text names the field in
    // that error.
    target.avatarIv = Utils.findRequiredViewAsType(source, R.id.avatar_iv, "field 'avatarIv'", ImageView.class);
    target.checkInCountTv = Utils.findRequiredViewAsType(source, R.id.check_in_count_tv, "field 'checkInCountTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckInUserAdapter.UserViewHolder target = this.target;
    // Because the stored target is nulled on the first unbind, a repeat call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.containerFl = null;
    target.itemAvatarLl = null;
    target.avatarIv = null;
    target.checkInCountTv = null;
  }
}
