/*
 * Looks up the user row's avatar, badge, name and introduction views under the source view and
 * stores them in the holder's fields, checking each type. unbind nulls the four fields and clears
 * target, so a binding can be released only once.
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

public class AtUserListAdapter$AtUserViewHolder_ViewBinding implements Unbinder {
  public AtUserListAdapter.AtUserViewHolder target;

  @UiThread
  public AtUserListAdapter$AtUserViewHolder_ViewBinding(AtUserListAdapter.AtUserViewHolder target,
      View source) {
    this.target = target;

    // A missing view or a wrong type makes the lookup throw, with the quoted field name in the
    // message.
    target.avatarIV = Utils.findRequiredViewAsType(source, R.id.user_avatar_iv, "field 'avatarIV'", ImageView.class);
    target.badgeIv = Utils.findRequiredViewAsType(source, R.id.iv_user_badge, "field 'badgeIv'", ImageView.class);
    target.userNameTV = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'userNameTV'", TextView.class);
    target.userIntro = Utils.findRequiredViewAsType(source, R.id.user_introduction_tv, "field 'userIntro'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AtUserListAdapter.AtUserViewHolder target = this.target;
    // Calling unbind twice throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarIV = null;
    target.badgeIv = null;
    target.userNameTV = null;
    target.userIntro = null;
  }
}
