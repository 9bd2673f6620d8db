/*
 * Turns each post, comment, tag, topic, place and report call into one PostAPI request built from
 * RestClient's shared Retrofit instance, adding no state or caching of its own. Each method
 * forwards its arguments, sometimes with a fixed extra argument, and returns the Observable from
 * PostAPI changed only by the scheduler composition. Paging passes an int offset straight through,
 * except the timeline, which returns the Retrofit Response so the caller can read the full HTTP
 * reply and then fetch later pages by URL.
 */
package com.zalletia.letsgo.network.post;

import com.zalletia.letsgo.network.RestClient;
import com.zalletia.letsgo.pojo.proto.Cover;
import com.zalletia.letsgo.pojo.proto.RetInfo;
import com.zalletia.letsgo.pojo.proto.post.Comment;
import com.zalletia.letsgo.pojo.proto.post.Poi;
import com.zalletia.letsgo.pojo.proto.post.Report;
import com.zalletia.letsgo.pojo.proto.post.Topic;
import com.zalletia.letsgo.pojo.proto.post.XMPost;
import com.zalletia.letsgo.pojo.proto.user.InterestTags;
import com.zalletia.letsgo.pojo.proto.user.UserInfo;
import app.util.RxUtils;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Response;

import io.reactivex.Observable;

/**
 * Every call is composed with RxUtils.ioToMainTransformer, so callers get results on the schedulers
 * it sets; the Retrofit request runs only when the returned Observable is subscribed.
 */
public class PostService {
  /**
   * Created once in the constructor and shared by every method; it holds no per-call state.
   */
  private final PostAPI postApi;

  public PostService() {
    postApi = RestClient.getRetrofit().create(PostAPI.class);
  }

  public Observable<List<XMPost>> loadLatestPosts(int offset) {
    return postApi.getLatestPosts(offset).compose(RxUtils.ioToMainTransformer());
  }

  public Observable<List<XMPost>> loadHotPosts(int offset) {
    return postApi.getHotPosts(offset).compose(RxUtils.ioToMainTransformer());
  }

  public Observable<XMPost> loadPostById(int id) {
    return postApi.getPostById(id).compose(RxUtils.ioToMainTransformer());
  }

  public Observable<List<XMPost>> loadPostsByTag(int offset, String tagName) {
    return postApi.getPostsByTag(offset, tagName).compose(RxUtils.ioToMainTransformer());
  }

  public Observable<List<Comment>> loadComments(int id, int offset) {
    return postApi.getComments(id, offset).compose(RxUtils.ioToMainTransformer());
  }

  public Observable<Comment> postComment(int id, Comment comment) {
    return postApi.postComment(id, comment).compose(RxUtils.ioToMainTransformer());
  }

  public Observable<List<UserInfo>> loadFavoriteUsers(int postID, int offset) {
    return postApi.getFavoriteUsers(postID, offset).compose(RxUtils.ioToMainTransformer());
  }

  public Observable<XMPost> likePost(int id) {
    // The second argument is always an empty string here, while dislikePost takes only the id.
    return postApi.likePost(id, "").compose(RxUtils.ioToMainTransformer());
  }

  public Observable<XMPost> dislikePost(int id) {
    return postApi.dislikePost(id).compose(RxUtils.ioToMainTransformer());
  }

  public Observable<Topic> loadTagInfo(String tagName) {
    return postApi.getTagInfo(tagName).compose(RxUtils.ioToMainTransformer());
  }

  public Observable<Cover> uploadImage(RequestBody requestBody) {
    return postApi.uploadImage(requestBody).compose(RxUtils.ioToMainTransformer());
  }

  public Observable<XMPost> sendPost(XMPost xmPost) {
    return postApi.sendPost(xmPost).compose(RxUtils.ioToMainTransformer());
  }

  public Observable<RetInfo> deletePost(int postID) {
    return postApi.deletePost(postID).compose(RxUtils.ioToMainTransformer());
  }

  /**
   * Always starts at offset 0. The Response wraps the list with status and headers, and later
   * pages go through loadNextPageTimeline with a URL the caller supplies.
   */
  public Observable<Response<List<XMPost>>> loadTimeline() {
    return postApi.getTimeline(0).compose(RxUtils.ioToMainTransformer());
  }

  public Observable<Response<List<XMPost>>> loadNextPageTimeline(String nextPageUrl) {
    // nextPageUrl is handed to PostAPI as given; no offset is used on this path.
    return postApi.getNextPageTimeline(nextPageUrl).compose(RxUtils.ioToMainTransformer());
  }

  public Observable<List<Topic>> loadTopicList(int offset) {
    // The second argument is fixed to 0, so callers control only the offset.
    return postApi.getTopicList(offset, 0).compose(RxUtils.ioToMainTransformer());
  }

  public Observable<Topic> loadTopicById(int topicID) {
    return postApi.getTopicById(topicID).compose(RxUtils.ioToMainTransformer());
  }

  public Observable<List<XMPost>> loadPostsByTopic(int offset, int topicID) {
    // The third argument is fixed to 0, as in loadTopicList.
    return postApi.getPostListByTopic(offset, topicID, 0).compose(RxUtils.ioToMainTransformer());
  }

  public Observable<List<XMPost>> loadPostsInPoi(int offset, int poiID) {
    return postApi.getPostListInPoi(offset, poiID).compose(RxUtils.ioToMainTransformer());
  }

  public Observable<Poi> loadPoiDetail(int poiID) {
    return postApi.getPoiDetail(poiID).compose(RxUtils.ioToMainTransformer());
  }

  public Observable<RetInfo> uploadInterestTags(List<String> tags) {
    // The tag list is wrapped in an InterestTags object before upload, and nothing here checks for
    // an empty or null list.
    InterestTags data = new InterestTags().withInterest(tags);
    return postApi.uploadInterestTags(data).compose(RxUtils.ioToMainTransformer());
  }

  public Observable<RetInfo> reportPost(Report data) {
    return postApi.reportPost(data).compose(RxUtils.ioToMainTransformer());
  }
}
