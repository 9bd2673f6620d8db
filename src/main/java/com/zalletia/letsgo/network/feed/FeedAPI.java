/*
 * Declares the feed-related HTTP endpoints as a Retrofit interface. Each method maps to one
 * request whose path, query values and body come from its annotations, and each returns an RxJava
 * Observable that sends nothing until it is subscribed. FeedService builds the implementation from
 * the shared Retrofit instance and wraps most of these calls. Lists are paged through page and
 * limit query values. Two calls return the whole Response so status and headers stay readable next
 * to the list.
 */
package com.zalletia.letsgo.network.feed;

import com.zalletia.letsgo.pojo.proto.Cover;
import com.zalletia.letsgo.pojo.proto.RankItem;
import com.zalletia.letsgo.pojo.proto.RetInfo;
import com.zalletia.letsgo.pojo.proto.feed.FavoriteResp;
import com.zalletia.letsgo.pojo.proto.feed.FeedDetail;
import com.zalletia.letsgo.pojo.proto.feed.MainFeed;
import com.zalletia.letsgo.pojo.proto.feed.MapFeedDetail;
import com.zalletia.letsgo.pojo.proto.feed.NearbyHotPoint;
import com.zalletia.letsgo.pojo.proto.post.XMPost;
import com.zalletia.letsgo.pojo.proto.user.UserInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Paths with a leading slash resolve against the host root of the Retrofit base URL and drop any
 * path the base URL has; the last two endpoints have no slash and resolve under that path.
 */
public interface FeedAPI {

    // Feed Info
    @GET("/v2/main/feeds")
    Observable<List<FeedDetail>> getHomeFeedList(@Query("page") Integer page);

    /**
     * Returns the whole Response so callers can read status and headers beside the list; entries
     * of params are added as extra query values next to limit.
     */
    @GET("/v2/categories/{categoryType}/feeds")
    Observable<Response<List<FeedDetail>>> getCategoryFeedList(
            @Path("categoryType") String categoryType,
            @QueryMap Map<String, String> params,
            @Query("limit") int limit);

    /**
     * Nearby lookup that returns MapFeedDetail rather than FeedDetail; coordinates go as strings
     * and radius as an int.
     */
    @GET("/v1/nearby/lbs_feeds")
    Observable<List<MapFeedDetail>> getLbsNearbyFeedList(
            @Query("lat") String lat,
            @Query("lng") String lng,
            @Query("radius") int radius,
            @Query("category") String  category);

	/**
	 * Shares its path with the next overload; this one sends radius, category, page and limit as
	 * separate query values.
	 */
	@GET("/v2/nearby/feeds")
	Observable<List<FeedDetail>> getNearbyFeedList(
		@Query("lat") String latitude,
		@Query("lng") String longitude,
		@Query("radius") int radius,
		@Query("category") String category,
		@Query("page") int page,
		@Query("limit") int limit);

	/**
	 * Same nearby path, with filters taken from a map instead of fixed parameters; lat, lng and
	 * page are always sent.
	 */
	@GET("/v2/nearby/feeds")
	Observable<List<FeedDetail>> getNearbyFeedList(
			@Query("lat") String latitude,
			@Query("lng") String longitude,
			@QueryMap HashMap<String, String> map, @Query("page") int page);

	/**
	 * Users who favorited the feed, paged by page and limit.
	 */
	@GET("/v2/feeds/{feedId}/favoriters")
    Observable<List<UserInfo>> getLikedFeedUsers(@Path("feedId") int feedId,
												 @Query("page") int page,
												 @Query("limit") int limit);

	@GET("/v2/feeds/{feedId}")
    Observable<FeedDetail> getFeedDetail(@Path("feedId") int feedId);

	/**
	 * Same request as the overload above plus a utm_source query value; FeedService fills it with
	 * "go_android" when the source is empty.
	 */
	@GET("/v2/feeds/{feedId}")
	Observable<FeedDetail> getFeedDetail(@Path("feedId") int feedId, @Query("utm_source") String source);

	/**
	 * Recommendations tied to one feed id, paged.
	 */
	@GET("/v2/recom/feeds")
    Observable<List<FeedDetail>> getRecommendFeeds(
    	@Query("feed_id") int feedId,
		@Query("page") int page,
		@Query("limit") int limit);

	/**
	 * limit is the only query value.
	 */
	@GET("/v2/recom/feeds/random")
	Observable<List<FeedDetail>> getRecommendRandomFeeds(@Query("limit") int limit);

	/**
	 * Main page entries for a city; there is no paging parameter.
	 */
	@GET("/v2/main")
	Observable<List<MainFeed>> getMainFeedsAtPage(@Query("city") String city);

	/**
	 * Takes a month query value and returns plain strings.
	 */
	@GET("/v2/calender")
	Observable<List<String>> getCalendar(@Query("month")String month);
	/**
	 * Feeds of one date from the calendar path; FeedService passes the date with a fixed limit of
	 * 5.
	 */
	@GET("/v2/calender/{date}/feeds")
	Observable<List<FeedDetail>> getCalendarFeeds(@Path("date") String date,
												  @Query("page") int page,
												  @Query("limit") int limit);

	// favorite
	@PUT("/v2/user/favorite/feeds/{feedId}")
	Observable<FavoriteResp> putFavoriteFeed(@Path("feedId") int feedId, @Body String body);

	/**
	 * Pairs with the PUT above: DELETE on the same path removes the favorite and PUT adds it, and
	 * both return FavoriteResp.
	 */
	@DELETE("/v2/user/favorite/feeds/{feedId}")
	Observable<FavoriteResp> deleteFavoriteFeed(@Path("feedId") int feedId);

	@GET("/v2/user/favorite/feeds")
	Observable<List<FeedDetail>> getFavoriteFeeds(@Query("page") int page);

	/**
	 * Same path and query value as getFavoriteFeeds; only page is sent.
	 */
	@GET("/v2/user/favorite/feeds")
	Observable<List<FeedDetail>> getFavoriteFeedsByUserId(@Query("page") int page);

	/**
	 * Hot points near a feed's location, bounded by limit.
	 */
	@GET("/v2/nearby/hot_points")
	Observable<List<NearbyHotPoint>> getNearbyHotPoints(@Query("feed_id") int feedId, @Query("lat") String latitude, @Query("lng") String longitude, @Query("limit") int limit);

	// Topic
	@GET("/v2/topic/{topicId}")
	Observable<FeedDetail> getTopicFeedByTopicId(@Path("topicId") int topicId);
	/**
	 * Feeds under one topic, paged; the single-topic call above takes the same topic id.
	 */
	@GET("/v2/topic/{topicId}/feeds")
	Observable<List<FeedDetail>> getTopicFeedList(@Path("topicId") int topicId,
												  @Query("page") int page,
												  @Query("limit") int limit);

	/**
	 * is_selected travels as an int, which FeedService maps from a boolean to 1 or 0.
	 */
	@GET("/v2/feeds/{feedId}/posts")
	Observable<List<XMPost>> getPostsInFeed(@Path("feedId") int feedId,
											@Query("page") int page,
											@Query("limit") int limit,
											@Query("type") String type,
											@Query("is_selected") int isSelected,
											@Query("sort_by") String sortBy);

	/**
	 * Post covers of a feed, bounded by limit only.
	 */
	@GET("/v2/feeds/{feedId}/post_covers")
	Observable<List<Cover>> getPostCoversInFeed(@Path("feedId") int feedId,
												@Query("limit") int limit);

	@GET("/v2/checkin_activities")
	Observable<List<FeedDetail>> getCheckinActivities();

	@GET
	Observable<Response<List<FeedDetail>>> getNextCategoryFeedList(@Url String url);

	/**
	 * No leading slash, so this path is appended to the base URL's own path instead of the host
	 * root.
	 */
	@GET("v2/rank_items")
	Observable<List<RankItem>> getRankItemList(@Query("rank_id") int rankId);

	/**
	 * PUT with no body parameter, also resolved under the base URL's path; returns RetInfo.
	 */
	@PUT("v2/feeds/{feedId}/oos_register")
	Observable<RetInfo> registerFeed(@Path("feedId") int feedId);
}
