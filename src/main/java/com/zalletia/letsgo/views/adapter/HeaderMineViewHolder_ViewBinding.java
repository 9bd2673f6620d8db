/*
 * Connects a HeaderMineViewHolder to the views of its item layout and later disconnects it. The
 * constructor looks up each id under the source view and stores the result in the matching public
 * field of the holder. unbind clears those same fields and forgets the holder. Both steps touch
 * views, so they belong on the UI thread.
 */
package com.zalletia.letsgo.views.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.views.widget.TipView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The target reference stays set until unbind; a null target marks the bindings as already
 * cleared.
 */
public class HeaderMineViewHolder_ViewBinding implements Unbinder {
  public HeaderMineViewHolder target;

  @UiThread
  public HeaderMineViewHolder_ViewBinding(HeaderMineViewHolder target, View source) {
    this.target = target;

    // Fields typed as plain View skip the class check; typed fields are checked, e.g.
    // header_mine_user_avatar must be a CircleImageView.
    target.personalContainer = Utils.findRequiredView(source, R.id.header_mine_personal_container, "field 'personalContainer'");
    target.personalCoverView = Utils.findRequiredViewAsType(source, R.id.header_mine_personal_cover, "field 'personalCoverView'", ImageView.class);
    target.avatarImageView = Utils.findRequiredViewAsType(source, R.id.header_mine_user_avatar, "field 'avatarImageView'", CircleImageView.class);
    target.userNameTextView = Utils.findRequiredViewAsType(source, R.id.header_mine_nick_name, "field 'userNameTextView'", TextView.class);
    target.userIntroTextView = Utils.findRequiredViewAsType(source, R.id.header_mine_introduction, "field 'userIntroTextView'", TextView.class);
    target.accountTypeIcon = Utils.findRequiredViewAsType(source, R.id.header_mine_account_type_icon, "field 'accountTypeIcon'", ImageView.class);
    target.levelTv = Utils.findRequiredViewAsType(source, R.id.header_mine_level, "field 'levelTv'", TextView.class);
    target.couponsTv = Utils.findRequiredViewAsType(source, R.id.header_mine_coupons, "field 'couponsTv'", TextView.class);
    target.membershipLl = Utils.findRequiredView(source, R.id.header_mine_vip_ll, "field 'membershipLl'");
    target.goCardTv = Utils.findRequiredView(source, R.id.header_mine_go_card, "field 'goCardTv'");
    target.followingCountTv = Utils.findRequiredViewAsType(source, R.id.header_mine_following_count, "field 'followingCountTv'", TextView.class);
    target.followingLl = Utils.findRequiredView(source, R.id.header_mine_following_ll, "field 'followingLl'");
    target.followerCountTv = Utils.findRequiredViewAsType(source, R.id.header_mine_follower_count, "field 'followerCountTv'", TextView.class);
    target.followerLl = Utils.findRequiredView(source, R.id.header_mine_follower_ll, "field 'followerLl'");
    target.likeCountTv = Utils.findRequiredViewAsType(source, R.id.header_mine_like_count, "field 'likeCountTv'", TextView.class);
    target.viewCountTv = Utils.findRequiredViewAsType(source, R.id.header_mine_view_count, "field 'viewCountTv'", TextView.class);
    target.mineInfoFl = Utils.findRequiredView(source, R.id.header_mine_info_layout, "field 'mineInfoFl'");
    target.levelPb = Utils.findRequiredViewAsType(source, R.id.header_mine_level_pb, "field 'levelPb'", ProgressBar.class);
    target.upgradeDescTv = Utils.findRequiredViewAsType(source, R.id.header_mine_upgrade_desc, "field 'upgradeDescTv'", TextView.class);
    target.levelDescTv = Utils.findRequiredViewAsType(source, R.id.header_mine_level_desc, "field 'levelDescTv'", TextView.class);
    target.darenIv = Utils.findRequiredViewAsType(source, R.id.header_mine_daren_iv, "field 'darenIv'", ImageView.class);
    target.settingsContainer = Utils.findRequiredViewAsType(source, R.id.settings_container, "field 'settingsContainer'", ViewGroup.class);
    target.goCardAdIv = Utils.findRequiredViewAsType(source, R.id.go_card_ad_iv, "field 'goCardAdIv'", ImageView.class);
    target.unReadMessageTv = Utils.findRequiredViewAsType(source, R.id.header_mine_message_unread_badge, "field 'unReadMessageTv'", TextView.class);
    target.settingIv = Utils.findRequiredView(source, R.id.titlebar_settings, "field 'settingIv'");
    target.messageIv = Utils.findRequiredView(source, R.id.titlebar_message, "field 'messageIv'");
    target.moreIv = Utils.findRequiredView(source, R.id.titlebar_more, "field 'moreIv'");
    target.orderLl = Utils.findRequiredView(source, R.id.my_orders_ll, "field 'orderLl'");
    target.favoriteLl = Utils.findRequiredView(source, R.id.my_favorite_ll, "field 'favoriteLl'");
    target.incentiveLl = Utils.findRequiredView(source, R.id.my_incentive_fund_ll, "field 'incentiveLl'");
    target.couponsLl = Utils.findRequiredView(source, R.id.my_coupons_ll, "field 'couponsLl'");
    target.tagContainerLl = Utils.findRequiredViewAsType(source, R.id.tag_container_ll, "field 'tagContainerLl'", LinearLayout.class);
    // The tip view must be the app's own TipView, since the holder calls its carousel methods.
    target.goCardTipView = Utils.findRequiredViewAsType(source, R.id.go_card_tip_view, "field 'goCardTipView'", TipView.class);
    target.goCardVipIv = Utils.findRequiredViewAsType(source, R.id.go_card_vip_iv, "field 'goCardVipIv'", ImageView.class);
    target.goCardJumpTv = Utils.findRequiredView(source, R.id.go_card_jump_tv, "field 'goCardJumpTv'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HeaderMineViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder reference is dropped before its fields are cleared, so any later unbind hits the
    // check above.
    this.target = null;

    // This list must mirror the constructor: every field assigned there is nulled here. After
    // this, holder methods would fail on the null views.
    target.personalContainer = null;
    target.personalCoverView = null;
    target.avatarImageView = null;
    target.userNameTextView = null;
    target.userIntroTextView = null;
    target.accountTypeIcon = null;
    target.levelTv = null;
    target.couponsTv = null;
    target.membershipLl = null;
    target.goCardTv = null;
    target.followingCountTv = null;
    target.followingLl = null;
    target.followerCountTv = null;
    target.followerLl = null;
    target.likeCountTv = null;
    target.viewCountTv = null;
    target.mineInfoFl = null;
    target.levelPb = null;
    target.upgradeDescTv = null;
    target.levelDescTv = null;
    target.darenIv = null;
    target.settingsContainer = null;
    target.goCardAdIv = null;
    target.unReadMessageTv = null;
    target.settingIv = null;
    target.messageIv = null;
    target.moreIv = null;
    target.orderLl = null;
    target.favoriteLl = null;
    target.incentiveLl = null;
    target.couponsLl = null;
    target.tagContainerLl = null;
    target.goCardTipView = null;
    target.goCardVipIv = null;
    target.goCardJumpTv = null;
  }
}
