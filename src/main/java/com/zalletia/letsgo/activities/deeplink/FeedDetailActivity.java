/*
 * Shows one feed's details in a FeedDetailFragment and handles sharing, customer-service chat,
 * photo posting and check-in shortcuts for it. The feed ID comes from a deep link's "id" extra or
 * from INTENT_FEED_ID. reload then fetches the detail and the global config, and also the user's
 * coupons when there is an auth token. showFeedDetail rebuilds the fragment and the share data
 * from the result. From onCreate to onDestroy the activity listens on the EventBus: login and
 * refresh events reload, a send-to-user event opens sharing, post events can open check-in detail,
 * and a WeChat share result is reported to the server.
 */
package com.zalletia.letsgo.activities.deeplink;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Pair;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.airbnb.deeplinkdispatch.DeepLink;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.CheckInDetailActivity;
import com.zalletia.letsgo.activities.WebBrowserActivity;
import com.zalletia.letsgo.activities.base.basic.BaseABarActivity;
import com.zalletia.letsgo.pojo.proto.RetInfo;
import com.zalletia.letsgo.pojo.proto.ShareInfo;
import com.zalletia.letsgo.pojo.proto.config.XmConfig;
import com.zalletia.letsgo.pojo.proto.coupon.Coupon;
import com.zalletia.letsgo.pojo.proto.coupon.FeedCoupon;
import com.zalletia.letsgo.pojo.proto.feed.FeedDetail;
import com.zalletia.letsgo.pojo.proto.user.UserInfo;
import com.zalletia.letsgo.views.fragment.feed.FeedDetailFragment;

import com.bumptech.glide.request.target.SimpleTarget;

import app.util.AnalyticsEvents;
import app.util.DeepLinkRouter;
import app.util.RxUtils;
import app.util.StringUtils2;
import app.util.FeedTriple;
import app.util.CommonUtils;

import com.bumptech.glide.request.transition.Transition;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import app.notification.PushSender;

import app.bean.LoginStateEvent;
import app.bean.WechatShareResultEvent;
import com.zalletia.letsgo.events.SendToUserEvent;
import app.bean.FeedDetailRefreshEvent;
import app.bean.PostOperationEvent;

import com.bumptech.glide.Glide;

import app.im.UserSession;

import io.reactivex.Observable;

import app.service.ServiceLocator;

import app.share.ShareDialogHelper;
import logging.Logger;

/**
 * DeepLinkDispatch puts the {id} path parameter into the "id" string extra and sets
 * is_deep_link_flag, both of which onCreate reads.
 */
@DeepLink("letsgo://v1/feeds/{id}")
public class FeedDetailActivity extends BaseABarActivity {

    public static final String INTENT_FEED_ID = "FeedDetailActivity:feedId";
    public static final String INTENT_UTM_SOURCE = "FeedDetailActivity:utmSource";

    /**
     * Null until the first load succeeds. The customer-service menu checks it before use, and
     * sharing and photo posting pass it along as it is.
     */
    public FeedDetail feedDetail;
    public ShareInfo shareInfo;
    /**
     * Filled in later by the Glide callback, so a share started before the image arrives uses null
     * or the previous feed's image.
     */
    public Bitmap shareImage;
    public int feedId;
    public String utmSource;

    /**
     * Each extra is added only when CommonUtils.isPresent accepts the value; an extra that is
     * absent reads as 0 or null in onCreate.
     */
    public static Intent buildIntent(Context context, int feedId, String utmSource) {
        Intent intent = new Intent(context, FeedDetailActivity.class);
        if (CommonUtils.isPresent(feedId)) {
            intent.putExtra(INTENT_FEED_ID, feedId);
        }
        if (CommonUtils.isPresent(utmSource)) {
            intent.putExtra(INTENT_UTM_SOURCE, utmSource);
        }
        return intent;
    }

    /**
     * Empty on purpose, so a title passed to this activity is never shown in a bar.
     */
    @Override
    public void setBarTitle(String title){

    }

    @Override
    public void initActionBar() {
    }

    public static void launch(Activity context, int feedId) {
        launch(context, feedId, null);
    }

    /**
     * The feed's jump URL wins. The detail is opened by ID only when DeepLinkRouter does not
     * handle that URL.
     */
    public static void launch(Activity context, FeedDetail feedDetail) {
        if (!DeepLinkRouter.handleJumpUrl(context, feedDetail.getJumpUrl())) {
            launch(context, feedDetail.getId());
        }
    }

    public static void launch(Activity context, int feedId, String utmSource) {
        context.startActivity(buildIntent(context, feedId, utmSource));
        // Opens that come from the web browser screen are also logged as feed_click_from_h5.
        if (context instanceof WebBrowserActivity) {
            AnalyticsEvents.logFeedEvent("feed_click_from_h5", feedId);
        }
    }

    public static Intent buildIntent(Activity context, int feedId) {
        return buildIntent(context, feedId, null);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_feed_detail;
    }

    /**
     * Empty, so this screen keeps whatever status-bar color it already has.
     */
    @Override
    public void setStatusBarColor() {}


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        Logger.tag("FeedDetail");

        Intent intent = getIntent();
        // Deep-link launches carry the ID as the string extra "id" rather than INTENT_FEED_ID, and
        // an ID that does not parse as an integer is read as 0.
        boolean isDeepLink = intent.getBooleanExtra("is_deep_link_flag", false);
        if (isDeepLink) {
            try {
                feedId = Integer.parseInt(intent.getExtras().getString("id"));
            } catch (NumberFormatException e) {
                feedId = 0;
            }
            feedDetail = null;
        } else
            feedId = intent.getIntExtra(INTENT_FEED_ID, 0);

        utmSource = intent.getStringExtra(INTENT_UTM_SOURCE);
        // Dismissed by doOnTerminate in reload when the combined request completes or fails.
        showLoadingDialog(getString(R.string.loading));
        reload();

        // Paired with the EventBus call in onDestroy.
        EventBus.getDefault().register(this);
        AnalyticsEvents.logNoopWithTwoStrings("feed_id", String.valueOf(feedId));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(LoginStateEvent holder) {
        if (holder.value) {
            // Reloading after login switches reload to its signed-in branch, which also fetches
            // the user's coupons.
            reload();
        }
    }

    @Subscribe
    public void onEvent(FeedDetailRefreshEvent event) {
        reload();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_feed_detail, menu);
        return true;
    }

    private void openCustomerService(UserInfo userInfo) throws Exception {
        AnalyticsEvents.logFeedEvent("customer_service_click", feedDetail.getId());
        ChattingActivity.launchWithFeed(this, userInfo.getId(), feedDetail);
    }

    private void handleCustomerServiceError(Throwable throwable) throws Exception {
        RxUtils.handleError(throwable, this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_customer_service) {
            // Tapping does nothing until a detail has loaded, because openCustomerService reads
            // feedDetail.
            if (CommonUtils.isPresent(feedDetail)) {
                // bindToLifecycle ends the request when the activity's lifecycle ends, so no chat
                // opens after the screen is gone.
                ServiceLocator.getCacheStore().getCustomerService(0)
                    .compose(bindToLifecycle())
                    .subscribe(userInfo -> openCustomerService(userInfo), throwable -> handleCustomerServiceError(throwable));
            }
        } else {
            Logger.error("Unsupported onOptionsItemSelected");
        }
        // The base result is returned even for a handled item.
        return super.onOptionsItemSelected(item);
    }

    public void reload() {
        // Without an auth token, coupons are not requested; the detail and the config are paired
        // and shown with the feed's own coupons.
        if (!UserSession.getInstance().hasAuthToken()) {
            Observable.combineLatest(
                ServiceLocator.getFeedService().getFeedDetailBySource(feedId, utmSource),
                ServiceLocator.getConfigService().getGlobalConfig(),
                (detail, config) -> Pair.create(detail, config))
                .compose(bindToLifecycle())
                .doOnTerminate(this::dismissLoadingDialog)
                .subscribe(pair -> onPairLoaded(pair), throwable -> handleReloadError(throwable));
        } else {
            // combineLatest emits once every source has emitted, and again whenever any source
            // emits later, so each later emission rebuilds the fragment.
            Observable.combineLatest(
                ServiceLocator.getFeedService().getFeedDetailBySource(feedId, utmSource),
                ServiceLocator.getCacheStore().getFeedCoupons(this.feedId),
                ServiceLocator.getConfigService().getGlobalConfig(),
                FeedTriple::new)
                .compose(bindToLifecycle())
                .doOnTerminate(this::dismissLoadingDialog)
                .subscribe(triple -> onFeedLoaded(triple), throwable -> handleFeedLoadError(throwable));
        }
    }

    /**
     * Builds the coupon list: first the feed's coupons that are not yet fetched, then the user's
     * own coupons converted and marked as fetched. For example, if the feed offers A (fetched) and
     * B (not fetched) and the user holds C, the list is B then C.
     */
    private void onFeedLoaded(FeedTriple triple) throws Exception {
        feedDetail = (FeedDetail) triple.getFirst();
        List<FeedCoupon> allCoupons = new ArrayList<>();
        if (CommonUtils.isNotEmptyList(feedDetail.getCoupons())) {
            for (FeedCoupon coupon : feedDetail.getCoupons()) {
                if (!coupon.getHasFetched()) {
                    allCoupons.add(coupon);
                }
            }
        }
        List<Coupon> couponList = (List<Coupon>) triple.getSecond();
        for (Coupon coupon : couponList) {
            // For a coupon with amount 20, desc becomes "20元优惠券". intValue drops any fraction in
            // desc, while amount keeps String.valueOf of the full value. validDate joins the begin
            // and end dates with "~".
            allCoupons.add(new FeedCoupon()
                .withId(coupon.getId())
                .withTitle(coupon.getTitle())
                .withDesc(String.format("%d元优惠券", coupon.getAmount().intValue()))
                .withAmount(String.valueOf(coupon.getAmount()))
                .withCondition(coupon.getScopeDesc())
                .withValidDate(String.format("%s~%s", coupon.getBeginDate(), coupon.getEndDate()))
                .withHasFetched(true)
            );
        }
        showFeedDetail((FeedDetail) triple.getFirst(), allCoupons, (XmConfig) triple.getThird());
    }

    private void handleFeedLoadError(Throwable err) throws Exception {
        RxUtils.handleError(err, this);
    }

    private void handleReloadError(Throwable err) throws Exception {
        RxUtils.handleError(err, this);
    }

    private void onPairLoaded(Pair<FeedDetail, XmConfig> p) throws Exception {
        showFeedWithConfig(p.first, p.second);
    }

    public final void showFeedWithConfig(FeedDetail detail, XmConfig config) {
        // In the signed-out path the feed's coupons are passed unfiltered, including ones already
        // fetched.
        showFeedDetail(detail, detail.getCoupons(), config);
    }

    public final void showFeedDetail(FeedDetail detail, List<FeedCoupon> coupons, XmConfig xmConfig) {
        // Runs before the fragment is built, so share data for the new detail is in place when the
        // page appears.
        prepareShareInfo(detail);

        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // The fragment gets the ID the request was made with; the field takes the loaded detail's
        // ID only afterwards.
        FeedDetailFragment feedDetailFragment = FeedDetailFragment.newInstance(feedId, detail, coupons, xmConfig);
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();

        // Runs synchronously and does not throw if state was already saved, since results can
        // arrive while the activity is in the background.
        transaction.replace(R.id.container, feedDetailFragment).commitNowAllowingStateLoss();
        feedId = detail.getId();
        feedDetail = detail;
        AnalyticsEvents.logFeedTitleEvent("feed_click", detail.getId(), detail.getTitle());
    }

    public final void prepareShareInfo(FeedDetail detail) {
        ShareInfo shareInfo = detail.getShareInfo();
        //没有可用的shareInfo时, 用feed的数据来创建一个shareInfo对象
        if (shareInfo == null || StringUtils2.isEmpty(shareInfo.getUrl())) {
            shareInfo = new ShareInfo()
                .withTitle(detail.getTitle())
                .withDesc(detail.getShareDesc())
                .withUrl(detail.getShareUrl());
        }
        this.shareInfo = shareInfo;

        // The image is requested only when a share URL exists. It lands in shareImage through
        // setShareImage when ready, so shareImage can lag behind shareInfo.
        if (CommonUtils.isPresent(this.shareInfo) && CommonUtils.isPresent(this.shareInfo.getUrl())) {
            Glide.with(this)
                .asBitmap()
                .load(this.shareInfo.getImageUrl())
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> imageTransition) {
                        setShareImage(FeedDetailActivity.this, bitmap);
                    }
                });
        }
    }

    /**
     * Sets both share fields at once.
     */
    public void setShareInfo(ShareInfo shareInfo, Bitmap shareImage) {
        this.shareInfo = shareInfo;
        this.shareImage = shareImage;
    }

    @Subscribe
    public void onEvent(SendToUserEvent event) {
        // 1 and 2 are passed to ShareDialogHelper unchanged, together with the current share
        // fields and feed.
        ShareDialogHelper.share(1, 2, shareInfo, shareImage, this, feedDetail);
    }

    @Subscribe
    public void onEvent(PostOperationEvent holder) {
        // Operations 1 and 2 open check-in detail only when the post's type is 6; any other
        // operation is logged as an error.
        if (holder.operation == 1 || holder.operation == 2) {
            if (holder.xmPost.getType() == 6) {
                CheckInDetailActivity.launch(this, holder.xmPost.getId());
            }
        } else {
            Logger.error("Unsupported type onEvent PostOpEvent");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 1003 is the photo-pick result. A cancel or a null intent returns silently, while an
            // empty selection shows a warning.
            case 1003:
                if (resultCode != RESULT_OK || data == null) {
                    return;
                }
                ArrayList<Photo> photos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");

                if (CommonUtils.isNotEmptyList(photos)) {
                    // Each picked Photo becomes its file path, and the paths are handed to
                    // PostEditActivity with the current feed.
                    List<String> paths = photos.stream().map(photo -> getPhotoPath(photo)).collect(Collectors.toList());
                    PostEditActivity.launch(this, new ArrayList<>(paths), feedDetail);
                } else {
                    PushSender.sendCritical(getString(R.string.please_pick_valid_icon));
                }
                break;
            default:
                Logger.error("FeedDetailActivity onActivityResult requestCode: %d resultCode: %d", requestCode, resultCode);
                break;
        }
    }

    public static void logShareResult(RetInfo retInfo) throws Exception {
        Logger.debug(String.valueOf(retInfo.getCode()));
    }

    public static void logShareError(Throwable throwable) throws Exception {
        Logger.error("report share error");
    }

    @Subscribe
    public void onEvent(WechatShareResultEvent holder) {
        // Only a value of 0 is reported to the server. The response code is logged at debug level,
        // and a failure logs a fixed message.
        if (holder.value == 0) {
            ServiceLocator.getConfigService().reportShare(0, String.valueOf(feedId))
                .compose(bindToLifecycle())
                .subscribe(retInfo -> logShareResult(retInfo), throwable -> logShareError(throwable));
        }
    }

    /**
     * A missing or empty name or category is sent as the literal string "null".
     */
    public static void uploadUmengEvent(String feedName, String category) {
        Map<String, String> m = new HashMap<>();
        m.put("sub_category", !StringUtils2.isNotEmpty(category) ? "null" : category);
        AnalyticsEvents.sendMappedEvent("category_heat", m);

        Map<String, String> values = new HashMap<>();
        values.put("title", !StringUtils2.isNotEmpty(feedName) ? "null" : feedName);
        AnalyticsEvents.sendMappedEvent("feed_heat", values);
    }

    public static String getPhotoPath(Photo photo) {
        return photo.path;
    }

    /**
     * Static so the Glide callback can set the field through the given activity.
     */
    public static void setShareImage(FeedDetailActivity feedDetailActivity, Bitmap bitmap) {
        feedDetailActivity.shareImage = bitmap;
    }
}
