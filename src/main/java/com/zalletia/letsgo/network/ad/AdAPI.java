package com.zalletia.letsgo.network.ad;

import com.zalletia.letsgo.pojo.proto.advertisement.Banner;

import java.util.List;

import r5.l_2;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface AdAPI {

    /**
     * Retrofit leaves a null category out of the query string.
     */
    @GET("/v2/banners")
    l_2<List<Banner>> getBanner(@Query("type") int type,
                                       @Query("category") String category);

    @GET("/v2/sub_banners")
    l_2<List<Banner>> getSubBanners(@Query("type") int type,
                                           @Query("category") String category);

    @GET("/v2/operation/banners")
    l_2<List<Banner>> getOperationBanners();


    /**
     * Sends the screen dimensions as query parameters and returns a single banner, not a list.
     */
    @GET("/v2/ad")
    l_2<Banner> getAdInfo(@Query("screen_width") int screenWidth, @Query("screen_height") int screenHeight);
}
