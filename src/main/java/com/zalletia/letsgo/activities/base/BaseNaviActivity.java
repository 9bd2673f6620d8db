/*
 * Hosts tab screens behind a bottom navigation view. Three tab fragments are created lazily and
 * added to one container, each tagged with its index. Tabs are switched by hiding the old fragment
 * and showing the new one. The current tab index lives in currentFragmentIndex; it is saved in
 * onSaveInstanceState and restored in onCreate. The fragment instances sit in a static
 * SparseArray. On create the activity also runs the subclass init, pushes the application's push
 * device token to the user profile when a login token exists, and wires the navigation listener.
 */
package com.zalletia.letsgo.activities.base;

import android.content.res.Configuration;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.im.UserSession;
import app.service.ServiceLocator;
import app.ui.HomePopBannerDialog;
import app.util.CommonUtils;
import app.util.PostActions;
import app.util.RxUtils;
import app.util.StringUtils2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.base.basic.BaseActivity;
import com.zalletia.letsgo.app.XmApplication;
import com.zalletia.letsgo.pojo.proto.user.UserInfo;

import logging.Logger;

import io.reactivex.Observable;

public abstract class BaseNaviActivity extends BaseActivity {
    public final static String TAG = "BaseNaviActivity";

    @BindView(R.id.drawer_layout)
    public View drawerLayout;

    @BindView(R.id.bottom_navigation_view)
    public BottomNavigationView bottomNavigationView;

    public final static String CURRENT_FRAGMENT_TYPE = TAG + ":currFragIndex";

    /**
     * Stays -1 until a tab is shown; initFragmentsIfNeeded sets it to 0.
     */
    public int currentFragmentIndex = -1;
    public boolean isHome;

    /**
     * Static, so it outlives any single activity; initNaviFragments appends fresh fragments at
     * keys 0 to 2, replacing the ones held before.
     */
    public final static SparseArray<Fragment> naviFragments = new SparseArray<>(4);


    abstract public void onInit(Bundle savedInstanceState);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if ( savedInstanceState != null ) {
            // A restored state without the key yields index 0.
            currentFragmentIndex = savedInstanceState.getInt(CURRENT_FRAGMENT_TYPE, 0);
        }
        // onInit runs before the push token sync and before the navigation listener is set.
        onInit(savedInstanceState);
        syncUmengDeviceToken();

        setupBottomNavigation();
    }

    /**
     * Menu ids map to indices that are not in menu order: mine is 1 and discover is 2. Returning
     * true selects the item even for an unknown id, which only logs a warning.
     */
    private boolean handleNavigationItem(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.disco_nav_disco:
                setCurrentFragment(0);
                break;
            case R.id.disco_nav_discover:
                setCurrentFragment(2);
                break;
            case R.id.disco_nav_mine:
                setCurrentFragment(1);
                break;
            default:
            Logger.warn("Unknown id");
            break;
        }
        return true;
    }

    public final void setupBottomNavigation() {
        bottomNavigationView.setOnNavigationItemSelectedListener(this::handleNavigationItem);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(CURRENT_FRAGMENT_TYPE, currentFragmentIndex);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void setTitle(CharSequence title) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab_base;
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        PostActions.setTransparentStatusBar(this);
    }

    /**
     * To init each Fragment given tab index during the first launch
     * This is the lazy initialization of fragments
     * @return - Whether Fragment init successfully
     */
    public final boolean initFragmentsIfNeeded() {
        FragmentManager fragmentManager;
        // The fragment tagged "0" marks that the tabs were already added. The check is repeated
        // inside a lock on the class before any fragment is created.
        if ((fragmentManager = getSupportFragmentManager()) == null) {
            return false;
        }
        if (fragmentManager.findFragmentByTag(String.valueOf(0)) == null) {
            synchronized (BaseNaviActivity.class) {
                if ((fragmentManager = getSupportFragmentManager()) == null)
                    return false;
                if (fragmentManager.findFragmentByTag(String.valueOf(0)) == null) {
                    // Tabs 1 and 2 are added hidden with asynchronous commits, while tab 0 uses
                    // commitNow so it is attached before the index is set.
                    initNaviFragments();
                    SparseArray<Fragment> fragments = naviFragments;
                    addAndHideFragment(fragments.get(1), 1);
                    addAndHideFragment(fragments.get(2), 2);
                    getSupportFragmentManager().beginTransaction().add(R.id.fragment_holder, fragments.get(0), String.valueOf(0)).commitNow();
                    currentFragmentIndex = 0;
                    // True only when this call created the tabs; setFragment then stops there, so
                    // tab 0 is shown whatever index was requested.
                    return true;
                }
            }
        }
        return false;
    }

    public final void setCurrentFragment(int i) {
        // Tapping the current tab again does nothing; for index 1 a banner is also loaded before
        // the switch.
        if ( currentFragmentIndex == i ) {
            return ;
        }

        switch (i) {
        case 0:
            setFragment(i, getString(R.string.nav_bar_feed));
            break;
        case 1:
            HomePopBannerDialog.loadBanner(this, 1);
            setFragment(i, getString(R.string.nav_bar_mine));
            break;
        case 2:
            setFragment(i, getString(R.string.nav_bar_discover));
            break;
        default:
            Logger.warn("BaseNaviActivity Unknown setCurrentFragment");
            break;
        }
    }

    public void setFragment(Integer index, String toolbarTitle) {
        Logger.debug("setFragment %d, title: %s, currentFragment %d", index, toolbarTitle, this.currentFragmentIndex);
        // The first call creates the fragments and leaves tab 0 showing instead of switching.
        if (this.currentFragmentIndex == index || initFragmentsIfNeeded()) {
            return;
        }
        // Throws if no fragment carries the requested tag, for example an index outside 0 to 2.
        Fragment currentFragment = getSupportFragmentManager().findFragmentByTag(String.valueOf(index));
        Fragment oldFragment = getSupportFragmentManager().findFragmentByTag(String.valueOf(this.currentFragmentIndex));
        if (currentFragment != null) {
            if ( currentFragment != oldFragment ) {
                switchFragment(oldFragment, currentFragment);
                this.isHome = index == 0;
                this.currentFragmentIndex = index;
            }
        } else
            throw new RuntimeException("setFragment's fragment must not be null");
    }

    public final void switchFragment(Fragment oldFragment, Fragment newFragment) {
        // commit is asynchronous, so the hide and show take effect later on the main thread.
        getSupportFragmentManager().beginTransaction().hide(oldFragment).show(newFragment).commit();
    }

    public final void addAndHideFragment(Fragment fragment, Integer index) {
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.fragment_holder, fragment, index.toString())
                .hide(fragment)
                .commit();
    }

    /**
     * 初始化导航栏的几个Fragment
     */
    public static void initNaviFragments() {
        // Creates exactly three tabs with keys 0 to 2, one for each index the navigation ids map
        // to.
        for (int i = 0; i < 3; i++) {
            naviFragments.append(i, CommonUtils.createTabFragment(i));
        }
    }

    /**
     * 同步友盟推送的设备令牌
     */
    public final void syncUmengDeviceToken() {
        // Sends an update only when logged in and the application's push token is non-empty and
        // differs from the stored device token.
        if (UserSession.getInstance().hasAuthToken()) {
            UserInfo hostInfo = UserSession.getInstance().getUserOrLogin();
            XmApplication app = XmApplication.getInstance();
            String pushTag = app.getUmengDeviceToken();
            if (StringUtils2.isNotEmpty(pushTag) && !pushTag.equals(hostInfo.getDeviceToken())) {
                // Updates the cached user with only the new token, then saves the returned user
                // through the session. The chain is bound to the activity lifecycle, and errors go
                // to RxUtils.handleError.
                ServiceLocator.getCacheStore().updateUser(new UserInfo().withDeviceToken(pushTag)).compose(this.bindToLifecycle()).flatMap((UserInfo userInfo) -> {
                    return updateDeviceToken(pushTag, userInfo);
                }).subscribe(BaseNaviActivity::onPatchTokenSuccess, this::onPatchTokenError);
            }
        }
    }

    public static Observable<UserInfo> updateDeviceToken(String pushTag, UserInfo userInfo) throws Exception {
        // The token is set on the user before saving, so the saved record carries it.
        userInfo.setDeviceToken(pushTag);
        return UserSession.getInstance().saveUserInfo(userInfo);
    }

    public static void onPatchTokenSuccess(UserInfo userInfo) throws Exception {
        Logger.info("patch Device Token Successfully");
    }

    private void onPatchTokenError(Throwable throwable) throws Exception {
        RxUtils.handleError(throwable, this);
    }

}
