/*
 * Entry screen that either forwards a signed-in user to the main screen after one second or shows
 * login buttons, and it finishes a WeChat login when started with an authorization code. onResume
 * checks the stored token. Without a token it shows the button panel. A code arriving in the
 * intent is exchanged for a WeChat access token, which is then sent to the app's wechatLogin
 * endpoint. The resulting user is paired with the OAuth response and passed to handleLoginResult.
 * New users first get their profile patched from WeChat user info. Every user then goes to
 * MainActivity or FillInterestActivity, depending on whether interests were chosen.
 */
package com.zalletia.letsgo.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Pair;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jakewharton.processphoenix.ProcessPhoenix;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.base.BaseActivity;
import com.zalletia.letsgo.app.XmApplication;
import com.zalletia.letsgo.managers.AVImClientManager;
import com.zalletia.letsgo.managers.ProfileManager;
import com.zalletia.letsgo.managers.WechatManager;
import com.zalletia.letsgo.network.APIManager;
import com.zalletia.letsgo.pojo.proto.auth.WechatOauthResp;
import com.zalletia.letsgo.pojo.proto.user.UserInfo;
import com.zalletia.letsgo.utils.RxUtil;
import com.zalletia.letsgo.utils.StringUtil;

import rx.Observable;

import timber.log.Timber;

public class SplashActivity extends BaseActivity {

    /**
     * Intent extra holding the WeChat authorization code; createIntent sets it only when the code
     * is non-empty.
     */
    public static final String INTENT_WECHAT_CODE = "SplashActivity:wechatCode";

    @BindView(R.id.wechat_login_btn)
    Button wechatLoginBtn;
    @BindView(R.id.mobile_login_btn)
    Button mobileLoginBtn;
    @BindView(R.id.login_btns)
    LinearLayout loginBtns;
    @BindView(R.id.splash_background)
    ImageView splashBackground;

    /**
     * Owns the delayed launchMain post, so onPause can cancel it and a backgrounded splash does
     * not jump to the main screen.
     */
    private final Handler launchHandler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activty_splash);
        ButterKnife.bind(this);

        // Only on first creation: after recreation the original intent's code is not submitted a
        // second time.
        if (savedInstanceState == null) {
            onNewIntent(getIntent());
        }
        MobclickAgent.c(this);

        // Both the disk cache and the memory cache are bypassed, so the splash image is not kept
        // in Glide's caches after this screen.
        Glide.with(this)
                .load(R.drawable.splash)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(splashBackground);
        XmApplication.getInstance().getFeedbackAgent(this).c();
        XmApplication.getInstance().getFeedbackAgent(this).f();
        PushAgent.getInstance(this).enable();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String code = intent.getStringExtra(INTENT_WECHAT_CODE);
        if (StringUtil.isNotEmpty(code)) {
            loginWithWechatCode(code);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        launchHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (ProfileManager.getInstance().hasToken()) {
            // delay 1000 ms
            launchHandler.removeCallbacksAndMessages(null);
            // Earlier posts were just removed, so repeated resumes leave at most one pending
            // launchMain.
            launchHandler.postDelayed(this::launchMain, 1000);
            Integer _id = ProfileManager.getInstance().getUser().getId();
            // Only a non-negative user id is used to log into the IM client.
            if (_id >= 0) {
                AVImClientManager.getInstance().login(_id.toString());
            }
            XmApplication.getInstance().setIsStackClean(true);
        } else {
            // No token means the user must pick a login method, so the button panel is revealed.
            loginBtns.setVisibility(View.VISIBLE);
            XmApplication.getInstance().setIsStackClean(false);
        }
    }

    void launchMain() {
        // finish removes the splash so back navigation from the main screen does not return here.
        MainActivity.launch(this);
        finish();
    }

    @OnClick(R.id.wechat_login_btn)
    public void gotoWechatLogin() {
        showLoading(getString(R.string.start_wechat));
        // This call only starts WeChat authorization. Login continues in loginWithWechatCode once
        // a code arrives in this activity's intent.
        WechatManager.getInstance().requestAuth();
    }

    @OnClick(R.id.mobile_login_btn)
    public void gotoMobileLogin() {
        MobileInputActivity.launchMobileLogin(this);
    }

    /**
     * login or register
     */
    private void loginWithWechatCode(String code) {
        showLoadingDialog(getString(R.string.logining), false);
        // The code becomes an access token, then flatMap chains the app login onto it; both
        // success and error are routed to this activity's handlers.
        APIManager.getWechatService().getAccessToken(code)
                .flatMap(__ -> {
                    return requestWechatLogin(__);
                })
                .compose(bindToLifecycle())
                .subscribe(this::handleLoginResult, this::onLoginError);
    }

    void handleLoginResult(Pair<UserInfo, WechatOauthResp> authPair) {
        // The token is saved before any navigation, so a later onResume sees a signed-in user.
        ProfileManager.getInstance().setToken(authPair.first.getKeyString());
        AVImClientManager.getInstance().login(authPair.first.getId().toString());
        authPair.first.getKeyString();
        // A new account is filled in from WeChat first; routing happens in navigateAfterLogin once
        // the patch succeeds.
        if (authPair.first.getIsNew()) {
            Timber.i("Path the User");
            patchUserInfo(authPair.second);
        } else {
            Timber.i("Enter the Feeds UI");
            if (authPair.first.getHasSelectedInterest()) {
                MainActivity.launch(this);
                // Only the main-screen branch finishes the splash; FillInterestActivity opens on
                // top of it.
                finish();
            } else {
                FillInterestActivity.launch(this);
            }
        }
    }

    void onLoginError(Throwable __) {
        RxUtil.handleError(__, this);
    }

    private Observable<Pair<UserInfo, WechatOauthResp>> requestWechatLogin(WechatOauthResp wechatOauthResp) {
        Observable<UserInfo> wechatLoginRequest = APIManager.getAuthService()
                .wechatLogin(wechatOauthResp.getAccessToken(), wechatOauthResp.getOpenid(), wechatOauthResp.getUnionid());
        Observable<WechatOauthResp> authInfo = Observable.just(wechatOauthResp);
        // Observable.just emits once, so zip produces at most one pair: the login's first UserInfo
        // with the OAuth response it came from.
        return Observable.zip(wechatLoginRequest, authInfo, Pair::new);
    }

    public void patchUserInfo(WechatOauthResp wechatOauthResp) {
        APIManager.getWechatService()
                .getUserInfo(wechatOauthResp.getOpenid(), wechatOauthResp.getAccessToken())
                .flatMap(wechatInfo -> {
                    UserInfo info = new UserInfo()
                            .withAvatar(wechatInfo.getHeadimgurl())
                            .withDistrict(wechatInfo.getProvince() + wechatInfo.getCity())
                            .withName(wechatInfo.getNickname())
                            .withSex(wechatInfo.getSex());
                    return APIManager.getUserService().patchUser(info);
                })
                .compose(bindToLifecycle())
                .subscribe(this::navigateAfterLogin, this::onPatchError);
    }

    /**
     * Same routing rule as the existing-user branch of handleLoginResult, applied to the user
     * returned by the patch.
     */
    void navigateAfterLogin(UserInfo info) {
        if (info.getHasSelectedInterest()) {
            MainActivity.launch(this);
            finish();
        } else {
            FillInterestActivity.launch(this);
        }
    }

    void onPatchError(Throwable e) {
        RxUtil.handleError(e, this);
    }

    public static void enterSplashActivity(String code) {
        // Started from the application context, which is why createIntent sets
        // FLAG_ACTIVITY_NEW_TASK.
        XmApplication.getInstance().startActivity(createIntent(code));
    }

    public static void enterSplashActivityWithNewProcess(String code) {
        // ProcessPhoenix restarts the app process and then launches this intent in the new
        // process.
        ProcessPhoenix.triggerRebirth(XmApplication.getInstance(), createIntent(code));
    }

    private static Intent createIntent(String code) {
        Intent intent = new Intent();
        // An empty or null code leaves the extra out, so onNewIntent finds nothing and skips
        // login.
        if (StringUtil.isNotEmpty(code)) {
            intent.putExtra(INTENT_WECHAT_CODE, code);
        }
        intent.setClass(XmApplication.getInstance(), SplashActivity.class);
        // NEW_TASK together with CLEAR_TASK clears the existing task, so the splash becomes its
        // only activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }
}
