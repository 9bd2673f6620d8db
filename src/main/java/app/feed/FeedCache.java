package app.feed;

import com.zalletia.letsgo.network.ad.AdAPI;
import com.zalletia.letsgo.pojo.proto.advertisement.Banner;

import app.service.ApiClient;
import app.util.RxUtils;

import java.util.List;

import io.reactivex.Observable;

/**
 * Banners and the splash ad (ServiceLocator.getAdService()), on AdAPI. Every request is passed
 * through RxUtils.ioToMainTransformer.
 */
public class FeedCache {
    public final AdAPI api;

    public FeedCache() {
        api = ApiClient.getInstance().getRetrofit().create(AdAPI.class);
    }

    /**
     * The splash ad picked for a screen of this size.
     */
    public Observable<Banner> getBanner(int screenWidth, int screenHeight) {
        return api.getAdInfo(screenWidth, screenHeight).compose(RxUtils.ioToMainTransformer());
    }

    /**
     * A null category is left out of the query.
     */
    public Observable<List<Banner>> getBanners(int type, String category) {
        return api.getBanner(type, category).compose(RxUtils.ioToMainTransformer());
    }

    /**
     * The main banners of a post category.
     */
    public Observable<List<Banner>> getTopicBanners(int type, String category) {
        return getBanners(type, category);
    }

    /**
     * The row of small banners under a post category's main banners.
     */
    public Observable<List<Banner>> getTopicRainbows(int type, String category) {
        return api.getSubBanners(type, category).compose(RxUtils.ioToMainTransformer());
    }
}
