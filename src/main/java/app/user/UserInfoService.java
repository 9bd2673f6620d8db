package app.user;

import com.zalletia.letsgo.network.mobile.MobileAPI;
import com.zalletia.letsgo.network.user.UserInfoAPI;
import com.zalletia.letsgo.pojo.proto.RetInfo;
import com.zalletia.letsgo.pojo.proto.advertisement.Banner;
import com.zalletia.letsgo.pojo.proto.post.XMPost;
import com.zalletia.letsgo.pojo.proto.sms.SmscodeResp;
import com.zalletia.letsgo.pojo.proto.user.UserInfo;

import app.service.ApiClient;
import app.service.ServiceLocator;
import app.util.CommonUtils;
import app.util.RxUtils;

import java.util.HashMap;
import java.util.List;

import io.reactivex.Observable;

import retrofit2.Retrofit;

/**
 * The signed-in user's own account (ServiceLocator.getUserService()), on UserInfoAPI and
 * MobileAPI. Every request is passed through RxUtils.ioToMainTransformer.
 */
public class UserInfoService {
    public final UserInfoAPI api;

    public final MobileAPI mobileApi;

    public UserInfoService() {
        Retrofit retrofit = ApiClient.getInstance().getRetrofit();
        api = retrofit.create(UserInfoAPI.class);
        mobileApi = retrofit.create(MobileAPI.class);
    }

    /**
     * The request is signed over its only parameter, the mobile number.
     */
    public Observable<SmscodeResp> sendSmsCode(String mobile) {
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        return mobileApi.requestSms(mobile, CommonUtils.sign(params)).compose(RxUtils.ioToMainTransformer());
    }

    public Observable<UserInfo> getMyInfo() {
        return api.getMyUserInfo().compose(RxUtils.ioToMainTransformer());
    }

    /**
     * Goes through the user store, so a kept user is reused unless refresh is set.
     */
    public Observable<UserInfo> getUserInfo(int userId, boolean refresh) {
        return ServiceLocator.getCacheStore().getUserInfo(userId, refresh);
    }

    /**
     * The card banners of the user's centre page.
     */
    public Observable<List<Banner>> getMineCenter(int userId) {
        return api.getGoCardBanners(userId).compose(RxUtils.ioToMainTransformer());
    }

    public Observable<List<XMPost>> getUserPosts(int userId, int page, int type, String postType) {
        return api.getPostsByUserId(userId, page, type, postType).compose(RxUtils.ioToMainTransformer());
    }

    public Observable<UserInfo> updateUserInfo(UserInfo userInfo) {
        return api.patchUserInfo(userInfo).compose(RxUtils.ioToMainTransformer());
    }

    public Observable<RetInfo> collectPoi(int poiId) {
        return api.collectByPoiId(poiId).compose(RxUtils.ioToMainTransformer());
    }

    public Observable<RetInfo> uncollectPoi(int poiId) {
        return api.unCollectByPoiId(poiId).compose(RxUtils.ioToMainTransformer());
    }
}
