/*
 * Retrofit declarations for banner and ad lookups; each call returns an Observable that performs
 * the GET when subscribed and maps the body into Banner objects.
 */
package com.zalletia.letsgo.network.ad;

import com.zalletia.letsgo.pojo.proto.advertisement.Banner;

import java.util.List;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface AdAPI {

    @GET("/v2/banners")
    Observable<List<Banner>> getBanner(@Query("type") int type,
                                       @Query("category") String category);

    @GET("/v2/sub_banners")
    Observable<List<Banner>> getSubBanners(@Query("type") int type,
                                           @Query("category") String category);

    @GET("/v2/operation/banners")
    Observable<List<Banner>> getOperationBanners();


    /**
     * Screen dimensions go out as query parameters, and the reply is a single Banner, not a list.
     */
    @GET("/v2/ad")
    Observable<Banner> getAdInfo(@Query("screen_width") int screenWidth, @Query("screen_height") int screenHeight);
}
