package app.poi;

import com.zalletia.letsgo.network.search.SearchAPI;
import com.zalletia.letsgo.pojo.proto.HotSearch;
import com.zalletia.letsgo.pojo.proto.advertisement.Banner;
import com.zalletia.letsgo.pojo.proto.feed.FeedDetail;
import com.zalletia.letsgo.pojo.proto.post.Poi;
import com.zalletia.letsgo.pojo.proto.post.XMPost;
import com.zalletia.letsgo.pojo.proto.subject.Subject;
import com.zalletia.letsgo.pojo.proto.user.UserInfo;

import app.service.ApiClient;
import app.util.CommonUtils;
import app.util.RxUtils;

import java.util.HashMap;
import java.util.List;

import io.reactivex.Observable;

/**
 * Search (ServiceLocator.getSearchService()), on SearchAPI. A limit of 0 leaves the page size to
 * the server. Every request is passed through RxUtils.ioToMainTransformer.
 */
public class SearchService {
    public final SearchAPI api;

    public SearchService() {
        api = ApiClient.getInstance().getRetrofit().create(SearchAPI.class);
    }

    /**
     * The query of a search around a place. Empty values are left out.
     */
    public static HashMap<String, String> searchParams(String query, String cityName, String lat, String lng, int page, int limit) {
        HashMap<String, String> params = new HashMap<>();
        putIfPresent(params, "query", query);
        putIfPresent(params, "city_name", cityName);
        putIfPresent(params, "lat", lat);
        putIfPresent(params, "lng", lng);
        params.put("page", String.valueOf(page));
        params.put("limit", String.valueOf(limit));
        return params;
    }

    public static void putIfPresent(HashMap<String, String> params, String key, String value) {
        if (CommonUtils.isPresent(value)) {
            params.put(key, value);
        }
    }

    public Observable<List<FeedDetail>> searchFeeds(String query, String cityName, String lat, String lng, int page, int limit) {
        return api.searchFeedsV2(searchParams(query, cityName, lat, lng, page, limit)).compose(RxUtils.ioToMainTransformer());
    }

    public Observable<List<FeedDetail>> getFeedsByTag(String tag, int page) {
        return api.searchFeeds(null, tag, page).compose(RxUtils.ioToMainTransformer());
    }

    public Observable<List<XMPost>> searchPosts(String query, String cityName, String lat, String lng, int page, int limit) {
        return api.searchPostsV2(searchParams(query, cityName, lat, lng, page, limit)).compose(RxUtils.ioToMainTransformer());
    }

    /**
     * Searches only the posts of this user.
     */
    public Observable<List<XMPost>> searchUserPosts(int userId, String query, int page) {
        return api.searchUserPosts(userId, query, page).compose(RxUtils.ioToMainTransformer());
    }

    public Observable<List<Subject>> searchSubjects(String query, int page, int limit) {
        return api.searchSubjects(query, page, limit).compose(RxUtils.ioToMainTransformer());
    }

    public Observable<List<UserInfo>> searchUsers(String query, int page) {
        return api.searchUser(query, page, 0).compose(RxUtils.ioToMainTransformer());
    }

    /**
     * Businesses matching the keyword, around a place.
     */
    public Observable<List<Poi>> searchPoisInScope(String keyword, String cityName, String lat, String lng, int page, int limit) {
        return api.searchPois(keyword, cityName, lat, lng, new HashMap<>(), page, limit).compose(RxUtils.ioToMainTransformer());
    }

    /**
     * Businesses of one category that match the keyword, around a place.
     */
    public Observable<List<Poi>> searchPois(String keyword, String category, String lat, String lng, int page) {
        HashMap<String, String> filters = new HashMap<>();
        putIfPresent(filters, "category", category);
        return api.searchPois(keyword, null, lat, lng, filters, page, 0).compose(RxUtils.ioToMainTransformer());
    }

    /**
     * The places near a spot (e.g. where a photo was taken) that a post can be tagged with.
     */
    public Observable<List<Poi>> getCandidatePois(String cityName, String query, String lat, String lng, int page) {
        return api.searchNearbyPois(query, cityName, lat, lng, page, 0).compose(RxUtils.ioToMainTransformer());
    }

    public Observable<List<Poi>> getNearbyPois(String cityName, String lat, String lng) {
        return api.getSearchHotPois(cityName, lat, lng).compose(RxUtils.ioToMainTransformer());
    }

    public Observable<List<FeedDetail>> getHotFeeds(String cityName, String lat, String lng) {
        return api.getSearchHotFeeds(cityName, lat, lng).compose(RxUtils.ioToMainTransformer());
    }

    public Observable<List<XMPost>> getHotPosts(String cityName, String lat, String lng) {
        return api.getSearchHotPosts(cityName, lat, lng).compose(RxUtils.ioToMainTransformer());
    }

    public Observable<List<HotSearch>> getHotSearches(int type, String cityName) {
        return api.getSearchHot(type, cityName).compose(RxUtils.ioToMainTransformer());
    }

    public Observable<List<Banner>> getBanners() {
        return api.getSearchBanners().compose(RxUtils.ioToMainTransformer());
    }
}
