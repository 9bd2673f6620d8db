/*
 * Loads hot tags by offset and banners by position string through a TagApi built from RestClient's
 * shared Retrofit instance, each composed with RxUtils.ioToMainTransformer.
 */
package com.zalletia.letsgo.network.tag;

import com.zalletia.letsgo.network.RestClient;
import com.zalletia.letsgo.pojo.proto.advertisement.Banner;
import com.zalletia.letsgo.pojo.proto.post.Topic;
import app.util.RxUtils;

import java.util.List;

import io.reactivex.Observable;

public class TagService {
  /**
   * Set only in the constructor, though not declared final.
   */
  private TagApi tagApi;

  public TagService() {
    tagApi = RestClient.getRetrofit().create(TagApi.class);
  }

  public Observable<List<Topic>> loadHotTags(int offset) {
    return tagApi.getHotTags(offset).compose(RxUtils.ioToMainTransformer());
  }

  public Observable<List<Banner>> loadBanners(String position) {
    return tagApi.getBanners(position).compose(RxUtils.ioToMainTransformer());
  }
}
