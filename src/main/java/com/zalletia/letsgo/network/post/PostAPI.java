/*
 * Declares the Retrofit service for post-related server calls: feeds of XMPost, and posting,
 * updating, patching and deleting posts, as well as comments, likes, collections, topics, tags,
 * subjects, scenes and reports. Retrofit fills @Path values into the URL, appends @Query and
 * @QueryMap entries to the query string, and serializes @Body objects with the configured
 * converter. Each method returns an RxJava Observable, so no request is sent until a caller
 * subscribes. The timeline pair returns Response wrappers, which expose status and headers.
 * getNextPageTimeline takes a whole URL through @Url to continue paging.
 */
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

import io.reactivex.Observable;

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

/**
 * Some routes are reached by more than one method, such as GET /v2/subjects through
 * searchSubjectByKeyword and both getSubjectsAtPage overloads, and PATCH v2/posts/{id} through two
 * patchPost overloads. Those methods differ only in what they send.
 */
public interface PostAPI {
    //用户取消喜欢一个post
    @DELETE("/v2/user/favorite/posts/{postid}")
    Observable<XMPost> dislikePost(@Path("postid") int postId);

    //用户喜欢一个post
    @PUT("/v2/user/favorite/posts/{postid}")
    Observable<XMPost> likePost(@Path("postid") int postId, @Body String noBody);

    /**
     * Sends a bare GET with no parameters, and the token comes back wrapped in a RetInfo rather
     * than a dedicated type.
     */
    @GET("/v2/upload_token")
    Observable<RetInfo> getUploadToken();

    //Timeline Based Feeds Base Part
    @GET("/v2/timeline")
    Observable<Response<List<XMPost>>> getTimeline(@Query("limit") int numberPerRequest);


    /**
     * Pages by a page number, unlike the timeline methods, which use a limit and a caller-supplied
     * next URL.
     */
    @GET("/v2/latest/posts")
    Observable<List<XMPost>> getLatestPosts(@Query("page") int page);

    /**
     * Retrofit writes each part name into Content-Disposition as name="...". The quotes embedded
     * in this name close it early and add a filename attribute, so the header reads name="image";
     * filename="image.webp". The RequestBody supplies the bytes and its own media type.
     */
    @Multipart
    @POST("/v1/images")
    Observable<Cover> uploadImage(
            @Part("image\"; filename=\"image.webp") RequestBody file //通过filename转义指定上传文件为webp
    );

    /**
     * The int id fills the {postid} segment, and the comment, favoriter and feedback routes below
     * nest under the same segment.
     */
    @GET("/v2/posts/{postid}")
    Observable<XMPost> getPostById(@Path("postid") int postId);

    //用户发一个post
    @POST("/v2/user/posts")
    Observable<XMPost> sendPost(@Body XMPost xmPost);

    //获得热度排序的post
    @GET("/v2/hot/posts")
    Observable<List<XMPost>> getHotPosts(@Query("page") int page);

    //video posts, from offset start
    @GET("/v2/video_posts")
    Observable<List<XMPost>> getVideoPosts(@Query("start") int start, @Query("limit") int limit);

    //获得Post的评论
    @GET("/v2/posts/{postid}/comments")
    Observable<List<Comment>> getComments(@Path("postid") int postId, @Query("page") int page, @Query("limit") int limit);

    //用户发送评论
    @POST("/v2/posts/{postid}/comments")
    Observable<Comment> postComment(@Path("postid") int postId, @Body Comment comment);

    //根据话题获取帖子列表
    @GET("/v2/topic/{topic_id}/posts")
    Observable<List<XMPost>> getPostListByTopic(@Path("topic_id") int topicId, @Query("page") int page, @Query("limit") int limit);

    @GET("/v2/topic/{topic_id}/posts")
    Observable<List<XMPost>> getPostListByTopics(@Path("topic_id") int topicId, @Query("page") int page, @Query("limit") int limit);

    /**
     * Besides the page, every filterParams entry becomes its own query parameter, and Retrofit
     * rejects a null key or value in the map with IllegalArgumentException.
     */
    @GET("/v2/businesses/{poi_id}/posts")
    Observable<List<XMPost>> getPostListInPoi(@Path("poi_id") int poiId, @Query("page") int page, @QueryMap Map<String, String> filterParams);
    //更新用户发的post
    @PUT("/v2/user/posts")
    Observable<XMPost> updatePost(@Body XMPost post);


    /**
     * Both ids are required because the comment route nests under its post, and the reply is only
     * a RetInfo, not the remaining comments.
     */
    @DELETE("/v2/posts/{postid}/comments/{comment_id}")
    Observable<RetInfo> deleteComment(@Path("postid") int postid, @Path("comment_id") int comment_id);

    //获取所有文章贴
    @GET("/v2/hot/articles")
    Observable<List<XMPost>> getHotArticles(@Query("page") int page);

    //分页加载
    @GET
    Observable<Response<List<XMPost>>> getNextPageTimeline(@Url String nextPageUrl);

    /**
     * Callers choose the Integer-valued keys, and the converter serializes the map as the body.
     */
    @POST("/v2/report")
    Observable<RetInfo> report(@Body HashMap<String, Integer> body);

    //获得话题广场
    @GET("/v2/topics")
    Observable<List<Topic>> getTopicList(@Query("page") int page, @Query("limit") int limit);

    //获得话题详情
    @GET("/v2/topics/{topic_id}")
    Observable<Topic> getTopicById(@Path("topic_id") int topicId);

    //添加tag
    @PUT("/v2/user/favorite/tags/{tag}")
    Observable<RetInfo> followTag(@Path("tag") String tag, @Body String body);

    /**
     * The tag String is URL-encoded into the path, so spaces or non-ASCII characters are escaped
     * instead of altering the route. A null tag fails with IllegalArgumentException.
     */
    @GET("/v2/tags/{tag}")
    Observable<Topic> getTagInfo(@Path("tag") String tag);

    //删除tag
    @DELETE("/v2/user/favorite/tags/{tag}")
    Observable<RetInfo> unfollowTag(@Path("tag") String tag);

    /**
     * The subject title is sent under the query name "query", not "title". When it is null,
     * Retrofit leaves it out while the int parameters are always sent.
     */
    @GET("/v2/recommend_videos")
    Observable<List<XMPost>> getRecommendationVideoList(@Query("post_id") int post_id, @Query("type") int type,
                                                        @Query("query") String subject_title, @Query("page") int page, @Query("limit") int limit);

    /**
     * Looks a subject up by title instead of id. The title travels URL-encoded as a query
     * parameter.
     */
    @GET("/v2/subject")
    Observable<Subject> getSubjectDetailByTitle(@Query("title") String title);

    /**
     * The spot id is a String here, unlike most ids in this interface, and it is URL-encoded into
     * the path as given.
     */
    @GET("/v2/checkin_spots/{spot_id}/posts")
    Observable<List<XMPost>> getPostsByCheckInSpotId(@Path("spot_id") String spot_id, @Query("page") int page);

    /**
     * has_image is an int rather than a boolean, so callers pass a numeric flag.
     */
    @GET("/v2/checkin_activities/{activity_id}/posts")
    Observable<List<XMPost>> getPostsInActivity(@Path("activity_id") String activity_id, @Query("has_image") int has_image,
                                                @Query("page") int page, @Query("limit") int limit);

    @GET("/v2/scenes/{scene_id}")
    Observable<Scene> getSceneDetail(@Path("scene_id") int scene_id);

    /**
     * sort_by is a free-form String that Retrofit omits when null, so the server then sees only
     * page and limit.
     */
    @GET("/v2/scenes/{scene_id}/posts")
    Observable<List<XMPost>> getPostsInScene(@Path("scene_id") int scene_id, @Query("sort_by") String sort_by,
                                             @Query("page") int page, @Query("limit") int limit);

    /**
     * Returns the raw ResponseBody instead of a mapped type, so the caller parses the bytes and
     * must close the body. The next method works the same way.
     */
    @GET("/v2/categories/{category}/tags")
    Observable<ResponseBody> getCategoryTags(@Path("category") String category);

    @GET("/v2/categories/{category}/scene")
    Observable<ResponseBody> getSceneByFeedCategory(@Path("category") String category);

    @GET("/v2/posts")
    Observable<List<XMPost>> getPostsByCategoryName(@Query("category") String category, @Query("page") int page);

    @GET("/v2/posts/search")
    Observable<List<XMPost>> getPostsByTag(@Query("page") int page, @Query("tag") String tag);

    /**
     * Each page yields a single Operations object rather than a list.
     */
    @GET("/v2/post/operations")
    Observable<Operations> getAllOperations(@Query("page") int page);



    /**
     * Names the subject by title, while getPostsInSubject below uses the numeric id. Both pass
     * is_selected through as an int.
     */
    @GET("/v2/subject/posts")
    Observable<List<XMPost>> getPostsBySubjectTitle(@Query("title") String subject_title,
                                                    @Query("is_selected") int is_selected, @Query("page") int page);
    @GET("/v2/subjects")
    Observable<List<Subject>> searchSubjectByKeyword(@Query("query") String keyword, @Query("page")
            int page);
    /**
     * POSTs to the same /v2/subjects path that the listing methods GET, sending the whole Subject
     * as the body.
     */
    @POST("/v2/subjects")
    Observable<Subject> createSubject(@Body Subject subject);

    @GET("/v2/subjects")
    Observable<List<Subject>> getSubjectsAtPage(@Query("page") int page);

    /**
     * Overload chosen by argument types. The category String adds one query parameter and is
     * dropped from the URL when null.
     */
    @GET("/v2/subjects")
    Observable<List<Subject>> getSubjectsAtPage(@Query("category") String category,
                                                @Query("page") int page);

    @GET("/v2/subjects/{subject_id}")
    Observable<Subject> getSubjectById(@Path("subject_id") int subject_id);

    @GET("/v2/subjects/{subject_id}/posts")
    Observable<List<XMPost>> getPostsInSubject(@Path("subject_id") int subject_id, @Query("is_selected")
            int is_selected, @Query("page") int page);

    /**
     * The second patchPost overload further down targets the same route with a HashMap of Boolean
     * values. Passing a bare null literal is therefore ambiguous at compile time unless cast.
     */
    @PATCH("v2/posts/{id}")
    Observable<RetInfo> patchPost(@Path("id") int id, @Body PostPatchBody postPatchBody);

    @GET("/v2/posts/{postid}/favoriters")
    Observable<List<UserInfo>> getFavoriteUsers(@Path("postid") int postId, @Query("page") int page);

    @PUT("/v2/user/worth/businesses/{poi_id}")
    Observable<RetInfo> worthPoi(@Path("poi_id") int poi_id);

    @DELETE("/v2/user/worth/businesses/{poi_id}")
    Observable<RetInfo> unWorthPoi(@Path("poi_id") int poi_id);

    @PUT("/v1/user/interest")
    Observable<RetInfo> uploadInterestTags(@Body InterestTags interestTags);

    @GET("/v2/post/categories")
    Observable<List<TabCategory>> getPostCategories();

    /**
     * A prebuilt okhttp RequestBody bypasses the converter and is sent as-is, so the caller sets
     * its content and media type.
     */
    @POST("/v2/posts/{post_id}/feedback")
    Observable<RetInfo> postFeedbackByPostId (@Path("post_id") int post_id, @Body RequestBody body);

    /**
     * The shared post's id goes in the path, while the HashMap's integer fields are serialized by
     * the converter as the body.
     */
    @PUT("/v2/posts/{share_post_id}/share")
    Observable<RetInfo> sharePost(@Path("share_post_id") int share_post_id, @Body HashMap<String, Integer> body);

    //添加收藏贴
    @PUT("/v2/user/collection/posts/{post_id}")
    Observable<RetInfo> collectPostById(@Path("post_id") int post_id);

    //删除收藏贴
    @DELETE("/v2/user/collection/posts/{post_id}")
    Observable<RetInfo> deleteCollectedPostById(@Path("post_id") int post_id);

    //删除帖子
    @DELETE("/v2/user/posts/{postId}")
    Observable<RetInfo> deletePost(@Path("postId") int postId);

    /**
     * post_type is a String here, whereas getRecommendationVideoList sends its type as an int.
     */
    @GET("/v2/recommendation/posts")
    Observable<List<XMPost>> getAliyunRecommendationPosts(@Query("post_id") int postId, @Query("post_type") String postType, @Query("page") int page);

    @GET("/v2/topics/{topic_id}/feeds/recommendations")
    Observable<List<XMPost>> getRecommendationFeedsInTopic(@Path("topic_id") int topic_id, @Query("page") int page, @Query("limit") int limit);

    /**
     * Despite the parameter name, the map is not a body. Each entry becomes a query parameter of
     * the GET, and null keys or values throw IllegalArgumentException.
     */
    @GET("/v2/recommend_subjects")
    Observable<List<Subject>> getRecommendSubjects(@QueryMap HashMap<String, String> body);

    /**
     * Posts a String map to a path outside the /v1 and /v2 trees and maps the reply to a Product.
     */
    @POST("/phantom/products")
    Observable<Product> checkProductLink(@Body HashMap<String, String> body);

    @PATCH("v2/posts/{id}")
    Observable<RetInfo> patchPost(@Path("id") int id, @Body HashMap<String, Boolean> isPublic);

    @POST("/v2/audit")
    Observable<RetInfo> auditPost(@Body HashMap<String, Integer> body);

    /**
     * The poi id fills the path and the PoiCover object is serialized as the body.
     */
    @POST("/v2/businesses/{poi_id}/covers")
    Observable<RetInfo> uploadCoverByPoiId(@Path("poi_id") int poi_id, @Body PoiCover poiCover);

    @POST("/v2/posts/{post_id}/rec_click")
    Observable<RetInfo> reportRecClick(@Path("post_id") int post_id, @Body RecommendReport body);

    /**
     * Lists posts filtered by an int state and a page, on the same /v2/audit prefix that auditPost
     * posts to.
     */
    @GET("/v2/audit/posts")
    Observable<List<XMPost>> getAuditPostList(@Query("state") int state, @Query("page") int page);
}
