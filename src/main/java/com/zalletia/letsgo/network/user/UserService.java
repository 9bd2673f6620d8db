/*
 * Wraps UserInfoAPI calls for profiles, follows, messages, coupons, promotions and the block list,
 * each returning an Observable composed with RxUtils.ioToMainTransformer. The constructor builds
 * both the API proxy and an on-disk RxCache, so XmApplication.getInstance() must already return
 * the running application. Only loadUserInfo goes through that cache. Every other method calls
 * userInfoApi directly, so writes such as patchUserInfo or updateAvatar do not change the cached
 * profile.
 */
package com.zalletia.letsgo.network.user;

import com.zalletia.letsgo.app.XmApplication;
import com.zalletia.letsgo.network.RestClient;
import com.zalletia.letsgo.pojo.proto.RetInfo;
import com.zalletia.letsgo.pojo.proto.coupon.Coupon;
import com.zalletia.letsgo.pojo.proto.coupon.InviteCode;
import com.zalletia.letsgo.pojo.proto.coupon.InviteInfo;
import com.zalletia.letsgo.pojo.proto.post.XMPost;
import com.zalletia.letsgo.pojo.proto.ticket.Promotion;
import com.zalletia.letsgo.pojo.proto.user.BindMobileStatus;
import com.zalletia.letsgo.pojo.proto.user.Message;
import com.zalletia.letsgo.pojo.proto.user.UserId;
import com.zalletia.letsgo.pojo.proto.user.UserInfo;
import com.zalletia.letsgo.utils.FileUtil;
import app.util.RxUtils;

import io.rx_cache.DynamicKey;
import io.rx_cache.internal.RxCache;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import io.reactivex.Observable;

public class UserService {

    private UserInfoAPI userInfoApi;
    /**
     * Keyed by user id and shared by all loadUserInfo calls on this UserService; entries persist
     * on disk under the app's files directory.
     */
    private UserInfoCacheProviders userInfoCache;


    public UserService() {
        userInfoApi = RestClient.getRetrofit().create(UserInfoAPI.class);
        // Disk use is capped at 2 MB. When the network loader fails, RxCache returns an expired
        // entry instead of an error if one exists.
        userInfoCache = new RxCache.Builder()
                .setMaxMBPersistenceCache(2)
                .useExpiredDataIfLoaderNotAvailable(true)
                .persistence(FileUtil
                        .resolveChildFile(XmApplication.getInstance().getFilesDir(), "RxCache"))
                .using(UserInfoCacheProviders.class);
    }

    public Observable<UserInfo> patchUserInfo(UserInfo userInfo) {
        return userInfoApi.patchUserInfo(userInfo)
                .compose(RxUtils.ioToMainTransformer());
    }

    public Observable<UserInfo> loadUserInfo(int userID) {
        // The DynamicKey built from userID keeps each user's entry separate. An entry younger than
        // one day is returned without the request; otherwise getUserInfoV2 is used and its result
        // is stored.
        return userInfoCache.cacheUserInfo(userInfoApi.getUserInfoV2(userID), new DynamicKey(userID)).compose(RxUtils.ioToMainTransformer());
    }

    public Observable<Map<String, String>> updateAvatar(RequestBody avatar) {
        return userInfoApi.updateAvatar(avatar).compose(RxUtils.ioToMainTransformer());
    }

    public Observable<Map<String, String>> verifySmsCode(String mobile, String smsCode) {
        return userInfoApi.verifySmsCode(mobile, smsCode).compose(RxUtils.ioToMainTransformer());
    }

    public Observable<Promotion> loadUserPromotion(int userID) {
        return userInfoApi.getUserPromotion(userID)
                .compose(RxUtils.ioToMainTransformer());
    }

    public Observable<RetInfo> putPromotion(int userID, int promoID) {
        // The third argument is always an empty string, as in followUser.
        return userInfoApi.putPromotion(userID, promoID, "")
                .compose(RxUtils.ioToMainTransformer());
    }

    public Observable<BindMobileStatus> loadMobileBindStatus(String mobile) {
        return userInfoApi.getMobileBindStatus(mobile)
                .compose(RxUtils.ioToMainTransformer());
    }

    public Observable<List<UserInfo>> loadFollowers(int userID, int offset) {
        return userInfoApi.getFollowers(userID, offset)
                .compose(RxUtils.ioToMainTransformer());
    }

    public Observable<List<UserInfo>> loadFollowings(int userID, int offset) {
        return userInfoApi.getFollowings(userID, offset)
                .compose(RxUtils.ioToMainTransformer());
    }

    public Observable<UserInfo> followUser(int userID) {
        // Passes an empty string as the second argument, the same pattern as PostService.likePost,
        // while unfollowUser takes only the id.
        return userInfoApi.followUser(userID, "").compose(RxUtils.ioToMainTransformer());
    }

    public Observable<UserInfo> unfollowUser(int userID) {
        return userInfoApi.unfollowUser(userID).compose(RxUtils.ioToMainTransformer());
    }

    public Observable<List<Message>> loadMessages(int offset, int type) {
        return userInfoApi.getMessagesV2(offset, type).compose(RxUtils.ioToMainTransformer());
    }

    public Observable<List<XMPost>> loadPostsByUserId(int userId, int offset) {
        return userInfoApi.getPostsByUserId(userId, offset).compose(RxUtils.ioToMainTransformer());
    }

    public Observable<List<XMPost>> loadZanPostsByUserId(int userId, int offset) {
        return userInfoApi.getZanPostsByUserId(userId, offset).compose(RxUtils.ioToMainTransformer());
    }

    public Observable<InviteInfo> loadInviteInfo() {
        return userInfoApi.getIntiveInfo().compose(RxUtils.ioToMainTransformer());
    }

    public Observable<Coupon> redeemCoupons(InviteCode code) {
        return userInfoApi.redeemCoupons(code).compose(RxUtils.ioToMainTransformer());
    }

    public Observable<List<Coupon>> loadCouponsByOrder(int itemId
            , int instanceId, int qty, int include_invalid) {
        // The second argument is fixed to 0 between itemId and instanceId; include_invalid is an
        // int passed through unchanged.
        return userInfoApi.getCouponsByOrder(itemId, 0
                , instanceId, qty, include_invalid)
                .compose(RxUtils.ioToMainTransformer());
    }

    public Observable<List<Coupon>> loadMyCoupons(int offset) {
        // The second argument is fixed to 0, so callers page only by offset.
        return userInfoApi.getMyCoupons(offset, 0).compose(RxUtils.ioToMainTransformer());
    }

    public Observable<UserInfo> loadCustomerService(int type) {
        return userInfoApi.getCustomerServiceByType(type).compose(RxUtils.ioToMainTransformer());
    }

    public Observable<RetInfo> reportUserById(int accusedUser) {
        // The accused user's id is wrapped in a UserId object before the call.
        UserId data = new UserId();
        data.setUserId(accusedUser);

        return userInfoApi.reportUserById(data).compose(RxUtils.ioToMainTransformer());
    }

    public Observable<List<UserInfo>> loadBlackList(int offset) {
        return userInfoApi.getBlackList(offset).compose(RxUtils.ioToMainTransformer());
    }

    public Observable<RetInfo> addToBlackList(int userID) {
        // Returns RetInfo rather than a UserInfo, unlike followUser and unfollowUser.
        return userInfoApi.addBlackList(userID)
                .compose(RxUtils.ioToMainTransformer());
    }

    public Observable<RetInfo> removeFromBlackList(int userID) {
        return userInfoApi.deleteBlackList(userID)
                .compose(RxUtils.ioToMainTransformer());
    }
}
