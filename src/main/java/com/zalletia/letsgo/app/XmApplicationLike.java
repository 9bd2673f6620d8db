/*
 * Serves as the app's startup delegate under Tinker's ApplicationLike scheme. When the base
 * context attaches, it installs MultiDex and Tinker and checks for a patch. onCreate then finds
 * out which process it is running in and initializes SDKs for that process only. The main process
 * gets push, analytics, logging, HTTP DNS, crash reporting, storage folders, LeanCloud IM, update
 * checks and the X5 web view, and the push process gets push alone. Static fields hold the
 * singleton, the HTTP DNS service and the per-process init flags, which other classes reach
 * through static getters.
 */
package com.zalletia.letsgo.app;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import androidx.multidex.MultiDex;
import android.util.Log;

import com.alibaba.sdk.android.httpdns.HttpDns;
import com.alibaba.sdk.android.httpdns.HttpDnsService;
import com.avos.avoscloud.AVOSCloud;
import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMClientEventHandler;
import com.avos.avoscloud.im.v2.AVIMMessageManager;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;
import com.bumptech.glide.Glide;
import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.ndk.CrashlyticsNdk;
import com.bridenia.sdk.ad.open.PYSDK;
import com.qihoo.updatesdk.lib.UpdateHelper;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.tinker.app.TinkerManager;
import com.tencent.tinker.app.TinkerServerManager;
import com.tencent.tinker.lib.tinker.Tinker;
import com.tencent.tinker.loader.app.DefaultApplicationLike;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;
import com.zalletia.letsgo.AppConstants;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.manager.AccountManager;
import com.zalletia.letsgo.manager.ImEventHandler;
import app.util.AppInfo;
import com.zalletia.letsgo.utils.DirectoryUtils;
import com.zalletia.letsgo.utils.NetworkUtils;
import com.zalletia.letsgo.utils.StringUtil;
import com.zalletia.letsgo.leancloud.AVIMFeedMessage;
import com.zalletia.letsgo.leancloud.AVIMPostMessage;
import com.zalletia.letsgo.views.helper.NotificationHelper;

import io.fabric.sdk.android.Fabric;
import timber.log.Timber;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public class XmApplicationLike extends DefaultApplicationLike {

    /**
     * Set in onCreate only after the LeakCanary analyzer-process check, so getInstance returns
     * null in that process and before onCreate runs.
     */
    private static final AtomicReference<XmApplicationLike> instance = new AtomicReference<>();
    private static HttpDnsService httpDNS;
    /**
     * Static, so a repeated procInit call in the same process skips initialization; there is one
     * flag each for the main and the push process.
     */
    private static boolean isMainInited = false;
    private static boolean isPushInited = false;
    public PushAgent pushAgent;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private CrashHandler xmUEH;
    /**
     * Filled only by a successful push registration while an account is logged in; otherwise it
     * stays null.
     */
    private String umengDeviceToken;
    private RefWatcher refWatcher;
    /**
     * Boxed Boolean defaulting to true; isStackClean unboxes it, so a null passed to
     * setIsStackClean makes a later isStackClean call throw NullPointerException.
     */
    private Boolean isStackClean = true;

    public XmApplicationLike(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag, long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent, Resources[] resources, ClassLoader[] classLoader, AssetManager[] assetManager) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime, tinkerResultIntent, resources, classLoader, assetManager);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void onBaseContextAttached(Context base) {
        super.onBaseContextAttached(base);
        // MultiDex is installed before Tinker so classes in secondary dex files can load while
        // Tinker installs.
        MultiDex.install(base);
        TinkerManager.installTinker(this);
        // The patch server is registered against the Tinker instance that installTinker just
        // created, so this line must follow it, and checkTinkerUpdate must follow this one.
        TinkerServerManager.installTinkerServer(getApplication(), Tinker.with(getApplication()), 3, "YOUR_TINKER_APP_KEY", "3.11", "default");
        TinkerServerManager.checkTinkerUpdate(false);
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void registerActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callbacks) {
        getApplication().registerActivityLifecycleCallbacks(callbacks);
    }

    public static XmApplicationLike getInstance() {
        return instance.get();
    }

    /**
     * Requires onCreate to have run; refWatcher is set only by initDebugTools in the main process,
     * so in the push process this returns null.
     */
    public static RefWatcher getRefWatcher() {
        return getInstance().refWatcher;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (LeakCanary.isInAnalyzerProcess(getApplication())) {
            // This process is dedicated to LeakCanary for heap analysis.
            // You should not init your app in this process.

            return;
        }

        // Published before procInit, so getInstance already works during SDK initialization and in
        // callbacks registered there.
        instance.set(this);
        procInit();
        // The crash handler is created last, after every SDK above, and routes crashes to
        // handleUncaughtException.
        xmUEH = new CrashHandler(getApplication(), XmApplicationLike::handleUncaughtException);
    }

    @Override
    public void onLowMemory() {
        Glide.get(getApplication()).clearMemory();
        super.onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        Glide.get(getApplication()).trimMemory(level);
        super.onTrimMemory(level);
    }

    // Logs an uncaught exception and reports it to Crashlytics.
    static void handleUncaughtException(Thread.UncaughtExceptionHandler handler, Thread thread, Throwable ex) {
        Timber.e(ex, thread.getName());
        Crashlytics.logException(ex);
    }

    public static HttpDnsService getHttpDNS() {
        return httpDNS;
    }

    /**
     * Chooses the init set by comparing the process name case-insensitively; a process matching
     * neither constant initializes nothing.
     */
    public void procInit() {
        String processName = getCurrentProcessName();
        Timber.i("Current process Name: %s", processName);
        // Push registration comes first, and the Crashlytics log tree is planted before the
        // remaining SDKs so warnings and errors from later init steps are forwarded.
        if (processName.equalsIgnoreCase(AppConstants.MAIN_PROCESS) && !isMainInited) {
            initUmengPush();
            initUmeng();
            initLogger();
            initDebugTools();
            initHttpDNS();
            initFabric();
            initFolder();
            initLeanCloud();
            initUpdate();
            initBrideNia();
            initX5WebView();
            d.a.d_2.a(getApplication());
            // Set only after every step returns, so a step that throws leaves the flag false.
            isMainInited = true;
        } else if (processName.equalsIgnoreCase(AppConstants.PUSH_PROCESS) && !isPushInited) {
            initUmengPush();
            isPushInited = true;
        }
    }

    private void initX5WebView() {
        QbSdk.initX5Environment(getApplication(), null);
    }

    private void initBrideNia() {
        // Logged at info level, which CrashlyticsLogTree filters out, so the result reaches only
        // other planted trees.
        Timber.i("pysdk init result " + PYSDK.init(getApplication(), false));
    }

    private void initUpdate() {
        // init receives the resolved colorPrimary color value, not the resource id.
        UpdateHelper.getInstance().init(getApplication(), getApplication().getResources().getColor(R.color.colorPrimary));
        UpdateHelper.getInstance().setDebugMode(false);
    }

    public String getUmengDeviceToken() {
        return umengDeviceToken;
    }

    private void initHttpDNS() {
        // Failures are caught so the rest of procInit still runs; if getService itself throws,
        // getHttpDNS returns null to its callers.
        try {
            httpDNS = HttpDns.getService(getApplication().getApplicationContext(), "YOUR_HTTPDNS_ACCOUNT_ID");
            httpDNS.setDegradationFilter(this::shouldDegrade);
            // The single pre-resolve host is copied from the immutable singleton list into a
            // mutable ArrayList.
            httpDNS.setPreResolveHosts(new ArrayList<>(Collections.singletonList(AppConstants.PRE_RESOLVE_HOST)));
            httpDNS.setLogEnabled(false);
        } catch (Exception e) {
            Timber.e(e, "init Http DNS error");
            Crashlytics.logException(e);
        }
    }

    /**
     * The hostname is ignored: with no network this returns true, and lookups for every host are
     * degraded; with a network it returns false.
     */
    boolean shouldDegrade(String hostname) {
        boolean isNetworkAvailable = NetworkUtils.isNetworkAvailable(getApplication());
        return !isNetworkAvailable;
    }

    /**
     * Scans the running app processes for this pid and returns its name, or an empty string when
     * no entry matches.
     */
    private String getCurrentProcessName() {
        int pid = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager)
                getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
            if (process.pid == pid) {
                return process.processName;
            }
        }
        return "";
    }

    private void initLeanCloud() {
        // 初始化参数依次为 this, AppId, AppKey
        AVOSCloud.initialize(getApplication(), AppConstants.LEANCLOUD_APP_ID, AppConstants.LEANCLOUD_APP_KEY);
        // The post and feed message types are registered before the typed-message handler, so
        // incoming messages of those types decode into their own classes.
        AVIMMessageManager.registerAVIMMessageType(AVIMPostMessage.class);
        AVIMMessageManager.registerAVIMMessageType(AVIMFeedMessage.class);
        AVIMMessageManager.registerMessageHandler(AVIMTypedMessage.class, new ImMessageHandler(getApplication()));
        // Connection pause, resume and offline events are forwarded unchanged to the
        // ImEventHandler singleton.
        AVIMClient.setClientEventHandler(new AVIMClientEventHandler() {

            @Override
            public void onConnectionPaused(AVIMClient client) {
                ImEventHandler.getInstance().onConnectionPaused(client);
            }

            @Override
            public void onConnectionResume(AVIMClient client) {
                ImEventHandler.getInstance().onConnectionResume(client);
            }

            @Override
            public void onClientOffline(AVIMClient client, int code) {
                ImEventHandler.getInstance().onClientOffline(client, code);
            }
        });
    }

    private void initFabric() {
            // Crashlytics with NDK crash support starts in one call, and Answers starts in a
            // second.
            Fabric.with(getApplication(), new Crashlytics(), new CrashlyticsNdk());
            Fabric.with(getApplication(), new Answers());
    }

    public boolean isStackClean() {
        return isStackClean;
    }

    public void setIsStackClean(Boolean isStackClean) {
        this.isStackClean = isStackClean;
    }

    public Handler getHandler() {
        return handler;
    }

    private void initFolder() {
        // Both folders live under the app's internal files directory; mkdirs runs only when the
        // path is not already a directory, and a failure is logged without stopping startup.
        File dbFolder = DirectoryUtils.getDirectory(getApplication().getFilesDir(), "RxDB");
        if (!dbFolder.isDirectory() && !dbFolder.mkdirs()) {
            Timber.e("INIT DB ERROR!!!");
        }

        File cacheFolder = DirectoryUtils.getDirectory(getApplication().getFilesDir(), "RxCache");
        if (!cacheFolder.isDirectory() && !cacheFolder.mkdirs()) {
            Timber.e("INIT DB ERROR!!!");
        }
    }

    private void initUmeng() {
        // Umeng's own crash capture is turned off, which leaves uncaught exceptions to
        // CrashHandler and Crashlytics.
        MobclickAgent.setCatchUncaughtExceptions(false);
        // castrate umeng log
        MobclickAgent.setDebugMode(false);
        //加密
        MobclickAgent.enableEncrypt(true);

        // The channel comes from AppInfo, so analytics are split by distribution channel; the push
        // secret argument is null.
        UMConfigure.init(
                getApplication(), "YOUR_UMENG_APP_KEY",
                        AppInfo.getChannel(getApplication()), UMConfigure.DEVICE_TYPE_PHONE, null);
    }

    private void initUmengPush() {
        // Runs in both the main and the push process; the per-process flags limit it to one call
        // per process.
        pushAgent = PushAgent.getInstance(getApplication());
        pushAgent.register(new IUmengRegisterCallback() {

            @Override
            public void onSuccess(String deviceToken) {
                // The token is kept only while someone is logged in, so a registration that
                // completes before login leaves getUmengDeviceToken returning null.
                if (AccountManager.getInstance().isLoggedIn()) {
                    umengDeviceToken = deviceToken;
                    Timber.i("Umeng register success, Current device token is:%s", deviceToken);
                }
            }

            @Override
            public void onFailure(String s, String s1) {
                Timber.e("Umeng register error: %s, %s", s, s1);
            }
        });
        PushAgent.DEBUG = false;
        pushAgent.setPushCheck(false);

        // Every notification is tracked as a click and then shown through NotificationHelper
        // instead of the default Umeng display.
        UmengMessageHandler messageHandler = new UmengMessageHandler() {
            @Override
            public void dealWithNotificationMessage(Context context, UMessage uMessage) {
                try {
                    Timber.i("[UmengMessageHandler] after_open:%s, extra:%s, title:%s", uMessage.after_open, uMessage.extra, uMessage.title);
                    if (uMessage != null) {
                        UTrack.getInstance(getApplication().getApplicationContext()).trackMsgClick(uMessage);
                    }
                    // go_url passes the message URL; every other value, including go_app,
                    // go_activity and unknown ones, passes the whole UMessage.
                    switch (uMessage.after_open) {
                        case "go_app":
                            NotificationHelper.show(getApplication(),
                                    uMessage.title,
                                    uMessage.text,
                                    uMessage);
                            break;
                        case "go_url":
                            NotificationHelper.show(getApplication(),
                                    uMessage.title,
                                    uMessage.text,
                                    uMessage.url);
                            break;
                        case "go_activity":
                            NotificationHelper.show(getApplication(),
                                    uMessage.title,
                                    uMessage.text,
                                    uMessage);
                            break;
                        default:
                            NotificationHelper.show(getApplication(),
                                    uMessage.title,
                                    uMessage.text,
                                    uMessage);
                    }
                } catch (Exception e) {
                    // Any exception is logged and swallowed, so a bad payload does not escape the
                    // push callback.
                    Timber.e(e, "dealWithNotificationMessage Exception");
                }
            }
        };
        pushAgent.setMessageHandler(messageHandler);
    }

    private void initDebugTools() {
        // Leak watching is off: getRefWatcher hands out LeakCanary's no-op DISABLED watcher in the
        // main process.
        refWatcher = RefWatcher.DISABLED;
    }

    private void initLogger() {
        Timber.plant(new CrashlyticsLogTree());
    }

    /**
     * Timber tree that sends throwables to Crashlytics as non-fatal reports and sends non-empty
     * messages as Crashlytics log lines.
     */
    private static class CrashlyticsLogTree extends Timber.Tree {

        @Override
        protected void log(int i, String tag, String s, Throwable throwable) {
            if (throwable != null) {
                Crashlytics.logException(throwable);
            }

            // Crashlytics.log runs only when the message is non-empty; empty messages are not
            // forwarded.
            if (!StringUtil.isEmpty(s)) {
                Crashlytics.log(i, tag, s);
            }
        }

        @Override
        protected boolean isLoggable(int level) {
            // Log.WARN is 5, so VERBOSE, DEBUG and INFO (2 to 4) are dropped while Timber.e (6)
            // passes; this is why the Timber.i calls above never reach Crashlytics.
            return level >= Log.WARN;
        }
    }

}
