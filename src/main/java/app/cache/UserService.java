package app.cache;

import com.zalletia.letsgo.network.user.UserInfoAPI;
import com.zalletia.letsgo.pojo.proto.IncentiveFund;
import com.zalletia.letsgo.pojo.proto.RetInfo;
import com.zalletia.letsgo.pojo.proto.UserInterests;
import com.zalletia.letsgo.pojo.proto.coupon.Coupon;
import com.zalletia.letsgo.pojo.proto.coupon.FeedCoupon;
import com.zalletia.letsgo.pojo.proto.coupon.InviteCode;
import com.zalletia.letsgo.pojo.proto.coupon.InviteInfo;
import com.zalletia.letsgo.pojo.proto.post.Poi;
import com.zalletia.letsgo.pojo.proto.post.XMPost;
import com.zalletia.letsgo.pojo.proto.user.Message;
import com.zalletia.letsgo.pojo.proto.user.UserId;
import com.zalletia.letsgo.pojo.proto.user.UserInfo;

import app.im.UserSession;
import app.service.ApiClient;
import app.util.RxUtils;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.Observable;

import okhttp3.RequestBody;

/**
 * The user store behind ServiceLocator.getCacheStore(), on UserInfoAPI. Users fetched by id and
 * customer-service users fetched by type are kept in memory for the process; a refresh fetches
 * again and replaces the kept copy. Every request is passed through RxUtils.ioToMainTransformer.
 */
public class UserService {
    public final UserInfoAPI api;

    public final Map<Integer, UserInfo> users = new ConcurrentHashMap<>();

    public final Map<Integer, UserInfo> customerServices = new ConcurrentHashMap<>();

    public UserService() {
        api = ApiClient.getInstance().getRetrofit().create(UserInfoAPI.class);
    }

    /**
     * Without refresh a kept user is emitted at once; otherwise the user is fetched and kept.
     */
    public Observable<UserInfo> getUserInfo(int userId, boolean refresh) {
        UserInfo kept = users.get(userId);
        if (!refresh && kept != null) {
            return Observable.just(kept);
        }
        return api.getUserInfoV2(userId)
                .doOnNext(user -> users.put(userId, user))
                .compose(RxUtils.ioToMainTransformer());
    }

    public Observable<UserInfo> getUserInfo(int userId) {
        return getUserInfo(userId, false);
    }

    public Observable<UserInfo> getUser(int userId) {
        return getUserInfo(userId, false);
    }

    public Observable<UserInfo> fetchUserInfo(int userId, boolean refresh) {
        return getUserInfo(userId, refresh);
    }

    /**
     * The type picks the customer service (0 for feeds, 1 for orders). Always fetched; the
     * result is kept for getCachedUser.
     */
    public Observable<UserInfo> getCustomerService(int type) {
        return api.getCustomerServiceByType(type)
                .doOnNext(user -> customerServices.put(type, user))
                .compose(RxUtils.ioToMainTransformer());
    }

    public Observable<UserInfo> getCustomerServiceUser(int type) {
        return getCustomerService(type);
    }

    /**
     * The kept customer service of this type, fetched only the first time.
     */
    public Observable<UserInfo> getCachedUser(int type) {
        UserInfo kept = customerServices.get(type);
        if (kept != null) {
            return Observable.just(kept);
        }
        return getCustomerService(type);
    }

    public Observable<UserInfo> followUser(int userId) {
        return api.followUser(userId, "").compose(RxUtils.ioToMainTransformer());
    }

    public Observable<UserInfo> follow(int userId) {
        return followUser(userId);
    }

    public Observable<UserInfo> unfollowUser(int userId) {
        return api.unfollowUser(userId).compose(RxUtils.ioToMainTransformer());
    }

    public Observable<UserInfo> unfollow(int userId) {
        return unfollowUser(userId);
    }

    public Observable<List<UserInfo>> getFollowers(int userId, int page) {
        return api.getFollowers(userId, page).compose(RxUtils.ioToMainTransformer());
    }

    public Observable<List<UserInfo>> getFollowing(int userId, int page) {
        return api.getFollowings(userId, page).compose(RxUtils.ioToMainTransformer());
    }

    /**
     * The users offered for an @-mention: those the user follows.
     */
    public Observable<List<UserInfo>> getUsers(int userId, int page) {
        return getFollowing(userId, page);
    }

    public Observable<List<UserInfo>> getRecentUsers() {
        return api.getRecentAtUsers().compose(RxUtils.ioToMainTransformer());
    }

    public Observable<List<UserInfo>> getBlockList(int userId) {
        return api.getBlackList(userId).compose(RxUtils.ioToMainTransformer());
    }

    public Observable<List<UserInfo>> getBlockedUsers(int userId) {
        return getBlockList(userId);
    }

    public Observable<RetInfo> blockUser(int userId) {
        return api.addBlackList(userId).compose(RxUtils.ioToMainTransformer());
    }

    public Observable<RetInfo> unblockUser(int userId) {
        return api.deleteBlackList(userId).compose(RxUtils.ioToMainTransformer());
    }

    public Observable<RetInfo> reportUser(int userId) {
        UserId data = new UserId();
        data.setUserId(userId);
        return api.reportUserById(data).compose(RxUtils.ioToMainTransformer());
    }

    /**
     * Sends only the non-null fields of the given user (PATCH) and emits the whole updated user.
     */
    public Observable<UserInfo> updateUser(UserInfo userInfo) {
        return api.patchUserInfo(userInfo).compose(RxUtils.ioToMainTransformer());
    }

    public Observable<UserInfo> updateProfile(UserInfo userInfo) {
        return updateUser(userInfo);
    }

    public Observable<UserInfo> saveUserInfo(UserInfo userInfo) {
        return updateUser(userInfo);
    }

    /**
     * The server's answer is kept in the session, so the WeChat profile replaces the login's placeholder.
     */
    public Observable<UserInfo> saveWechatUser(UserInfo userInfo) {
        return updateUser(userInfo).map(UserSession.getInstance()::updateUserInfo);
    }

    /**
     * Emits the server's answer, whose "file_url" holds the new avatar.
     */
    public Observable<Map<String, String>> uploadImage(RequestBody avatar) {
        return api.updateAvatar(avatar).compose(RxUtils.ioToMainTransformer());
    }

    public Observable<RetInfo> saveInterests(UserInterests interests) {
        return api.writeUserInterests(interests).compose(RxUtils.ioToMainTransformer());
    }

    public Observable<RetInfo> updateInterests(UserInterests interests) {
        return saveInterests(interests);
    }

    /**
     * All posts of the user, of any type.
     */
    public Observable<List<XMPost>> getUserPosts(int userId, int page) {
        return getUserPosts(userId, page, 0, null);
    }

    /**
     * Posts of one type only, e.g. 6 for check-ins.
     */
    public Observable<List<XMPost>> getUserPosts(int userId, int type, int page) {
        return getUserPosts(userId, page, type, null);
    }

    /**
     * A null postType is left out of the query.
     */
    public Observable<List<XMPost>> getUserPosts(int userId, int page, int type, String postType) {
        return api.getPostsByUserId(userId, page, type, postType).compose(RxUtils.ioToMainTransformer());
    }

    public Observable<List<XMPost>> getFavoritePosts(int page) {
        return api.getUserCollectedPosts(page).compose(RxUtils.ioToMainTransformer());
    }

    public Observable<List<Poi>> getFavoritePois(int page) {
        return api.getCollectPoisAtPage(page).compose(RxUtils.ioToMainTransformer());
    }

    public Observable<List<Message>> getMessages(int type, int page) {
        return api.getMessagesV2(type, page).compose(RxUtils.ioToMainTransformer());
    }

    /**
     * The sub types (4 system, 5 likes, 6 comments, 7 follows) are message types of their own.
     */
    public Observable<List<Message>> getSubMessages(int subType, int page) {
        return getMessages(subType, page);
    }

    public Observable<InviteInfo> getInviteInfo() {
        return api.getInviteInfo().compose(RxUtils.ioToMainTransformer());
    }

    public Observable<Coupon> redeemInviteCode(InviteCode inviteCode) {
        return api.redeemCoupons(inviteCode).compose(RxUtils.ioToMainTransformer());
    }

    /**
     * A limit of 0 leaves the page size to the server.
     */
    public Observable<List<Coupon>> fetchMyCoupons(int page, int type) {
        return api.getMyCoupons(page, 0, type).compose(RxUtils.ioToMainTransformer());
    }

    /**
     * The coupons usable for one ticket (feed, play and price); a limit of 0 leaves the page size
     * to the server.
     */
    public Observable<List<Coupon>> fetchCoupons(int page, int feedId, int playId, int priceId) {
        return api.getCouponsByOrder(page, 0, feedId, playId, priceId).compose(RxUtils.ioToMainTransformer());
    }

    /**
     * The user's coupons for this feed.
     */
    public Observable<List<Coupon>> getFeedCoupons(int feedId) {
        return api.getCouponsInFeed(feedId).compose(RxUtils.ioToMainTransformer());
    }

    /**
     * Takes the feed's coupon for the user.
     */
    public Observable<RetInfo> takeFeedCoupon(FeedCoupon feedCoupon) {
        return api.fetchCouponInFeed(feedCoupon).compose(RxUtils.ioToMainTransformer());
    }

    /**
     * The count is in the answer's "coupon_count".
     */
    public Observable<RetInfo> getCouponCount(int feedId) {
        return api.getCouponCount(feedId).compose(RxUtils.ioToMainTransformer());
    }

    public Observable<IncentiveFund> getIncentiveFund(int feedId, int playId, int priceId) {
        return api.getIncentiveFund(feedId, playId, priceId).compose(RxUtils.ioToMainTransformer());
    }
}
