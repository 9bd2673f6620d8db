/*
 * Looks up the eleven header views of a UserInfoHeaderViewHolder under a root view and stores them
 * in the holder's fields, then nulls every one of them in unbind. Views that the holder only
 * clicks or shows and hides are fetched as plain View, and the rest are checked against their
 * declared widget type. A missing or mistyped view makes construction fail, and unbind throws if
 * an earlier unbind already ran.
 */
package com.zalletia.letsgo.views.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonalCenterAdapter$UserInfoHeaderViewHolder_ViewBinding implements Unbinder {
  public PersonalCenterAdapter.UserInfoHeaderViewHolder target;

  @UiThread
  public PersonalCenterAdapter$UserInfoHeaderViewHolder_ViewBinding(
      PersonalCenterAdapter.UserInfoHeaderViewHolder target, View source) {
    this.target = target;

    target.userCoverView = Utils.findRequiredViewAsType(source, R.id.user_cover, "field 'userCoverView'", ImageView.class);
    target.avatarImageView = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'avatarImageView'", CircleImageView.class);
    target.userNameTextView = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userNameTextView'", TextView.class);
    target.userIntroTextView = Utils.findRequiredViewAsType(source, R.id.user_intro, "field 'userIntroTextView'", TextView.class);
    target.followBtn = Utils.findRequiredViewAsType(source, R.id.follow, "field 'followBtn'", TextView.class);
    target.chatBtn = Utils.findRequiredViewAsType(source, R.id.chat, "field 'chatBtn'", TextView.class);
    // sns_ll, back and more are declared as View in the holder, so no type check is made for these
    // three lookups.
    target.snsLl = Utils.findRequiredView(source, R.id.sns_ll, "field 'snsLl'");
    target.backBtn = Utils.findRequiredView(source, R.id.back, "field 'backBtn'");
    target.moreBtn = Utils.findRequiredView(source, R.id.more, "field 'moreBtn'");
    target.levelTv = Utils.findRequiredViewAsType(source, R.id.level, "field 'levelTv'", TextView.class);
    target.tagContainerLl = Utils.findRequiredViewAsType(source, R.id.tags_container, "field 'tagContainerLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalCenterAdapter.UserInfoHeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // this.target is cleared before the fields, so a repeated call stops at the null check above
    // instead of reaching an already-emptied holder.
    this.target = null;

    target.userCoverView = null;
    target.avatarImageView = null;
    target.userNameTextView = null;
    target.userIntroTextView = null;
    target.followBtn = null;
    target.chatBtn = null;
    target.snsLl = null;
    target.backBtn = null;
    target.moreBtn = null;
    target.levelTv = null;
    target.tagContainerLl = null;
  }
}
