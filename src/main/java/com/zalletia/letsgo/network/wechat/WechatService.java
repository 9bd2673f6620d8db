/*
 * Runs the two steps of a WeChat OAuth login through WeChatClient's Retrofit: it exchanges an auth
 * code for a token, then fetches that user's profile.
 */
package com.zalletia.letsgo.network.wechat;

import config.ApiConfig;
import com.zalletia.letsgo.pojo.proto.auth.WechatOauthResp;
import com.zalletia.letsgo.pojo.proto.user.WechatOauthUserInfo;
import app.util.RxUtils;

import io.reactivex.Observable;

public class WechatService {
  private final WechatAPI wechatApi;

  public WechatService() {
    wechatApi = WeChatClient.getRetrofit().create(WechatAPI.class);
  }

  public Observable<WechatOauthResp> loadAccessToken(String authCode) {
    // The app id and secret come from ApiConfig, and the grant type is fixed to
    // authorization_code, so callers pass only the code.
    return wechatApi.accessToken(ApiConfig.weChatAppId, ApiConfig.weChatAppSecret, authCode, "authorization_code")
            .compose(RxUtils.ioToMainTransformer());
  }

  public Observable<WechatOauthUserInfo> loadWechatUserInfo(String accessToken, String openID) {
    return wechatApi.getUserInfo(accessToken, openID)
            .compose(RxUtils.ioToMainTransformer());
  }

}
