/*
 * Declares the Retrofit contract for user accounts: avatar upload and profile edits, messages,
 * follows, phone binding, interests, other users' profiles and posts, blacklists and reports,
 * coupons and promotions, and collected businesses. Every method returns an RxJava Observable, and
 * the section banners group the endpoints. The avatar upload is multipart, and its part name
 * carries a filename="avatar.webp" fragment that puts that file name into the part's
 * Content-Disposition header. Several paths are shared, either by pairing verbs on one path, with
 * PUT to add and DELETE to remove, or by overloads that add query parameters.
 */
package com.zalletia.letsgo.network.user;

import com.zalletia.letsgo.pojo.proto.IncentiveFund;
import com.zalletia.letsgo.pojo.proto.RetInfo;
import com.zalletia.letsgo.pojo.proto.UserInterests;
import com.zalletia.letsgo.pojo.proto.advertisement.Banner;
import com.zalletia.letsgo.pojo.proto.auth.SmsCode;
import com.zalletia.letsgo.pojo.proto.coupon.Coupon;
import com.zalletia.letsgo.pojo.proto.coupon.FeedCoupon;
import com.zalletia.letsgo.pojo.proto.coupon.InviteCode;
import com.zalletia.letsgo.pojo.proto.coupon.InviteInfo;
import com.zalletia.letsgo.pojo.proto.post.Poi;
import com.zalletia.letsgo.pojo.proto.post.XMPost;
import com.zalletia.letsgo.pojo.proto.ticket.Promotion;
import com.zalletia.letsgo.pojo.proto.user.BindMobileStatus;
import com.zalletia.letsgo.pojo.proto.user.Message;
import com.zalletia.letsgo.pojo.proto.user.UserBadges;
import com.zalletia.letsgo.pojo.proto.user.UserId;
import com.zalletia.letsgo.pojo.proto.user.UserInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface UserInfoAPI {

    /*============================Upload start====================================*/

    @Multipart
    @POST("/v1/user/avatar")
    Observable<Map<String, String>> updateAvatar(@Part("avatar\"; filename=\"avatar.webp") RequestBody avatar);

    /**
     * Sends a whole UserInfo as the PATCH body through the Retrofit converter and decodes the
     * reply as UserInfo.
     */
    @PATCH("/v2/users")
    Observable<UserInfo> patchUserInfo(@Body UserInfo userInfo);

    /*============================Upload end====================================*/


    /*============================User Message start====================================*/
    @DELETE("/v2/messages/{message_id}")
    Observable<RetInfo> deleteMessage(@Path("message_id") int mesId);

    /**
     * Both getMessagesV2 overloads call /v2/messages with type and page; this one leaves sub_type
     * out of the query.
     */
    @GET("/v2/messages")
    Observable<List<Message>> getMessagesV2(@Query("type") int type, @Query("page") int page);


    /**
     * Adds sub_type, so callers choose the overload by whether they filter on a subtype.
     */
    @GET("/v2/messages")
    Observable<List<Message>> getMessagesV2(@Query("type") int type, @Query("page") int page, @Query("sub_type") int subType);
    /*============================User Message end====================================*/


    @GET("/v2/user/detail")
    Observable<UserInfo> getMyUserInfo();




    /*============================Follow start====================================*/

    @PUT("/v2/user/followings/{userId}")
    Observable<UserInfo> followUser(@Path("userId") int userId, @Body String content);

    /**
     * Reverses followUser, which PUTs to the same path with a String body.
     */
    @DELETE("/v2/user/followings/{userId}")
    Observable<UserInfo> unfollowUser(@Path("userId") int userId);

    /**
     * Followers and followings are paged by the page query, for the user given in the path.
     */
    @GET("/v2/users/{userId}/followers")
    Observable<List<UserInfo>> getFollowers(@Path("userId") int userId, @Query("page") int page);

    @GET("/v2/users/{userId}/followings")
    Observable<List<UserInfo>> getFollowings(@Path("userId") int userId, @Query("page") int page);

    /*============================Followend====================================*/


    /*============================bind start====================================*/
    @GET("/v2/user/bindmobile/{mobile}")
    Observable<BindMobileStatus> getMobileBindStatus(@Path("mobile") String mobile);

    /**
     * The map is handed to the configured converter as the request body, so the keys sent depend
     * on what the caller puts in it.
     */
    @POST("/v2/user/bind")
    Observable<UserInfo> postBind(@Body HashMap<String, String> params);


    /**
     * The mobile number goes in the path and the SMS code goes in the body; getMobileBindStatus
     * reads the status from the same mobile path with no body.
     */
    @POST("/v2/user/bindmobile/{mobile}")
    Observable<UserInfo> postMobileBind(@Path("mobile") String mobile, @Body SmsCode smsCode);

    /*============================bind end====================================*/


    /*============================interest start====================================*/

    @GET("/v2/user/interests")
    Observable<ResponseBody> getUserInterests();

    /**
     * Writes to the path that getUserInterests reads. The read returns a raw ResponseBody that the
     * caller must parse, while this write sends a typed UserInterests.
     */
    @POST("/v2/user/interests")
    Observable<RetInfo> writeUserInterests(@Body UserInterests userInterests);

    /*============================interest end====================================*/


    /*============================recent at start====================================*/
    @GET("/v2/recent_at_users")
    Observable<List<UserInfo>> getRecentAtUsers();


    /*============================recent at end====================================*/


    /*============================user info v2 start====================================*/

    /*============================user v2 start========================================*/

    @GET("/v2/users/{userId}")
    Observable<UserInfo> getUserInfoV2(@Path("userId") int userId);

    @GET("/v1/users/{userId}/badges")
    Observable<UserBadges> getBadgesByUserId(@Path("userId") int userId);

    /**
     * A user's posts are paged, with an int type and a string post_type both sent as queries.
     */
    @GET("/v2/users/{userId}/posts")
    Observable<List<XMPost>> getPostsByUserId(@Path("userId") int userId, @Query("page") int page, @Query("type") int type, @Query("post_type") String postType);

    /*============================user v2 end========================================*/


    /*============================user v2 collect post start========================================*/
    @GET("/v2/user/collection/posts")
    Observable<List<XMPost>> getUserCollectedPosts(@Query("page") int page);

    /*============================user v2 collect post end========================================*/


    /*============================block user v2 start========================================*/
    @GET("/v2/blacklist")
    Observable<List<UserInfo>> getBlackList(@Query("userId") int userId);

    /**
     * Removing and adding (addBlackList) use the same /v2/blacklist/{userId} path, with DELETE and
     * PUT; getBlackList lists entries and passes userId as a query instead.
     */
    @DELETE("/v2/blacklist/{userId}")
    Observable<RetInfo> deleteBlackList(@Path("userId") int userId);

    @PUT("/v2/blacklist/{userId}")
    Observable<RetInfo> addBlackList(@Path("userId") int userId);


    /*============================block user v2 end========================================*/

    @POST("/v2/report")
    Observable<RetInfo> reportUserById(@Body UserId userId);

    /*============================user info v2 end========================================*/


    /*============================user incentive fund start====================================*/
    @GET("/v2/user/invite_info")
    Observable<InviteInfo> getInviteInfo();

    /**
     * The invite code is sent as the body, and the reply decodes into a Coupon.
     */
    @POST("/v2/coupons/redeem")
    Observable<Coupon> redeemCoupons(@Body InviteCode code);

    /**
     * The count comes back inside a RetInfo rather than as a bare number.
     */
    @GET("/v2/coupons/count")
    Observable<RetInfo> getCouponCount(@Query("feed_id") int feedId);

    @PUT("/v2/user/feed_coupons")
    Observable<RetInfo> fetchCouponInFeed(@Body FeedCoupon feedCoupon);

    /**
     * getMyCoupons and getCouponsInFeed share /v2/user/coupons; this one pages with page, limit
     * and a coupon type, while the other filters by feed_id alone.
     */
    @GET("/v2/user/coupons")
    Observable<List<Coupon>> getMyCoupons(@Query("page") int page, @Query("limit") int limit, @Query("type") int couponType);

    @GET("/v2/user/coupons")
    Observable<List<Coupon>> getCouponsInFeed(@Query("feed_id") int feedId);

    /**
     * Queries coupons by feed, play and price ids, with paging; getIncentiveFund takes the same
     * three ids without paging.
     */
    @GET("/v2/coupons")
    Observable<List<Coupon>> getCouponsByOrder(@Query("page") int page, @Query("limit") int limit, @Query("feed_id") int feedId, @Query("play_id") int playId, @Query("price_id") int priceId);

    /*============================user incentive fund end====================================*/


    /*============================Feed  with coupon start==================================*/
    @GET("/v1/user/promotions/{promotionId}")
    Observable<Promotion> getUserPromotion(@Path("promotionId") int promotionId);

    /**
     * Both ids fill path segments, and the String body is whatever the caller passes.
     */
    @PUT("/v1/user/feed/{feedId}/promotions/{promotionId}")
    Observable<RetInfo> putPromotion(@Path("feedId")int feedId , @Path("promotionId") int promotionId, @Body String body);

    @GET("/v2/incentive_fund")
    Observable<IncentiveFund> getIncentiveFund(@Query("feed_id") int feed_id, @Query("play_id") int play_id, @Query("price_id") int price_id);

    /*============================Feed  with coupon end==================================*/


    /*============================go_card start==================================*/
    @GET("v2/users/{user_id}/go_card_banners")
    Observable<List<Banner>> getGoCardBanners(@Path("user_id") int userId);
    /*============================go_card end==================================*/


    /*============================user收藏的商户 start==================================*/

    @PUT("/v2/user/collect/businesses/{poi_id}")
    Observable<RetInfo> collectByPoiId(@Path("poi_id") int poiId);


    /**
     * Undoes collectByPoiId, which PUTs to the same path.
     */
    @DELETE("/v2/user/collect/businesses/{poi_id}")
    Observable<RetInfo> unCollectByPoiId(@Path("poi_id") int poiId);


    /**
     * Lists collected businesses one page at a time as Poi objects.
     */
    @GET("/v2/user/collect/businesses")
    Observable<List<Poi>> getCollectPoisAtPage(@Query("page") int page);

    /*============================user收藏的商户 end==================================*/

    @GET("/v1/cs")
    Observable<UserInfo> getCustomerServiceByType(@Query("type") int type);

}
