/*
 * Connects the eleven view fields of HeaderLoginViewHolder to views in the row layout and
 * disconnects them again. The constructor looks each one up by id in the source view, with a type
 * check for the three image views. Every field the holder's methods use is therefore non-null once
 * construction succeeds. unbind clears the stored holder first, then nulls each field, and may run
 * only once.
 */
package com.zalletia.letsgo.views;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class HeaderLoginViewHolder_ViewBinding implements Unbinder {
  public HeaderLoginViewHolder target;

  @UiThread
  public HeaderLoginViewHolder_ViewBinding(HeaderLoginViewHolder target, View source) {
    this.target = target;

    target.personalCoverView = Utils.findRequiredViewAsType(source, R.id.personal_cover_view, "field 'personalCoverView'", ImageView.class);
    target.avatarImageView = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'avatarImageView'", CircleImageView.class);
    // Plain lookups keep these fields typed as View, which is enough because the holder only sets
    // click listeners on them.
    target.loginBtn = Utils.findRequiredView(source, R.id.btn_login, "field 'loginBtn'");
    target.goCardAdIv = Utils.findRequiredViewAsType(source, R.id.iv_go_card_ad, "field 'goCardAdIv'", ImageView.class);
    target.settingIv = Utils.findRequiredView(source, R.id.iv_settings, "field 'settingIv'");
    target.messageIv = Utils.findRequiredView(source, R.id.iv_message, "field 'messageIv'");
    target.moreIv = Utils.findRequiredView(source, R.id.iv_more, "field 'moreIv'");
    target.orderLl = Utils.findRequiredView(source, R.id.ll_order, "field 'orderLl'");
    target.favoriteLl = Utils.findRequiredView(source, R.id.ll_favorite, "field 'favoriteLl'");
    target.incentiveLl = Utils.findRequiredView(source, R.id.ll_incentive, "field 'incentiveLl'");
    target.couponsLl = Utils.findRequiredView(source, R.id.ll_coupons, "field 'couponsLl'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HeaderLoginViewHolder target = this.target;
    // After the first call target is null, so any second call throws before touching the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.personalCoverView = null;
    target.avatarImageView = null;
    target.loginBtn = null;
    target.goCardAdIv = null;
    target.settingIv = null;
    target.messageIv = null;
    target.moreIv = null;
    target.orderLl = null;
    target.favoriteLl = null;
    target.incentiveLl = null;
    target.couponsLl = null;
  }
}
