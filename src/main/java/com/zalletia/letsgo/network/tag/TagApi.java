/*
 * Declares two Retrofit GET endpoints that return RxJava Observables: the banners for a tag named
 * in the path, and the hot tags, with a limit query.
 */
package com.zalletia.letsgo.network.tag;

import com.zalletia.letsgo.pojo.proto.advertisement.Banner;
import com.zalletia.letsgo.pojo.proto.post.Topic;

import java.util.List;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface TagApi {

    @GET("/v2/tags/{tagName}/banners")
    Observable<List<Banner>> getBanners(@Path("tagName") String tagName);


    @GET("/v2/hot/tags")
    Observable<List<Topic>> getHotTags(@Query("limit") int limit);

}
