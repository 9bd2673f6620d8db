/*
 * Wraps PoiApi calls for the app. Each method forwards its arguments to one endpoint and passes
 * the resulting Observable through RxUtils.ioToMainTransformer before returning it. Unlike some
 * FeedService calls, none of these results is cached. The constructor builds the PoiApi
 * implementation from the shared ApiClient Retrofit. getBusinessComments has no wrapper in this
 * class.
 */
package com.zalletia.letsgo.network.poi;

import com.zalletia.letsgo.pojo.proto.LifeProduct;
import com.zalletia.letsgo.pojo.proto.config.CategoryInfo;
import com.zalletia.letsgo.pojo.proto.config.CityInfo;
import com.zalletia.letsgo.pojo.proto.feed.FeedDetail;
import com.zalletia.letsgo.pojo.proto.post.Poi;
import com.zalletia.letsgo.pojo.proto.post.PoiTopicDetail;

import app.util.RxUtils;

import java.util.HashMap;
import java.util.List;

import app.service.ApiClient;

import io.reactivex.Observable;

import retrofit2.http.Query;

public class PoiService {

    /**
     * Public and not final, so outside code can call endpoints directly or replace the
     * implementation after construction.
     */
    public PoiApi poiApi;

    public PoiService() {
        // Retrofit generates the implementation from the annotations on PoiApi.
        poiApi = ApiClient.getInstance().getRetrofit().create(PoiApi.class);
    }

    public Observable<List<CityInfo>> getBusinessCities(int type) {
        return poiApi.getBusinessCities(type)
                    .compose(RxUtils.<List<CityInfo>>ioToMainTransformer());
    }

    public Observable<List<CityInfo>> getHotBusinessCities(int type) {
        return poiApi.getHotBusinessCities(type)
                .compose(RxUtils.<List<CityInfo>>ioToMainTransformer());
    }

    public Observable<List<LifeProduct>> getLifeProductsByPoiId(int poiId) {
        return poiApi.getLifeProductsByPoiId(poiId).compose(RxUtils.<List<LifeProduct>>ioToMainTransformer());
    }

    public Observable<Poi> getPoiDetail(int id) {
        return poiApi.getPoiDetail(id)
                .compose(RxUtils.<Poi>ioToMainTransformer());
    }

    public Observable<List<FeedDetail>> getPoiFeeds(int poiId, int limit) {
        return poiApi.getPoiFeeds(poiId, limit).compose(RxUtils.<List<FeedDetail>>ioToMainTransformer());
    }

    public Observable<List<Poi>> getPoiListByCategory(String categoryKey, HashMap<String, String> map, int page) {
        // The map's entries travel as extra query values beside category and page.
        return poiApi.getPoiListByCategory(categoryKey, map, page)
                .compose(RxUtils.<List<Poi>>ioToMainTransformer());
    }

    public Observable<List<CategoryInfo>> getPoiSubCategories() {
        // Sub-categories are always requested with limit 20.
        return poiApi.getPoiSubCategories(20).compose(RxUtils.<List<CategoryInfo>>ioToMainTransformer());
    }

    public Observable<List<Poi>> getBusinessRank(@Query("scene_id") int sceneId) {
        // sceneId is passed on as the scene_id query value.
        return poiApi.getBusinessRank(sceneId).compose(RxUtils.<List<Poi>>ioToMainTransformer());
    }

    public Observable<PoiTopicDetail> getPoiTopicDetailById(int topicId) {
        return poiApi.getPoiTopicDetailById(topicId)
                .compose(RxUtils.<PoiTopicDetail>ioToMainTransformer());
    }

    public Observable<List<Poi>> getPoisByTopicId(int topicId, int page) {
        return poiApi.getPoisByTopicId(topicId, page).compose(RxUtils.<List<Poi>>ioToMainTransformer());
    }
}
