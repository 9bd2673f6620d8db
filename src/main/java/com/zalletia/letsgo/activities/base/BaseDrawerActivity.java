/*
 * Abstract base for screens built around a navigation drawer, a toolbar and one main fragment that
 * the drawer swaps. `onCreate` runs these steps in order: action bar, the subclass's `onInit`,
 * drawer toggle, push enable or disable, navigation view wiring, then X5 pre-initialisation with
 * logging callbacks. Most drawer items go through `switchFragment`, which replaces the fragment in
 * `main_container` and records the fragment, the menu type and the indicator flag. Some items need
 * a login first, and settings opens its own activity. `onStart` refreshes the account header, and
 * a push device token is uploaded after Umeng enables if it differs from the one stored on the
 * user.
 */
package com.zalletia.letsgo.activities.base;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import com.google.android.material.navigation.NavigationView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaeger.library.StatusBarUtil;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.message.IUmengCallback;
import com.umeng.message.PushAgent;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.SettingsActivity;
import com.zalletia.letsgo.activities.SplashLoginActivity;
import com.zalletia.letsgo.activities.base.basic.BaseABarActivity;
import com.zalletia.letsgo.activities.deeplink.PersonalCenterActivity;
import com.zalletia.letsgo.app.XmApplicationLike;
import com.zalletia.letsgo.manager.AccountManager;
import com.zalletia.letsgo.network.APIManager;
import com.zalletia.letsgo.pojo.proto.user.UserInfo;
import com.zalletia.letsgo.utils.ReportUtil;
import app.util.RxUtils;
import com.zalletia.letsgo.utils.SettingUtils;
import com.zalletia.letsgo.utils.StringUtil;
import com.zalletia.letsgo.utils.UiUtils;
import com.zalletia.letsgo.views.custom.AccountView;

import logging.Logger;

public abstract class BaseDrawerActivity extends BaseABarActivity {
    /**
     * Set from the last `switchFragment` call. Among the drawer items, only the feed entry passes
     * true.
     */
    protected boolean showDrawerIndicator;

    /**
     * Menu type of the last `switchFragment` call, the same number that was passed to
     * `UiUtils.createMenuFragment`.
     */
    protected int currentMenuType;

    @BindView(R.id.drawer_layout)
    public DrawerLayout drawerLayout;

    @BindView(R.id.navigation)
    public NavigationView navigationView;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Created in `setupDrawerToggle` and removed as a drawer listener in `onDestroy`.
     */
    private ActionBarDrawerToggle drawerToggle;

    /**
     * Header view from the navigation view. It is null until `setupNavigationView` runs, and
     * `onStart` relies on it.
     */
    private AccountView accountView;

    private Fragment currentFragment;

    @Override
    protected void bindViews() {
        ButterKnife.bind(this);
        StatusBarUtil.setColorForDrawerLayout(this, drawerLayout, getResources().getColor(R.color.colorPrimaryDark), 66);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_base_slidemenu;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActionBar();
        // `onInit` runs before `setupDrawerToggle` and `setupNavigationView`, so during it
        // `drawerToggle` and `accountView` are still null.
        onInit(savedInstanceState);
        setupDrawerToggle();
        setupPushNotification();
        setupNavigationView();

        //x5内核初始化接口
        QbSdk.preInit(this, new QbSdk.PreInitCallback() {

            @Override
            public void onCoreInitFinished() {
                Logger.info("[QbSdk] onCoreInitFinished");
            }

            /**
             * 预初始化结束
             * @param isX5 是否使用X5内核
             */
            @Override
            public void onViewInitFinished(boolean isX5) {
                Logger.info("[QbSdk] onViewInitFinished %b", isX5);
            }
        });
    }

    public abstract void onInit(Bundle savedInstanceState);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with `addDrawerListener` in `setupDrawerToggle`, so the drawer does not keep the
        // toggle after destruction.
        drawerLayout.removeDrawerListener(drawerToggle);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so returning to the screen reflects a login or logout made
        // elsewhere. A logged-out user gets null.
        if (AccountManager.getInstance().isLoggedIn()) {
            accountView.setAccountInfo(AccountManager.getInstance().getUserInfo());
        } else {
            accountView.setAccountInfo(null);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Syncing after state restore makes the toolbar indicator match the drawer's restored open
        // or closed state.
        drawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        drawerToggle.onConfigurationChanged(newConfig);
    }

    private void setupNavigationView() {
        // The cast assumes header 0 is an `AccountView`; any other header type would throw
        // `ClassCastException` here.
        accountView = (AccountView) navigationView.getHeaderView(0);
        accountView.setOnClickListener(v -> onProfileClick(v));
        navigationView.setNavigationItemSelectedListener(item -> onNavigationItemClicked(item));
    }

    void onProfileClick(View v) {
        // The profile opens, with 0, only when `UiUtils.checkLogin` returns true.
        if (UiUtils.checkLogin()) {
            PersonalCenterActivity.launchSelf(this, 0);
            ReportUtil.reportEvent("profile_menu_click");
        }
    }

    boolean onNavigationItemClicked(MenuItem item) {
        // Ids with no case do nothing here. For every id, the listener's return value comes from
        // `super.onOptionsItemSelected`, not from this switch.
        switch (item.getItemId()) {
            case R.id.nav_feed:
                // Feed, discovery and nearby open without a login check. Of these, only feed shows
                // the drawer indicator.
                switchFragment(1, item.getTitle().toString(), true, item.getItemId());
                ReportUtil.reportEvent("feed_menu_click");
                break;
            case R.id.nav_discovery:
                switchFragment(10, item.getTitle().toString(), false, item.getItemId());
                ReportUtil.reportEvent("discovery_menu_click");
                break;
            case R.id.nav_nearby:
                switchFragment(3, item.getTitle().toString(), false, item.getItemId());
                ReportUtil.reportEvent("nearby_menu_click");
                break;
            case R.id.nav_order:
                // Order, promotion, invite, message and favorite go through `navigateTo`, which
                // needs a login.
                navigateTo(4, item.getTitle().toString(), item.getItemId());
                ReportUtil.reportEvent("order_menu_click");
                break;
            case R.id.nav_promotion:
                navigateTo(6, item.getTitle().toString(), item.getItemId());
                ReportUtil.reportEvent("promotion_menu_click");
                break;
            case R.id.nav_invite:
                navigateTo(5, item.getTitle().toString(), item.getItemId());
                ReportUtil.reportEvent("invite_user_menu_click");
                break;
            case R.id.nav_message:
                navigateTo(7, item.getTitle().toString(), item.getItemId());
                ReportUtil.reportEvent("message_menu_click");
                break;
            case R.id.nav_favorite:
                navigateTo(8, item.getTitle().toString(), item.getItemId());
                ReportUtil.reportEvent("favorite_menu_click");
                break;
            case R.id.nav_setting:
                startActivity(new Intent(this, SettingsActivity.class));
                ReportUtil.reportEvent("setting_menu_click");
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void setupDrawerToggle() {
        // The same string resource is used for both the open and the close description.
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.nothing, R.string.nothing) {
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                // Invalidating on both close and open makes the options menu rebuild for the
                // drawer's new state.
                invalidateOptionsMenu();
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                invalidateOptionsMenu();
            }};
        drawerLayout.addDrawerListener(drawerToggle);
        // Initial sync. It is repeated in `onPostCreate` once state is restored.
        drawerToggle.syncState();
    }

    @Override
    public void initActionBar() {
        if (null != toolbar) {
            setSupportActionBar(toolbar);
            final ActionBar actionBar = getSupportActionBar();
            if (null != actionBar) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setHomeButtonEnabled(true);
            }
        }
    }

    private void setupPushNotification() {
        // Read on each creation, so a changed push setting takes effect the next time a drawer
        // screen is created.
        if (SettingUtils.isPushEnabled()) {
            PushAgent.getInstance(this).enable(new IUmengCallback() {
                @Override
                public void onSuccess() {
                    if (AccountManager.getInstance().isLoggedIn()) {
                        final UserInfo u = AccountManager.getInstance().getUserInfo();
                        String deviceToken = XmApplicationLike.getInstance().getUmengDeviceToken();
                        // Upload only when the token is non-empty and differs from the stored one.
                        // Stored "t1" with current "t2" uploads; equal tokens skip the request.
                        if (StringUtil.isNotEmpty(deviceToken) && !deviceToken.equals(u.getDeviceToken())) {
                            uploadDeviceToken(deviceToken);
                        }
                    }
                }

                @Override
                public void onFailure(String s, String s1) {
                    Logger.error("Umeng enable error: %s, %s", s, s1);
                }
            });
        } else {
            PushAgent.getInstance(this).disable(new IUmengCallback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onFailure(String s, String s1) {
                    Logger.error("Umeng disable error: %s, %s", s, s1);
                }
            });
        }
    }

    private void uploadDeviceToken(final String deviceToken) {
        // The patch sends a `UserInfo` that carries only the device token. The server's reply is
        // then stored locally.
        APIManager.getUserService().patchUser(new UserInfo().withDeviceToken(deviceToken))
                .compose(bindToLifecycle())
                .flatMap(userInfo -> {
                    // Setting the token on the reply means the stored user holds it, so the next
                    // comparison in `setupPushNotification` matches and skips the upload.
                    userInfo.setDeviceToken(deviceToken);
                    return AccountManager.getInstance().updateUserInfo(userInfo);
                })
                .subscribe(userInfo -> Logger.info("patch Device Token Successfully"),
                        throwable -> onUploadTokenError(throwable));
    }

    void onUploadTokenError(Throwable throwable) {
        RxUtils.handleError(throwable, this);
    }

    @Override
    public void setTitle(CharSequence title) {
        // Without an action bar the title is dropped; `Activity.setTitle` is never called here.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    /**
     * set fragment
     *
     * @param menuType menu's type
     * @param title    title shown on toolbar
     */
    protected void switchFragment(int menuType, String title, Boolean showIndicator, int resId) {
        Fragment fragment = UiUtils.createMenuFragment(menuType);
        // The title is set before the null check, so a null fragment still changes the title
        // before the exception.
        setBarTitle(title);

        if (fragment == null) {
            throw new RuntimeException("setFragment's fragment must not be null");
        } else {
            //@formatter:off
            FragmentTransaction transaction = getSupportFragmentManager()
                    .beginTransaction();
            //@formatter:on
            transaction.replace(R.id.main_container, fragment);
            // `commitNow` performs the replacement before returning, so `getCurrentFragment`
            // matches the container right away. No back-stack entry is added.
            transaction.commitNow();
        }

        currentFragment = fragment;
        navigationView.setCheckedItem(resId);

        showDrawerIndicator = showIndicator;
        currentMenuType = menuType;

        // On every switch, this activity's open and close methods are registered again under the
        // "slideMenu" key.
        UiUtils.registerDrawerActions(() -> openDrawer(), () -> closeDrawer(), "slideMenu");

    }

    void openDrawer() {
        drawerLayout.openDrawer(Gravity.START);
    }

    void closeDrawer() {
        drawerLayout.closeDrawer(Gravity.START);
    }

    private void navigateTo(int menuType, String title, int resId) {
        // A logged-out user is sent to the login screen instead, and the current fragment and the
        // checked item stay as they were.
        if (AccountManager.getInstance().isLoggedIn())
            switchFragment(menuType, title, false, resId);
        else
            SplashLoginActivity.launchLogin(this);
    }

    /**
     * Null until the first `switchFragment` call.
     */
    protected Fragment getCurrentFragment() {
        return currentFragment;
    }
}
