/*
 * Retrofit declarations for app configuration, account binding, reporting and home-page content.
 * Most calls map the reply straight into a model type; getHomePopBannerInfo and getInterestList
 * return a raw ResponseBody that ConfigService parses itself. Paths with a leading slash resolve
 * from the base URL's host root, while those without one resolve against the base URL's path, so
 * the two forms reach different urls whenever the base URL has a path.
 */
package com.zalletia.letsgo.network.config;

import com.zalletia.letsgo.pojo.proto.BindAccountInfo;
import com.zalletia.letsgo.pojo.proto.ClickPushMessage;
import com.zalletia.letsgo.pojo.proto.HomeOperation;
import com.zalletia.letsgo.pojo.proto.ReportShareInfo;
import com.zalletia.letsgo.pojo.proto.RetInfo;
import com.zalletia.letsgo.pojo.proto.ShareInfo;
import com.zalletia.letsgo.pojo.proto.UnReadMessage;
import com.zalletia.letsgo.pojo.proto.advertisement.Banner;
import com.zalletia.letsgo.pojo.proto.config.CategoryInfo;
import com.zalletia.letsgo.pojo.proto.config.CityInfo;
import com.zalletia.letsgo.pojo.proto.config.MainPageCategory;
import com.zalletia.letsgo.pojo.proto.config.MpOperation;
import com.zalletia.letsgo.pojo.proto.config.MusicItem;
import com.zalletia.letsgo.pojo.proto.config.NewbieInfo;
import com.zalletia.letsgo.pojo.proto.config.OrderBanner;
import com.zalletia.letsgo.pojo.proto.config.ShortJump;
import com.zalletia.letsgo.pojo.proto.config.TabItem;
import com.zalletia.letsgo.pojo.proto.config.WxTroopRobot;
import com.zalletia.letsgo.pojo.proto.config.XmConfig;
import com.zalletia.letsgo.pojo.proto.feed.Filter;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ConfigAPI {

    /**
     * Posts the whole BindAccountInfo as the body; this path has no leading slash, unlike
     * getBindState.
     */
    @POST("v2/user/bind")
    Observable<RetInfo> bindAccount(@Body BindAccountInfo bindAccountInfo);

    @GET("/v2/bind_state")
    Observable<RetInfo> getBindState(@Query("type") String type, @Query("value") String value);

    /**
     * Raw body rather than a model, left for the caller to decode; ConfigService turns a failed
     * decode into a placeholder.
     */
    @GET("v2/home_pop_banner")
    Observable<ResponseBody> getHomePopBannerInfo(@Query("type") int type);

    @GET("v2/home_post_banners")
    Observable<List<Banner>> getHomePostBanners();

    @POST("/v2/push_click")
    Observable<RetInfo> reportPushClick(@Body ClickPushMessage pushMessage);

    @POST("/v2/share_report")
    Observable<RetInfo> reportShare(@Body ReportShareInfo shareInfo);

    /**
     * Entries in the map become the body fields, so callers choose which keys to send;
     * ConfigService leaves out absent values.
     */
    @POST("/v2/device_info")
    Observable<RetInfo> reportDeviceInfo(@Body Map<String, String> params);

    @GET("v2/interest")
    Observable<ResponseBody> getInterestList();

    @GET("/v2/geocode/regeo")
    Observable<CityInfo> getRegeo(@Query("lat") String lat, @Query("lng") String lng);

    @GET("/v2/current_city")
    Observable<CityInfo> getCurrentCity();

    @GET("/v2/cities")
    Observable<List<CityInfo>> getSupportCityList();

    @GET("/v2/feed_categories")
    Observable<List<CategoryInfo>> getFeedCategories();

    @GET("v2/h5_share_info")
    Observable<ShareInfo> getH5ShareInfo(@Query("url") String url);

    @GET("/v2/filters")
    Observable<List<Filter>> getFilterListByType(@Query("type") int type);

    @GET("v2/config")
    Observable<XmConfig> getGlobalConfig();

    @GET("v2/home_operations")
    Observable<List<HomeOperation>> getHomeOperations();

    @GET("/v2/main/categories")
    Observable<List<MainPageCategory>> getMainCategories();

    /**
     * Resolves a short code to its ShortJump target through the code query parameter.
     */
    @GET("v2/jump_url")
    Observable<ShortJump> getShortHostJumpUrl(@Query("code") String code);

    /**
     * A PUT with no body; the RetInfo reply is the only result.
     */
    @PUT("v2/user/newbie_coupons")
    Observable<RetInfo> fetchNewbieCoupons();

    @GET("v2/user/newbie_info")
    Observable<NewbieInfo> getNewbieInfo();

    @GET("v2/order_banners")
    Observable<List<OrderBanner>> getOrderBanners(@Query("order_id") String orderId, @Query("scene") String scene);

    /**
     * The type and the long timestamp are both sent as query values.
     */
    @GET("/v2/messages/unread")
    Observable<List<UnReadMessage>> getUnreadMessageCount(@Query("type") int type, @Query("timestamp") long timestamp);

    @GET("/v2/user/mp_operation")
    Observable<MpOperation> getMpOperation();

    /**
     * The feedId argument fills the id path segment.
     */
    @GET("v2/wx_troop_robots/{id}")
    Observable<WxTroopRobot> getWxTroopRobots(@Path("id") int feedId);

    @GET("/v2/config/video")
    Observable<List<MusicItem>> getVideoMusics();

    @GET("/v2/tabs")
    Observable<List<TabItem>> getTabs();
}
