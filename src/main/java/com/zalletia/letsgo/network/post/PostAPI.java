package com.zalletia.letsgo.network.post;

import com.zalletia.letsgo.pojo.proto.Cover;
import com.zalletia.letsgo.pojo.proto.PoiCover;
import com.zalletia.letsgo.pojo.proto.Product;
import com.zalletia.letsgo.pojo.proto.RetInfo;
import com.zalletia.letsgo.pojo.proto.Scene;
import com.zalletia.letsgo.pojo.proto.TabCategory;
import com.zalletia.letsgo.pojo.proto.post.Comment;
import com.zalletia.letsgo.pojo.proto.post.Operations;
import com.zalletia.letsgo.pojo.proto.post.PostPatchBody;
import com.zalletia.letsgo.pojo.proto.post.RecommendReport;
import com.zalletia.letsgo.pojo.proto.post.Topic;
import com.zalletia.letsgo.pojo.proto.post.XMPost;
import com.zalletia.letsgo.pojo.proto.subject.Subject;
import com.zalletia.letsgo.pojo.proto.user.InterestTags;
import com.zalletia.letsgo.pojo.proto.user.UserInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import r5.l_2;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface PostAPI {
    //用户取消喜欢一个post
    @DELETE("/v2/user/favorite/posts/{postid}")
    l_2<XMPost> dislikePost(@Path("postid") int postId);

    //用户喜欢一个post
    @PUT("/v2/user/favorite/posts/{postid}")
    l_2<XMPost> likePost(@Path("postid") int postId, @Body String noBody);

    @GET("/v2/upload_token")
    l_2<RetInfo> getUploadToken();

    //Timeline Based Feeds Base Part
    @GET("/v2/timeline")
    l_2<Response<List<XMPost>>> getTimeline(@Query("limit") int numberPerRequest);


    @GET("/v2/latest/posts")
    l_2<List<XMPost>> getLatestPosts(@Query("page") int page);

    @Multipart
    @POST("/v1/images")
    l_2<Cover> uploadImage(
            @Part("image\"; filename=\"image.webp") RequestBody file //通过filename转义指定上传文件为webp
    );

    @GET("/v2/posts/{postid}")
    l_2<XMPost> getPostById(@Path("postid") int postId);

    //用户发一个post
    @POST("/v2/user/posts")
    l_2<XMPost> sendPost(@Body XMPost xmPost);

    //获得热度排序的post
    @GET("/v2/hot/posts")
    l_2<List<XMPost>> getHotPosts(@Query("page") int page);

    //video posts, from offset start
    @GET("/v2/video_posts")
    Observable<List<XMPost>> getVideoPosts(@Query("start") int start, @Query("limit") int limit);

    //获得Post的评论
    @GET("/v2/posts/{postid}/comments")
    l_2<List<Comment>> getComments(@Path("postid") int postId, @Query("page") int page, @Query("limit") int limit);

    //用户发送评论
    @POST("/v2/posts/{postid}/comments")
    l_2<Comment> postComment(@Path("postid") int postId, @Body Comment comment);

    //根据话题获取帖子列表
    @GET("/v2/topic/{topic_id}/posts")
    l_2<List<XMPost>> getPostListByTopic(@Path("topic_id") int topicId, @Query("page") int page, @Query("limit") int limit);

    @GET("/v2/topic/{topic_id}/posts")
    l_2<List<XMPost>> getPostListByTopics(@Path("topic_id") int topicId, @Query("page") int page, @Query("limit") int limit);

    /**
     * Entries of filterParams are appended after page as extra query parameters. A null key or
     * value in the map makes Retrofit throw when the call is built.
     */
    @GET("/v2/businesses/{poi_id}/posts")
    l_2<List<XMPost>> getPostListInPoi(@Path("poi_id") int poiId, @Query("page") int page, @QueryMap Map<String, String> filterParams);
    //更新用户发的post
    @PUT("/v2/user/posts")
    l_2<XMPost> updatePost(@Body XMPost post);


    @DELETE("/v2/posts/{postid}/comments/{comment_id}")
    l_2<RetInfo> deleteComment(@Path("postid") int postid, @Path("comment_id") int comment_id);

    //获取所有文章贴
    @GET("/v2/hot/articles")
    l_2<List<XMPost>> getHotArticles(@Query("page") int page);

    //分页加载
    @GET
    l_2<Response<List<XMPost>>> getNextPageTimeline(@Url String nextPageUrl);

    /**
     * The map becomes the whole request body, written by the configured converter.
     */
    @POST("/v2/report")
    l_2<RetInfo> report(@Body HashMap<String, Integer> body);

    //获得话题广场
    @GET("/v2/topics")
    l_2<List<Topic>> getTopicList(@Query("page") int page, @Query("limit") int limit);

    //获得话题详情
    @GET("/v2/topics/{topic_id}")
    l_2<Topic> getTopicById(@Path("topic_id") int topicId);

    //添加tag
    @PUT("/v2/user/favorite/tags/{tag}")
    l_2<RetInfo> followTag(@Path("tag") String tag, @Body String body);

    @GET("/v2/tags/{tag}")
    l_2<Topic> getTagInfo(@Path("tag") String tag);

    //删除tag
    @DELETE("/v2/user/favorite/tags/{tag}")
    l_2<RetInfo> unfollowTag(@Path("tag") String tag);

    @GET("/v2/recommend_videos")
    l_2<List<XMPost>> getRecommendationVideoList(@Query("post_id") int post_id, @Query("type") int type,
                                                        @Query("query") String subject_title, @Query("page") int page, @Query("limit") int limit);

    @GET("/v2/subject")
    l_2<Subject> getSubjectDetailByTitle(@Query("title") String title);

    @GET("/v2/checkin_spots/{spot_id}/posts")
    l_2<List<XMPost>> getPostsByCheckInSpotId(@Path("spot_id") String spot_id, @Query("page") int page);

    @GET("/v2/checkin_activities/{activity_id}/posts")
    l_2<List<XMPost>> getPostsInActivity(@Path("activity_id") String activity_id, @Query("has_image") int has_image,
                                                @Query("page") int page, @Query("limit") int limit);

    @GET("/v2/scenes/{scene_id}")
    l_2<Scene> getSceneDetail(@Path("scene_id") int scene_id);

    @GET("/v2/scenes/{scene_id}/posts")
    l_2<List<XMPost>> getPostsInScene(@Path("scene_id") int scene_id, @Query("sort_by") String sort_by,
                                             @Query("page") int page, @Query("limit") int limit);

    /**
     * A raw ResponseBody bypasses the converter, so the caller parses it and must close it.
     */
    @GET("/v2/categories/{category}/tags")
    l_2<ResponseBody> getCategoryTags(@Path("category") String category);

    @GET("/v2/categories/{category}/scene")
    l_2<ResponseBody> getSceneByFeedCategory(@Path("category") String category);

    @GET("/v2/posts")
    l_2<List<XMPost>> getPostsByCategoryName(@Query("category") String category, @Query("page") int page);

    @GET("/v2/posts/search")
    l_2<List<XMPost>> getPostsByTag(@Query("page") int page, @Query("tag") String tag);

    @GET("/v2/post/operations")
    l_2<Operations> getAllOperations(@Query("page") int page);



    @GET("/v2/subject/posts")
    l_2<List<XMPost>> getPostsBySubjectTitle(@Query("title") String subject_title,
                                                    @Query("is_selected") int is_selected, @Query("page") int page);
    /**
     * Search, create and both listings below share /v2/subjects and differ only in HTTP method and
     * query keys.
     */
    @GET("/v2/subjects")
    l_2<List<Subject>> searchSubjectByKeyword(@Query("query") String keyword, @Query("page")
            int page);
    @POST("/v2/subjects")
    l_2<Subject> createSubject(@Body Subject subject);

    @GET("/v2/subjects")
    l_2<List<Subject>> getSubjectsAtPage(@Query("page") int page);

    /**
     * This overload adds the category filter to the page listing above.
     */
    @GET("/v2/subjects")
    l_2<List<Subject>> getSubjectsAtPage(@Query("category") String category,
                                                @Query("page") int page);

    @GET("/v2/subjects/{subject_id}")
    l_2<Subject> getSubjectById(@Path("subject_id") int subject_id);

    @GET("/v2/subjects/{subject_id}/posts")
    l_2<List<XMPost>> getPostsInSubject(@Path("subject_id") int subject_id, @Query("is_selected")
            int is_selected, @Query("page") int page);

    /**
     * Without a leading slash, this path resolves relative to the base URL's path rather than from
     * its root as the others do.
     */
    @PATCH("v2/posts/{id}")
    l_2<RetInfo> patchPost(@Path("id") int id, @Body PostPatchBody postPatchBody);

    @GET("/v2/posts/{postid}/favoriters")
    l_2<List<UserInfo>> getFavoriteUsers(@Path("postid") int postId, @Query("page") int page);

    @PUT("/v2/user/worth/businesses/{poi_id}")
    l_2<RetInfo> worthPoi(@Path("poi_id") int poi_id);

    @DELETE("/v2/user/worth/businesses/{poi_id}")
    l_2<RetInfo> unWorthPoi(@Path("poi_id") int poi_id);

    @PUT("/v1/user/interest")
    l_2<RetInfo> uploadInterestTags(@Body InterestTags interestTags);

    @GET("/v2/post/categories")
    l_2<List<TabCategory>> getPostCategories();

    /**
     * A RequestBody is sent unchanged, without the converter, so the caller sets its content type.
     */
    @POST("/v2/posts/{post_id}/feedback")
    l_2<RetInfo> postFeedbackByPostId (@Path("post_id") int post_id, @Body RequestBody body);

    @PUT("/v2/posts/{share_post_id}/share")
    l_2<RetInfo> sharePost(@Path("share_post_id") int share_post_id, @Body HashMap<String, Integer> body);

    //添加收藏贴
    @PUT("/v2/user/collection/posts/{post_id}")
    l_2<RetInfo> collectPostById(@Path("post_id") int post_id);

    //删除收藏贴
    @DELETE("/v2/user/collection/posts/{post_id}")
    l_2<RetInfo> deleteCollectedPostById(@Path("post_id") int post_id);

    //删除帖子
    @DELETE("/v2/user/posts/{postId}")
    l_2<RetInfo> deletePost(@Path("postId") int postId);

    @GET("/v2/recommendation/posts")
    l_2<List<XMPost>> getAliyunRecommendationPosts(@Query("post_id") int postId, @Query("post_type") String postType, @Query("page") int page);

    @GET("/v2/topics/{topic_id}/feeds/recommendations")
    l_2<List<XMPost>> getRecommendationFeedsInTopic(@Path("topic_id") int topic_id, @Query("page") int page, @Query("limit") int limit);

    @GET("/v2/recommend_subjects")
    l_2<List<Subject>> getRecommendSubjects(@QueryMap HashMap<String, String> body);

    /**
     * This is the only endpoint here outside the /v1 and /v2 prefixes.
     */
    @POST("/phantom/products")
    l_2<Product> checkProductLink(@Body HashMap<String, String> body);

    /**
     * This targets the same endpoint as the earlier patchPost. Java picks the overload by body
     * type, and this one sends only a map of booleans.
     */
    @PATCH("v2/posts/{id}")
    l_2<RetInfo> patchPost(@Path("id") int id, @Body HashMap<String, Boolean> isPublic);

    @POST("/v2/audit")
    l_2<RetInfo> auditPost(@Body HashMap<String, Integer> body);

    @POST("/v2/businesses/{poi_id}/covers")
    l_2<RetInfo> uploadCoverByPoiId(@Path("poi_id") int poi_id, @Body PoiCover poiCover);

    @POST("/v2/posts/{post_id}/rec_click")
    l_2<RetInfo> reportRecClick(@Path("post_id") int post_id, @Body RecommendReport body);

    @GET("/v2/audit/posts")
    l_2<List<XMPost>> getAuditPostList(@Query("state") int state, @Query("page") int page);
}
