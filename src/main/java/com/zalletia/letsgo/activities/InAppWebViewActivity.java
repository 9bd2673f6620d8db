/*
 * Shows a web page in a BridgeWebView, taking its address from an intent extra and setting up the
 * JavaScript bridge through WebViewUtils with this activity as the navigation listener. The page
 * can add one toolbar action through update(title, url), which stores both values and rebuilds the
 * menu so that tapping the item loads that url in the same view. Back presses walk the web history
 * before closing the screen, and WebPageNotifyEvents received from EventBus between onCreate and
 * onDestroy are passed to the page. Opening by url goes to the login screen instead when no auth
 * token is held.
 */
package com.zalletia.letsgo.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.base.BaseABarWithBackActivity;
import com.zalletia.x5jsbridge.BridgeWebView;

import app.bean.WebPageNotifyEvent;
import app.im.UserSession;
import app.util.StringUtils2;
import app.util.WebViewJsBridge;
import app.util.WebViewUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import logging.Logger;

public class InAppWebViewActivity extends BaseABarWithBackActivity implements WebViewJsBridge.NavigationListener {
	
	/**
	 * Extra key for the page address that onCreate loads.
	 */
	public static final String INTENT_URL = "InAppWebViewActivity:url";
	public static final String INTENT_WEBACTION = "InAppWebViewActivity:webAction";
	
	@BindView(R.id.ll_root) public LinearLayout rootView;
	@BindView(R.id.bridgeWebView) public BridgeWebView bridgeWebView;


	/**
	 * When UserSession holds no auth token, LoginProxyActivity.launchLogin is called instead of
	 * starting this activity.
	 */
	public static void launchByUrl(final Activity activity, final String url) {
		Intent intent = new Intent(activity, InAppWebViewActivity.class);
		intent.putExtra(INTENT_URL, url);
		if (!UserSession.getInstance().hasAuthToken()) {
			LoginProxyActivity.launchLogin(activity, intent);
		} else {
			activity.startActivity(intent);
		}

	}

	/**
	 * Started for a result with request code 1008 and no auth check; links goes in the play extra
	 * that onCreate hands to WebViewUtils.init.
	 */
	public static void launchSeat(final Activity activity, final String url, String links){
		Intent intent = new Intent(activity, InAppWebViewActivity.class);
		intent.putExtra(INTENT_URL, url);
		intent.putExtra("InAppWebViewActivity:play", links);
		activity.startActivityForResult(intent,1008);
	}

	@Override
	public int getContentLayout() {
		return R.layout.activity_inline_webview;
	}

	@Override
	public void onBackPressed() {
		// Each back press pops one web history entry, and only an empty history closes the
		// activity.
		if (bridgeWebView.canGoBack()) {
			bridgeWebView.goBack();
		} else {
			super.onBackPressed();
		}
	}

	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.setScreen("JSWebBridgeUI");
		String url = getIntent().getStringExtra(INTENT_URL);
		bridgeWebView.loadUrl(url);
		// The play extra is absent when launched through launchByUrl, so init then receives null.
		// After the load, so that the bridge handlers see the page's url.
		WebViewUtils.init(bridgeWebView, this, this, getIntent().getStringExtra("InAppWebViewActivity:play"),true);
		if (getSupportActionBar() != null) {
			getSupportActionBar().setHomeAsUpIndicator(R.drawable.abc_ic_ab_back_material);
			// The toolbar arrow finishes the activity directly, skipping the web history that
			// onBackPressed walks.
			toolbar.setNavigationOnClickListener(this::finishActivity);
		}
		// Registered here and unregistered in onDestroy; each WebPageNotifyEvent in between is forwarded
		// to the page's onProfileComplete handler.
		EventBus.getDefault().register(this);
	}

	@Override public void onDestroy() {
		// Unregistering first means no late event can call into the bridge view after release
		// tears it down.
		EventBus.getDefault().unregister(this);
		WebViewUtils.release(rootView, bridgeWebView);
		super.onDestroy();
	}

	private void finishActivity(View v) {
		finish();
	}

	/**
	 * Static so it can serve as the method reference that receives the page's reply in onEvent;
	 * the reply is only logged.
	 */
	public static void showMessage(String message) {
		Logger.log(message);
	}

	/**
	 * Set by update from the page; an empty title leaves the toolbar with no item, and menuUrl is
	 * read only when that item is tapped.
	 */
	public String menuTitle;
	public String menuUrl;

	@Override public boolean onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
		// Cleared on every rebuild so at most one item, with id 0, exists.
		menu.clear();
		if (StringUtils2.isNotEmpty(menuTitle)) {
			MenuItem settings = menu.add(0, 0, 0, menuTitle);
			settings.setShowAsAction(MenuItem.SHOW_AS_ACTION_WITH_TEXT | MenuItem.SHOW_AS_ACTION_IF_ROOM);
		}
		return true;
	}

	@Override public boolean onOptionsItemSelected(MenuItem item) {
		int index = item.getItemId();
		// Id 0 is the only item added in onPrepareOptionsMenu; the tap is consumed even when
		// menuUrl is empty and nothing loads.
		if (index == 0) {
			if (StringUtils2.isNotEmpty(menuUrl)) {
				bridgeWebView.loadUrl(menuUrl);
			}
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override public void update(String title, String url) {
		this.menuTitle = title;
		this.menuUrl = url;
		// Invalidating makes the framework call onPrepareOptionsMenu again, which reads the new
		// title.
		invalidateOptionsMenu();
	}

	@Subscribe
	public void onEvent(WebPageNotifyEvent event) {
		// The event's value is sent as data to the page's onProfileComplete handler.
		bridgeWebView.callHandler("onProfileComplete", event.value, InAppWebViewActivity::showMessage);
	}
}
