/*
 * Receives incoming links and forwards them before finishing itself. A URI whose path ends in
 * /v1/membership_center opens the membership center. A URI on one of three short-link hosts is
 * resolved through the config service. Any other intent goes to the deep-link dispatcher. Network
 * work is done through RxJava subscriptions kept in disposables, and onDestroy disposes them. A
 * short link becomes a new task rooted at MainActivity, with the resolved target on top when there
 * is one. The membership center uses the cached user's detail URL, or fetches the user again when
 * that URL is missing.
 */
package com.zalletia.letsgo.activities.deeplink;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.airbnb.deeplinkdispatch.DeepLinkHandler;
import com.zalletia.letsgo.activities.InAppWebViewActivity;
import com.zalletia.letsgo.activities.MainActivity;
import com.zalletia.letsgo.pojo.proto.config.ShortJump;
import com.zalletia.letsgo.pojo.proto.user.UserInfo;

import app.util.RxUtils;
import app.util.StringUtils2;
import app.util.CommonUtils;


import java.util.ArrayList;
import java.util.List;

import app.im.UserSession;

import io.reactivex.disposables.Disposable;

import app.notification.NotificationHelper;

import app.service.ServiceLocator;
import logging.Logger;

/**
 * Marks this activity as the handler for the routes registered in AppDeepLinkModule.
 */
@DeepLinkHandler(AppDeepLinkModule.class)
public class DeepLinkProxyActivity extends Activity {
    /**
     * Every subscription started by this activity is added here so onDestroy can cancel it.
     */
    public List<Disposable> disposables = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.tag("DeepLinkProxy");

        // The path is tested before the host, so a membership-center path opens the membership
        // center even on a short-link host.
        if (getIntent().getData() != null && getIntent().getData().getPath().endsWith("/v1/membership_center")) {
            launchMembershipCenter();
        } else if (getIntent().getData() != null
            && getIntent().getData().getHost() != null
            && (getIntent().getData().getHost().equals("shop.example") ||
            getIntent().getData().getHost().equals("link.shop.example")
            || getIntent().getData().getHost().equals("jump.example")
        )
        ) {
            // The last path segment is the short key. An empty key makes loadShortLink return
            // after finishing this activity.
            loadShortLink(getIntent().getData().getLastPathSegment());
        } else {
            finishWithLog();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing stops a pending response from starting activities or calling finish after this
        // activity is destroyed.
        for (Disposable disposable : disposables) {
            if (!disposable.isDisposed()) {
                disposable.dispose();
            }
        }
    }

    public final void finishWithLog() {
        // Hands the current intent to DeepLinkDispatch routing and logs the result; this activity
        // finishes whatever that result was.
        DeepLinkDelegate router = new DeepLinkDelegate(new AppDeepLinkModuleLoader());
        Logger.info(router.dispatchFrom(this).toString());
        finish();
    }

    public final void launchMembershipCenter() {
        UserInfo userInfo = UserSession.getInstance().getUserOrLogin();
        if (userInfo != null) {
            // The cached detail URL is used directly when present. Otherwise the user is fetched
            // again and the page opens from the fresh data.
            if (userInfo.getMembershipInfo() != null && StringUtils2.isNotEmpty(userInfo.getMembershipInfo().getDetailUrl())){
                openMembershipDetail(userInfo);

            } else {
                // fetch account info from server
                disposables.add(
                    ServiceLocator.getCacheStore().fetchUserInfo(userInfo.getId(), true)
                        .subscribe(updatedInfo -> handleMembershipResult(userInfo, updatedInfo), throwable -> handleMembershipError(throwable))
                );
            }
        }

        Logger.info("Launch Membership Plan");
    }

    public final void startJumpTarget(ShortJump shortJump) {
        Intent mainIntent = new Intent();
        mainIntent.setClass(this, MainActivity.class);
        // NEW_TASK together with CLEAR_TASK drops the existing task, so MainActivity becomes its
        // root and pressing back from the target returns there.
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        Intent resolveIntent = NotificationHelper.resolveIntent(shortJump.getJumpUrl(), this);
        Intent[] intents = null;
        // The resolved intent is added only when it exists and targets something other than
        // MainActivity, so MainActivity is not started twice.
        if (resolveIntent != null && !resolveIntent.getComponent().getClassName().equals(MainActivity.class.getCanonicalName())) {
            intents = new Intent[]{mainIntent, resolveIntent};
        } else {
            intents = new Intent[]{mainIntent};
        }
        startActivities(intents);
        finish();
    }

    /**
     * Only finishes for an empty key. On success it opens the jump target; on failure it reports
     * the error and finishes.
     */
    public final void loadShortLink(String shortKey) {
        if (CommonUtils.isEmpty(shortKey)) {
            finish();
            return;
        }
        disposables.add(
            ServiceLocator.getConfigService().getShortHostJumpUrl(shortKey)
                .subscribe(shortJump -> startJumpTarget(shortJump), throwable -> handleShortLinkError(throwable))
        );
    }

    private void handleShortLinkError(Throwable throwable) throws Exception {
        // The error is reported first, and then the dispatcher gets a chance to route the intent
        // before this activity finishes.
        RxUtils.handleError(throwable, this);
        finishWithLog();
    }

    public final void openMembershipDetail(UserInfo userInfo) {
        InAppWebViewActivity.launchByUrl(this, userInfo.getMembershipInfo().getDetailUrl());
        finish();
    }

    private void handleMembershipResult(UserInfo userInfo, UserInfo updatedInfo) throws Exception {
        // The session is updated and the page opened only if the same user is still signed in when
        // the fetch returns; otherwise the activity just finishes.
        if (UserSession.isCurrentUser(userInfo.getId())) {
            UserSession.getInstance().updateUserInfo(updatedInfo);
            openMembershipDetail(updatedInfo);
        } else {
            finish();
        }
    }

    private void handleMembershipError(Throwable throwable) throws Exception {
        RxUtils.handleError(throwable, this);
        finishWithLog();
    }
}
