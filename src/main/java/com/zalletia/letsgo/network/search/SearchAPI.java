/*
 * Declares the Retrofit search service: keyword searches over points of interest, feeds, posts,
 * subjects, tags and users, plus hot lists and banners. Location-aware calls pass latitude and
 * longitude as Strings next to a city name, and most list calls page by page and sometimes limit.
 * Feeds and posts each have a fixed-parameter method and a V2 form taking a @QueryMap, whose
 * entries become query parameters under whatever names the caller chooses. No request is sent
 * until the returned Observable is subscribed.
 */
package com.zalletia.letsgo.network.search;

import com.zalletia.letsgo.pojo.proto.HotSearch;
import com.zalletia.letsgo.pojo.proto.advertisement.Banner;
import com.zalletia.letsgo.pojo.proto.feed.FeedDetail;
import com.zalletia.letsgo.pojo.proto.post.Poi;
import com.zalletia.letsgo.pojo.proto.post.Topic;
import com.zalletia.letsgo.pojo.proto.post.XMPost;
import com.zalletia.letsgo.pojo.proto.subject.Subject;
import com.zalletia.letsgo.pojo.proto.user.UserInfo;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface SearchAPI {
    /**
     * The three POI searches differ by path: this one and the nearby variant take both city and
     * coordinates, while the city variant drops lat and lng.
     */
    @GET("/v2/pois/search_backup")
    Observable<List<Poi>> searchBackupPois(@Query("query") String query, @Query("city_name") String cityName, @Query("lat") String lat,
                                           @Query("lng") String lng, @Query("page") int page,
                                           @Query("limit") int limit);

    @GET("/v2/pois/search_city")
    Observable<List<Poi>> searchCityPois(@Query("query") String query, @Query("city_name") String cityName,
                                         @Query("page") int page, @Query("limit") int limit);

    @GET("/v2/pois/search_nearby")
    Observable<List<Poi>> searchNearbyPois(@Query("query") String query, @Query("city_name") String cityName,
                                           @Query("lat") String lat, @Query("lng") String lng,
                                           @Query("page") int page, @Query("limit") int limit);

    /**
     * A null tag is left out by Retrofit, so only query and page reach the server.
     */
    @GET("/v2/feeds/search")
    Observable<List<FeedDetail>> searchFeeds(@Query("query") String query, @Query("tag") String tag, @Query("page") int page);

    /**
     * Hits the same endpoint as searchFeeds, but every map entry becomes a parameter. A null key
     * or value throws IllegalArgumentException.
     */
    @GET("/v2/feeds/search")
    Observable<List<FeedDetail>> searchFeedsV2(@QueryMap Map<String, String> params);

    @GET("/v2/posts")
    Observable<List<XMPost>> searchPosts(@Query("query") String query, @Query("page") int page);

    @GET("/v2/posts")
    Observable<List<XMPost>> searchPostsV2(@QueryMap Map<String, String> params);

    /**
     * user_id narrows the /v2/posts search and, being an int, is always sent, 0 included.
     */
    @GET("/v2/posts")
    Observable<List<XMPost>> searchUserPosts(@Query("user_id") int userid, @Query("query") String query, @Query("page") int page);

    @GET("/v2/subjects")
    Observable<List<Subject>> searchSubjects(@Query("query") String query, @Query("page") int page, @Query("limit") int limit);

    /**
     * Tag search stays on the /v1 path and maps its results to Topic objects.
     */
    @GET("/v1/tags")
    Observable<List<Topic>> searchTag(@Query("query") String query, @Query("page") int page);

    @GET("/v2/users/search")
    Observable<List<UserInfo>> searchUser(@Query("query") String query, @Query("page") int page, @Query("limit") int limit);

    /**
     * type is always sent as an int, and cityName is dropped from the URL when null.
     */
    @GET("/v2/search/hot")
    Observable<List<HotSearch>> getSearchHot(@Query("type") int type, @Query("city_name") String cityName);

    @GET("/v2/search_banners")
    Observable<List<Banner>> getSearchBanners();

    /**
     * Hot words come back as plain Strings rather than model objects.
     */
    @GET("/v2/search/hot/words")
    Observable<List<String>> getSearchHotWords(@Query("type") int type);

    @GET("/v2/search/hot/users")
    Observable<List<UserInfo>> getSearchHotUsers();

    /**
     * This and the two hot-content calls below take the same city, lat and lng Strings and no
     * page, so each returns one unpaged list.
     */
    @GET("/v2/search/hot/posts")
    Observable<List<XMPost>> getSearchHotPosts(@Query("city_name") String cityName,
                                               @Query("lat") String lat,
                                               @Query("lng") String lng);

    @GET("/v2/search/hot/businesses")
    Observable<List<Poi>> getSearchHotPois(@Query("city_name") String cityName,
                                           @Query("lat") String lat,
                                           @Query("lng") String lng);

    @GET("/v2/search/hot/feeds")
    Observable<List<FeedDetail>> getSearchHotFeeds(@Query("city_name") String cityName,
                                                   @Query("lat") String lat,
                                                   @Query("lng") String lng);

    /**
     * Both searchPois overloads share this path but name the city differently. This one sends
     * "city", while the filtered overload sends "city_name" plus limit and a filter map whose
     * entries each become a parameter.
     */
    @GET("/v2/businesses/search")
    Observable<List<Poi>> searchPois(@Query("keyword") String keyword, @Query("lat") String lat, @Query("lng") String lng,
                                     @Query("city") String city, @Query("page") int page);

    //带筛选参数的poi搜索
    @GET("/v2/businesses/search")
    Observable<List<Poi>> searchPois(@Query("keyword") String keyword,
                                     @Query("city_name") String city_name,
                                     @Query("lat") String lat,
                                     @Query("lng") String lng,
                                     @QueryMap Map<String, String> filters,
                                     @Query("page") int page,
                                     @Query("limit") int limit);

}
