/*
 * Application entry point that sets up process-wide services in a fixed order: MMKV storage with a
 * one-time migration from SharedPreferences, logging, gated third-party setup, then the
 * crash-restart handler and the RxJava error handler. procInit goes ahead only when a user is
 * logged in or privacy has been agreed. LeanCloud, X5 and the deferred startup work also need the
 * INIT_ALLOWED flag stored in MMKV. In the main process the work runs once, guarded by
 * processInitialized: it prepares the RxDB directory and X5 on an IO thread, opens LeanCloud IM
 * for the current user, and schedules a banner fetch whose result is cached in MMKV. Atomic flags
 * and locks keep LeanCloud and X5 from initializing twice.
 */
package com.zalletia.letsgo.app;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import cn.leancloud.LeanCloud;
import cn.leancloud.im.LCIMOptions;
import cn.leancloud.im.v2.LCIMClient;
import cn.leancloud.im.v2.LCIMClientEventHandler;
import cn.leancloud.im.v2.LCIMConversation;
import cn.leancloud.im.v2.LCIMConversationEventHandler;
import cn.leancloud.im.v2.LCIMMessageManager;
import cn.leancloud.im.v2.LCIMTypedMessage;
import cn.leancloud.push.PushService;

import com.alibaba.sdk.android.httpdns.HttpDnsService;
import com.kongzue.dialog.util.BaseDialog;
import com.tencent.mmkv.MMKV;
import com.tencent.smtt.sdk.QbSdk;
import com.zalletia.letsgo.activities.MainActivity;
import com.zalletia.letsgo.leancloud.LCIMFeedMessage;
import com.zalletia.letsgo.leancloud.LCIMPostMessage;
import com.zalletia.letsgo.pojo.proto.advertisement.Banner;
import com.zalletia.letsgo.pojo.proto.user.UserInfo;

import app.chat.ChatMessageHandler;
import app.im.AvImClientManager;
import app.im.UserSession;
import app.service.ServiceLocator;
import app.util.CommonUtils;
import app.util.FileUtils;
import app.util.PostActions;
import app.util.RxUtils;
import app.util.StringUtils2;

import config.ApiConfig;
import prefs.PrefKeys;

import com.danikula.videocache.HttpProxyCacheServer;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import logging.Logger;

import io.reactivex.plugins.RxJavaPlugins;

import io.reactivex.Observable;

import io.reactivex.schedulers.Schedulers;

import startup.StartupInitializer;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class XmApplication extends Application {
  /**
   * Set in attachBaseContext, so a manifest receiver created before onCreate (as Robolectric does)
   * finds it, and again in onCreate. getInstance returns null before that.
   */
  public static final AtomicReference<XmApplication> instance = new AtomicReference<>();
  public CrashRestartHandler crashHandler;

  /**
   * Posts to the main thread's looper, whichever thread calls getHandler.
   */
  public final Handler handler = new Handler(Looper.getMainLooper());

  public static HttpDnsService httpDns;


  public static XmApplication getInstance() {
    return instance.get();
  }

  @Override
  public void attachBaseContext(Context base) {
    super.attachBaseContext(base);
    instance.set(this);
  }

  public Handler getHandler() {
    return handler;
  }

  /**
   * Static, so it marks for the whole process that the main-process setup has already run.
   */
  public static boolean processInitialized = false;

  public String umengDeviceToken;

  public AtomicBoolean x5Initialized = new AtomicBoolean(false);
  public AtomicBoolean leanCloudInitialized = new AtomicBoolean(false);

  public HttpProxyCacheServer proxy;

  /**
   * Creates the video cache proxy on first use and returns the same one afterward; it relies on
   * the application instance already being set.
   */
  public static HttpProxyCacheServer getProxy() {
    XmApplication app = getInstance();
    if (app.proxy == null) {
      app.proxy = app.createProxy();
    }
    return app.proxy;
  }

  public String getUmengDeviceToken() {
    return umengDeviceToken;
  }

  public void setUmengDeviceToken(String umengDeviceToken) {
    this.umengDeviceToken = umengDeviceToken;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    instance.set(this);
    
    // procInit and isStoredFlagSet read from MMKV, so MMKV is initialized before them.
    initMmkv();     // 第一个是初始化mmkv
    initLogger();   // 其次设置log

    setupNoop();

    procInit();

    // Installed after procInit, so exceptions thrown during the gated setup above reach whatever
    // default handler was in place before.
    crashHandler = new CrashRestartHandler(this, XmApplication::logUncaughtException);

    // Errors RxJava cannot deliver to a subscriber go to ignoreError, whose body is empty, so they
    // are dropped.
    RxJavaPlugins.setErrorHandler(XmApplication::ignoreError);
  }

  /**
   * 初始化 MMKV  
   * 需要将 Shared Preferences 迁移到 MMKV  
   * 后续使用 MMKV 作为本地存储  
   */
  public final void initMmkv() {
    String root = MMKV.initialize(getBaseContext().getFilesDir().getAbsolutePath() + "/mmkv");
    Logger.debug("mmkv root: " + root);

    MMKV kv = MMKV.defaultMMKV();
    // The migration flag makes the import run once: after it is stored as true, later starts skip
    // the block.
    boolean hasMigrated = kv.decodeBool("sp_has_migrated", false);

    if (!hasMigrated) {
      // 获取原来的 Shared Preferences 实例
      SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getInstance());

      // 迁移数据
      kv.importFromSharedPreferences(sp);

      // The flag is written before the old preferences are cleared, so the import is not repeated
      // even if clearing does not finish.
      kv.encode("sp_has_migrated", true);

      // clean 原来的
      sp.edit().clear().commit();
    }
  }

  public final void setupNoop() {
  }

  @Override
  public void onLowMemory() {
    super.onLowMemory();
  }

  @Override
  public void onTrimMemory(int level) {
    super.onTrimMemory(level);
  }

  @Override
  public void onTerminate() {
    BaseDialog.unload();
    super.onTerminate();
  }

  public static void logUncaughtException(Thread.UncaughtExceptionHandler handler, Thread thread, Throwable throwable) {
    Logger.logException(throwable, thread.getName());
  }

  public static class WarningLogAdapter extends Logger.LogAdapter {
    @Override
    public boolean shouldLog(String tag, int priority) {
      // Only priorities 5 and above pass this adapter.
      return priority >= 5;
    }

    @Override
    public void log(int priority, String tag, String msg, Throwable throwable) {
      StringUtils2.isNotEmpty(msg);
    }
  }

  public void procInit() {
    // A logged-in user counts as privacy agreement and records it; with no user and no earlier
    // agreement, nothing below runs, including StartupInitializer.preInit.
    if (CommonUtils.isPresent(UserSession.getInstance().getUserInfo())) {
      CommonUtils.setPrivacyAgreed(true);
    } else if (!CommonUtils.isPrivacyAgreed()) {
      return;
    }

    String processName = getCurrentProcessName();

    Logger.info("Current process Name: %s", processName);

    // An unmatched pid yields an empty name, which fails this check, so only the shared steps
    // after this block run.
    if (processName.equalsIgnoreCase(ApiConfig.MAIN_PROCESS_NAME)) {
      if (!processInitialized) {

        // Both tasks run on an IO thread; combineLatest emits true once each has emitted, and a
        // failure in either is logged by logInitError.
        Observable.combineLatest(
          Arrays.asList(
              RxUtils.runObservable(this::ensureDbDirectory),
              RxUtils.runObservable(this::initX5)
          ),
          XmApplication::combineTrue
        ).subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(XmApplication::onCombined, XmApplication::logInitError);

        initImUser();

        // The banner request is delayed by 3000 as RxUtils.runDelayed reads it, after IM setup has
        // begun.
        RxUtils.runDelayed(
            this::fetchBanner, 3000
        );

        processInitialized = true;
      }
    }

    // preInit runs in every process that passes the privacy gate, not only the main one.
    StartupInitializer.preInit(this);
    runDeferredInit();
  }

  public final void runDeferredInit() {
    // The full startup init runs on a new background thread only when both the stored flag and
    // StartupInitializer allow it.
    if (isStoredFlagSet() && StartupInitializer.shouldInit(this)) {
      new Thread(new Runnable() {
        @Override
        public void run() {
          StartupInitializer.init(getApplicationContext());
        }
      }).start();
    }
  }

  public final void initImUser() {
    initLeanCloud();

    // Login is tried only if initLeanCloud actually ran, which needs the stored flag and a user
    // with a non-negative id; the id is passed as its string form.
    if (leanCloudInitialized.get()) {
      UserInfo userInfo = UserSession.getInstance().getUserInfo();
      if (userInfo != null && userInfo.getId() >= 0) {
        AvImClientManager.getInstance().openAndLogin(userInfo.getId().toString());
      }
    }
  }

  /**
   * Being synchronized stops two callers from initializing at once; the flag is set before
   * LeanCloud.initialize, so any later call returns at the check above.
   */
  synchronized public void initLeanCloud() {
    if (!isStoredFlagSet()) {
      return;
    }

    if (leanCloudInitialized.get()) {
      return;
    }

    Logger.debug("leancloud initLeanCloud");
    UserInfo userInfo = UserSession.getInstance().getUserInfo();

    if (!leanCloudInitialized.get()
            && userInfo != null
            && userInfo.getId() >= 0) {

      leanCloudInitialized.set(true);

      Logger.debug("leancloud initLeanCloud isLcInited");

      LeanCloud.initialize(this, ApiConfig.LEANCLOUD_APP_ID, ApiConfig.LEANCLOUD_APP_KEY, ApiConfig.LEANCLOUD_SERVER_URL);

      // Push does not log in automatically; initImUser logs in explicitly through
      // AvImClientManager.
      LCIMOptions.getGlobalOptions().setDisableAutoLogin4Push(true);
      LCIMOptions.getGlobalOptions().setUnreadNotificationEnabled(true);
      PushService.setDefaultPushCallback(this, MainActivity.class);

      // Registering these types lets incoming post and feed messages be decoded as those classes,
      // and all typed messages go to ChatMessageHandler.
      LCIMMessageManager.registerLCIMMessageType(LCIMPostMessage.class);
      LCIMMessageManager.registerLCIMMessageType(LCIMFeedMessage.class);
      LCIMMessageManager.registerMessageHandler(LCIMTypedMessage.class, new ChatMessageHandler(this));

      // Membership events are ignored; only unread counts and last-delivered messages are logged.
      LCIMMessageManager.setConversationEventHandler(new LCIMConversationEventHandler() {
        @Override
        public void onMemberLeft(LCIMClient client, LCIMConversation conversation, List<String> members, String kickedBy) {

        }

        @Override
        public void onMemberJoined(LCIMClient client, LCIMConversation conversation, List<String> members, String invitedBy) {

        }

        @Override
        public void onKicked(LCIMClient client, LCIMConversation conversation, String kickedBy) {

        }

        @Override
        public void onInvited(LCIMClient client, LCIMConversation conversation, String operator) {

        }

        @Override
        public void onUnreadMessagesCountUpdated(LCIMClient client, LCIMConversation conversation) {
          Logger.debug("onUnreadMessagesCountUpdated" + conversation.getUnreadMessagesCount());
        }

        @Override
        public void onLastDeliveredAtUpdated(LCIMClient client, LCIMConversation conversation) {
          if (conversation.getLastMessage() != null) {
            Logger.debug("onUnreadMessagesCountUpdated" + conversation.getLastMessage().getContent());
          }
        }
      });

      // 全局登录状态监听
      LCIMClient.setClientEventHandler(new LCIMClientEventHandler() {
        // Each connection event is passed straight on to AvImClientManager.
        @Override
        public void onConnectionPaused(LCIMClient client) {
          AvImClientManager.getInstance().onConnectionPaused(client);
        }

        @Override
        public void onConnectionResume(LCIMClient client) {
          AvImClientManager.getInstance().onConnectionResume(client);
        }

        @Override
        public void onClientOffline(LCIMClient client, int code) {
          AvImClientManager.getInstance().onClientOffline(client, code);
        }
      });
    }
  }

  public static HttpDnsService getHttpDNS() {
    return httpDns;
  }

  public final void fetchBanner() {
    int width = PostActions.getScreenWidth();
    int height = PostActions.getScreenHeight();

    ServiceLocator.getAdService().getBanner(width, height).subscribe(XmApplication::cacheBanner, XmApplication::logBannerError);
  }

  public static void cacheBanner(Banner banner) throws Exception {
    Logger.debug("fetch banner");
    // An empty cover URL removes any cached banner instead of storing one without an image.
    if (CommonUtils.isEmpty(banner.getCoverUrl())) {
      MMKV.defaultMMKV().remove(PrefKeys.BANNER);
    } else {
      MMKV.defaultMMKV().encode(PrefKeys.BANNER, banner);
    }
    Logger.debug("fetch banner end");
  }

  public static void logBannerError(Throwable e) throws Exception {
    Logger.logError(e);
  }

  public static void ignoreError(Throwable throwable) throws Exception {

  }

  public void initBugly() {
  }

  public final void initX5() {
    if (!isStoredFlagSet()) {
      return;
    }

    // Locking on the class and checking the flag inside the lock lets only the first caller
    // initialize X5.
    synchronized (XmApplication.class) {
      if (!x5Initialized.get()) {
        QbSdk.disableSensitiveApi();

        QbSdk.initX5Environment(this, null);
        x5Initialized.set(true);
      }
    }
  }

  public final boolean isStoredFlagSet() {
    // Reads false until INIT_ALLOWED has been stored as true, so it depends on initMmkv having
    // run.
    return MMKV.defaultMMKV().getBoolean(PrefKeys.INIT_ALLOWED, false);
  }

  public final String getCurrentProcessName() {
    int pid = android.os.Process.myPid();

    ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
    // Looks for this pid among the app's running processes; the name tells the main process apart.
    for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
      if (processInfo.pid == pid) {
        return processInfo.processName;
      }
    }

    return "";
  }

  public final void ensureDbDirectory() {
    File usrRxDB = FileUtils.getChildFile(getFilesDir(), "RxDB");

    // Succeeds if the directory exists or can be created; otherwise it only logs, and the combined
    // chain still counts the step as done.
    if (!(usrRxDB.isDirectory() || usrRxDB.mkdirs())) {
      Logger.error("INIT DB ERROR!!!");
    }
  }

  /**
   * Ignores the individual results; the combined value only signals that both steps finished.
   */
  public static Boolean combineTrue(Object[] objects) throws Exception {
    return true;
  }

  public static void onCombined(Boolean aBoolean) throws Exception {
  }

  public static void logInitError(Throwable e) throws Exception {
    Logger.logError(e);
  }

  public final void initLogger() {
    Logger.addAdapter(new WarningLogAdapter());
  }

  public final HttpProxyCacheServer createProxy() {
    return new HttpProxyCacheServer(this);
  }
}
