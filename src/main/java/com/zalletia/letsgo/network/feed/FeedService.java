/*
 * Wraps FeedAPI calls for the app. Each method forwards to one endpoint, fills in fixed defaults
 * such as page sizes or a source tag, and passes the Observable through
 * RxUtils.ioToMainTransformer before returning it. Some results are also cached, so later
 * subscribers to the same returned Observable share one outcome. Toggling a favorite logs an
 * analytics event before choosing between the PUT and DELETE calls. Each instance builds its own
 * FeedAPI from the shared ApiClient Retrofit.
 */
package com.zalletia.letsgo.network.feed;

import com.zalletia.letsgo.pojo.proto.Cover;
import com.zalletia.letsgo.pojo.proto.RankItem;
import com.zalletia.letsgo.pojo.proto.RetInfo;
import com.zalletia.letsgo.pojo.proto.feed.FavoriteResp;
import com.zalletia.letsgo.pojo.proto.feed.FeedDetail;
import com.zalletia.letsgo.pojo.proto.feed.MainFeed;
import com.zalletia.letsgo.pojo.proto.feed.NearbyHotPoint;
import com.zalletia.letsgo.pojo.proto.post.XMPost;
import com.zalletia.letsgo.pojo.proto.user.UserInfo;

import app.util.AnalyticsEvents;
import app.util.CommonUtils;
import app.util.RxUtils;

import java.util.HashMap;
import java.util.List;

import app.service.ApiClient;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Path;

public class FeedService {

	/**
	 * Public, so callers can reach any endpoint directly, including those with no wrapper here,
	 * without going through the transformer.
	 */
	public final FeedAPI feedApi;

	public FeedService() {
		// Retrofit generates the implementation from the interface annotations;
		// ApiClient.getInstance() supplies the configured Retrofit.
		feedApi = ApiClient.getInstance().getRetrofit().create(FeedAPI.class);
	}

	public Observable<List<FeedDetail>> getNearbyFeeds(String latitude, String longitude, HashMap<String, String> map, int page) {
		// cache() subscribes upstream once and replays the outcome, errors included, to every
		// later subscriber of this Observable; calling this method again builds a new request.
		return feedApi.getNearbyFeedList(latitude, longitude, map, page)
				.compose(RxUtils.<List<FeedDetail>>ioToMainTransformer())
				.cache();
	}

	public Observable<List<FeedDetail>> getNearbyFeeds(double latitude, double longitude, int radius, String category, int page, int limit) {
		// String.valueOf turns coordinates into query text, so 31.2304 becomes "31.2304";
		// magnitudes below 0.001 print in exponent form, so 0.0001 becomes "1.0E-4". Unlike the
		// map overload, this one is not cached.
		return feedApi.getNearbyFeedList(String.valueOf(latitude), String.valueOf(longitude), radius, category, page, limit)
				.compose(RxUtils.<List<FeedDetail>>ioToMainTransformer());
	}

	/**
	 * The events of one date (yyyy-MM-dd), a page of 5.
	 */
	public Observable<List<FeedDetail>> getFeeds(String date, int page) {
		// 5 is the page size sent as limit.
		return feedApi.getCalendarFeeds(date, page, 5)
				.compose(RxUtils.<List<FeedDetail>>ioToMainTransformer());
	}

	public Observable<Response<List<FeedDetail>>> getNextCategoryFeeds(String url) {
		// When CommonUtils.isPresent rejects the url, no request is made and Observable.empty()
		// completes without emitting, so subscribers get onComplete and no list.
		if (CommonUtils.isPresent(url)) {
			return feedApi.getNextCategoryFeedList(url)
					.compose(RxUtils.<Response<List<FeedDetail>>>ioToMainTransformer());
		} else {
			return Observable.empty();
		}
	}

    public Observable<FavoriteResp> toggleFavoriteFeed(int feedId, Boolean isFavorite) {
        // isFavorite is the wanted state: true adds the favorite and false removes it. A null
        // Boolean throws NullPointerException when it is unboxed here.
        if (isFavorite) {
            // The event is logged when this method runs, even if the returned Observable is never
            // subscribed or the request fails.
            AnalyticsEvents.logFeedEvent("feed_like", feedId);
            return favoriteFeed(feedId);
        } else {
            AnalyticsEvents.logFeedEvent("feed_dislike", feedId);
            return unfavoriteFeed(feedId);
        }
    }

	public Observable<FavoriteResp> unfavoriteFeed(int feedId) {
		return feedApi.deleteFavoriteFeed(feedId)
				.compose(RxUtils.<FavoriteResp>ioToMainTransformer());
	}

	public Observable<Response<List<FeedDetail>>> getCategoryFeeds(String categroy, HashMap<String, String> map) {
		// Sends limit=0 explicitly along with the map entries, and keeps the Response wrapper for
		// the caller.
		return feedApi.getCategoryFeedList(categroy, map, 0)
				.compose(RxUtils.<Response<List<FeedDetail>>>ioToMainTransformer());
	}

	public Observable<List<FeedDetail>> getCheckinActivityFeeds() {
		return feedApi.getCheckinActivities()
				.compose(RxUtils.<List<FeedDetail>>ioToMainTransformer());
	}

	public Observable<List<FeedDetail>> getFavoriteFeedsByUserId(int page) {
		return feedApi.getFavoriteFeedsByUserId(page)
				.compose(RxUtils.<List<FeedDetail>>ioToMainTransformer());
	}

	public Observable<FeedDetail> getFeedDetail(int feedId) {
		return feedApi.getFeedDetail(feedId)
				.compose(RxUtils.<FeedDetail>ioToMainTransformer())
				.cache();
	}

	public Observable<FeedDetail> getFeedDetailBySource(int feedId, String source) {
		// When CommonUtils.isEmpty(source) holds, "go_android" is sent as utm_source; otherwise
		// source is passed through unchanged. The result is cached like getFeedDetail.
		return feedApi.getFeedDetail(feedId, CommonUtils.isEmpty(source) ? "go_android" : source)
				.compose(RxUtils.<FeedDetail>ioToMainTransformer())
				.cache();
	}

	public Observable<List<FeedDetail>> getHomeFeeds(Integer page) {
		return feedApi.getHomeFeedList(page)
				.compose(RxUtils.<List<FeedDetail>>ioToMainTransformer());
	}

	public Observable<FeedDetail> getTopicFeedByTopicId(@Path("topicId") int topicId) {
		return feedApi.getTopicFeedByTopicId(topicId)
				.compose(RxUtils.<FeedDetail>ioToMainTransformer())
				.cache();
	}

	public Observable<List<MainFeed>> getMainFeeds(String city) {
		return feedApi.getMainFeedsAtPage(city)
				.compose(RxUtils.<List<MainFeed>>ioToMainTransformer())
				.cache();
	}

	public Observable<List<UserInfo>> getLikedFeedUsers(int feedId, int page) {
		// limit is sent as 0.
		return feedApi.getLikedFeedUsers(feedId, page, 0)
				.compose(RxUtils.<List<UserInfo>>ioToMainTransformer());
	}

	public Observable<List<NearbyHotPoint>> getNearbyHotPoints(int feedId, String latitude, String longitude, int limit) {
		return feedApi.getNearbyHotPoints(feedId, latitude, longitude, limit)
				.compose(RxUtils.<List<NearbyHotPoint>>ioToMainTransformer());
	}

	public Observable<List<Cover>> getPostCovers(int feedId, int limit) {
		return feedApi.getPostCoversInFeed(feedId, limit)
				.compose(RxUtils.<List<Cover>>ioToMainTransformer());
	}

	public Observable<List<XMPost>> getPostsInFeed(int feedId, int page, int limit, String type, boolean isSelected, String sortBy) {
		// The boolean becomes the int query value: true sends is_selected=1 and false sends
		// is_selected=0.
		return feedApi.getPostsInFeed(feedId, page, limit, type, isSelected ? 1 : 0, sortBy)
				.compose(RxUtils.<List<XMPost>>ioToMainTransformer());
	}

	public Observable<List<RankItem>> getRankItems(int rankId) {
		return feedApi.getRankItemList(rankId)
				.compose(RxUtils.<List<RankItem>>ioToMainTransformer());
	}

	public Observable<List<FeedDetail>> getTopicFeeds(int topicId, int page) {
		// Fixed page size for topic feeds; page 2 requests page=2 with limit=20.
		int limit = 20;
		return feedApi.getTopicFeedList(topicId, page, limit)
				.compose(RxUtils.<List<FeedDetail>>ioToMainTransformer())
				.cache();
	}

	public Observable<FavoriteResp> favoriteFeed(int feedId) {
		// An empty string is sent as the PUT body; the feed id in the path identifies the feed.
		return feedApi.putFavoriteFeed(feedId, "")
				.compose(RxUtils.<FavoriteResp>ioToMainTransformer());
	}

	public Observable<RetInfo> registerFeed(int feedId) {
		return feedApi.registerFeed(feedId).compose(RxUtils.<RetInfo>ioToMainTransformer());
	}
}
