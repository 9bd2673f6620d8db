/*
 * Sends feed, user, tag and place searches through a SearchAPI built from RestClient's shared
 * Retrofit instance, passing the query and int offset straight through.
 */
package com.zalletia.letsgo.network.search;

import com.zalletia.letsgo.network.RestClient;
import com.zalletia.letsgo.pojo.proto.feed.FeedDetail;
import com.zalletia.letsgo.pojo.proto.post.Poi;
import com.zalletia.letsgo.pojo.proto.post.Topic;
import com.zalletia.letsgo.pojo.proto.user.UserInfo;
import app.util.RxUtils;

import java.util.List;

import io.reactivex.Observable;

public class SearchService {
  private final SearchAPI searchApi;

  public SearchService() {
    searchApi = RestClient.getRetrofit().create(SearchAPI.class);
  }

  public Observable<List<FeedDetail>> searchFeedsByTitle(String q, int offset) {
    // The query goes in searchFeeds' second argument and the first gets an empty string.
    // searchFeedsByContent below swaps the two, so both share one endpoint and differ only in
    // which slot holds q.
    return searchApi.searchFeeds("", q, offset).compose(RxUtils.ioToMainTransformer());
  }

  public Observable<List<FeedDetail>> searchFeedsByContent(String q, int offset) {
    return searchApi.searchFeeds(q, "", offset).compose(RxUtils.ioToMainTransformer());
  }

  public Observable<List<UserInfo>> searchUsers(String name, int offset) {
    return searchApi.searchUser(name, offset).compose(RxUtils.ioToMainTransformer());
  }

  public Observable<List<Topic>> searchTags(String name, int offset) {
    return searchApi.searchTag(name, offset).compose(RxUtils.ioToMainTransformer());
  }

  /**
   * city and cat are forwarded unchecked, so null or empty values reach SearchAPI as given.
   */
  public Observable<List<Poi>> searchPois(String q, String city, String cat, int offset) {
    return searchApi.searchPois(q, city, cat, offset).compose(RxUtils.ioToMainTransformer());
  }
}
