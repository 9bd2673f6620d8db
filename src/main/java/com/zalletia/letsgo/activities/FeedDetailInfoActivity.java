/*
 * Shows a FeedDetail's introduction in a BridgeWebView, treating that text as the address to load.
 * launch does nothing for an empty FeedDetail. Back first walks the web view's history and closes
 * the screen only when none is left. onDestroy hands the web view and its parent to
 * WebViewUtils.destroyWebView before the activity itself is destroyed.
 */
package com.zalletia.letsgo.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.base.BaseABarWithBackActivity;
import com.zalletia.letsgo.pojo.proto.feed.FeedDetail;
import com.zalletia.x5jsbridge.BridgeWebView;

import app.util.CommonUtils;
import app.util.WebViewUtils;

public class FeedDetailInfoActivity extends BaseABarWithBackActivity {

  public static final String INTENT_FEED_DETAIL = "FeedDetailInfoActivity:feedDetail";

  @BindView(R.id.rootView)
  public LinearLayout rootView;
  @BindView(R.id.detailWebview)
  public BridgeWebView detailWebview;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getWindow().setFormat(PixelFormat.TRANSLUCENT);
    final FeedDetail feedDetail = getIntent().getParcelableExtra(INTENT_FEED_DETAIL);
    // The page load starts before WebViewUtils.initWebView configures the view.
    this.detailWebview.loadUrl(feedDetail.getIntroduction());
    WebViewUtils.initWebView(this.detailWebview, this);
  }

  @Override
  public void onDestroy() {
    // Torn down before super.onDestroy, while rootView and detailWebview are still set.
    WebViewUtils.destroyWebView(rootView, detailWebview);
    super.onDestroy();
  }

  @Override
  public int getContentLayout() {
    return R.layout.activity_feed_info;
  }

  public static void launch(Activity from, FeedDetail theme) {
    // An empty FeedDetail starts nothing.
    final boolean ok = !CommonUtils.isEmpty(theme);
    if (!ok) return;
    final Intent intent = new Intent();
    intent.setClass(from, FeedDetailInfoActivity.class);
    intent.putExtra(INTENT_FEED_DETAIL, theme);
    from.startActivity(intent);
  }

  @Override
  public void onBackPressed() {
    // Back steps through pages opened inside the web view before it finishes the activity.
    if (detailWebview.canGoBack()) {
      detailWebview.goBack();
    } else {
      finish();
    }
  }
}
