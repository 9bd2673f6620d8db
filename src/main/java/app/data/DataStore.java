package app.data;

import com.zalletia.letsgo.network.wechat.WechatAPI;
import com.zalletia.letsgo.pojo.proto.auth.WechatOauthResp;
import com.zalletia.letsgo.pojo.proto.user.WechatOauthUserInfo;

import app.service.HttpClientProvider;
import app.util.RxUtils;

import config.ApiConfig;

import io.reactivex.Observable;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.jackson.JacksonConverterFactory;

/**
 * WeChat OAuth (ServiceLocator.getDataStore()), on WechatAPI at ApiConfig.WECHAT_API_BASE. Every
 * request is passed through RxUtils.ioToMainTransformer.
 */
public class DataStore {
    public final WechatAPI api;

    public DataStore() {
        Retrofit retrofit = new Retrofit.Builder()
                .client(HttpClientProvider.getClient())
                .baseUrl(ApiConfig.WECHAT_API_BASE)
                .addConverterFactory(JacksonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        api = retrofit.create(WechatAPI.class);
    }

    /**
     * Exchanges the code that the WeChat app returned for an access token, openid and unionid.
     */
    public Observable<WechatOauthResp> fetchWechatOauth(String code) {
        return api.accessToken(ApiConfig.weChatAppId, ApiConfig.weChatAppSecret, code, "authorization_code")
                .compose(RxUtils.ioToMainTransformer());
    }

    public Observable<WechatOauthResp> requestWechatOauth(String code) {
        return fetchWechatOauth(code);
    }

    /**
     * Both values come from an earlier fetchWechatOauth answer.
     */
    public Observable<WechatOauthUserInfo> fetchWechatUserInfo(String openid, String accessToken) {
        return api.getUserInfo(accessToken, openid).compose(RxUtils.ioToMainTransformer());
    }
}
