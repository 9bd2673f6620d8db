/*
 * Hosts a web page in a bridge-enabled WebView and connects it to the app's share menu, photo
 * picker, payment results and event bus. Static launchers pack a URL, optional share data and a
 * GET or POST load mode into the intent. onCreate reads these back, loads the page, wires the
 * WebView and, when sharing is enabled, fetches share data for that URL. The options menu is
 * rebuilt from shareEnabled, h5ShareEnabled, menuLabel and menuTarget, which the page, the event
 * bus and the share request all change. A single pending fileChooserCallback is held across the
 * page's file request, the permission flow and the picker's result in onActivityResult.
 */
package com.zalletia.letsgo.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.pingplusplus.android.Pingpp;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.base.basic.BaseABarActivity;
import com.zalletia.letsgo.app.XmApplication;
import com.zalletia.letsgo.pojo.proto.RetInfo;
import com.zalletia.letsgo.pojo.proto.ShareInfo;
import com.zalletia.letsgo.pojo.proto.user.UserInfo;
import com.zalletia.letsgo.views.dialog.DialogFactory;
import com.zalletia.x5jsbridge.BridgeWebView;
import com.yalantis.contextmenu.lib.ContextMenuDialogFragment;

import com.bumptech.glide.request.target.SimpleTarget;

import app.util.AppInfo;
import app.util.BitmapCompressor;
import app.util.CommonUtils;
import app.util.DeepLinkRouter;
import app.util.PostActions;
import app.util.StringUtils2;
import app.util.WebViewJsBridge;
import app.util.WebViewUtils;

import com.bumptech.glide.request.transition.Transition;

import app.ui.WebBrowserPermissions;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.share.ShareDialogHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import app.notification.PushSender;

import app.bean.WebPageNotifyEvent;
import app.bean.ShareByH5Event;
import app.bean.WechatShareResultEvent;

import com.bumptech.glide.Glide;

import com.yalantis.contextmenu.lib.interfaces.OnMenuItemClickListener;

import permissions.dispatcher.PermissionRequest;

import app.im.UserSession;

import app.service.ServiceLocator;

import logging.Logger;

/**
 * OnMenuItemClickListener receives clicks from the share context menu. NavigationListener lets the
 * page's bridge set a custom toolbar button or turn sharing off through update.
 */
public class WebBrowserActivity extends BaseABarActivity implements OnMenuItemClickListener, WebViewJsBridge.NavigationListener {
    public static final String INTENT_PARAM_URL = "WebBrowserActivity:url";
    public static final String INTENT_SHARE_INFO = "WebBrowserActivity:shareInfo";
    public static final String INTENT_SHARE_ICON_URL = "WebBrowserActivity:shareIconUrl";
    /**
     * When present and the load mode is GET, onCreate appends this value to the URL as an openid
     * query parameter.
     */
    public static final String INTENT_OPEN_ID = "WebBrowserActivity:openId";
    /**
     * Holds a LoadUrlType value; when the extra is absent, onCreate treats the launch as GET.
     */
    public static final String INTENT_LAUNCH_MODE = "WebBrowserActivity:launchMode";
    /**
     * The form body string sent with a POST launch; it is ignored in GET mode.
     */
    public static final String INTENT_PARAMS = "WebBrowserActivity:params";
    /**
     * Defaults to true when the extra is absent.
     */
    public static final String INTENT_ENABLE_SHARE = "WebBrowserActivity:enableShare";
    @BindView(R.id.webview)
    public BridgeWebView bridgeWebView;
    @BindView(R.id.root)
    public LinearLayout rootView;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    /**
     * Share data for the page. It comes from the intent, is replaced by the server response in
     * applyShareInfo, or is built from the toolbar title when the share button is pressed with
     * none set.
     */
    public ShareInfo shareInfo;
    public String shareIconUrl;
    /**
     * Loaded once, on the first share click, from shareIconUrl or a default image, and reused for
     * later clicks.
     */
    public Bitmap shareBitmap;
    /**
     * Built lazily; clicks on its items go to onMenuItemClick.
     */
    public ContextMenuDialogFragment menuFragment;
    /**
     * The page URL as finally loaded, including any appended openid; it is also the key used to
     * fetch and report sharing.
     */
    public String url;
    public boolean shareEnabled = true;
    /**
     * Set by the page through ShareByH5Event. When true, the share button hands sharing to the
     * page's onAppShare handler instead of the native menu.
     */
    public boolean h5ShareEnabled;
    /**
     * At most one pending answer to the page's file input. Each new chooser request replaces it,
     * and it is answered with the picked URI or with null.
     */
    public ValueCallback fileChooserCallback;
    /**
     * Set by update. When non-empty, the menu shows only this text item, whose id is 0; clicking
     * it routes menuTarget through DeepLinkRouter.
     */
    public String menuLabel;
    public String menuTarget;

    /**
     * Consumes the long press on every path. Only a plain image or an image inside a link opens a
     * confirm sheet, whose action requests permission to save that image's URL.
     */
    private boolean onWebViewLongClick(View v) {
        WebView.HitTestResult hr = bridgeWebView.getHitTestResult();
        // With no hit information the press is still consumed, so nothing else handles it.
        if (hr == null) {
            return true;
        }
        int hitResultType = hr.getType();
        if (hitResultType == WebView.HitTestResult.IMAGE_TYPE
                || hitResultType == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            String url = hr.getExtra();
            Logger.d("image---->url" + url);
            PostActions.showConfirmSheet(this, new SaveImageRunnable(url), null);
        }
        return true;
    }

    /**
     * Success handler for the share-info request. It stores the server's share data and icon URL,
     * rebuilds the options menu and prepares the share context menu.
     */
    private void applyShareInfo(ShareInfo shareInfo) throws Exception {
        this.shareInfo = shareInfo;
        shareIconUrl = shareInfo.getImageUrl();
        invalidateOptionsMenu();
        showShareMenu();
    }

    /**
     * Opens the system app-details screen for this package, where the user can grant storage
     * permission by hand.
     */
    private void openAppSettings() {
        Intent localIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        localIntent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(localIntent);
    }

    /**
     * Uses shareInfo's image URL as the share icon when shareInfo is present; otherwise no icon is
     * passed.
     */
    public static Intent buildIntent(Activity from, String url, ShareInfo shareInfo) {
        String shareIconUrl = CommonUtils.isPresent(shareInfo) ? shareInfo.getImageUrl() : null;
        return buildIntent(from, url, shareIconUrl, shareInfo);
    }

    /**
     * Share and icon extras are added only when present, so onCreate reads null for missing ones.
     * No launch mode is set, which onCreate treats as GET.
     */
    public static Intent buildIntent(Activity from,
                                     String url,
                                     String shareIconUrl,
                                     ShareInfo shareInfo) {
        Intent intent = new Intent();
        intent.setClass(from, WebBrowserActivity.class);
        intent.putExtra(INTENT_PARAM_URL, url);
        if (CommonUtils.isPresent(shareInfo)) {
            intent.putExtra(INTENT_SHARE_INFO, shareInfo);
        }

        if (CommonUtils.isPresent(shareIconUrl)) {
            intent.putExtra(INTENT_SHARE_ICON_URL, shareIconUrl);
        }
        return intent;
    }

    public static void launch(Activity from, String url) {
        launch(from, url, null);
    }

    /**
     * Starts a plain GET load with sharing left enabled by default.
     */
    public static void launch(Activity from, String url, ShareInfo shareInfo) {
        Intent inent = buildIntent(from, url, shareInfo);
        from.startActivity(inent);
    }

    /**
     * Opens the feedback page by POSTing a form-encoded body, with sharing turned off.
     */
    public static void launchTencentFeedback(Activity from) {
        String feedbackUrl = "https://support.qq.com/products/YOUR_PRODUCT_ID";

        Intent intent = new Intent();
        intent.setClass(from, WebBrowserActivity.class);
        intent.putExtra(WebBrowserActivity.INTENT_PARAM_URL, feedbackUrl);
        String os = "Android";
        int osVersion = Build.VERSION.SDK_INT;
        String clientVersion = AppInfo.getPackagePrefix(XmApplication.getInstance());
        String key = "YOUR_FEEDBACK_KEY";

        // Builds a body such as os=Android&osVersion=33&clientVersion=...&key=... The user's id,
        // nickname and avatar are appended only when a user is signed in, and only nickname and
        // avatar are URI-encoded.
        StringBuilder data = new StringBuilder();
        data.append("os=" + os);
        data.append(String.format("&osVersion=%d", osVersion));
        data.append(String.format("&clientVersion=%s", clientVersion));
        data.append("&key=" + key);
        UserInfo userInfo = UserSession.getInstance().getUserInfo();
        if (CommonUtils.isPresent(userInfo)) {
            data.append(String.format("&clientInfo=%d", userInfo.getId()));
            data.append(String.format("&nickname=%s", Uri.encode(userInfo.getName())));
            String avatarUrl = userInfo.getAvatarThumbnail();
            // Removes every occurrence of -iwebp from the thumbnail URL before the URL is encoded.
            avatarUrl = avatarUrl.replace("-iwebp", "");
            data.append(String.format("&avatar=%s", Uri.encode(avatarUrl)));
        }

        intent.putExtra(WebBrowserActivity.INTENT_LAUNCH_MODE, WebBrowserActivity.LoadUrlType.POST);
        intent.putExtra(WebBrowserActivity.INTENT_ENABLE_SHARE, false);
        intent.putExtra(WebBrowserActivity.INTENT_PARAMS, data.toString());
        from.startActivity(intent);
    }

    /**
     * Gives the same result as launch(from, url): no share extras, GET mode and sharing enabled.
     */
    public static void launchWithUrl(Activity from, String url) {
        Intent intent = buildIntent(from, url, null);
        from.startActivity(intent);
    }

    /**
     * Sets INTENT_ENABLE_SHARE to false, so onCreate skips the share-info request. The share item
     * then appears only if the page later sends ShareByH5Event.
     */
    public static void launchWithUrlNoShare(Activity from, String url) {
        Intent intent = new Intent();
        intent.setClass(from, WebBrowserActivity.class);
        intent.putExtra(INTENT_PARAM_URL, url);
        intent.putExtra(INTENT_ENABLE_SHARE, false);
        from.startActivity(intent);
    }

    /**
     * Passes this activity twice, plus the current shareInfo, to the common setup, so shareInfo
     * must already be read from the intent. The method then adds title, file-chooser and
     * long-press handling.
     */
    public final void setupWebView() {
        WebViewUtils.initWebView(bridgeWebView, this, this, shareInfo);
        bridgeWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                Logger.i("onReceivedTitle: %s", title);
                // Page titles become the toolbar title, which the share button later uses as a
                // default share title.
                setBarTitle(title);
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                // A new request replaces any pending one; answering the old one with null ends
                // that request instead of leaving it waiting.
                if (fileChooserCallback != null) {
                    fileChooserCallback.onReceiveValue(null);
                }
                fileChooserCallback = new ValueCallback<Uri[]>() {
                    @Override
                    public void onReceiveValue(Uri[] uris) {
                        uploadMsg.onReceiveValue(uris == null || uris.length == 0 ? null : uris[0]);
                    }
                };

                // The picker opens only if the permission flow allows it.
                WebBrowserPermissions.requestPickPhoto(WebBrowserActivity.this);
            }

            @SuppressLint("NewApi")
            @Override
            public boolean onShowFileChooser(
                    WebView webView,
                    ValueCallback<Uri[]> filePathCallback,
                    FileChooserParams fileChooserParams) {
                if (fileChooserCallback != null) {
                    fileChooserCallback.onReceiveValue(null);
                }
                fileChooserCallback = filePathCallback;

                WebBrowserPermissions.requestPickPhoto(WebBrowserActivity.this);

                // Returning true tells the WebView that this activity will answer
                // filePathCallback.
                return true;
            }
        });
        bridgeWebView.setOnLongClickListener(this::onWebViewLongClick);
    }

    /**
     * Shown when storage access is refused. The text says file upload needs storage read/write
     * permission, and confirming opens app settings.
     */
    public void showStoragePermissionDialog() {
        DialogFactory.createConfirmDialog(this, getString(R.string.prompt_title),
                "上传文件要读写手机存储权限，否则无法正常运行",
                this::openAppSettings,
                null);
    }

    /**
     * Answers any pending file request with null and drops it, so the page's file input can be
     * used again.
     */
    public final void clearFileChooserCallback() {
        if (fileChooserCallback != null) {
            fileChooserCallback.onReceiveValue(null);
            fileChooserCallback = null;
        }
    }

    /**
     * LinkedHashMap keeps insertion order, so the timeline entry is iterated before the friend
     * entry. onMenuItemClick passes the clicked position to ShareDialogHelper.shareDefault.
     */
    public final void showShareMenu() {
        menuFragment = ShareDialogHelper.createContextMenu(this, new LinkedHashMap<String, Integer>() {{
            put(getString(R.string.share_to_timeline), R.drawable.ic_share_timeline);
            put(getString(R.string.share_to_friend), R.drawable.ic_share_wechat);
        }});

        menuFragment.setItemClickListener(this);
    }

    /**
     * Rationale dialog for the storage permission: confirming continues the pending request and
     * dismissing cancels it.
     */
    public void showStorageRationaleDialog(final PermissionRequest permissionRationale) {
        DialogFactory.createConfirmDialog(this, getString(R.string.prompt_title),
                getString(R.string.prompt_storage_rationale),
                permissionRationale::proceed,
                permissionRationale::cancel);
    }

    @Subscribe
    public void handleShareByH5Event(ShareByH5Event event) {
        // Records whether the page handles sharing itself, then rebuilds the menu so the share
        // item matches.
        h5ShareEnabled = event.enabled;
        this.invalidateOptionsMenu();
    }

    @Override
    public void initActionBar() {
        // The up button shows a close icon and finishes the activity, skipping web history, unlike
        // the back key.
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close_web);
        }
        toolbar.setNavigationOnClickListener(this::onNavigationClick);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Photo picker result: only the first returned photo's URI is used, and an empty result
        // answers the page with null.
        if (requestCode == 1003 && resultCode == RESULT_OK) {
            ArrayList<Photo> resultPhotos = intent.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            Uri uri = null;
            if (CommonUtils.isNotEmptyList(resultPhotos)) {
                uri = resultPhotos.get(0).uri;
            }
            if (CommonUtils.isEmpty(uri)) {
                clearFileChooserCallback();
                return;
            }

            // fileChooserCallback might be null here after the activity is re-created
            if (fileChooserCallback != null) {
                // Answered once and then cleared, so a later request starts fresh.
                fileChooserCallback.onReceiveValue(new Uri[]{uri});
                fileChooserCallback = null;
            }
            return;
        }

        // Payment result: "success" calls the page's paySuccess handler, while "cancel", "fail"
        // and "invalid" call payFailed. Any other value is only logged.
        if (resultCode == RESULT_OK && requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            String result = intent.getStringExtra("pay_result");
            Logger.i("pay result: %s",  result);
            if (StringUtils2.isNotEmpty(result)) {
                switch (result) {
                    case "success":
                        bridgeWebView.callHandler("paySuccess", "",(x)->{
                            Logger.i(x);
                        });
                        break;
                    case "cancel":
                    case "fail":
                    case "invalid":
                        bridgeWebView.callHandler("payFailed", "", (x)->{
                            Logger.i(x);
                        });
                        break;
                }
            }
        } else if (resultCode == RESULT_CANCELED) {

            // A cancelled result for any request code answers a pending file request with null.
            clearFileChooserCallback();
        }
    }

    @Override
    public void onBackPressed() {
        // Steps back through the page history first; the activity closes only when there is no
        // history left.
        if (bridgeWebView != null && bridgeWebView.canGoBack()) {
            bridgeWebView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.setTag("WebBrowserUI");
        Intent intent = getIntent();
        int launchMode = intent.getIntExtra(INTENT_LAUNCH_MODE, LoadUrlType.GET);
        // Views must be bound here, before the WebView is used below.
        ButterKnife.bind(this);

        url = intent.getStringExtra(INTENT_PARAM_URL);
        shareEnabled = intent.getBooleanExtra(INTENT_ENABLE_SHARE, true);

        // With no URL nothing is loaded, but the WebView is still set up and share info is still
        // requested when enabled.
        if (StringUtils2.isNotEmpty(url)) {
            String openId = intent.getStringExtra(INTENT_OPEN_ID);
            shareInfo = intent.getParcelableExtra(INTENT_SHARE_INFO);
            shareIconUrl = intent.getStringExtra(INTENT_SHARE_ICON_URL);
            // POST sends the body string's bytes, and without a body it falls back to a normal
            // load. The openid is never appended in this mode.
            if(launchMode == LoadUrlType.POST) {
                String values = intent.getStringExtra(INTENT_PARAMS);
                if(CommonUtils.isPresent(values)) {
                    bridgeWebView.postUrl(url, values.getBytes());
                } else {
                    bridgeWebView.loadUrl(url);
                }
            } else if (StringUtils2.isNotEmpty(openId)) {
                Uri.Builder builder = Uri.parse(url).buildUpon();
                builder.appendQueryParameter("openid", openId);
                url = builder.toString();
                bridgeWebView.loadUrl(url);
            } else {
                bridgeWebView.loadUrl(url);
            }
            Logger.i("Load url %s", url);
        }
        // After the load, so that the bridge handlers see the page's url.
        setupWebView();

        if (shareEnabled) {
            // Share info is looked up by the URI-encoded page URL. The subscription is composed
            // with bindToLifecycle, and errors are only logged.
            ServiceLocator.getConfigService()
                    .getH5ShareInfo(Uri.encode(url))
                    .compose(bindToLifecycle())
                    .subscribe(this::applyShareInfo, WebBrowserActivity::logLoadError);
        }

        initActionBar();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_web_browser;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is cleared and rebuilt each time invalidateOptionsMenu runs.
        menu.clear();

        // A page-supplied button takes over the whole menu, and the menu_web_browser items are not
        // inflated.
        if (StringUtils2.isNotEmpty(menuLabel)) {
            // Menu.NONE as the item id is 0, which onOptionsItemSelected handles in case 0.
            MenuItem item = menu.add(Menu.NONE, Menu.NONE, Menu.NONE, menuLabel);
            item.setShowAsAction(MenuItem.SHOW_AS_ACTION_WITH_TEXT | MenuItem.SHOW_AS_ACTION_ALWAYS);
            return true;
        }

        // Either flag is enough to show the share menu.
        if (shareEnabled || h5ShareEnabled) {
            getMenuInflater().inflate(R.menu.menu_web_browser, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        // Releases the WebView from rootView before the base class tears down.
        WebViewUtils.releaseWebView(rootView, bridgeWebView);
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(WechatShareResultEvent event) {
        // Only a result value of 0 with a known URL is reported to the server, and the report's
        // outcome is only logged.
        if (event.value == 0 && CommonUtils.isPresent(url)) {
            ServiceLocator.getConfigService()
                    .reportShare(4, url)
                    .compose(bindToLifecycle())
                    .subscribe(WebBrowserActivity::logShareSuccess, WebBrowserActivity::logShareError);
        }
    }

    @Override
    public void onMenuItemClick(View clickedView, int position) {
        Logger.v("OnMenuItemClick: %d", position);
        ShareDialogHelper.shareDefault(position, shareInfo, shareBitmap, this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_share:
                // When the page handles sharing, the native menu is skipped and the page's
                // onAppShare handler is called.
                if (h5ShareEnabled) {
                    bridgeWebView.callHandler("onAppShare", "", (x)->{
                        Logger.i(x);
                    });
                    break;
                }

                // With no share data, a default is built from the toolbar title (or a fixed
                // fallback title), a fixed description and the page URL.
                if (CommonUtils.isEmpty(shareInfo)) {
                    String shareTitle = "分享";
                    if (getSupportActionBar().getTitle() != null) {
                        shareTitle = getSupportActionBar().getTitle().toString();
                    }

                    shareInfo = new ShareInfo()
                            .withTitle(shareTitle)
                            .withDesc("分享链接")
                            .withUrl(url);
                }
                if (CommonUtils.isEmpty(menuFragment)) {
                    showShareMenu();
                }

                // On the first share the icon is downloaded as a bitmap, and the menu opens only
                // when it arrives. Later shares reuse the cached bitmap and open at once. A
                // default image is used when there is no icon URL.
                if (CommonUtils.isEmpty(shareBitmap)) {
                    Glide
                            .with(this)
                            .asBitmap()
                            .load(CommonUtils.isPresent(shareIconUrl) ? shareIconUrl
                                    : "https://cdn.example/2fdcce22-22f9-11ea-b86a-0a580a01040e.jpg")
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                                    shareBitmap = bitmap;
                                    // menuFragment exists once the share menu has been built.
                                    if (CommonUtils.isPresent(menuFragment)) {
                                        menuFragment.show(getSupportFragmentManager(), getPageName());
                                    }
                                }
                            });
                } else {
                    if (CommonUtils.isPresent(menuFragment)) {
                        menuFragment.show(getSupportFragmentManager(), getPageName());
                    }
                }
                break;
            // Any load in progress is stopped before reloading.
            case R.id.action_refresh:
                if (bridgeWebView != null) {
                    bridgeWebView.stopLoading();
                    bridgeWebView.reload();
                }
                break;
            // The page-supplied text item has id 0. Its target goes to DeepLinkRouter, whose
            // result is returned; with no target the click is just consumed.
            case 0:
                if (StringUtils2.isNotEmpty(menuTarget)) {
                    return DeepLinkRouter.handleJumpUrl(this, menuTarget);
                }
                return true;
            default:
                // Unknown ids are logged and passed to the base class.
                Logger.e("Unsupported onOptionsItemSelected");
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        // Events are received only while resumed: registration is undone here and redone in
        // onResume.
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Grant results are forwarded with their request code to the permission helper.
        WebBrowserPermissions.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The isRegistered check keeps a repeated onResume from registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Downloads the image to a file with Glide, saves it as a jpg through BitmapCompressor, then
     * posts a success message.
     */
    public void savePhoto(String url) {
        Glide.with(this)
                .download(url)
                .into(new SimpleTarget<File>() {
                    @Override
                    public void onResourceReady(File file, Transition<? super File> transition) {
                        BitmapCompressor.saveImage(WebBrowserActivity.this, file, "jpg");
                        PushSender.sendDebug(getString(R.string.save_image_success));
                    }
                });
    }

    @Override
    public void update(final String label, final String target) {
        if (CommonUtils.isPresent(label) && CommonUtils.isPresent(target)) {
            menuLabel = label;
            menuTarget = target;
        } else {
            h5ShareEnabled = false;
            shareEnabled = false;
        }
        this.invalidateOptionsMenu();
    }

    @Subscribe
    public void onEvent(WebPageNotifyEvent event) {
        // Forwards the event value to the page's onProfileComplete handler and logs the page's
        // reply.
        bridgeWebView.callHandler("onProfileComplete", event.value, WebBrowserActivity::logProfileComplete);
    }

    /**
     * The close button finishes the activity regardless of web history.
     */
    private void onNavigationClick(View v) {
        finish();
    }

    /**
     * Ends a pending file request with null.
     */
    public void cancelFileChooser() {
        clearFileChooserCallback();
    }

    public void pickPhoto() {
        // Opens the image picker from this activity.
        PostActions.pickImage(this, 1);
    }

    /**
     * Values for INTENT_LAUNCH_MODE; GET is the default.
     */
    public static class LoadUrlType {
        static final int GET = 0;
        static final int POST = 1;
    }

    /**
     * Action for the save-image confirm sheet. It holds the long-pressed image URL and, when the
     * URL is present, starts the save-permission request for it.
     */
    public class SaveImageRunnable implements Runnable {
        public String url;

        public SaveImageRunnable(String url) {
            this.url = url;
        }

        @Override
        public void run() {
            if (CommonUtils.isPresent(url)) {
                WebBrowserPermissions.requestSavePhoto(WebBrowserActivity.this, url);
            }
        }
    }

    /**
     * Static handlers passed as method references to Rx subscriptions and bridge callbacks; each
     * one only logs.
     */
    public static void logLoadError(Throwable e) throws Exception {
        Logger.logThrowable(e);
    }

    public static void logProfileComplete(String text){
        Logger.i(text);
    }

    public static void logShareSuccess(RetInfo info) throws Exception {
        Logger.d(String.valueOf(info.getCode()));
    }

    public static void logShareError(Throwable e) throws Exception {
        // Logs a fixed message; the throwable itself is not logged.
        Logger.e("report share error");
    }

}
