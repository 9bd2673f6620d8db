/*
 * Hosts the app's bottom-navigation screen: it chooses the starting tab from saved state or the
 * launch intent, works out the user's city, shows an unread-message badge and handles
 * press-back-twice-to-exit. The city comes from a location fix that is reverse-geocoded when
 * coarse location is granted, or from the server's current-city call otherwise or when no fix
 * arrives. Results from either path go through handleCityChange, which saves the city or shows a
 * change dialog when it differs from the saved one. The activity registers on the default EventBus
 * at the end of onInit and unregisters in onDestroy. In between, events refresh the badge, save a
 * changed city, or report a finished share of sharedPost.
 */
package com.zalletia.letsgo.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.amap.api.location.AMapLocation;
import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.tencent.mmkv.MMKV;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.base.BaseNaviActivity;
import com.zalletia.letsgo.network.config.ConfigService;
import com.zalletia.letsgo.pojo.proto.RetInfo;
import com.zalletia.letsgo.pojo.proto.advertisement.Banner;
import com.zalletia.letsgo.pojo.proto.config.CityInfo;
import com.zalletia.letsgo.pojo.proto.post.XMPost;
import com.zalletia.letsgo.views.dialog.DialogFactory;

import app.util.AnalyticsEvents;
import app.util.AppInfo;
import app.util.CommonUtils;
import app.util.DeepLinkRouter;
import app.util.LocationHelper;
import app.util.PostActions;
import app.util.PreferenceUtils;
import app.util.RxUtils;

import app.ui.MainLocationPermissions;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import app.bean.CityChangedEvent;
import app.bean.CityUpdatedEvent;
import app.bean.MessagesReadEvent;
import com.zalletia.letsgo.events.SendToUserEvent;
import app.bean.FeedCategoryEvent;
import app.bean.LoginStateEvent;
import app.bean.WechatShareResultEvent;
import app.bean.UnreadRefreshEvent;

import app.message.UnreadManager;

import permissions.dispatcher.PermissionRequest;

import app.im.UserSession;

import q.rorbin.badgeview.QBadgeView;
import q.rorbin.badgeview.Badge;

import app.notification.PushSender;

import app.service.ServiceLocator;

import prefs.PrefKeys;

import logging.Logger;

public class MainActivity extends BaseNaviActivity {

  /**
   * Fragment index
   */
  public static final String INTENT_FRAGMENT_INDEX = "MainActivity:fragmentIndex";

  /**
   * Extra holding a parcelable Banner; when present, onInit hands it to
   * DeepLinkRouter.handleBanner after the tab has been chosen.
   */
  public static final String INTENT_SPLASH_AD_BANNER = "MainActivity:splash_ad_banner";

  /**
   * 是否按过一次返回，决定退出app前是否需要打toast提示用户
   */
  public boolean exitPending;

  /**
   * Assigned from ServiceLocator in onInit; loadCityInfo dereferences it, so loadCityInfo must not
   * run before onInit.
   */
  public ConfigService configService;

  /**
   * Created by the first updateBadge call and reused afterwards; refreshUnreadBadge checks it for
   * null before hiding, since no badge exists until a positive count has been seen.
   */
  public Badge badgeView;

  /**
   * Replaced by each requestLocation call and stopped both when a result arrives and in onPause.
   */
  public LocationHelper locationHelper;

  /**
   * Post whose share result is awaited; a share event with value 0 reports it, and onShareSuccess
   * clears it so it is reported once.
   */
  public XMPost sharedPost;

  public static void onBadgeDrag(int dragState, Badge badge, View targetView) {
    // Only drag state 5 enters the body; every other state is ignored.
    if (5 == dragState) {
      long now = new Date().getTime();
      CommonUtils.isPresent(UserSession.getInstance().getUserInfo());
    }
  }

  /**
   * Passes no tab extra, so onInit takes the index-0 path that starts the location check.
   */
  public static void launch(Activity activity) {
    launch(activity, null);
  }

  public static void launch(Activity activity, Integer fragmentIndex) {
    Intent intent = new Intent();
    intent.setClass(activity, MainActivity.class);
    // A null index leaves the extra out; onInit treats a missing extra and an explicit 0 alike and
    // runs the location check instead of calling setFragment directly.
    if (fragmentIndex != null) {
      intent.putExtra(INTENT_FRAGMENT_INDEX, fragmentIndex);
    }
    activity.startActivity(intent);
  }

  public static void launchSingleTop(Activity activity) {
    Intent intent = new Intent();
    intent.setClass(activity, MainActivity.class);
    // FLAG_ACTIVITY_SINGLE_TOP reuses a MainActivity already at the top of the task instead of
    // stacking a new one; no tab extra is sent.
    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    activity.startActivity(intent);
  }

  public final void updateBadge(int tabIndex, int unreadMessageCount) {
    // The badge is built once, bound to the item view at tabIndex; later calls only change the
    // number, so tabIndex takes effect only on the first call.
    if (null == badgeView) {
      // Relies on child 0 of bottomNavigationView being its BottomNavigationMenuView; the cast
      // fails otherwise.
      BottomNavigationMenuView menuView = ((BottomNavigationMenuView) bottomNavigationView.getChildAt(0));
      BottomNavigationItemView itemView = (BottomNavigationItemView) menuView.getChildAt(tabIndex);
      badgeView = new QBadgeView(this)
              .setBadgeNumber(unreadMessageCount)
              .setGravityOffset(30F, 2F, true)
              .bindTarget(itemView)
              .setOnDragStateChangedListener(MainActivity::onBadgeDrag);
    } else {
      badgeView.setBadgeNumber(unreadMessageCount);
    }
  }

  public final void loadCityInfo() {
    // The subscription is tied to the activity lifecycle; a city goes to handleCityChange and an
    // error to RxUtils.handleError.
    configService.getCurrentCity()
            .compose(bindToLifecycle())
            .subscribe(this::onCityLoaded, this::onCityLoadError);
  }

  private void onCityLoaded(CityInfo cityInfo) throws Exception {
    handleCityChange(cityInfo);
  }

  private void onCityLoadError(Throwable throwable) throws Exception {
    RxUtils.handleError(throwable, this);
  }

  @Override
  public void onInit(Bundle savedInstanceState) {
    Logger.tag("MainUI");
    AnalyticsEvents.sendSimpleEvent("MainActivity");

    if (UserSession.getInstance().hasAuthToken()) {
      CommonUtils.isPresent(UserSession.getInstance().getUserInfo());
    }

    // Stays 0 on the location-check path, where the tab is set later by setDefaultCity rather than
    // here.
    int fragmentIndex = 0;

    // Must be assigned before any branch below can reach loadCityInfo.
    configService = ServiceLocator.getConfigService();

    // Restored state wins over the intent: after recreation the saved tab is shown directly and no
    // location check runs.
    if (null != savedInstanceState) {
      fragmentIndex = savedInstanceState.getInt(INTENT_FRAGMENT_INDEX);
      setFragment(fragmentIndex, CommonUtils.getSectionTitle(fragmentIndex));
    } else if (0 == getIntent().getIntExtra(INTENT_FRAGMENT_INDEX, 0)) {
      // An extra of 0, or none, hands startLocationCheck and setDefaultCity to
      // CommonUtils.runIfElapsed with 300 instead of showing a tab here.
      CommonUtils.runIfElapsed(this::startLocationCheck, this::setDefaultCity, 300);
    } else {
      fragmentIndex = getIntent().getIntExtra(INTENT_FRAGMENT_INDEX, 0);
      setFragment(fragmentIndex, CommonUtils.getSectionTitle(fragmentIndex));
    }

    // Read after every branch above, so the banner is handled whichever way the tab was chosen.
    Banner splashBanner = getIntent().getParcelableExtra(INTENT_SPLASH_AD_BANNER);
    if (CommonUtils.isPresent(splashBanner)) {
      DeepLinkRouter.handleBanner(this, splashBanner);
    }

    // Registered last; onDestroy unregisters, so the @Subscribe methods receive events only
    // between these two points.
    EventBus.getDefault().register(this);
  }

  /**
   * Check current user location
   */
  private void startLocationCheck() {
    checkLocationPermission();
  }

  public void showLocationRationale(final PermissionRequest request) {
    // Rationale for the permission request: request::cancel and request::proceed are given to the
    // dialog as its two callbacks.
    DialogFactory.showConfirmDialog(this, "允许“走起Go”使用您的位置？",
            "我们需要获得地理位置为你推荐你所在城市的潮流好去处",
            request::cancel,
            request::proceed);
  }

  private void showPermissionDialog() {
    MainLocationPermissions.requestLocationPermission(this);
  }

  public final void checkLocationPermission() {
    Logger.debug("Start Location Activity");
    // With a saved city the first tab is shown at once, before any location work.
    CityInfo cityInfo = UserSession.getInstance().getUserCity();
    if (CommonUtils.isPresent(cityInfo)) {
      setDefaultCity();
    }
    // Only ACCESS_COARSE_LOCATION is checked; when granted, a location fix is started and the
    // server city is not loaded here.
    if (PostActions.hasPermission(this, "android.permission.ACCESS_COARSE_LOCATION")) {
      requestLocation();
    } else {
      // Without permission the server's city is loaded at once, so the screen gets a city even if
      // no prompt is shown below.
      loadCityInfo();

      String channel = AppInfo.getChannel(getApplicationContext());
      // Case-insensitive match against one fixed channel name; an absent channel counts as no
      // match.
      boolean isHuawei = CommonUtils.isPresent(channel) && channel.equalsIgnoreCase("huawei");
      boolean hasShowLocationDialog;
      if (isHuawei) {
        MMKV mmkv = MMKV.defaultMMKV();
        // On that channel the stored counter is raised on every call and the call with count 0
        // returns before any prompt. Example: first call reads 0, stores 1, returns; second reads
        // 1, stores 2, continues.
        int count = mmkv.decodeInt(PrefKeys.LOCATION_PROMPT_COUNT, 0);
        mmkv.putInt(PrefKeys.LOCATION_PROMPT_COUNT, count + 1);
        if (count < 1) {
          return;
        }
      }
      hasShowLocationDialog = PreferenceUtils.getBoolean("has_show_location_dialog");
      // Prompts only when LOCATION_PROMPT_ENABLED is true in the default MMKV; otherwise nothing
      // more happens.
      if (MMKV.defaultMMKV().decodeBool(PrefKeys.LOCATION_PROMPT_ENABLED)) {
        // The first time, an explanatory dialog is shown and the flag is saved before it appears,
        // so it shows once; its confirm button starts the permission request. Later calls go
        // straight to the request.
        if (!hasShowLocationDialog) {
          PreferenceUtils.put("has_show_location_dialog", true);
          DialogFactory.showConfirmDialog(this, "允许“走起Go”使用您的位置？",
                  "我们需要获得地理位置为你推荐你所在城市的潮流好去处",
                  null,
                  this::showPermissionDialog);
        } else {
          MainLocationPermissions.requestLocationPermission(this);
        }
      }
    }
  }

  /**
   * Request the current location
   */
  public void requestLocation() {
    // A new helper per call; onLocationResult stops it, so only the first result is used.
    locationHelper = new LocationHelper();
    locationHelper.setCallback(this::onLocationResult);
    locationHelper.start();
  }

  private void onLocationResult(AMapLocation aMapLocation) {
    locationHelper.stop();
    if (CommonUtils.isPresent(aMapLocation)) {
      // Coordinates are sent to getRegeo as decimal strings; the reverse-geocoded city reaches
      // handleCityChange on the main thread.
      String lat = String.valueOf(aMapLocation.getLatitude());
      String lng = String.valueOf(aMapLocation.getLongitude());
      ServiceLocator.getConfigService()
              .getRegeo(lat, lng)
              .compose(bindToLifecycle())
              .compose(RxUtils.ioToMainTransformer())
              .subscribe(this::onLocationCity, this::onLocationError);
    } else {
      // With no location, the server's current city is used instead.
      loadCityInfo();
    }
  }

  private void onLocationCity(CityInfo cityInfo) throws Exception {
    handleCityChange(cityInfo);
  }

  private void onLocationError(Throwable throwable) throws Exception {
    RxUtils.handleError(throwable, this);
  }

  /**
   * A null city is ignored. Cities are compared by name only. Example: saved A, got B shows the
   * change dialog and saves nothing here; saved A, got A re-saves A; nothing saved saves the new
   * city and then shows the first tab.
   */
  public final void handleCityChange(CityInfo cityInfo) {
    if (CommonUtils.isPresent(cityInfo)) {
      CityInfo savedCityInfo = UserSession.getInstance().getUserCity();
      if (CommonUtils.isPresent(savedCityInfo)) {
        if (!savedCityInfo.getName().equals(cityInfo.getName())) {
          DialogFactory.showLocationChangeDialog(this, cityInfo);
        } else {
          UserSession.getInstance().saveCityBlocking(cityInfo);
        }
      } else {
        UserSession.getInstance().saveCityBlocking(cityInfo);
        setDefaultCity();
      }
    }
  }

  public final void setDefaultCity() {
    // The first tab's title is the fixed string resource, not the name of the resolved city.
    setFragment(0, getString(R.string.chengdu));
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    // Written under the same key that onInit reads back from the restored Bundle.
    outState.putInt(INTENT_FRAGMENT_INDEX, currentFragmentIndex);
    super.onSaveInstanceState(outState);
  }

  @Override
  public void onBackPressed() {
    // Back first pops fragment back-stack entries; the exit logic runs only once the stack is
    // empty.
    if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
      getSupportFragmentManager().popBackStack();
    } else {
      // A second press while the flag is set finishes the activity. The first press sets it, shows
      // the tip and starts a 2-second main-thread timer that clears it. Example: press at 0s shows
      // the tip, a press at 1.5s finishes, but a press at 2.5s shows the tip again.
      if (exitPending) {
        finish();
      } else {
        exitPending = true;
        PushSender.sendInfo(getString(R.string.tip_press_to_exit));
        io.reactivex.Observable.timer(2, TimeUnit.SECONDS, io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(com.trello.rxlifecycle3.android.ActivityEvent.STOP))
                .subscribe(this::resetExitFlag);
      }
    }
  }

  private void resetExitFlag(Long l) throws Exception {
    exitPending = false;
  }

  @Subscribe
  public void onEvent(MessagesReadEvent event) {
    Logger.debug("[onEvent] MessagesReadEvent: ");
    refreshUnreadBadge();
  }

  @Subscribe
  public void onEvent(LoginStateEvent event) {
    Logger.debug("[onEvent] LoginStateEvent: %b", event.value);
    refreshUnreadBadge();
  }

  public final void refreshUnreadBadge() {
    // The badge always goes on tab 2. A positive count also writes the count into the session's
    // user info, which must be non-null here. Zero hides an existing badge without animation.
    int unreadMessageCount = UnreadManager.getInstance().getUnreadCount();
    if (unreadMessageCount > 0) {
      updateBadge(2, unreadMessageCount);
      UserSession.getInstance().getUserInfo().setUnreadMessageCount(unreadMessageCount);
    } else {
      if (badgeView != null) {
        badgeView.hide(false);
      }
    }
  }

  @Subscribe
  public void onEvent(CityChangedEvent event) {
    CityInfo cityInfo = event.cityInfo;
    // The city is saved only when present, but CityUpdatedEvent is posted either way, carrying
    // null when there is none.
    if (CommonUtils.isPresent(cityInfo)) {
      UserSession.getInstance().saveCityBlocking(cityInfo);
    }
    EventBus.getDefault().post(new CityUpdatedEvent(cityInfo));
  }

  @Subscribe
  public void onEvent(UnreadRefreshEvent event) {
    refreshUnreadBadge();
  }

  @Subscribe
  public void onEvent(SendToUserEvent event) {
    throw null;
  }

  /**
   * Switches to the feed tab and posts the chosen category.
   */
  public void gotoFeedCategory(String tag, String categoryId) {
    // Selects the disco_nav_mine tab only if it is not already selected, then posts the category
    // to EventBus subscribers.
    if (bottomNavigationView.getSelectedItemId() != R.id.disco_nav_mine) {
      bottomNavigationView.setSelectedItemId(R.id.disco_nav_mine);
    }
    EventBus.getDefault().post(new FeedCategoryEvent(tag, categoryId));
  }

  @Subscribe
  public void onEvent(WechatShareResultEvent event) {
    switch (event.value) {
      // Only value 0 reports the share; any other value is ignored and sharedPost is kept.
      case 0:
        if (CommonUtils.isPresent(sharedPost)) {
          // A post of type 2 is reported as 2, any other type as 1.
          int postType = sharedPost.getType() == 2 ? 2 : 1;
          ServiceLocator.getConfigService().reportShare(postType, String.valueOf(sharedPost.getId()))
                  .compose(bindToLifecycle())
                  .subscribe(this::onShareSuccess, MainActivity::onShareError);
        }
        break;
      default:
    }
  }

  private void onShareSuccess(RetInfo retInfo) throws Exception {
    sharedPost = null;
  }

  public static void onShareError(Throwable throwable) throws Exception {
    Logger.error("report share error");
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // After the activity's own handling, the fragment now in R.id.fragment_container also receives
    // each result.
    Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    if (null != fragment) {
      fragment.onActivityResult(requestCode, resultCode, data);
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    // Unread data is refreshed every time the activity comes back to the foreground.
    UnreadManager.getInstance().refresh();
  }

  @Override
  public void onPause() {
    super.onPause();
    // Stops any running fix on pause; nothing restarts it on resume.
    if (locationHelper != null) {
      locationHelper.stop();
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                         @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Results go on to MainLocationPermissions with this activity, the request code and the grant
    // results.
    MainLocationPermissions.onRequestPermissionsResult(this, requestCode, grantResults);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Pairs with the register call at the end of onInit.
    EventBus.getDefault().unregister(this);
  }

}
