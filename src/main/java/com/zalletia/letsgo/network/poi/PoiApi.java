/*
 * Declares Retrofit endpoints for businesses: city lists, business detail, products, feeds,
 * categories, topic pages, comments and a ranking. Each method returns an RxJava Observable that
 * makes its request once it is subscribed. PoiService builds the implementation and wraps most of
 * these calls.
 */
package com.zalletia.letsgo.network.poi;

import com.zalletia.letsgo.pojo.proto.LifeProduct;
import com.zalletia.letsgo.pojo.proto.config.CategoryInfo;
import com.zalletia.letsgo.pojo.proto.config.CityInfo;
import com.zalletia.letsgo.pojo.proto.feed.FeedDetail;
import com.zalletia.letsgo.pojo.proto.post.Poi;
import com.zalletia.letsgo.pojo.proto.post.PoiComment;
import com.zalletia.letsgo.pojo.proto.post.PoiTopicDetail;

import java.util.HashMap;
import java.util.List;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface PoiApi {

    /**
     * Both city lists take the same type query value.
     */
    @GET("/v2/cities/all_list")
    Observable<List<CityInfo>> getBusinessCities(@Query("type") int type);

    @GET("/v2/cities/hot")
    Observable<List<CityInfo>> getHotBusinessCities(@Query("type") int type);

    @GET("/v2/businesses/{poi_id}/products")
    Observable<List<LifeProduct>> getLifeProductsByPoiId(@Path("poi_id") int poiId);

    @GET("/v2/businesses/{poi_id}/feeds")
    Observable<List<FeedDetail>> getPoiFeeds(@Path("poi_id") int poiId, @Query("limit") int limit);

    @GET("/v2/businesses/categories")
    Observable<List<CategoryInfo>> getPoiSubCategories(@Query("limit") int limit);

    /**
     * category and page are always sent; the map adds any further filters as query values.
     */
    @GET("/v2/businesses")
    Observable<List<Poi>> getPoiListByCategory(@Query("category") String category,
                                               @QueryMap HashMap<String, String> map,
                                               @Query("page") int page);

    @GET("/v2/businesses/{poi_id}")
    Observable<Poi> getPoiDetail(@Path("poi_id") int poiId);

    @GET("/v2/business_topics/{topic_id}")
    Observable<PoiTopicDetail> getPoiTopicDetailById(@Path("topic_id") int topicId);

    /**
     * Businesses under a topic, paged; the topic's own detail comes from the call above.
     */
    @GET("/v2/business_topics/{topic_id}/businesses")
    Observable<List<Poi>> getPoisByTopicId(@Path("topic_id") int topicId,
                                           @Query("page") int page);

    /**
     * Takes no parameters.
     */
    @GET("/v2/business_comments")
    Observable<List<PoiComment>> getBusinessComments();

    /**
     * No leading slash, so this path resolves under the base URL's own path rather than the host
     * root used by the other endpoints.
     */
    @GET("v2/business_rank")
    Observable<List<Poi>> getBusinessRank(@Query("scene_id") int sceneId);
}
