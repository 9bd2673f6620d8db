/*
 * Connects MineFragment to its layout. The constructor looks up each required view, casts it,
 * stores it in the fragment's field, and for the rows and the cover adds a debounced click
 * listener that calls the matching fragment method. It keeps its own references to the clickable
 * views so that unbind can detach their listeners after the fragment's fields have been nulled.
 * unbind must be called at most once; a second call throws.
 */
package com.zalletia.letsgo.views.fragment.mine;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flaviofaria.kenburnsview.KenBurnsView;
import com.zalletia.letsgo.R;

/**
 * The type parameter lets the same binding fill a subclass of MineFragment.
 */
public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
  protected T target;

  /**
   * Kept apart from the target's fields because unbind nulls those fields first and still needs
   * these views to remove their listeners.
   */
  private View coverClickView;
  private View orderClickView;
  private View promotionClickView;
  private View inviteClickView;
  private View favoriteClickView;
  private View sendPostClickView;
  private View msgCenterClickView;
  private View followingClickView;
  private View followerClickView;
  private View moreClickView;

  public MineFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // A missing view or a wrong type makes the lookup throw, and the message names the field.
    target.personalContainer = Utils.findRequiredViewAsType(source, R.id.personal_info_ll, "field 'personalContainer'", ViewGroup.class);
    View view;
    // One lookup serves both the personalCoverView field and the gotoUploadCover click, so the
    // description names both.
    view = Utils.findRequiredView(source, R.id.personal_cover, "field 'personalCoverView' and method 'gotoUploadCover'");
    target.personalCoverView = Utils.castView(view, R.id.personal_cover, "field 'personalCoverView'", KenBurnsView.class);
    coverClickView = view;
    // ButterKnife's debouncing listener drops a second click that arrives while an earlier one is
    // still being handled, and that block is shared by all such listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.gotoUploadCover();
      }
    });
    target.avatarImageView = Utils.findRequiredViewAsType(source, R.id.avatar_iv, "field 'avatarImageView'", ImageView.class);
    target.userNameTextView = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'userNameTextView'", TextView.class);
    target.userIntroTextView = Utils.findRequiredViewAsType(source, R.id.user_intro_tv, "field 'userIntroTextView'", TextView.class);
    target.accountTypeIcon = Utils.findRequiredViewAsType(source, R.id.account_type_icon, "field 'accountTypeIcon'", ImageView.class);
    target.zalletiaPlanBG = Utils.findRequiredViewAsType(source, R.id.zalletia_plan_bg, "field 'zalletiaPlanBG'", ImageView.class);
    target.zalletiaPlanTV = Utils.findRequiredViewAsType(source, R.id.zalletia_plan_tv, "field 'zalletiaPlanTV'", TextView.class);
    // Stored as a plain View with no cast, since the fragment only sets a click listener on it.
    target.zalletiaPlanContainer = Utils.findRequiredView(source, R.id.zalletia_plan_container, "field 'zalletiaPlanContainer'");
    // Each settings row follows the same pattern as the cover: one lookup feeds the field, the
    // saved click view, and a listener that calls the row's method.
    view = Utils.findRequiredView(source, R.id.setting_order, "field 'settingOrder' and method 'gotoOrders'");
    target.settingOrder = view;
    orderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.gotoOrders();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_promotion, "field 'settingPromotion' and method 'gotoPromotion'");
    target.settingPromotion = view;
    promotionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.gotoPromotion();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_invite, "field 'settingInvite' and method 'gotoInvite'");
    target.settingInvite = view;
    inviteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.gotoInvite();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_favorite, "field 'settingFav' and method 'gotoFavorite'");
    target.settingFav = view;
    favoriteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.gotoFavorite();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_mine_posts, "field 'settingSendPost' and method 'gotoSendPost'");
    target.settingSendPost = view;
    sendPostClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.gotoSendPost();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_message_center, "field 'settingMsgCenter' and method 'gotoMsgCenter'");
    target.settingMsgCenter = view;
    msgCenterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.gotoMsgCenter();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_following, "field 'settingFollowing' and method 'gotoFollowing'");
    target.settingFollowing = view;
    followingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.gotoFollowing();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_follower, "field 'settingFollower' and method 'gotoFollower'");
    target.settingFollower = view;
    followerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.gotoFollower();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_more, "field 'settingMore' and method 'gotoSettingMore'");
    target.settingMore = view;
    moreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.gotoSettingMore();
      }
    });
    // The logged-out views are bound last. loginBtn gets no listener here, because MineFragment
    // sets it in showLoggedOutView.
    target.personalLoginContainer = Utils.findRequiredViewAsType(source, R.id.personal_info_login_ll, "field 'personalLoginContainer'", ViewGroup.class);
    target.loginBtn = Utils.findRequiredViewAsType(source, R.id.login_btn, "field 'loginBtn'", Button.class);
    target.settingsContainer = Utils.findRequiredViewAsType(source, R.id.settings_ll, "field 'settingsContainer'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so a second call throws instead of failing on
    // the nulled click views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these assignments the fragment's view fields read null, which its later null-checks
    // depend on.
    target.personalContainer = null;
    target.personalCoverView = null;
    target.avatarImageView = null;
    target.userNameTextView = null;
    target.userIntroTextView = null;
    target.accountTypeIcon = null;
    target.zalletiaPlanBG = null;
    target.zalletiaPlanTV = null;
    target.zalletiaPlanContainer = null;
    target.settingOrder = null;
    target.settingPromotion = null;
    target.settingInvite = null;
    target.settingFav = null;
    target.settingSendPost = null;
    target.settingMsgCenter = null;
    target.settingFollowing = null;
    target.settingFollower = null;
    target.settingMore = null;
    target.personalLoginContainer = null;
    target.loginBtn = null;
    target.settingsContainer = null;

    // Each listener is removed so the views no longer hold a reference to the fragment.
    coverClickView.setOnClickListener(null);
    coverClickView = null;
    orderClickView.setOnClickListener(null);
    orderClickView = null;
    promotionClickView.setOnClickListener(null);
    promotionClickView = null;
    inviteClickView.setOnClickListener(null);
    inviteClickView = null;
    favoriteClickView.setOnClickListener(null);
    favoriteClickView = null;
    sendPostClickView.setOnClickListener(null);
    sendPostClickView = null;
    msgCenterClickView.setOnClickListener(null);
    msgCenterClickView = null;
    followingClickView.setOnClickListener(null);
    followingClickView = null;
    followerClickView.setOnClickListener(null);
    followerClickView = null;
    moreClickView.setOnClickListener(null);
    moreClickView = null;

    // Clearing target is what the check at the start of unbind uses to detect a repeat call.
    this.target = null;
  }
}
