/*
 * Login screen that offers WeChat and mobile-number sign-in, and that trades a WeChat
 * authorization code for a signed-in session. Every entry point builds its intent through
 * `createIntent`, which attaches the code only when it is non-empty. `onNewIntent` redeems the
 * code: on a fresh start `onCreate` calls it directly. The login chain runs `oauth`, then
 * `wechatLogin`, whose result is paired with the oauth response. `handleLoginResult` then saves
 * the key string and logs into IM. A returning user goes straight to `MainActivity`; a new user
 * first gets a profile built from WeChat data and patched to the server.
 */
package com.zalletia.letsgo.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jaeger.library.StatusBarUtil;
import com.jakewharton.processphoenix.ProcessPhoenix;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.base.basic.BaseActivity;
import com.zalletia.letsgo.app.XmApplicationLike;
import com.zalletia.letsgo.manager.AccountManager;
import com.zalletia.letsgo.manager.ImEventHandler;
import com.zalletia.letsgo.manager.WechatManager;
import com.zalletia.letsgo.network.APIManager;
import com.zalletia.letsgo.pojo.proto.auth.WechatOauthResp;
import com.zalletia.letsgo.pojo.proto.user.UserInfo;
import com.zalletia.letsgo.pojo.proto.user.WechatOauthUserInfo;
import app.util.RxUtils;
import com.zalletia.letsgo.utils.StringUtil;
import com.zalletia.letsgo.utils.UserUtils;

import logging.Logger;
import rx.Observable;

public class SplashLoginActivity extends BaseActivity {
    /**
     * Extra that carries the WeChat code. Only `createIntent` writes it, and only `onNewIntent`
     * reads it.
     */
    public static final String INTENT_WECHAT_CODE = "SplashLoginActivity:wechatCode";

    @BindView(R.id.guide_iv)
    ImageView guideIv;

    /**
     * Starts without a code, so the screen only shows the login buttons.
     */
    public static void launchLogin(Context context) {
        context.startActivity(createIntent(null, 0));
    }

    public static void enterSplashActivity(String wechatCode) {
        // Starting from the Application context needs `FLAG_ACTIVITY_NEW_TASK`. `SINGLE_TOP` makes
        // an instance already on top receive the code through `onNewIntent` rather than being
        // recreated.
        XmApplicationLike.getInstance().getApplication().startActivity(
                createIntent(wechatCode, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }

    public static void enterSplashActivityWithNewProcess(String wechatCode) {
        // `ProcessPhoenix` kills the current process and launches this intent in a new one, so the
        // code is redeemed in a fresh process.
        ProcessPhoenix.triggerRebirth(XmApplicationLike.getInstance().getApplication(),
                createIntent(wechatCode, 0));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash_login;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        Logger.tag("SplashLoginUI");
        // Only on a first creation. After recreation `getIntent()` still holds the same code, and
        // redeeming it again would repeat the login.
        if (savedInstanceState == null) {
            onNewIntent(getIntent());
        }

        Glide.with(this).load(Integer.valueOf(R.drawable.guide_splash)).i().into(guideIv);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String wechatCode = intent.getStringExtra(INTENT_WECHAT_CODE);
        // A null or empty code means nothing to redeem, and the screen stays on its buttons.
        if (StringUtil.isNotEmpty(wechatCode)) {
            loginWithWechatCode(wechatCode);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        XmApplicationLike.getInstance().setIsStackClean(false);
    }

    @OnClick(R.id.wechat_login_btn)
    public void gotoWechatLogin() {
        this.showLoadingDialog(this.getString(R.string.start_wechat));
        WechatManager.getInstance().login();
    }

    @OnClick(R.id.mobile_login_btn)
    public void gotoMobileLogin() {
        MobileInputActivity.launchMobileLogin(this);
    }

    private void loginWithWechatCode(String code) {
        showLoadingDialog(getString(R.string.login_ing), false);
        // The oauth response goes into `fetchWechatUserInfo`. An error from either network call
        // ends up in `handleLoginError`, with the loading dialog shown above still up.
        APIManager.getWechatService().oauth(code)
        .flatMap(oauthResp -> fetchWechatUserInfo(oauthResp))
        .compose(bindToLifecycle())
        .subscribe(result -> handleLoginResult(result), error -> handleLoginError(error));
    }

    void handleLoginResult(Pair<UserInfo, WechatOauthResp> result) {
        UserInfo userInfo = result.first;
        // The key string is stored and IM login (using the user id as a string) is done before
        // branching, so both the new-user and the returning-user paths run with them in place.
        AccountManager.getInstance().saveKeyString(userInfo.getKeyString());
        ImEventHandler.getInstance().login(userInfo.getId().toString());

        // For a new user, `MainActivity` opens only once `patchUserInfo` succeeds. If the patch
        // fails, the error is handled and the user stays on this screen.
        if (userInfo.getIsNew()) {
            Logger.info("Path the User");
            patchUserInfo(result.second);
        } else {
            Logger.info("Enter the Feeds UI");
            MainActivity.launch(this);
            UserUtils.afterLogin(this, userInfo);
        }
    }

    void handleLoginError(Throwable e) {
        RxUtils.handleError(e, SplashLoginActivity.this);
    }

    /**
     * Zipping with `Observable.just` emits at most one pair, because `just` emits once. If
     * `wechatLogin` emits nothing, no pair is emitted and `handleLoginResult` never runs.
     */
    private Observable<Pair<UserInfo, WechatOauthResp>> fetchWechatUserInfo(WechatOauthResp oauthResp) {
        return Observable.zip(
                APIManager.getAuthService().wechatLogin(
                        oauthResp.getAccessToken(),
                        oauthResp.getOpenid(),
                        oauthResp.getUnionid()
                ),
                Observable.just(oauthResp),
                (userInfo, resp) -> new Pair<>(userInfo, resp));
    }

    public void patchUserInfo(WechatOauthResp oauthResp) {
        APIManager.getWechatService().getUserInfo(oauthResp.getOpenid(),
                oauthResp.getAccessToken())
                .flatMap(wechatUserInfo -> {
                    // District joins province and city with no separator, so province "A" and city
                    // "B" give "AB".
                    UserInfo userInfo = new UserInfo().withAvatar(wechatUserInfo.getHeadimgurl())
                            .withDistrict(wechatUserInfo.getProvince() + wechatUserInfo.getCity())
                            .withName(wechatUserInfo.getNickname())
                            .withSex(wechatUserInfo.getSex());
                    // The server's reply to the patch, not the locally built object, is what
                    // reaches `onUserInfoPatched`.
                    return APIManager.getUserService().patchUser(userInfo);
                })
                .compose(bindToLifecycle())
                .subscribe(userInfo -> onUserInfoPatched(userInfo),
                        throwable -> onPatchError(throwable));
    }

    void onUserInfoPatched(UserInfo userInfo) {
        // Same closing steps as the returning-user branch of `handleLoginResult`.
        MainActivity.launch(this);
        UserUtils.afterLogin(this, userInfo);
    }

    void onPatchError(Throwable throwable) {
        RxUtils.handleError(throwable, this);
    }

    /**
     * 创建启动该Activity的Intent对象
     *
     * @param wechatCode 首次进入带上微信授权得到的code
     * @param flags      intent flags
     * @return Intent对象
     */
    private static Intent createIntent(String wechatCode, int flags) {
        Intent intent = new Intent();

        // Leaving the extra off for a null or empty code is what makes `onNewIntent` skip the
        // login.
        if (StringUtil.isNotEmpty(wechatCode)) {
            intent.putExtra(INTENT_WECHAT_CODE, wechatCode);
        }

        intent.setClass(XmApplicationLike.getInstance().getApplication(), SplashLoginActivity.class);
        // `setFlags` replaces all flags, so passing 0 leaves the intent with none.
        intent.setFlags(flags);

        return intent;
    }


    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.system_black));
    }
}
