/*
 * Stores the invite screen's banner, earnings, description and count texts, both share buttons and
 * the share container in the fragment's fields, and nulls every one of them on unbind. Each lookup
 * is required, so the layout must contain all seven ids with matching view types.
 */
package com.zalletia.letsgo.views.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class InviteFriendFragment_ViewBinding implements Unbinder {
  public InviteFriendFragment target;

  @UiThread
  public InviteFriendFragment_ViewBinding(InviteFriendFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so layout
    // mismatches surface when binding, not later on first use.
    target.inviteBanner = Utils.findRequiredViewAsType(source, R.id.invite_banner, "field 'inviteBanner'", ImageView.class);
    target.earnTv = Utils.findRequiredViewAsType(source, R.id.earn_tv, "field 'earnTv'", TextView.class);
    target.inviteDesc = Utils.findRequiredViewAsType(source, R.id.invite_desc, "field 'inviteDesc'", TextView.class);
    target.inviteCountTv = Utils.findRequiredViewAsType(source, R.id.invite_count_tv, "field 'inviteCountTv'", TextView.class);
    target.shareToFriendsButton = Utils.findRequiredViewAsType(source, R.id.share_to_friends_button, "field 'shareToFriendsButton'", ImageButton.class);
    target.shareToMomentsButton = Utils.findRequiredViewAsType(source, R.id.share_to_moments_button, "field 'shareToMomentsButton'", ImageButton.class);
    target.shareContainer = Utils.findRequiredViewAsType(source, R.id.share_container, "field 'shareContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteFriendFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inviteBanner = null;
    target.earnTv = null;
    target.inviteDesc = null;
    target.inviteCountTv = null;
    target.shareToFriendsButton = null;
    target.shareToMomentsButton = null;
    target.shareContainer = null;
  }
}
