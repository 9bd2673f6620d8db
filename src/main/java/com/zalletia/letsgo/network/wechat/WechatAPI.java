package com.zalletia.letsgo.network.wechat;

import com.zalletia.letsgo.pojo.proto.auth.WechatOauthResp;
import com.zalletia.letsgo.pojo.proto.user.WechatOauthUserInfo;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * WeChat's OAuth API: a code from the WeChat app is exchanged for an access token, which then
 * reads the user's WeChat profile.
 */
public interface WechatAPI {

    @GET("/sns/oauth2/access_token")
    Observable<WechatOauthResp> accessToken(@Query("appid") String appId, @Query("secret") String secret,
                                            @Query("code") String code, @Query("grant_type") String grantType);

    @GET("/sns/userinfo")
    Observable<WechatOauthUserInfo> getUserInfo(@Query("access_token") String accessToken, @Query("openid") String openId);
}
