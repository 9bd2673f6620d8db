/*
 * Logs in by mobile code or by Weixin credentials through AuthAPI's single auth endpoint, tagging
 * each request with the device's UTDID. Before emitting the returned UserInfo, it saves it to
 * DBManager's store under "userInfo". Every returned Observable passes through
 * RxUtils.ioToMainTransformer.
 */
package com.zalletia.letsgo.network.auth;

import com.zalletia.letsgo.app.XmApplication;
import com.zalletia.letsgo.managers.DBManager;
import com.zalletia.letsgo.network.RestClient;
import com.zalletia.letsgo.pojo.proto.auth.AuthReq;
import com.zalletia.letsgo.pojo.proto.user.UserInfo;
import com.ta.utdid2.device.UTDevice;
import app.util.RxUtils;

import io.reactivex.Observable;

public class AuthService {
    private final AuthAPI authApi;

    public AuthService() {
        authApi = RestClient.getRetrofit().create(AuthAPI.class);
    }

    public Observable<UserInfo> loginByMobile(String mobile, String code) {
        // The device UTDID is sent as the identifier with the login request.
        final String identifier = UTDevice.getUtdid(XmApplication.getInstance());
        // The request type is the string mobile; loginByWeixin sends weixin to the same auth
        // endpoint.
        final AuthReq req = new AuthReq()
                .withType("mobile")
                .withMobile(mobile)
                .withCode(code)
                .withIdentifier(identifier);
        // Persist the returned user info before handing it on
        return authApi.auth(req)
                .flatMap(userInfo -> DBManager.getInstance().getStore().save("userInfo", (UserInfo) userInfo))
                .compose(RxUtils.ioToMainTransformer());
    }

    public Observable<UserInfo> loginByWeixin(String access_token, String openid, String unionid) {
        final String identifier = UTDevice.getUtdid(XmApplication.getInstance());
        final AuthReq req = new AuthReq()
                .withType("weixin")
                .withAccessToken(access_token)
                .withIdentifier(identifier)
                .withOpenid(openid)
                .withUnionid(unionid);
        // flatMap subscribes to the store's save and emits what it emits, so subscribers get the
        // user only after the write, and a failed save ends the stream with an error.
        return authApi.auth(req)
                .flatMap(userInfo -> DBManager.getInstance().getStore().save("userInfo", (UserInfo) userInfo))
                .compose(RxUtils.ioToMainTransformer());
    }

    public Observable<Object> logout() {
        // Passes an empty string as logout's only argument; the response comes back untyped as
        // Object.
        return authApi.logout("").compose(RxUtils.ioToMainTransformer());
    }
}
