package app.account;

import com.ta.utdid2.device.UTDevice;
import com.zalletia.letsgo.app.XmApplication;
import com.zalletia.letsgo.network.auth.AuthAPI;
import com.zalletia.letsgo.pojo.proto.auth.AuthReq;
import com.zalletia.letsgo.pojo.proto.user.UserInfo;

import app.im.UserSession;
import app.service.ApiClient;
import app.util.RxUtils;

import io.reactivex.Observable;

/**
 * Log-in and log-out (ServiceLocator.getAccountService()), on AuthAPI. Each request carries this
 * device's id, so the session is tied to the device. A log-in keeps the returned user in the
 * session (the login event's listeners read it); the caller stores its token (UserInfo.key_string). Every request is passed through RxUtils.ioToMainTransformer.
 */
public class AccountService {
    public final AuthAPI api;

    public AccountService() {
        api = ApiClient.getInstance().getRetrofit().create(AuthAPI.class);
    }

    public static String deviceId() {
        return UTDevice.getUtdid(XmApplication.getInstance());
    }

    public Observable<UserInfo> mobileLogin(String mobile, String code) {
        AuthReq req = new AuthReq()
                .withType("mobile")
                .withMobile(mobile)
                .withCode(code)
                .withIdentifier(deviceId());
        return api.auth(req).flatMap(UserSession.getInstance()::saveUserInfo).compose(RxUtils.ioToMainTransformer());
    }

    /**
     * Logs in with the tokens of a WeChat authorization.
     */
    public Observable<UserInfo> wechatLogin(String accessToken, String openid, String unionid) {
        AuthReq req = new AuthReq()
                .withType("weixin")
                .withAccessToken(accessToken)
                .withOpenid(openid)
                .withUnionid(unionid)
                .withIdentifier(deviceId());
        return api.auth(req).flatMap(UserSession.getInstance()::saveUserInfo).compose(RxUtils.ioToMainTransformer());
    }

    public Observable<UserInfo> fetchAccountInfo(String accessToken, String openid, String unionid) {
        return wechatLogin(accessToken, openid, unionid);
    }

    /**
     * Only ends the session on the server; the local session is the caller's to clear.
     */
    public Observable<Object> logout() {
        return api.logout(deviceId()).compose(RxUtils.ioToMainTransformer());
    }

    public Observable<Object> logoutAccount() {
        return logout();
    }
}
