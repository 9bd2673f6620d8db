/*
 * Binds every child-view field of FeedDetailView to its view in a source hierarchy and clears them
 * all again. The constructor does one lookup per field: typed lookups where the field needs a
 * specific widget class, and plain lookups where any View will do. unbind nulls each of those 77
 * fields and then refuses to run again. A field added to the detail view must be bound here and
 * cleared in unbind, or it stays null or keeps its view after unbinding.
 */
package com.zalletia.letsgo.views.custom;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.zalletia.letsgo.R;
import com.zalletia.x5jsbridge.BridgeWebView;

public class FeedDetailView_ViewBinding implements Unbinder {
  /**
   * Holds the view being bound. unbind sets it to null, so it also records whether the bindings
   * are still live.
   */
  public FeedDetailView target;

  /**
   * All lookups run in this constructor, marked for the UI thread. The first missing or mistyped
   * view throws, leaving the fields assigned before it in place and the rest untouched.
   */
  @UiThread
  public FeedDetailView_ViewBinding(FeedDetailView target, View source) {
    this.target = target;

    // findRequiredViewAsType finds the id under source, casts the view to the given class and
    // throws if it is absent or of another type; the quoted text names the field in that error.
    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.cover_banner, "field 'convenientBanner'", ConvenientBanner.class);
    target.detailTitleTv = Utils.findRequiredViewAsType(source, R.id.detail_title_tv, "field 'detailTitleTv'", TextView.class);
    target.livePhotoCountDescTv = Utils.findRequiredViewAsType(source, R.id.live_photo_count_desc_tv, "field 'livePhotoCountDescTv'", TextView.class);
    // findRequiredView returns the view without a cast, so only its presence is checked; these
    // fields accept any View.
    target.livePostsLl = Utils.findRequiredView(source, R.id.live_posts_ll, "field 'livePostsLl'");
    target.contentSummaryLl = Utils.findRequiredView(source, R.id.content_summary_ll, "field 'contentSummaryLl'");
    // The price description with its prefix and suffix, and the original price, must all be
    // TextViews.
    target.detailPriceDesc = Utils.findRequiredViewAsType(source, R.id.detail_price_desc, "field 'detailPriceDesc'", TextView.class);
    target.detailSuffixDesc = Utils.findRequiredViewAsType(source, R.id.detail_suffix_desc, "field 'detailSuffixDesc'", TextView.class);
    target.detailPrefixDesc = Utils.findRequiredViewAsType(source, R.id.detail_prefix_desc, "field 'detailPrefixDesc'", TextView.class);
    target.originPriceTv = Utils.findRequiredViewAsType(source, R.id.origin_price_tv, "field 'originPriceTv'", TextView.class);
    // posterCoverIv must be an ImageView, and the two view-count labels are separate TextViews
    // with distinct ids.
    target.posterCoverIv = Utils.findRequiredViewAsType(source, R.id.poster_cover_iv, "field 'posterCoverIv'", ImageView.class);
    target.viewCountDesc2Tv = Utils.findRequiredViewAsType(source, R.id.view_count_desc_2_tv, "field 'viewCountDesc2Tv'", TextView.class);
    target.viewCountDescTv = Utils.findRequiredViewAsType(source, R.id.view_count_desc_tv, "field 'viewCountDescTv'", TextView.class);
    target.originPrice2Fl = Utils.findRequiredView(source, R.id.origin_price_2_fl, "field 'originPrice2Fl'");
    target.detailUserSendPostLL = Utils.findRequiredView(source, R.id.detail_user_send_post_ll, "field 'detailUserSendPostLL'");
    target.moreDescTv = Utils.findRequiredViewAsType(source, R.id.more_desc_tv, "field 'moreDescTv'", TextView.class);
    // The five post image slots are bound one by one, from post_image_1 to post_image_5, and each
    // must exist as an ImageView in the layout.
    target.postImage1 = Utils.findRequiredViewAsType(source, R.id.post_image_1, "field 'postImage1'", ImageView.class);
    target.postImage2 = Utils.findRequiredViewAsType(source, R.id.post_image_2, "field 'postImage2'", ImageView.class);
    target.postImage3 = Utils.findRequiredViewAsType(source, R.id.post_image_3, "field 'postImage3'", ImageView.class);
    target.postImage4 = Utils.findRequiredViewAsType(source, R.id.post_image_4, "field 'postImage4'", ImageView.class);
    target.postImage5 = Utils.findRequiredViewAsType(source, R.id.post_image_5, "field 'postImage5'", ImageView.class);
    // The invitation and post-display rows are bound untyped, as is the notice container that
    // follows them.
    target.inviteSendPostLl = Utils.findRequiredView(source, R.id.invite_send_post_ll, "field 'inviteSendPostLl'");
    target.displayPostLl = Utils.findRequiredView(source, R.id.display_post_ll, "field 'displayPostLl'");
    target.detailNoticeLL = Utils.findRequiredView(source, R.id.detail_notice_ll, "field 'detailNoticeLL'");
    // detailNotice sits on a different id from detailNoticeLL and, unlike it, must be a
    // LinearLayout.
    target.detailNotice = Utils.findRequiredViewAsType(source, R.id.detail_notice, "field 'detailNotice'", LinearLayout.class);
    // noticeExpandedLl is bound from the id tv_expanded_ll, which does not match the field name,
    // so renaming either one means updating this line.
    target.noticeExpandedLl = Utils.findRequiredView(source, R.id.tv_expanded_ll, "field 'noticeExpandedLl'");
    target.timeAddressLl = Utils.findRequiredView(source, R.id.time_address_ll, "field 'timeAddressLl'");
    target.detailLocation = Utils.findRequiredView(source, R.id.detail_location, "field 'detailLocation'");
    // The place section binds the feed-count, place and time labels as TextViews and the time row
    // as a LinearLayout, while the navigation row and its icon are checked for presence only.
    target.poiFeedCountTv = Utils.findRequiredViewAsType(source, R.id.poi_feed_count_tv, "field 'poiFeedCountTv'", TextView.class);
    target.navigationLl = Utils.findRequiredView(source, R.id.navigation_ll, "field 'navigationLl'");
    target.iconNavIv = Utils.findRequiredView(source, R.id.icon_nav_iv, "field 'iconNavIv'");
    target.detailPlaceTv = Utils.findRequiredViewAsType(source, R.id.detail_place_tv, "field 'detailPlaceTv'", TextView.class);
    target.timeLl = Utils.findRequiredViewAsType(source, R.id.time_ll, "field 'timeLl'", LinearLayout.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    // The nearby-events section binds its container as a LinearLayout and its list as a
    // RecyclerView; no adapter is set here.
    target.detailsNearbyEventArea = Utils.findRequiredViewAsType(source, R.id.details_nearby_event_area, "field 'detailsNearbyEventArea'", LinearLayout.class);
    target.detailsNearbyEventList = Utils.findRequiredViewAsType(source, R.id.details_nearby_event_list, "field 'detailsNearbyEventList'", RecyclerView.class);
    target.detailLetsgoArea = Utils.findRequiredViewAsType(source, R.id.detail_letsgo_area, "field 'detailLetsgoArea'", LinearLayout.class);
    // The buy area binds its container and button, plus a placeholder that is checked for presence
    // only.
    target.detailLetsgoBuyBtn = Utils.findRequiredViewAsType(source, R.id.detail_letsgo_buy_btn, "field 'detailLetsgoBuyBtn'", Button.class);
    target.detailLetsgoPlaceHolder = Utils.findRequiredView(source, R.id.detail_letsgo_place_holder, "field 'detailLetsgoPlaceHolder'");
    // The single and group purchase rows mirror each other: each has an untyped container plus
    // price and description TextViews.
    target.singleBuyLl = Utils.findRequiredView(source, R.id.single_buy_ll, "field 'singleBuyLl'");
    target.singleBuyPriceTv = Utils.findRequiredViewAsType(source, R.id.single_buy_price_tv, "field 'singleBuyPriceTv'", TextView.class);
    target.singleBuyDescTv = Utils.findRequiredViewAsType(source, R.id.single_buy_desc_tv, "field 'singleBuyDescTv'", TextView.class);
    target.groupBuyLl = Utils.findRequiredView(source, R.id.group_buy_ll, "field 'groupBuyLl'");
    target.groupBuyPriceTv = Utils.findRequiredViewAsType(source, R.id.group_buy_price_tv, "field 'groupBuyPriceTv'", TextView.class);
    target.groupBuyDescTv = Utils.findRequiredViewAsType(source, R.id.group_buy_desc_tv, "field 'groupBuyDescTv'", TextView.class);
    // The toolbar field comes from the id feed_toolbar and must be the androidx Toolbar, not the
    // platform one.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.feed_toolbar, "field 'toolbar'", Toolbar.class);
    // The scroll container must be the observablescrollview library's ObservableScrollView,
    // because the cast to that class is checked.
    target.observableScrollView = Utils.findRequiredViewAsType(source, R.id.observableScrollView, "field 'observableScrollView'", ObservableScrollView.class);
    target.masterLL = Utils.findRequiredViewAsType(source, R.id.master_ll, "field 'masterLL'", LinearLayout.class);
    target.masterAvatar = Utils.findRequiredViewAsType(source, R.id.master_avatar, "field 'masterAvatar'", ImageView.class);
    target.masterName = Utils.findRequiredViewAsType(source, R.id.master_name, "field 'masterName'", TextView.class);
    target.masterIntro = Utils.findRequiredViewAsType(source, R.id.master_intro, "field 'masterIntro'", TextView.class);
    // gotoMasterHomeBtn is cast to TextView, so a Button in the layout also passes, since Button
    // extends TextView.
    target.gotoMasterHomeBtn = Utils.findRequiredViewAsType(source, R.id.goto_master_home_btn, "field 'gotoMasterHomeBtn'", TextView.class);
    // The bottom menu binds the collect, share and invite rows as LinearLayouts, plus the collect
    // icon and the invitation text.
    target.menuCollectLl = Utils.findRequiredViewAsType(source, R.id.menu_collect_ll, "field 'menuCollectLl'", LinearLayout.class);
    target.collectFeedIv = Utils.findRequiredViewAsType(source, R.id.collect_feed_iv, "field 'collectFeedIv'", ImageView.class);
    target.menuShareLl = Utils.findRequiredViewAsType(source, R.id.menu_share_ll, "field 'menuShareLl'", LinearLayout.class);
    target.menuInviteLl = Utils.findRequiredViewAsType(source, R.id.menu_invite_ll, "field 'menuInviteLl'", LinearLayout.class);
    target.invitationTv = Utils.findRequiredViewAsType(source, R.id.invitation_tv, "field 'invitationTv'", TextView.class);
    target.promiseLl = Utils.findRequiredView(source, R.id.promise_ll, "field 'promiseLl'");
    target.feedCouponsFl = Utils.findRequiredView(source, R.id.feed_coupons_fl, "field 'feedCouponsFl'");
    // jumpActionsLl is bound from the id jump_action_ll, which is singular where the field is
    // plural.
    target.jumpActionsLl = Utils.findRequiredViewAsType(source, R.id.jump_action_ll, "field 'jumpActionsLl'", LinearLayout.class);
    // The go card group binds its container with discount and promotion texts, then the no-card
    // block with two coupon texts, then the open-card block with its price and discount
    // description.
    target.goCardLl = Utils.findRequiredView(source, R.id.go_card_ll, "field 'goCardLl'");
    target.goCardDiscountTv = Utils.findRequiredViewAsType(source, R.id.go_card_discount_tv, "field 'goCardDiscountTv'", TextView.class);
    target.goCardPromotionTv = Utils.findRequiredViewAsType(source, R.id.go_card_promotion_tv, "field 'goCardPromotionTv'", TextView.class);
    target.noGoCardLl = Utils.findRequiredView(source, R.id.no_go_card_ll, "field 'noGoCardLl'");
    target.coupon1Tv = Utils.findRequiredViewAsType(source, R.id.coupon_1_tv, "field 'coupon1Tv'", TextView.class);
    target.coupon2Tv = Utils.findRequiredViewAsType(source, R.id.coupon_2_tv, "field 'coupon2Tv'", TextView.class);
    target.openGoCardFl = Utils.findRequiredView(source, R.id.open_go_card_fl, "field 'openGoCardFl'");
    target.openCardPriceTv = Utils.findRequiredViewAsType(source, R.id.open_card_price_tv, "field 'openCardPriceTv'", TextView.class);
    target.openCardDiscountDescTv = Utils.findRequiredViewAsType(source, R.id.open_card_discount_desc_tv, "field 'openCardDiscountDescTv'", TextView.class);
    target.detailIntroductionFl = Utils.findRequiredView(source, R.id.detail_introduction_fl, "field 'detailIntroductionFl'");
    // bridgeWebView is read from the id detail_introduction_wv and must be the x5jsbridge
    // BridgeWebView class; its frame and its expand link are bound untyped around it.
    target.bridgeWebView = Utils.findRequiredViewAsType(source, R.id.detail_introduction_wv, "field 'bridgeWebView'", BridgeWebView.class);
    target.introductionExpandedLl = Utils.findRequiredView(source, R.id.introduction_expanded_ll, "field 'introductionExpandedLl'");
    // The section navigation bar, its indicator and the four index labels are all bound untyped,
    // so any View type in the layout satisfies them.
    target.sectionNavigationBarLl = Utils.findRequiredView(source, R.id.section_navigation_bar_ll, "field 'sectionNavigationBarLl'");
    target.sectionIndicator = Utils.findRequiredView(source, R.id.section_indicator_iv, "field 'sectionIndicator'");
    target.nearbyIndexTv = Utils.findRequiredView(source, R.id.nearby_index_tv, "field 'nearbyIndexTv'");
    target.noticeIndexTv = Utils.findRequiredView(source, R.id.notice_index_tv, "field 'noticeIndexTv'");
    target.introductionIndexTv = Utils.findRequiredView(source, R.id.introduction_index_tv, "field 'introductionIndexTv'");
    target.postIndexTv = Utils.findRequiredView(source, R.id.post_index_tv, "field 'postIndexTv'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local and throws if it is already null, then clears the field before
    // touching the view fields, so a second call always throws and never repeats the clearing.
    FeedDetailView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the references the detail view holds to its children. The list
    // follows the constructor's order exactly, which makes a missing pair easy to spot.
    target.convenientBanner = null;
    target.detailTitleTv = null;
    target.livePhotoCountDescTv = null;
    target.livePostsLl = null;
    target.contentSummaryLl = null;
    target.detailPriceDesc = null;
    target.detailSuffixDesc = null;
    target.detailPrefixDesc = null;
    target.originPriceTv = null;
    target.posterCoverIv = null;
    target.viewCountDesc2Tv = null;
    target.viewCountDescTv = null;
    target.originPrice2Fl = null;
    target.detailUserSendPostLL = null;
    target.moreDescTv = null;
    target.postImage1 = null;
    target.postImage2 = null;
    target.postImage3 = null;
    target.postImage4 = null;
    target.postImage5 = null;
    target.inviteSendPostLl = null;
    target.displayPostLl = null;
    target.detailNoticeLL = null;
    target.detailNotice = null;
    target.noticeExpandedLl = null;
    target.timeAddressLl = null;
    target.detailLocation = null;
    target.poiFeedCountTv = null;
    target.navigationLl = null;
    target.iconNavIv = null;
    target.detailPlaceTv = null;
    target.timeLl = null;
    target.timeTv = null;
    target.detailsNearbyEventArea = null;
    target.detailsNearbyEventList = null;
    target.detailLetsgoArea = null;
    target.detailLetsgoBuyBtn = null;
    target.detailLetsgoPlaceHolder = null;
    target.singleBuyLl = null;
    target.singleBuyPriceTv = null;
    target.singleBuyDescTv = null;
    target.groupBuyLl = null;
    target.groupBuyPriceTv = null;
    target.groupBuyDescTv = null;
    target.toolbar = null;
    target.observableScrollView = null;
    target.masterLL = null;
    target.masterAvatar = null;
    target.masterName = null;
    target.masterIntro = null;
    target.gotoMasterHomeBtn = null;
    target.menuCollectLl = null;
    target.collectFeedIv = null;
    target.menuShareLl = null;
    target.menuInviteLl = null;
    target.invitationTv = null;
    target.promiseLl = null;
    target.feedCouponsFl = null;
    target.jumpActionsLl = null;
    target.goCardLl = null;
    target.goCardDiscountTv = null;
    target.goCardPromotionTv = null;
    target.noGoCardLl = null;
    target.coupon1Tv = null;
    target.coupon2Tv = null;
    target.openGoCardFl = null;
    target.openCardPriceTv = null;
    target.openCardDiscountDescTv = null;
    target.detailIntroductionFl = null;
    target.bridgeWebView = null;
    target.introductionExpandedLl = null;
    target.sectionNavigationBarLl = null;
    target.sectionIndicator = null;
    target.nearbyIndexTv = null;
    target.noticeIndexTv = null;
    target.introductionIndexTv = null;
    target.postIndexTv = null;
  }
}
