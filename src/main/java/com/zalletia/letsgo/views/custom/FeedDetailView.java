/*
 * Renders a feed item's detail page and keeps its toolbar and section navigator in step with
 * scrolling. Once inflation finishes, onFinishInflate binds the child views and prepares the
 * toolbar and the nearby-events list. bindDetail then fills the page from a FeedDetail, its coupon
 * list and the config, and starts requests for post covers, nearby points, registration, favorites
 * and the sale countdown. Those results flow back into the view's own callbacks. On each scroll
 * position the view recomputes every section's start offset from measured heights, which sets the
 * toolbar color, shows or hides the navigator and animates its indicator; the navigator tabs
 * scroll back to those stored offsets. The hosting context is cast to several activity types, so
 * the view only works inside a FeedDetailActivity.
 */
package com.zalletia.letsgo.views.custom;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.Holder;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.github.ksoichiro.android.observablescrollview.ScrollUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.BusinessDetailActivity;
import com.zalletia.letsgo.activities.InvitationsListViewActivity;
import com.zalletia.letsgo.activities.LoginProxyActivity;
import com.zalletia.letsgo.activities.MapViewActivity;
import com.zalletia.letsgo.activities.PostsInFeedActivity;
import com.zalletia.letsgo.activities.base.basic.BaseABarActivity;
import com.zalletia.letsgo.activities.deeplink.FeedDetailActivity;
import com.zalletia.letsgo.activities.deeplink.PersonalCenterActivity;
import com.zalletia.letsgo.network.feed.FeedService;
import com.zalletia.letsgo.pojo.proto.Cover;
import com.zalletia.letsgo.pojo.proto.JumpAction;
import com.zalletia.letsgo.pojo.proto.NoticeItem;
import com.zalletia.letsgo.pojo.proto.RetInfo;
import com.zalletia.letsgo.pojo.proto.ShareInfo;
import com.zalletia.letsgo.pojo.proto.config.XmConfig;
import com.zalletia.letsgo.pojo.proto.coupon.FeedCoupon;
import com.zalletia.letsgo.pojo.proto.feed.FavoriteResp;
import com.zalletia.letsgo.pojo.proto.feed.FeedDetail;
import com.zalletia.letsgo.pojo.proto.feed.NearbyHotPoint;
import com.zalletia.letsgo.pojo.proto.post.Poi;
import com.zalletia.letsgo.pojo.proto.user.UserInfo;
import com.zalletia.letsgo.views.NearbyFeedPoiListAdapter;
import com.zalletia.letsgo.views.adapter.CoverImageViewHolder;
import com.zalletia.letsgo.views.dialog.DialogFactory;
import com.zalletia.letsgo.views.fragment.image.ViewPagerDialogFragment;
import com.zalletia.x5jsbridge.BridgeWebView;

import app.util.AnalyticsEvents;
import app.util.CommonUtils;
import app.util.CoverUrlUtils;
import app.util.DateUtils;
import app.util.DeepLinkRouter;
import app.util.FeedTriple;
import app.util.PostActions;
import app.util.RxUtils;
import app.util.StringUtils2;
import app.util.WebViewUtils;

import app.share.ShareDialogHelper;

import app.notification.PushSender;

import app.im.UserSession;

import app.service.ServiceLocator;

import com.bumptech.glide.request.target.SimpleTarget;

import com.bumptech.glide.request.transition.Transition;

import app.bean.FeedDetailRefreshEvent;

import holder.ViewHolderCreator;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.Glide;

import logging.Logger;

import com.orhanobut.dialogplus.DialogPlus;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/**
 * Registered as the scroll view's callbacks in onFinishInflate, so each scroll position reaches
 * onScrollChanged. The down and up/cancel motion callbacks do nothing.
 */
public class FeedDetailView extends RelativeLayout implements ObservableScrollViewCallbacks {

    @BindView(R.id.detail_title_tv)
    public TextView detailTitleTv;
    @BindView(R.id.detail_place_tv)
    public TextView detailPlaceTv;
    @BindView(R.id.detail_price_desc)
    public TextView detailPriceDesc;
    @BindView(R.id.detail_suffix_desc)
    public TextView detailSuffixDesc;
    @BindView(R.id.detail_prefix_desc)
    public TextView detailPrefixDesc;
    @BindView(R.id.time_ll)
    public LinearLayout timeLl;
    @BindView(R.id.time_tv)
    public TextView timeTv;

    @BindView(R.id.view_count_desc_tv)
    public TextView viewCountDescTv;
    @BindView(R.id.view_count_desc2_tv)
    public TextView viewCountDesc2Tv;
    /**
     * Holds the introduction page loaded by setIntroduction. expandIntroduction later sets its
     * height from the reported content height.
     */
    @BindView(R.id.detail_user_introduction)
    public BridgeWebView bridgeWebView;
    @BindView(R.id.detail_letsgo_buy_btn)
    public Button detailLetsgoBuyBtn;
    @BindView(R.id.detail_letsgo_area)
    public LinearLayout detailLetsgoArea;
    @BindView(R.id.detail_letsgo_place_holder)
    public View detailLetsgoPlaceHolder;

    /**
     * Container that setNotice fills with one inflated row per notice item. Rows are only added
     * while it has no children.
     */
    @BindView(R.id.detail_notice)
    public LinearLayout detailNotice;
    /**
     * Notice section wrapper. Its measured height is the gap between noticeScrollY and
     * nearbyScrollY, and expandNotice switches its height to WRAP_CONTENT.
     */
    @BindView(R.id.detail_notice_ll)
    public View detailNoticeLL;

    /**
     * Introduction section wrapper. Its measured height separates introductionScrollY from
     * noticeScrollY, and it is hidden when the feed has no introduction URL.
     */
    @BindView(R.id.detail_introduction_fl)
    public View detailIntroductionFl;
    @BindView(R.id.introduction_expanded_ll)
    public View introductionExpandedLl;

    @BindView(R.id.coupons_fl)
    public View feedCouponsFl;
    @BindView(R.id.coupon1_tv)
    public TextView coupon1Tv;
    @BindView(R.id.coupon2_tv)
    public TextView coupon2Tv;

    /**
     * Post strip section. Its measured height is added to postScrollY to get introductionScrollY,
     * and a click opens the photo post list.
     */
    @BindView(R.id.send_post_ll)
    public View detailUserSendPostLL;
    /**
     * Invite placeholder and cover strip. updatePostPlaceholder shows exactly one of these two,
     * depending on whether any post covers arrived.
     */
    @BindView(R.id.send_post_placeholder_ll)
    public View inviteSendPostLl;
    @BindView(R.id.start_display_ll)
    public View displayPostLl;
    /**
     * The five cover slots, filled in order by bindCoverImages from up to five returned covers.
     */
    @BindView(R.id.post_image_1)
    public ImageView postImage1;
    @BindView(R.id.post_image_2)
    public ImageView postImage2;
    @BindView(R.id.post_image_3)
    public ImageView postImage3;
    @BindView(R.id.post_image_4)
    public ImageView postImage4;
    @BindView(R.id.post_image_5)
    public ImageView postImage5;

    @BindView(R.id.poster_cover_detail_iv)
    public ImageView posterCoverIv;

    @BindView(R.id.detail_location)
    public View detailLocation;

    @BindView(R.id.user_center_avatar)
    public ImageView masterAvatar;
    @BindView(R.id.user_center_name)
    public TextView masterName;
    @BindView(R.id.user_center_description)
    public TextView masterIntro;
    @BindView(R.id.user_center_homepage)
    public TextView gotoMasterHomeBtn;
    @BindView(R.id.master_ll)
    public LinearLayout masterLL;

    @BindView(R.id.invite_txt)
    public TextView invitationTv;

    /**
     * Scrolled content whose position drives onScrollPositionChanged. It is also the target of the
     * scrollTo* tab handlers.
     */
    @BindView(R.id.scroll_view)
    public ObservableScrollView observableScrollView;

    @BindView(R.id.icon_nav_iv)
    public View iconNavIv;

    @BindView(R.id.content_summary_ll)
    public View contentSummaryLl;

    @BindView(R.id.menu_share_ll)
    public LinearLayout menuShareLl;

    @BindView(R.id.menu_collect_ll)
    public LinearLayout menuCollectLl;

    @BindView(R.id.menu_invite_ll)
    public LinearLayout menuInviteLl;

    @BindView(R.id.collect_feed_iv)
    public ImageView collectFeedIv;

    @BindView(R.id.tool_bar)
    public Toolbar toolbar;

    @BindView(R.id.nearby_index_tv)
    public View nearbyIndexTv;

    @BindView(R.id.post_index_tv)
    public View postIndexTv;

    @BindView(R.id.introduction_index_tv)
    public View introductionIndexTv;

    @BindView(R.id.notice_index_tv)
    public View noticeIndexTv;

    /**
     * Section tab bar, shown once the scroll passes postScrollY and hidden again when scrolling
     * back above it.
     */
    @BindView(R.id.section_navigator_ll)
    public View sectionNavigationBarLl;

    /**
     * Moved only through translationX in moveSectionIndicator, so its layout position stays at the
     * first tab.
     */
    @BindView(R.id.section_indicator)
    public View sectionIndicator;

    @BindView(R.id.more_desc_tv)
    public TextView moreDescTv;

    @BindView(R.id.poi_info_iv)
    public View navigationLl;

    @BindView(R.id.business_event_area)
    public LinearLayout detailsNearbyEventArea;

    @BindView(R.id.business_event_list)
    public RecyclerView detailsNearbyEventList;

    @BindView(R.id.jump_actions_ll)
    public LinearLayout jumpActionsLl;

    @BindView(R.id.live_photo_count_desc_tv)
    public TextView livePhotoCountDescTv;

    @BindView(R.id.live_posts_ll)
    public View livePostsLl;

    @BindView(R.id.poi_feed_count_tv)
    public TextView poiFeedCountTv;

    @BindView(R.id.feed_details_notice_expanded_ll)
    public View noticeExpandedLl;

    @BindView(R.id.single_buy_area_ll)
    public View singleBuyLl;

    @BindView(R.id.single_buy_desc_tv)
    public TextView singleBuyDescTv;

    @BindView(R.id.single_buy_price_tv)
    public TextView singleBuyPriceTv;

    @BindView(R.id.group_buy_area_ll)
    public View groupBuyLl;

    @BindView(R.id.group_buy_price_tv)
    public TextView groupBuyPriceTv;

    @BindView(R.id.group_buy_desc_tv)
    public TextView groupBuyDescTv;

    @BindView(R.id.go_card_price_tv)
    public TextView goCardDiscountTv;

    /**
     * Member-price row used when the feed does not ask for the open-card banner. openGoCardFl
     * below is used when it does.
     */
    @BindView(R.id.feed_open_go_card_area1)
    public View goCardLl;

    @BindView(R.id.feed_open_go_card_fl)
    public View openGoCardFl;

    @BindView(R.id.feed_open_go_card_price_desc)
    public TextView openCardDiscountDescTv;

    @BindView(R.id.feed_open_go_card_price_tv)
    public TextView openCardPriceTv;

    /**
     * Promotion row for users without a valid card. It is shown only in the member-price branch of
     * bindDetail.
     */
    @BindView(R.id.go_card_discount_area)
    public View noGoCardLl;

    @BindView(R.id.card_original_price2)
    public View originPrice2Fl;

    @BindView(R.id.card_origin_price_text)
    public TextView originPriceTv;

    /**
     * Entry to the promise sheet. bindDetail shows it for signed-out users and for users who are
     * not paying users.
     */
    @BindView(R.id.promise_ll)
    public View promiseLl;

    @BindView(R.id.go_card_promotion_text)
    public TextView goCardPromotionTv;

    /**
     * When false, setupScrollListener registers nothing. scrollReady then never turns true, and
     * onScrollPositionChanged returns at once for every scroll.
     */
    public boolean scrollListenerEnabled = true;

    /**
     * Shared by every instance and applied before cornerTransform. The poster is therefore
     * center-cropped first and then given rounded corners.
     */
    public static final BitmapTransformation cropTransform = new CenterCrop();

    /**
     * Corner radius comes from PostActions.dpToPx(4). It is computed once, when the class is
     * loaded.
     */
    public static final BitmapTransformation cornerTransform = new RoundedCorners(
            (int) PostActions.dpToPx(4));

    /**
     * context and activity are the same object as passed to the constructor. Code casts it to
     * FeedDetailActivity, RxAppCompatActivity, BaseABarActivity or Activity as each call needs.
     */
    public final Context context;
    /**
     * Source of every network call in this view. Each call is composed with the activity's
     * bindToLifecycle, so results stop arriving once the activity's lifecycle ends them.
     */
    public final FeedService feedService;
    public AppCompatActivity activity;
    /**
     * Introduction content height reported from outside through setIntroductionWebViewHeight. Zero
     * means nothing was reported, and expandIntroduction then does nothing.
     */
    public int introductionHeight = 0;
    /**
     * Read from resources in a field initializer, which runs right after the RelativeLayout
     * constructor. The value is subtracted from postScrollY so each section lands slightly below
     * the navigator.
     */
    public int sectionOffset = getResources().getDimensionPixelSize(R.dimen.detail_section_offset);
    public int contentSummaryHeight = 0;
    /**
     * Guards the cover banner setup in bindDetail. Repeated binds keep the banner pages and
     * indicator set up by the first bind.
     */
    public boolean coverBannerReady;

    /**
     * Only stores the value. Nothing is resized until the user taps the expand row, which calls
     * expandIntroduction.
     */
    public void setIntroductionWebViewHeight(final int h) {
        introductionHeight = h;
    }

    /**
     * Signed-in users get the coupon dialog, and it is kept in popupDialog so dismissPopup can
     * close it. Others are sent to login and no dialog is created.
     */
    private void showCouponDialog(List<FeedCoupon> feedCoupons, View view) {
        UserSession appContext = UserSession.getInstance();
        if (appContext.hasAuthToken()) {
            popupDialog = DialogFactory.showFeedCouponDialog((RxAppCompatActivity) activity, feedCoupons);
        } else {
            LoginProxyActivity.launchLogin(activity, null);
        }
    }

    /**
     * Builds a new bottom sheet on each tap from the promise layout. Its OK button dismisses that
     * same sheet instance.
     */
    private void showPromiseSheet(View view) {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(activity);

        View rootView = activity.getLayoutInflater().inflate(R.layout.view_poster_promises, null);
        bottomSheetDialog.setContentView(rootView);
        // The inflated content's parent is the sheet's container, recolored for rounded corners.
        // If the parent is missing or not a ViewGroup, the exception is logged and the sheet still
        // shows with its default background.
        try {
            ViewGroup v = (ViewGroup) rootView.getParent();
            v.setBackgroundResource(R.drawable.view_rounded_bottom_sheet);
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }

        View okBtn = rootView.findViewById(R.id.ok_btn);
        okBtn.setOnClickListener((vv) -> dismissSheet(bottomSheetDialog, vv));
        bottomSheetDialog.show();
    }


    public static void dismissSheet(BottomSheetDialog sheet, View v) {
        sheet.dismiss();
    }

    /**
     * Set only by showCouponDialog. It stays null until the first coupon dialog opens, and
     * dismissPopup checks for that.
     */
    public DialogPlus popupDialog;
    /**
     * index is the banner position that was tapped, so the full-screen viewer opens on that same
     * image. urls are the cover URLs in banner order.
     */
    private void showCoverViewer(ArrayList<String> urls, FeedDetail feedDetail, int index) {
        ViewPagerDialogFragment viewPagerDialogFragment = ViewPagerDialogFragment.newInstance(urls, index);
        viewPagerDialogFragment.show(activity.getSupportFragmentManager(), "viewpager");
        AnalyticsEvents.logFeedOriginalPicClick(feedDetail);
    }

    /**
     * Binding a null detail changes nothing. Section setters run first, then the banner (once
     * only), prices, buy buttons, author, share data and nearby info. Scroll tracking is then
     * re-armed and the card pricing and promise rows are applied. Calling it again rebinds most
     * sections, but the banner and notice rows keep their first content.
     */
    public void bindDetail(final FeedDetail feedDetail, List<FeedCoupon> feedCoupons, XmConfig config) {
        if (feedDetail == null) {
            return;
        }
        FeedDetailActivity.uploadUmengEvent(feedDetail.getTitle(), feedDetail.getCategoryDesc());
        int invitationCount = feedDetail.getInvitationCount();
        // With zero invitations the text view keeps whatever text the layout gave it.
        if (invitationCount > 0) {
            invitationTv.setText(String.format(context.getString(R.string.invitations_count_desc), invitationCount));
        }

        // Worked example: postCount 12 and videoPostCount 3 give "12晒图 | 3视频". With zero videos
        // only the first part is shown, and with zero posts the text is hidden.
        if (feedDetail.getPostCount() == 0) {
            moreDescTv.setVisibility(GONE);
        } else {
            StringBuilder desc = new StringBuilder(String.format("%d晒图", feedDetail.getPostCount()));
            if (feedDetail.getVideoPostCount() > 0) {
                desc.append(String.format(" | %d视频", feedDetail.getVideoPostCount()));
            }

            moreDescTv.setText(desc.toString());
        }

        // The photo album row appears only when picCount is positive, and its click opens the post
        // list with the value 1.
        if (feedDetail.getPicCount() > 0) {
            livePhotoCountDescTv.setText(String.format("%d现场图册", feedDetail.getPicCount()));
            livePostsLl.setVisibility(VISIBLE);
            livePostsLl.setOnClickListener(v -> openPhotoPostsList(feedDetail, v));
        } else {
            livePostsLl.setVisibility(GONE);
        }

        menuShareLl.setOnClickListener(v -> openShareDialog(feedDetail, v));
        menuInviteLl.setOnClickListener(v -> openInvitationList(feedDetail, v));

        // setPosts and setNearbyInfo only start requests here. Their views change later, when
        // responses arrive on the callbacks.
        setMenuWorthLl(feedDetail);
        setIntroduction(feedDetail.getIntroduction());
        setNotice(feedDetail.getNoticeItems());
        setPosts(feedDetail);
        setJumpActions(feedDetail);


        if (!this.coverBannerReady) {
            // show covers
            final ArrayList<String> urls = new ArrayList<>();
            // URLs are collected in the same order as the covers given to the banner. The position
            // passed to the item click therefore indexes the matching URL.
            for (Cover cover : feedDetail.getCovers()) {
                urls.add(cover.getUrl());
            }
            convenientBanner.setPages(
                    new ViewHolderCreator() {
                        @Override
                        public Holder createHolder(View itemView) {
                            return new CoverImageViewHolder(itemView);
                        }

                        @Override
                        public int getLayoutId() {
                            return R.layout.image_item;
                        }
                    }, feedDetail.getCovers())
                    .setOnItemClickListener(position -> showCoverViewer(urls, feedDetail, position));

            // The dot indicator is configured only for two or more covers. A single cover gets no
            // page dots.
            if (urls.size() > 1) {
                convenientBanner
                        .setPageIndicator(new int[]{R.drawable.view_red_dot_banner_indicator, R.drawable.view_shape_dot_gray_banner_indicator})
                        .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);

                // The dot container belongs to the banner library's own layout, so the lookup can
                // fail. Its bottom margin is lifted by dpToPx(32) only when it is found.
                View dotIndicator = convenientBanner.findViewById(R.id.dots_container);
                if (dotIndicator != null) {
                    LayoutParams lp = (RelativeLayout.LayoutParams) dotIndicator.getLayoutParams();
                    lp.bottomMargin = (int) PostActions.dpToPx(32);
                }
            }

            this.coverBannerReady = true;
        }

        setSummaryTitle(feedDetail);

        bindCouponsAndPoster(feedDetail, feedCoupons);

        setTicketText(feedDetail);
        // The cast requires the hosting context to be a FeedDetailActivity. setupShare below uses
        // the same cast.
        bindMaster(feedDetail, (FeedDetailActivity) this.context);

        setupShare(feedDetail, (FeedDetailActivity) this.context);

        setNearbyInfo(feedDetail);

        // Called again after binding because the new content changes section heights. The next
        // layout pass then runs onScrollReady and recomputes the offsets.
        setupScrollListener();

        // Each tab scrolls to the offset stored by the last onScrollPositionChanged. Before the
        // first layout these offsets are still zero, so every tab scrolls to the top.
        postIndexTv.setOnClickListener(this::scrollToPosts);
        introductionIndexTv.setOnClickListener(this::scrollToIntroduction);
        noticeIndexTv.setOnClickListener(this::scrollToNotice);
        nearbyIndexTv.setOnClickListener(this::scrollToNearby);

        // 是否有付费会员权益了
        UserInfo userInfo = UserSession.getInstance().getUserInfo();
        // Nothing card-related is shown unless a discounted price is present. The feed's
        // showOpenCardBanner flag then chooses between the open-card banner and the member-price
        // row.
        if (CommonUtils.isPresent(feedDetail.getGoCardDiscountedPrice())){
            if (feedDetail.getShowOpenCardBanner()) {
                openCardPriceTv.setText(feedDetail.getGoCardDiscountedPrice());
                String desc = String.format("开通/续费超级会员 立省%s元！", feedDetail.getGoCardDiscount());
                SpannableString span = new SpannableString(desc);
                // In the fixed prefix, index 10 is the first character after the space. Bold
                // therefore covers the savings phrase, the amount and the closing mark, and the
                // prefix is always longer than 10, so the range is valid.
                span.setSpan(new StyleSpan(Typeface.BOLD), 10, desc.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                openCardDiscountDescTv.setText(span);

                openGoCardFl.setOnClickListener(v -> openCardUrl(feedDetail, v));
                openGoCardFl.setVisibility(VISIBLE);
            } else {
                goCardDiscountTv.setText(String.format("会员价￥%s", feedDetail.getGoCardDiscountedPrice()));
                goCardLl.setVisibility(View.VISIBLE);
                goCardLl.setOnClickListener(v -> openGoCardLink(config, v));

                // The promotion row appears when there is no user, no card, or a card whose
                // isValid flag is false. Users with a valid card see only the member price.
                if (!CommonUtils.isPresent(userInfo) || !CommonUtils.isPresent(userInfo.getGoCard()) || !userInfo.getGoCard().getIsValid()) {
                    goCardPromotionTv.setText(String.format("本单省￥%s", feedDetail.getGoCardDiscount()));
                    noGoCardLl.setVisibility(View.VISIBLE);
                    noGoCardLl.setOnClickListener(v -> openNoGoCardLink(config, v));
                }
            }
        }


        // Shown when there is no user info or the user is not marked as paying. Otherwise the row
        // keeps its layout visibility.
        if (CommonUtils.isEmpty(userInfo) || !userInfo.getIsPayingUser()) {
            promiseLl.setVisibility(VISIBLE);
            promiseLl.setOnClickListener(v-> showPromiseSheet(v));
        }
    }

    /**
     * Does nothing when the feed carries no card URL. Otherwise the URL is handed to
     * DeepLinkRouter.
     */
    private void openCardUrl(FeedDetail feedDetail, View v) {
        if (CommonUtils.isPresent(feedDetail.getGoCardUrl())) {
            DeepLinkRouter.handleJumpUrl(activity, feedDetail.getGoCardUrl());
        }
    }


    /**
     * Both card rows route to the card URL from the config. Nothing happens if the config's card
     * entry or its URL is missing.
     */
    private void openGoCardLink(XmConfig config, View view) {
        if (CommonUtils.isPresent(config.getGoCard())
                && CommonUtils.isPresent(config.getGoCard().getUrl())) {
            DeepLinkRouter.handleJumpUrl(activity, config.getGoCard().getUrl());
        }
    }


    private void openNoGoCardLink(XmConfig config, View view) {
        if (CommonUtils.isPresent(config.getGoCard())
                && CommonUtils.isPresent(config.getGoCard().getUrl())) {
            DeepLinkRouter.handleJumpUrl(activity, config.getGoCard().getUrl());
        }
    }

    /**
     * An empty or null cover list shows the invite placeholder, whose click runs the signed-in
     * detail dialog. Any covers show the image strip instead.
     */
    public final void updatePostPlaceholder(FeedDetail feedDetail, List<Cover> covers) {
        if (CommonUtils.isEmptyList(covers)) {
            inviteSendPostLl.setVisibility(View.VISIBLE);
            displayPostLl.setVisibility(View.GONE);
            inviteSendPostLl.setOnClickListener(
                    (view) -> {
                        openFeedInvite(feedDetail, view);
                    });
        } else {
            inviteSendPostLl.setVisibility(View.GONE);
            displayPostLl.setVisibility(View.VISIBLE);
        }
    }


    private void openFeedInvite(FeedDetail feedDetail, View v) {
        PostActions.showDetailDialogIfSignedIn(activity, feedDetail);
    }

    /**
     * The library helper runs onScrollReady after layout, so offsets are computed from measured
     * heights rather than the zeros seen before the first measure pass.
     */
    public final void setupScrollListener() {
        if (scrollListenerEnabled) {
            ScrollUtils.addOnGlobalLayoutListener(observableScrollView, this::onScrollReady);
        }
    }

    /**
     * The toolbar becomes the activity's action bar, with an empty title and an up arrow. Its
     * navigation click behaves like the back key.
     */
    public final void setupToolbar() {
        ((FeedDetailActivity) context).setSupportActionBar(toolbar);
        ActionBar actionBar2 = ((FeedDetailActivity) context).getSupportActionBar();
        toolbar.setNavigationOnClickListener(this::onNavigationBack);
        if (actionBar2 != null) {
            actionBar2.setHomeButtonEnabled(true);
            actionBar2.setDisplayHomeAsUpEnabled(true);
            actionBar2.setTitle("");
        }
    }

    private void onNavigationBack(View v) {
        ((Activity) context).onBackPressed();
    }

    /**
     * statusBarHeight is filled from PostActions.getActionBarSize in initDimensions. toolbarHeight
     * is re-read from resources on each scroll.
     */
    public int statusBarHeight;
    public int toolbarHeight;
    public int toolbarColor;
    /**
     * Zero is a fully transparent color int. The toolbar therefore starts see-through over the
     * banner and turns solid after scrolling.
     */
    public int currentToolbarColor;

    /**
     * Must run before the first scroll callback, because the toolbar threshold and postScrollY
     * both subtract statusBarHeight.
     */
    public final void initDimensions() {
        statusBarHeight = PostActions.getActionBarSize(context);
        toolbarColor = getResources().getColor(R.color.content_bg_white);
        currentToolbarColor = 0;
    }

    /**
     * Start offsets of the four sections. They are recomputed on every scroll position and read by
     * the tab click handlers.
     */
    public int introductionScrollY = 0;
    public int nearbyScrollY = 0;
    public int noticeScrollY = 0;
    public int postScrollY = 0;
    /**
     * The position from the previous call. Comparing it with the current one gives the direction
     * and tells whether a section boundary was crossed.
     */
    public int lastScrollY = 0;

    public boolean scrollReady;

    /**
     * Runs after layout. It marks tracking as ready and applies the current position at once, so
     * the toolbar and navigator match a page restored mid-scroll.
     */
    private void onScrollReady() {
        scrollReady = true;
        int currentY = observableScrollView.getCurrentScrollY();
        this.onScrollPositionChanged(currentY);
    }

    // Recomputes the section offsets, then updates the toolbar, the section bar and its indicator.
    public void onScrollPositionChanged(int currentY) {
        if (!scrollReady) {
            return;
        }

        // Heights are re-measured on every call because the web view, notices and post strip can
        // change size after their content loads.
        toolbarHeight = getResources().getDimensionPixelSize(R.dimen.detail_toolbar_height);
        contentSummaryHeight = contentSummaryLl.getMeasuredHeight();
        int postHeight = detailUserSendPostLL.getMeasuredHeight();
        // This local introductionHeight hides the field of the same name. Here it is the measured
        // frame height, not the content height reported through setIntroductionWebViewHeight.
        int introductionHeight = detailIntroductionFl.getMeasuredHeight();
        int noticeHeight = detailNoticeLL.getMeasuredHeight();

        // Equal positions count as scrolling back. Only a strictly larger value takes the first
        // branch.
        boolean scrollUp = lastScrollY < currentY;
        Logger.debug("scroll up --> " + currentY);
        // Worked example: summary 800, toolbar 168, statusBarHeight 72 and sectionOffset 40 give
        // postScrollY 856. A post strip of 400 gives introduction 1256, an introduction of 600
        // gives notice 1856, and notices of 300 give nearby 2156.
        postScrollY = contentSummaryHeight + toolbarHeight - statusBarHeight - sectionOffset;
        introductionScrollY = postHeight + postScrollY;
        noticeScrollY = introductionScrollY + introductionHeight;
        nearbyScrollY = noticeScrollY + noticeHeight;

        // When scrolling down the page, the toolbar turns solid and the navigator appears once
        // their thresholds are reached. They are only ever switched on in this branch.
        if (scrollUp) {
            if (toolbarHeight - statusBarHeight <= currentY) {
                setToolbarSolid(true);
            }

            if (postScrollY <= currentY) {
                setSectionNavVisible(true);
            }

            // The deepest section reached wins. The indicator moves only if the previous position
            // was at or above that section's start, so it animates once per crossing. With the
            // example offsets, moving from 1800 to 1900 moves it to tab 2.
            if (nearbyScrollY <= currentY) {
                if (lastScrollY <= nearbyScrollY) {
                    moveSectionIndicator(3);
                }
            } else if (noticeScrollY <= currentY) {
                if (lastScrollY <= noticeScrollY) {
                    moveSectionIndicator(2);
                }
            } else if (introductionScrollY <= currentY) {
                if (lastScrollY <= introductionScrollY) {
                    moveSectionIndicator(1);
                }
            }
        } else {
            // Scrolling back above the toolbar threshold clears the toolbar. Returning above
            // postScrollY hides the navigator.
            if (currentY <= toolbarHeight - statusBarHeight) {
                setToolbarSolid(false);
            }

            if (currentY <= postScrollY) {
                setSectionNavVisible(false);
            }

            // Each range is half-open, with the lower start included. The indicator moves back
            // only when the previous position was at or below the next section's start, so a move
            // from 1300 to 1200 in the example selects tab 0.
            if (introductionScrollY > currentY && currentY >= postScrollY) {
                if (lastScrollY >= introductionScrollY) {
                    moveSectionIndicator(0);
                }
            } else if (noticeScrollY > currentY && currentY >= introductionScrollY) {
                if (lastScrollY >= noticeScrollY) {
                    moveSectionIndicator(1);
                }
            } else if (nearbyScrollY > currentY && currentY >= noticeScrollY) {
                if (lastScrollY >= nearbyScrollY) {
                    moveSectionIndicator(2);
                }
            }

        }

        // Stored only after the first ready call, since the early return leaves it unchanged until
        // scrollReady is set.
        lastScrollY = currentY;
    }

    public final void setSectionNavVisible(boolean navVisible) {
        sectionNavigationBarLl.setVisibility(navVisible
                ? VISIBLE : View.GONE);
    }

    /**
     * Tabs are spread evenly between 50-dp margins. Worked example: screen width 1080 with
     * dpToPx(50) as 150 gives padding 300 and space (1080 − 300 − 600) / 3 = 60, so position 2
     * moves to (150 + 60) × 2 = 420.
     */
    public final void moveSectionIndicator(int position) {
        Logger.debug("move postion --> " + position);
        int width = PostActions.getScreenWidth();
        int margin = (int) PostActions.dpToPx(50);
        int itemWidth = (int) PostActions.dpToPx(50);
        int leftRightPadding = margin + margin;
        int space = (width - leftRightPadding - itemWidth * 4) / 3;

        // The animation goes to an absolute translation, so rapid calls restart from the current
        // offset and still end on the requested tab.
        ObjectAnimator translationX = ObjectAnimator.ofFloat(
                sectionIndicator, "translationX", (itemWidth + space) * position);

        translationX.setInterpolator(new LinearInterpolator());
        translationX.setDuration(500);
        translationX.start();
    }

    /**
     * Switches between the white content color from initDimensions and zero, which is transparent.
     * There are no in-between shades.
     */
    public final void setToolbarSolid(boolean solid) {
        if (solid) {
            currentToolbarColor = toolbarColor;
            toolbar.setBackgroundColor(currentToolbarColor);
        } else {
            currentToolbarColor = 0;
            toolbar.setBackgroundColor(currentToolbarColor);
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Must come first, because the calls after it read the bound scroll view, toolbar and
        // list.
        ButterKnife.bind(this);
        setupScrollListener();
        observableScrollView.setScrollViewCallbacks(this);
        setupToolbar();
        initDimensions();

        // The list sits inside the outer scroll view. Nested scrolling is turned off so the outer
        // view handles every drag, and the list's size is treated as fixed.
        LinearLayoutManager bLayoutManager =
                new LinearLayoutManager(activity);
        detailsNearbyEventList.setHasFixedSize(true);
        detailsNearbyEventList.setLayoutManager(bLayoutManager);
        detailsNearbyEventList.setNestedScrollingEnabled(false);
    }

    /**
     * Coupons, poster, price pieces, the struck-through original price and the view count are each
     * shown or hidden on their own. The view count's position depends on the poster and the
     * original price together.
     */
    public final void bindCouponsAndPoster(FeedDetail feedDetail, List<FeedCoupon> feedCoupons) {
        if (CommonUtils.isNotEmptyList(feedCoupons)) {
            // The first coupon's text is always shown when the list is not empty. The second slot
            // is filled only for two or more coupons, and any further coupons appear only in the
            // dialog.
            if (feedCoupons.size() >= 2) {
                coupon2Tv.setText(feedCoupons.get(1).getDesc());
            } else {
                coupon2Tv.setVisibility(GONE);
            }

            coupon1Tv.setText(feedCoupons.get(0).getDesc());
            feedCouponsFl.setOnClickListener(v -> showCouponDialog(feedCoupons, v));
        } else {
            feedCouponsFl.setVisibility(GONE);
        }

        // Poster
        if (CommonUtils.isPresent(feedDetail.getPosterUrl())) {
            // GIF posters load at their original URL as animations with automatic disk caching.
            // Other images request a version resized through CoverUrlUtils to 360 by 480.
            if (feedDetail.getPosterUrl().endsWith(".gif")) {
                Glide.with(activity)
                        .asGif()
                        .placeholder(R.color.image_bg)
                        .load(feedDetail.getPosterUrl())
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .transform(cropTransform, cornerTransform)
                        .into(posterCoverIv);
            } else {
                Glide.with(activity)
                        .load(CoverUrlUtils.resizeUrl(feedDetail.getPosterUrl(), 360, 480))
                        .placeholder(R.color.image_bg)
                        .transform(cropTransform, cornerTransform)
                        .dontAnimate()
                        .into(posterCoverIv);
            }
            posterCoverIv.setVisibility(VISIBLE);
        } else {
            posterCoverIv.setVisibility(GONE);
        }

        // When parsePriceRange returns nothing, the three price views keep their earlier text.
        FeedTriple<String, String, String> pricePieces = CommonUtils.parsePriceRange(feedDetail.getPriceDesc());
        if (CommonUtils.isPresent(pricePieces)) {
            detailPrefixDesc.setText(pricePieces.first());
            detailPriceDesc.setText(pricePieces.second());
            detailSuffixDesc.setText(pricePieces.third());
        }

        // 原价
        if (feedDetail.getPriceType() == 2 && CommonUtils.isPresent(feedDetail.getPrice1Desc())) {
            // The original price is shown only for price type 2 with a non-empty price1Desc. The
            // text view's paint gets strike-through plus anti-aliasing.
            originPriceTv.setText(String.format("原价￥%s", feedDetail.getPrice1Desc()));
            originPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            originPriceTv.setVisibility(VISIBLE);
        } else {
            originPriceTv.setVisibility(GONE);
        }

        String viewedDesc = String.format("%s人看过", StringUtils2.formatCountWan(feedDetail.getViewCount()));
        // No poster
        if (!CommonUtils.isPresent(feedDetail.getPosterUrl()) &&
                !(feedDetail.getPriceType() == 2 && CommonUtils.isPresent(feedDetail.getPrice1Desc()))) {
            // Without a poster and without an original price, the count goes in the first slot and
            // the second is hidden. If either one is shown, the count moves to the second slot.
            viewCountDescTv.setText(viewedDesc);
            viewCountDesc2Tv.setVisibility(GONE);
        } else {
            viewCountDesc2Tv.setText(viewedDesc);
            viewCountDescTv.setVisibility(GONE);
        }
    }

    /**
     * Each error handler here passes the failure to RxUtils.handleError with this view's activity
     * or context.
     */
    protected void onPostsError(Throwable throwable) throws Exception {
        RxUtils.handleError(throwable, activity);
    }

    /**
     * Opens the post list with the value −1, while the album row in bindDetail passes 1.
     */
    private void openPhotoPosts(FeedDetail feedDetail, View view) {
        AnalyticsEvents.sendEvent("show_post_photo");
        PostsInFeedActivity.launch(activity, feedDetail, false, -1);
    }

    private void setPosts(final FeedDetail feedDetail) {

        detailUserSendPostLL.setOnClickListener(v -> openPhotoPosts(feedDetail, v));

        // Asks for at most five covers for the feed. On success bindCoverImages fills the strip
        // and picks the placeholder.
        feedService
                .getPostCovers(feedDetail.getId(), 5)
                .compose(((RxAppCompatActivity) activity).bindToLifecycle())
                .subscribe(
                        covers -> bindCoverImages(feedDetail, covers),
                        this::onPostsError);
    }

    /**
     * Without a business, the time and address block and the nearby-events area are hidden, and no
     * nearby request is made.
     */
    private void setNearbyInfo(final FeedDetail feedDetail) {
        if (CommonUtils.isPresent(feedDetail.getBusiness())) {
            setAddress(feedDetail);
            loadNearbyPois(feedDetail);
            setTime(feedDetail);
        } else {
            timeAddressLl.setVisibility(GONE);
            detailsNearbyEventArea.setVisibility(GONE);
        }
    }

    @BindView(R.id.time_address_ll)
    public View timeAddressLl;

    /**
     * Time text comes straight from the feed. An empty or missing value hides the time row.
     */
    private void setTime(FeedDetail feedDetail) {
        if (CommonUtils.isPresent(feedDetail.getTime())) {
            timeLl.setVisibility(VISIBLE);
            timeTv.setText(feedDetail.getTime());
        } else {
            timeLl.setVisibility(GONE);
        }
    }

    /**
     * A request is made only when both coordinates are non-empty and parse to values above zero.
     * Coordinates of zero or below skip the call, and the request asks for ten nearby points.
     */
    public final void loadNearbyPois(final FeedDetail feedDetail) {
        if (CommonUtils.isPresent(feedDetail.getBusiness())) {
            Poi poi = feedDetail.getBusiness();
            if (StringUtils2.isNotEmpty(poi.getLat())
                    && StringUtils2.isNotEmpty(poi.getLng())) {
                try {
                    if (Double.valueOf(poi.getLat()) > 0
                            && Double.valueOf(poi.getLng()) > 0) {
                        feedService
                                .getNearbyHotPoints(
                                        feedDetail.getId(),
                                        poi.getLat(),
                                        poi.getLng(),
                                        10)
                                .compose(
                                        ((RxAppCompatActivity) activity)
                                                .bindToLifecycle())
                                .subscribe(
                                        this::setNearByPois,
                                        this::onNearbyPoisError);
                    }
                } catch (NumberFormatException e) {
                    // Coordinates that do not parse as numbers are logged and the nearby area
                    // keeps its current state.
                    Logger.logThrowable(e);
                }
            }
        }
    }

    protected void onNearbyPoisError(Throwable throwable) throws Exception {
        RxUtils.handleError(throwable, activity);
    }

    /**
     * An empty or null result hides the nearby area. Otherwise a fresh adapter replaces the list's
     * content.
     */
    public void setNearByPois(List<NearbyHotPoint> hotPoints) {
        if (CommonUtils.isNotEmptyList(hotPoints)) {
            NearbyFeedPoiListAdapter adapter =
                    new NearbyFeedPoiListAdapter(hotPoints, activity);
            detailsNearbyEventList.setAdapter(adapter);
            detailsNearbyEventArea.setVisibility(VISIBLE);
        } else {
            detailsNearbyEventArea.setVisibility(GONE);
        }
    }

    protected void onOosRegisterError(Throwable throwable) throws Exception {
        RxUtils.handleError(throwable, (Activity) context);
    }

    private void bindCoverImages(FeedDetail feedDetail, List<Cover> covers) throws Exception {
        // Up to five covers are requested; the ones that arrive fill the strip in order. Only an
        // empty or null list shows the invite placeholder.
        if (CommonUtils.isNotEmptyList(covers)) {
            ImageView[] views = new ImageView[]{
                    postImage1,
                    postImage2,
                    postImage3,
                    postImage4,
                    postImage5
            };

            // Math.min keeps the index within the five image views even if the service returns
            // more covers than requested.
            for (int i = 0; i < Math.min(5, covers.size()); i++) {
                Glide.with(activity)
                        .load(CoverUrlUtils.resizeUrl(covers.get(i).getUrl(), 500, 500))
                        .placeholder(R.color.image_bg)
                        .dontAnimate()
                        .centerCrop()
                        .dontAnimate()
                        .into(views[i]);
            }
        }

        updatePostPlaceholder(feedDetail, covers);
    }

    /**
     * Does nothing until a content height has been reported. The reported value is scaled by
     * display density, so 900 at density 3.0 sets the web view to 2700 pixels, the frame wraps it,
     * and the expand row is hidden.
     */
    private void expandIntroduction(View view) {
        if (introductionHeight > 0) {
            ViewGroup.LayoutParams lp = detailIntroductionFl.getLayoutParams();
            ((LinearLayout.LayoutParams) lp).height = LinearLayout.LayoutParams.WRAP_CONTENT;

            ViewGroup.LayoutParams wvLp = bridgeWebView.getLayoutParams();
            ((LinearLayout.LayoutParams) wvLp).height = (int) (introductionHeight * activity.getResources().getDisplayMetrics().density);
            introductionExpandedLl.setVisibility(GONE);
        }
    }

    /**
     * Lets the notice section grow to its full content and hides the expand row. Unlike the
     * introduction, it needs no reported height.
     */
    private void expandNotice(View view) {
        ViewGroup.LayoutParams lp = detailNoticeLL.getLayoutParams();
        ((LinearLayout.LayoutParams) lp).height = LinearLayout.LayoutParams.WRAP_CONTENT;
        noticeExpandedLl.setVisibility(GONE);
    }

    /**
     * Posts a refresh event on the default EventBus. Whatever subscribes elsewhere reloads the
     * detail.
     */
    public static void postRefreshEvent() {
        EventBus.getDefault().post(new FeedDetailRefreshEvent());
    }

    protected void onGroupBuyError(Throwable throwable) throws Exception {
        RxUtils.handleError(throwable, this.getContext());
    }

    protected void onSingleBuyError(Throwable throwable) throws Exception {
        RxUtils.handleError(throwable, this.getContext());
    }

    /**
     * Adapts the click stream's item to postRefreshEvent. The clicked object is ignored.
     */
    public static void postRefreshEventFromClick(Object o) throws Exception {
        postRefreshEvent();
    }

    protected void onRefreshEventError(Throwable throwable) throws Exception {
        RxUtils.handleError(throwable, this.getContext());
    }

    protected void onBuyButtonError(Throwable throwable) throws Exception {
        RxUtils.handleError(throwable, this.getContext());
    }

    protected void onRemainSecondsError(Throwable throwable) throws Exception {
        RxUtils.handleError(throwable, activity);
    }

    /**
     * The first cover is loaded as a bitmap, and the share info is handed to the activity only
     * once that bitmap is ready. If the image never loads, no share info is set here.
     */
    public final void setupShare(FeedDetail feedDetail, final FeedDetailActivity activity) {
        Glide.with(context)
                .asBitmap()
                .load(CommonUtils.getFirstCoverUrl(feedDetail.getCovers()))
                .into(
                        new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                ShareInfo defaultInfo = feedDetail.getShareInfo();
                                // The feed's own share info is used only when it has a URL.
                                // Otherwise a replacement is built from the title, share
                                // description and share URL.
                                if (defaultInfo == null || StringUtils2.isEmpty(defaultInfo.getUrl())) {
                                    defaultInfo =
                                            new ShareInfo()
                                                    .withTitle(feedDetail.getTitle())
                                                    .withDesc(feedDetail.getShareDesc())
                                                    .withUrl(feedDetail.getShareUrl());
                                }
                                activity.setShareInfo(defaultInfo, resource);
                            }
                        });
    }

    /**
     * Without an author the whole author block is hidden. Otherwise the avatar is circle-cropped
     * and the home button opens that user's page.
     */
    public final void bindMaster(final FeedDetail feedDetail, final FeedDetailActivity activity) {
        final UserInfo masterInfo = feedDetail.getUser();
        if (CommonUtils.isPresent(masterInfo)) {
            masterLL.setVisibility(VISIBLE);
            Glide.with(activity)
                    .load(masterInfo.getAvatarThumbnail()).circleCrop().into(masterAvatar);
            masterName.setText(masterInfo.getName());
            masterIntro.setText(masterInfo.getIntroduction());
            gotoMasterHomeBtn.setOnClickListener((v) -> openMasterHome(activity, masterInfo, v));
        } else {
            masterLL.setVisibility(GONE);
        }
    }

    /**
     * Opens the personal center with the value 0 and the author id narrowed to int, then logs the
     * click.
     */
    public static void openMasterHome(FeedDetailActivity activity, UserInfo masterInfo, View v) {
        PersonalCenterActivity.launch(activity, 0, masterInfo.getId().intValue());
        AnalyticsEvents.sendSimpleEvent("talent_user_click");
    }

    /**
     * Signed-out users are sent to login and nothing is logged. For signed-in users, a
     * registration-enabled feed calls registerFeed and updates the button from the reply, while
     * any other feed follows its action URL.
     */
    public final void buyTicket(FeedDetail feedDetail) {
        UserSession appContext = UserSession.getInstance();
        if (!appContext.hasAuthToken()) {
            LoginProxyActivity.launchLogin(activity, null);
            return;
        }
        AnalyticsEvents.logFeedTitleEvent("feed_buy_ticket_click", feedDetail.getId(), feedDetail.getTitle());
        if (feedDetail.getOosRegisterEnabled()) {
            feedService
                    .registerFeed(
                            feedDetail.getId())
                    .compose(
                            ((RxAppCompatActivity) activity).bindToLifecycle())
                    .subscribe(this::applyActionResult,
                            this::onOosRegisterError);
        } else {
            DeepLinkRouter.handleJumpUrl(activity, feedDetail.getActionUrl());
        }
    }

    /**
     * The button text and enabled state come from the reply's additional properties.
     * Boolean.valueOf is true only for the text "true" in any letter case, so any other or missing
     * action_enabled disables the button.
     */
    private void applyActionResult(RetInfo retInfo) throws Exception {
        Logger.debug(retInfo.toString());
        this.detailLetsgoBuyBtn.setText(
                String.valueOf(
                        retInfo.getAdditionalProperties().get("action_text")));

        this.detailLetsgoBuyBtn.setEnabled(
                Boolean.valueOf(
                        String.valueOf(
                                retInfo.getAdditionalProperties()
                                        .get("action_enabled"))));
    }

    /**
     * The whole section is hidden for an empty or null list. The expand click is set on every
     * call, even when the rows already exist.
     */
    private void setNotice(List<NoticeItem> items) {
        if (CommonUtils.isNotEmptyList(items)) {
            LayoutInflater inflater = LayoutInflater.from(activity);
            detailNoticeLL.setVisibility(VISIBLE);
            // Rows are inflated only into an empty container. A rebind with new items keeps the
            // first set instead of adding duplicates.
            if (detailNotice.getChildCount() == 0) {
                for (NoticeItem item : items) {
                    View detailNoticeItem =
                            inflater.inflate(R.layout.item_detail_notice, null);
                    TextView title =
                            detailNoticeItem.findViewById(R.id.notice_title_tv);
                    TextView content =
                            detailNoticeItem.findViewById(R.id.notice_content_tv);
                    ImageView icon =
                            detailNoticeItem.findViewById(R.id.noitce_item_image);
                    Glide.with(activity)
                            .load(item.getIconUrl())
                            .centerCrop()
                            .dontAnimate()
                            .into(
                                    icon);
                    // The title view keeps its layout visibility unless the item has a title. The
                    // content text is always set.
                    if (CommonUtils.isPresent(item.getTitle())) {
                        title.setText(item.getTitle());
                        title.setVisibility(VISIBLE);
                    }
                    content.setText(item.getContent());
                    detailNotice.addView(detailNoticeItem);
                }
            }

            noticeExpandedLl.setOnClickListener(this::expandNotice);
        } else {
            detailNoticeLL.setVisibility(GONE);
        }
    }

    private void setJumpActions(FeedDetail feedDetail) {
        if (CommonUtils.isNotEmptyList(feedDetail.getJumpActions())) {
            for (JumpAction jumpAction : feedDetail.getJumpActions()) {
                View menu = LayoutInflater.from(activity).inflate(R.layout.view_feed_jump_action, null);
                TextView titleTv = menu.findViewById(R.id.action_title_tv);
                TextView descTv = menu.findViewById(R.id.action_desc_tv);
                View actionIcon = menu.findViewById(R.id.action_icon);

                titleTv.setText(jumpAction.getTitle());
                // Without highlight text the plain description is shown. Otherwise the highlight
                // is appended and colored red from the end of the description to the end of the
                // text, so a 4-character description and a 3-character highlight color characters
                // 4 to 7.
                if (CommonUtils.isEmpty(jumpAction.getHighlightDesc())) {
                    descTv.setText(jumpAction.getDesc());
                } else {
                    String desc = String.format("%s%s", jumpAction.getDesc(), jumpAction.getHighlightDesc());
                    SpannableString span = new SpannableString(desc);
                    span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(descTv.getContext(), R.color.content_bg_red)),
                            jumpAction.getDesc().length(), desc.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    descTv.setText(span);
                }

                actionIcon.setOnClickListener((v -> openJumpAction(jumpAction, v)));
                jumpActionsLl.addView(actionIcon);
            }
        }
    }

    /**
     * The icon starts from the feed's liked flag. The click toggles that same flag through
     * toggleFavorite.
     */
    private void setMenuWorthLl(final FeedDetail feedDetail) {
        setCollectStatusImage(feedDetail.getLiked());
        menuCollectLl.setOnClickListener(v -> this.toggleFavorite(feedDetail, v));
    }

    /**
     * A group price switches to separate single and group buy areas. Without one, an empty action
     * text hides the buy button, and a positive remaining time shows a smaller grey countdown
     * instead of the action text.
     */
    private void setTicketText(final FeedDetail feedDetail) {
        if (CommonUtils.isPresent(feedDetail.getGroupPrice())) {
            detailLetsgoBuyBtn.setVisibility(GONE);
            singleBuyLl.setVisibility(VISIBLE);
            groupBuyLl.setVisibility(VISIBLE);

            singleBuyPriceTv.setText(feedDetail.getSinglePrice());
            singleBuyDescTv.setText(feedDetail.getSinglePriceDesc());
            groupBuyPriceTv.setText(feedDetail.getGroupPrice());
            groupBuyDescTv.setText(feedDetail.getGroupPriceDesc());

            TimeUnit second = TimeUnit.SECONDS;

            // throttleFirst(1, SECONDS) lets the first click through and drops further clicks for
            // one second, which blocks double purchases.
            com.jakewharton.rxbinding2.view.RxView.clicks(singleBuyLl).throttleFirst(1, second)
                    .subscribe(o -> onSingleBuyClick(feedDetail, o), this::onSingleBuyError);

            com.jakewharton.rxbinding2.view.RxView.clicks(groupBuyLl).throttleFirst(1, second)
                    .subscribe(this::onGroupBuyClick, this::onGroupBuyError);

        } else if (StringUtils2.isEmpty(feedDetail.getActionText())) {
            detailLetsgoBuyBtn.setVisibility(GONE);
        } else {
            detailLetsgoBuyBtn.setVisibility(VISIBLE);
            if (feedDetail.getRemainSeconds() > 0) {
                detailLetsgoBuyBtn.setTextSize(13);
                detailLetsgoBuyBtn.setBackgroundColor(ContextCompat.getColor(context, R.color.content_bg_white_gray));
                startCountdown(feedDetail);
            } else {
                detailLetsgoBuyBtn.setText(feedDetail.getActionText());
            }
        }

        // Runs in every branch. The area is always visible and the button's enabled state always
        // comes from actionEnabled, including during a countdown.
        detailLetsgoArea.setVisibility(VISIBLE);
        detailLetsgoBuyBtn.setEnabled(feedDetail.getActionEnabled());
        // Action type 4 makes the main button post a refresh event. Every other type goes through
        // buyTicket, and both are throttled to one click per second.
        if (feedDetail.getActionType2() == 4) {
            com.jakewharton.rxbinding2.view.RxView.clicks(detailLetsgoBuyBtn).throttleFirst(
                    1, TimeUnit.SECONDS).subscribe(FeedDetailView::postRefreshEventFromClick,
                    this::onRefreshEventError);
        } else {
            com.jakewharton.rxbinding2.view.RxView.clicks(detailLetsgoBuyBtn).throttleFirst(
                    1, TimeUnit.SECONDS).subscribe(o -> onBuyButtonClick(feedDetail, o),
                    this::onBuyButtonError);
        }
    }

    private void onBuyButtonClick(FeedDetail feedDetail, Object o) throws Exception {
        buyTicket(feedDetail);
    }

    private void onSingleBuyClick(FeedDetail feedDetail, Object v) throws Exception {
        buyTicket(feedDetail);
    }

    /**
     * The group buy click never calls buyTicket. It shows a confirmation dialog whose confirm
     * action posts a refresh event.
     */
    private void onGroupBuyClick(Object o) throws Exception {
        DialogFactory.showMonsterStyleDialog(activity, "开团提示",
                "分享到微信，在小程序中下单开团哦", "取消", "确定",
                0, null, FeedDetailView::postRefreshEvent);
    }

    /**
     * The first text is set straight away so the button is not blank before the first countdown
     * tick. Later text comes from the emissions.
     */
    public final void startCountdown(FeedDetail feedDetail) {
        detailLetsgoBuyBtn.setText(String.format("即将开售\n%s",
                DateUtils.formatDurationWithDays(feedDetail.getRemainSeconds())));

        RxUtils.intervalCountdown(feedDetail.getRemainSeconds())
                .compose(((RxAppCompatActivity) activity).bindToLifecycle())
                .subscribe(remainDuration -> onRemainSecondsUpdated(feedDetail, remainDuration),
                        this::onRemainSecondsError);
    }

    /**
     * Positive values update the countdown text. Zero or below enables the button, restores its
     * size and red background, and shows the action text.
     */
    private void onRemainSecondsUpdated(FeedDetail feedDetail, Integer remainDuration) throws Exception {
        if (remainDuration > 0) {
            detailLetsgoBuyBtn.setText(String.format("即将开售\n%s",
                    DateUtils.formatDurationWithDays(remainDuration)));
        } else {
            detailLetsgoBuyBtn.setEnabled(true);
            detailLetsgoBuyBtn.setTextSize(18);
            detailLetsgoBuyBtn.setBackgroundColor(ContextCompat.getColor(context, R.color.content_bg_red));
            detailLetsgoBuyBtn.setText(feedDetail.getActionText());
        }
    }

    /**
     * The place name and detail link are set whenever a business exists. The navigation row is
     * hidden when either coordinate is missing, and the feed count appears only when positive.
     */
    private void setAddress(FeedDetail feedDetail) {
        final Poi business = feedDetail.getBusiness();
        if (CommonUtils.isPresent(business)) {
            detailPlaceTv.setText(business.getName());
            detailLocation.setOnClickListener((v) -> openBusinessDetail(business, v));

            if (CommonUtils.isPresent(business.getLat())
                    && CommonUtils.isPresent(business.getLng())) {
                iconNavIv.setOnClickListener((v) -> openPoiMap(business, feedDetail, v));
            } else {
                navigationLl.setVisibility(GONE);
            }

            if (business.getFeedCount() > 0) {
                poiFeedCountTv.setText(String.format("%d个活动", business.getFeedCount()));
                poiFeedCountTv.setVisibility(VISIBLE);
            } else {
                poiFeedCountTv.setVisibility(GONE);
            }
        } else {
            detailLocation.setVisibility(GONE);
        }
    }

    /**
     * Coordinates are parsed from the business strings and passed with its name and address to the
     * map screen. The map click is then logged with the feed's id and title.
     */
    private void openPoiMap(Poi business, FeedDetail feedDetail, View v) {
        MapViewActivity.launch((Activity) context, Double.valueOf(business.getLat()), Double.valueOf(business.getLng()),
                business.getName(), business.getAddress());
        AnalyticsEvents.logFeedTitleEvent("feed_map_click", feedDetail.getId(), feedDetail.getTitle());
    }

    private void setSummaryTitle(FeedDetail feedDetail) {
        detailTitleTv.setText(feedDetail.getTitle());
    }

    /**
     * A present URL configures the web view with the activity and loads the page. A missing URL
     * hides the whole introduction frame.
     */
    private void setIntroduction(String introductionUrl) {
        if (CommonUtils.isPresent(introductionUrl)) {
            WebViewUtils.configure(bridgeWebView, (BaseABarActivity) activity);
            bridgeWebView.loadUrl(introductionUrl);

            introductionExpandedLl.setOnClickListener(this::expandIntroduction);
        } else {
            detailIntroductionFl.setVisibility(GONE);
        }
    }

    /**
     * Loads one of two drawable resources into the collect icon, so the icon always reflects the
     * boolean passed in.
     */
    private void setCollectStatusImage(boolean collected) {
        if (collected) {
            Glide.with(activity).load(R.drawable.btn_action_collect_selected)
                    .dontAnimate().centerCrop().into(collectFeedIv);
        } else {
            Glide.with(activity).load(R.drawable.btn_action_collect_unselected)
                    .dontAnimate().centerCrop().into(collectFeedIv);
        }
    }

    /**
     * Signed-out users go to login and the liked flag is not touched.
     */
    private void toggleFavorite(final FeedDetail feedDetail, View view) {
        UserSession appContext = UserSession.getInstance();
        if (!appContext.hasAuthToken()) {
            LoginProxyActivity.launchLogin(activity, null);
            return;
        }

        if (CommonUtils.isPresent(feedDetail)) {
            // The liked flag flips before the request returns, so a fast second tap sends the
            // opposite value. The icon changes only on success; on error the flag is set back so
            // it matches the icon again.
            final Boolean collected = !feedDetail.getLiked();
            feedService
                    .toggleFavoriteFeed(feedDetail.getId(), collected)
                    .compose(((RxAppCompatActivity) activity).bindToLifecycle())
                    .subscribe(
                            favoriteResp -> onFavoriteResult(collected, favoriteResp),
                            throwable -> {
                                feedDetail.setLiked(!collected);
                                onFavoriteError(throwable);
                            });

            feedDetail.setLiked(collected);
        }
    }

    /**
     * The icon is set from the value sent, not from the response. The success message is sent only
     * when collecting, not when removing.
     */
    private void onFavoriteResult(Boolean collected, FavoriteResp favoriteResp)
            throws Exception {
        setCollectStatusImage(collected);

        if (collected) {
            PushSender.sendDebug(activity.getString(R.string.collection_feed_success));
        }
    }

    protected void onFavoriteError(Throwable throwable) throws Exception {
        RxUtils.handleError(throwable, activity);
    }

    private void openBusinessDetail(Poi business, View v2) {
        BusinessDetailActivity.launch(activity, business.getId());
    }

    private void openInvitationList(FeedDetail feedDetail, View v) {
        InvitationsListViewActivity.launch(activity, feedDetail.getId().intValue());
    }

    /**
     * The value 1 is passed through to the share helper along with the feed's share info,
     * unchanged.
     */
    private void openShareDialog(FeedDetail feedDetail, View v) {
        ShareDialogHelper.showShareSheet(1, feedDetail.getShareInfo(), this.activity, feedDetail);
    }

    private void scrollToPosts(View view) {
        observableScrollView.scrollVerticallyTo(postScrollY);
    }

    private void scrollToNearby(View view) {
        observableScrollView.scrollVerticallyTo(nearbyScrollY);
    }

    private void scrollToNotice(View view) {
        observableScrollView.scrollVerticallyTo(noticeScrollY);
    }

    private void scrollToIntroduction(View view) {
        observableScrollView.scrollVerticallyTo(introductionScrollY);
    }

    private void openJumpAction(JumpAction jumpAction, View view) {
        DeepLinkRouter.handleJumpUrl(activity, jumpAction.getUrl());
    }

    /**
     * Passes 1 where openPhotoPosts passes −1.
     */
    private void openPhotoPostsList(FeedDetail feedDetail, View view) {
        PostsInFeedActivity.launch(activity, feedDetail, false, 1);
    }

    @Override
    public void onDownMotionEvent() {
    }

    /**
     * Forwards only the position. The firstScroll and dragging flags are ignored, so programmatic
     * scrolls from the tabs update the bar too.
     */
    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        this.onScrollPositionChanged(scrollY);
    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {
    }

    /**
     * Auto-advances the cover banner every 5500 ms until stopBannerTurning is called.
     */
    public void startBannerTurning() {
        convenientBanner.startTurning(5500L);
    }

    public void stopBannerTurning() {
        convenientBanner.stopTurning();
    }

    /**
     * Safe to call before any coupon dialog exists, since popupDialog is null until then.
     */
    public void dismissPopup() {
        if (popupDialog != null) {
            popupDialog.dismiss();
        }
    }

    /**
     * The context is cast to AppCompatActivity here, so inflating this view with any other context
     * fails at construction.
     */
    public FeedDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.activity = (AppCompatActivity) context;
        this.feedService = ServiceLocator.getFeedService();


    }

    /**
     * Bound with the other views in onFinishInflate. Its pages are set once, by the first
     * bindDetail.
     */
    @BindView(R.id.detail_banner_vp)
    public ConvenientBanner convenientBanner;

}
