/*
 * Wraps a Retrofit-built PostAPI so callers get Observables of posts, comments, subjects, scenes,
 * topics and covers. Most methods pass their arguments straight through and apply
 * RxUtils.ioToMainTransformer(). A few first build a request map or body, as for reports, shares,
 * audits, hide and delete patches and POI list filters. Uploads form one chain: uploadWithToken
 * asks the server for a token, extractToken reads it, and createUploadObservable runs a Qiniu put
 * whose callback, onUploaded, emits the public URL. fetchCover adds buildCover to that chain to
 * read the image's dimensions. The only shared state is the api proxy set in the constructor.
 */
package app.post;

import android.graphics.BitmapFactory;

import com.alibaba.fastjson.JSON;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.zalletia.letsgo.network.post.PostAPI;
import com.zalletia.letsgo.pojo.proto.Cover;
import com.zalletia.letsgo.pojo.proto.PoiCover;
import com.zalletia.letsgo.pojo.proto.Product;
import com.zalletia.letsgo.pojo.proto.RetInfo;
import com.zalletia.letsgo.pojo.proto.Scene;
import com.zalletia.letsgo.pojo.proto.TabCategory;
import com.zalletia.letsgo.pojo.proto.post.Comment;
import com.zalletia.letsgo.pojo.proto.post.PostPatchBody;
import com.zalletia.letsgo.pojo.proto.post.Topic;
import com.zalletia.letsgo.pojo.proto.post.XMPost;
import com.zalletia.letsgo.pojo.proto.subject.Subject;
import com.zalletia.letsgo.pojo.proto.user.UserInfo;

import app.service.ApiClient;
import app.util.CommonUtils;
import app.util.FileUtils;
import app.util.RxUtils;

import config.ApiConfig;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import logging.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;

import retrofit2.Response;

public class PostRepository {
    /**
     * Proxy for PostAPI, created once per repository; every network method below calls through it.
     */
    public final PostAPI api;

    /**
     * The proxy comes from the shared ApiClient's Retrofit instance, so its base URL and
     * converters are whatever that instance was configured with.
     */
    public PostRepository() {
        api = ApiClient.getInstance().getRetrofit().create(PostAPI.class);
    }

    public Observable<XMPost> getPostById(int id) {
        return api.getPostById(id).compose(RxUtils.ioToMainTransformer());
    }

    public Observable<List<TabCategory>> getPostCategories() {
        return api.getPostCategories().compose(RxUtils.ioToMainTransformer());
    }

    /**
     * Passes 0 as the limit, while getCommentsPaged passes the caller's limit to the same
     * endpoint.
     */
    public Observable<List<Comment>> getComments(int id, int page) {
        return api.getComments(id, page, 0).compose(RxUtils.ioToMainTransformer());
    }

    public Observable<List<Comment>> getCommentsPaged(int id, int page, int limit) {
        return api.getComments(id, page, limit).compose(RxUtils.ioToMainTransformer());
    }

    /**
     * Like getComments, sends 0 as the third argument; the deprecated method below differs only in
     * the PostAPI method it calls.
     */
    public Observable<List<XMPost>> getPostsByTopic(int tagId, int page) {
        return api.getPostListByTopic(tagId, page, 0).compose(RxUtils.ioToMainTransformer());
    }

    @Deprecated
    public Observable<List<XMPost>> getPostsByTopics(int tagId, int page) {
        return api.getPostListByTopics(tagId, page, 0).compose(RxUtils.ioToMainTransformer());
    }

    public Observable<List<XMPost>> getPostsByCategory(String category, int page) {
        return api.getPostsByCategoryName(category, page).compose(RxUtils.ioToMainTransformer());
    }

    public Observable<List<XMPost>> getPostsByCheckInSpot(String id, int page) {
        return api.getPostsByCheckInSpotId(id, page).compose(RxUtils.ioToMainTransformer());
    }


    /**
     * feed_id and business_id are added only when positive, so 0 or a negative value leaves the
     * key out, and the page argument is sent under post_type. For example, id 5, studentId 0 and
     * page 2 give {feed_id: "5", post_type: "2"}.
     */
    public Observable<List<Subject>> getRecommendSubjects(int id, int studentId, int page) {
        HashMap<String, String> params = new HashMap<>();
        if (id > 0) {
            params.put("feed_id", String.valueOf(id));
        }
        if (studentId > 0) {
            params.put("business_id", String.valueOf(studentId));
        }
        params.put("post_type", String.valueOf(page));
        return api.getRecommendSubjects(params).compose(RxUtils.ioToMainTransformer());
    }

    /**
     * The title is URL-encoded by CommonUtils before the call, and the boolean becomes 1 or 0 as
     * the API takes ints.
     */
    public Observable<List<XMPost>> getPostsBySubjectTitle(String title, boolean selected, int page) {
        return api.getPostsBySubjectTitle(CommonUtils.urlEncode(title), selected ? 1 : 0, page).compose(RxUtils.ioToMainTransformer());
    }

    public Observable<List<XMPost>> getPostsByTag(int feedId, String title) {
        return api.getPostsByTag(feedId, title).compose(RxUtils.ioToMainTransformer());
    }

    /**
     * The activity id is sent as its decimal string rather than as an int.
     */
    public Observable<List<XMPost>> getPostsInActivity(int id, boolean selected, int page, int limit) {
        return api.getPostsInActivity(String.valueOf(id), selected ? 1 : 0, page, limit).compose(RxUtils.ioToMainTransformer());
    }

    public Observable<List<XMPost>> getPostsInScene(int id, String sort, int page, int limit) {
        return api.getPostsInScene(id, sort, page, limit).compose(RxUtils.ioToMainTransformer());
    }

    public Observable<List<XMPost>> getPostsInSubject(int id, boolean selected, int page) {
        return api.getPostsInSubject(id, selected ? 1 : 0, page).compose(RxUtils.ioToMainTransformer());
    }

    /**
     * Both recommendation methods call getRecommendationVideoList. This one sends (id, page, "",
     * 1, 3), while the filtered one sends (type, id, sort, limit, 10), so the arguments sit in
     * different positions.
     */
    public Observable<List<XMPost>> getRecommendationVideos(int id, int page) {
        return api.getRecommendationVideoList(id, page, "", 1, 3).compose(RxUtils.ioToMainTransformer());
    }

    public Observable<List<XMPost>> getRecommendationVideosFiltered(int type, int id, String sort, int limit) {
        // A null or empty sort is normalised to "" so the endpoint always receives a non-null
        // string.
        sort = CommonUtils.isEmpty(sort) ? "" : sort;
        return api.getRecommendationVideoList(type, id, sort, limit, 10).compose(RxUtils.ioToMainTransformer());
    }

    public Observable<Scene> getSceneDetail(int id) {
        return api.getSceneDetail(id).compose(RxUtils.ioToMainTransformer());
    }

    public Observable<Subject> getSubjectById(int id) {
        return api.getSubjectById(id).compose(RxUtils.ioToMainTransformer());
    }

    public Observable<Subject> getSubjectByTitle(String title) {
        return api.getSubjectDetailByTitle(CommonUtils.urlEncode(title)).compose(RxUtils.ioToMainTransformer());
    }

    public Observable<Topic> getTagInfo(String feedId) {
        return api.getTagInfo(feedId).compose(RxUtils.ioToMainTransformer());
    }

    /**
     * Emits the whole retrofit2.Response rather than only the list, so callers can read status and
     * headers; getNextPageTimeline returns the same type.
     */
    public Observable<Response<List<XMPost>>> getTimeline() {
        return api.getTimeline(0).compose(RxUtils.ioToMainTransformer());
    }

    /**
     * Reads the body as text and parses it as a JSON array of strings with fastjson. An
     * IOException while reading is logged and turns into an empty list, so the stream continues.
     * Any other exception, such as a JSON parse error, is not caught here and reaches the stream
     * as an error.
     */
    public static ObservableSource<List<String>> parseStringList(ResponseBody responseBody) throws Exception {
        try {
            String text = responseBody.string();
            List<String> tags = JSON.parseArray(text, String.class);
            return Observable.just(tags);
        } catch (IOException e) {
            Logger.error("cannot parse 000");
            return Observable.just(new ArrayList<>());
        }
    }

    /**
     * Parsing sits inside the chain before the transformer is applied, so the raw body is turned
     * into strings before any thread switch the transformer adds.
     */
    public Observable<List<String>> getCategoryTags(String category) {
        return api.getCategoryTags(category)
                .flatMap(PostRepository::parseStringList)
                .compose(RxUtils.ioToMainTransformer());
    }

    /**
     * The second argument is always an empty string.
     */
    public Observable<XMPost> likePost(int id) {
        return api.likePost(id, "").compose(RxUtils.ioToMainTransformer());
    }

    /**
     * Sends a patch body holding only is_hidden; softDeletePost sends only is_delete. Both use the
     * same patchPost endpoint as updatePostPatch, which sends a typed PostPatchBody instead.
     */
    public Observable<RetInfo> hidePost(Integer id, boolean hide) {
        HashMap<String, Boolean> payload = new HashMap<>();
        payload.put("is_hidden", hide);
        return api.patchPost(id, payload).compose(RxUtils.ioToMainTransformer());
    }

    public Observable<RetInfo> softDeletePost(Integer id, boolean isDelete) {
        HashMap<String, Boolean> payload = new HashMap<>();
        payload.put("is_delete", isDelete);
        return api.patchPost(id, payload).compose(RxUtils.ioToMainTransformer());
    }

    public Observable<RetInfo> updatePostPatch(Integer id, PostPatchBody patchBody) {
        return api.patchPost(id, patchBody).compose(RxUtils.ioToMainTransformer());
    }

    public Observable<Comment> postComment(int id, Comment comment) {
        return api.postComment(id, comment).compose(RxUtils.ioToMainTransformer());
    }

    public Observable<RetInfo> collectPost(int postId) {
        return api.collectPostById(postId).compose(RxUtils.ioToMainTransformer());
    }

    public Observable<Subject> createSubject(Subject subject) {
        return api.createSubject(subject).compose(RxUtils.ioToMainTransformer());
    }

    /**
     * The caller picks the key for the reported id, and user_id is always added. If key is itself
     * "user_id", the second put overwrites value. For example, reportPostById(42, 7) sends
     * {post_id: 42, user_id: 7}.
     */
    public Observable<RetInfo> reportPost(String key, int value, int userId) {
        HashMap<String, Integer> params = new HashMap<>();
        params.put(key, value);
        params.put("user_id", userId);
        return api.report(params).compose(RxUtils.ioToMainTransformer());
    }

    public Observable<RetInfo> reportPostById(int id, int userId) {
        return reportPost("post_id", id, userId);
    }

    public Observable<RetInfo> deleteCollectedPost(int id) {
        return api.deleteCollectedPostById(id).compose(RxUtils.ioToMainTransformer());
    }

    public Observable<List<Subject>> searchSubjects(String str, int page) {
        return api.searchSubjectByKeyword(str, page).compose(RxUtils.ioToMainTransformer());
    }

    /**
     * postId is sent twice, as the first argument of sharePost and again inside the map under
     * post_id.
     */
    public Observable<RetInfo> sharePost(int postId, int type, int id) {
        HashMap<String, Integer> params = new HashMap<>();
        params.put("post_id", postId);
        params.put("type", type);
        params.put("id", id);
        return api.sharePost(postId,params).compose(RxUtils.ioToMainTransformer());
    }

    public Observable<RetInfo> deleteComment(int postId, int commentId) {
        return api.deleteComment(postId, commentId).compose(RxUtils.ioToMainTransformer());
    }

    public Observable<XMPost> sendPost(XMPost post) {
        return api.sendPost(post).compose(RxUtils.ioToMainTransformer());
    }

    public Observable<RetInfo> deletePost(int id) {
        return api.deletePost(id).compose(RxUtils.ioToMainTransformer());
    }

    public Observable<XMPost> dislikePost(int id) {
        return api.dislikePost(id).compose(RxUtils.ioToMainTransformer());
    }

    /**
     * The URL is wrapped in a PoiCover so it is sent as a body object rather than a bare string.
     */
    public Observable<RetInfo> uploadPoiCover(int poiId, String url) {
        PoiCover poiCover = new PoiCover().withCoverUrl(url);
        return api.uploadCoverByPoiId(poiId, poiCover).compose(RxUtils.ioToMainTransformer());
    }

    public Observable<Product> checkProductLink(String url) {
        HashMap<String, String> params = new HashMap<>();
        params.put("product_link", url);
        return api.checkProductLink(params).compose(RxUtils.ioToMainTransformer());
    }

    public Observable<XMPost> updatePost(XMPost xmPost) {
        return api.updatePost(xmPost).compose(RxUtils.ioToMainTransformer());
    }

    /**
     * The userId argument is passed in the postId position, and -1 fills the user position. For
     * example, getRecommendPosts(12, 1) calls getAliyunRecommendationPosts(12, -1, 1), which sends
     * post id 12 and an empty user string.
     */
    public Observable<List<XMPost>> getRecommendPosts(int userId, int page) {
        return getAliyunRecommendationPosts(userId, -1, page);
    }

    public Observable<List<XMPost>> getAliyunRecommendationPosts(int postId, int userId, int page) {
        String.valueOf(userId);
        // Only -1 maps to an empty string; every other value, 0 included, is sent as its decimal
        // text.
        String user = (userId == -1) ? "" : String.valueOf(userId);
        return api.getAliyunRecommendationPosts(postId, user, page).compose(RxUtils.ioToMainTransformer());
    }

    public Observable<List<XMPost>> getAuditPosts(int limit, int status) {
        return api.getAuditPostList(limit, status).compose(RxUtils.ioToMainTransformer());
    }

    /**
     * The audit body carries the post under id and the new status under state.
     */
    public Observable<RetInfo> auditPost(int postId, int status) {
        HashMap<String, Integer> payload = new HashMap<>();
        payload.put("id", postId);
        payload.put("state", status);
        return api.auditPost(payload).compose(RxUtils.ioToMainTransformer());
    }

    /**
     * Three steps run in order: fetch a token, pull the token string out of the RetInfo, then
     * start the upload. The single emitted item is the public URL of the uploaded file. The name
     * is handed on to FileUtils.generateTempFileName to build the storage key.
     */
    public Observable<String> uploadWithToken(String path, String name) {
        return api.getUploadToken()
                .map(PostRepository::extractToken)
                .flatMap(token -> startUpload(path, name, token))
                .compose(RxUtils.ioToMainTransformer());

    }

    /**
     * The extension found here is passed to fetchCoverForUpload as the upload name. The
     * transformer is applied again on top of the one inside uploadWithToken.
     */
    public Observable<Cover> fetchCover(String path) {
        String ext = FileUtils.getFileExtension(path);
        // Files without an extension are uploaded as webp
        ext = (CommonUtils.isEmpty(ext)) ? "webp" : ext;
        return fetchCoverForUpload(path, ext).compose(RxUtils.ioToMainTransformer());
    }

    public Observable<List<UserInfo>> getFavoriteUsers(int postId, int page) {
        return api.getFavoriteUsers(postId, page).compose(RxUtils.ioToMainTransformer());
    }

    public Observable<List<XMPost>> getHotArticles(int limit) {
        return api.getHotArticles(limit).compose(RxUtils.ioToMainTransformer());
    }

    public Observable<List<XMPost>> getHotPosts(int page) {
        return api.getHotPosts(page).compose(RxUtils.ioToMainTransformer());
    }

    public Observable<List<XMPost>> getVideoPosts(int start, int limit) {
        return api.getVideoPosts(start, limit).compose(RxUtils.ioToMainTransformer());
    }

    public Observable<List<Subject>> getHotSubjects(int page) {
        return api.getSubjectsAtPage("hot", page).compose(RxUtils.ioToMainTransformer());
    }

    public Observable<List<XMPost>> getLatestPosts(int limit) {
        return api.getLatestPosts(limit).compose(RxUtils.ioToMainTransformer());
    }

    /**
     * Everything except the POI id and page goes in a string map. For example, order "video",
     * limit 20, recommend true and time "new" give {type: "video", limit: "20", sort_by: "new",
     * is_selected: "1"}. getPostListInPoiByType sends only the type key.
     */
    public Observable<List<XMPost>> getPostListInPoiSorted(int poiId, int page, int limit, String order, boolean recommend, String time) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", order);
        params.put("limit", String.valueOf(limit));
        params.put("sort_by", time);
        params.put("is_selected", recommend ? "1" : "0");
        return api.getPostListInPoi(poiId, page, params).compose(RxUtils.ioToMainTransformer());
    }

    public Observable<List<XMPost>> getPostListInPoiByType(int poiId, int page, String order) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", order);
        return api.getPostListInPoi(poiId, page, params).compose(RxUtils.ioToMainTransformer());
    }

    public Observable<List<Subject>> getAwardSubjects(int page) {
        return api.getSubjectsAtPage("award", page).compose(RxUtils.ioToMainTransformer());
    }

    /**
     * With no next URL the result completes without emitting, so paging callers see completion,
     * not an error.
     */
    public Observable<Response<List<XMPost>>> getNextPageTimeline(String nextUrl) {
        if (CommonUtils.isPresent(nextUrl)) {
            return api.getNextPageTimeline(nextUrl).compose(RxUtils.ioToMainTransformer());
        }
        return Observable.empty();
    }

    /**
     * Casts the token entry of RetInfo's additional properties; a non-string value fails the cast,
     * and inside the map step that error ends the stream.
     */
    public static String extractToken(RetInfo retInfo) throws Exception {
        return (String) retInfo.getAdditionalProperties().get("token");
    }

    /**
     * A plain delegate that lets the flatMap lambda in uploadWithToken start an upload per token.
     */
    private ObservableSource<String> startUpload(String path, String name, String token) throws Exception {
        return createUploadObservable(path, name, token);
    }

    /**
     * On success the URL is ApiConfig.uploadDomain, a slash and the key the SDK returned. For
     * example, key "abc.webp" gives "<uploadDomain>/abc.webp", followed by completion. On failure,
     * tryOnError is used so that an error arriving after the subscriber disposed is dropped
     * instead of going to RxJava's global error handler.
     */
    public static void onUploaded(ObservableEmitter<String> emitter, String key, ResponseInfo info, JSONObject response) {
        if (info.isOK()) {
            String url = String.format("%s/%s", ApiConfig.uploadDomain, key);
            emitter.onNext(url);
            emitter.onComplete();
        } else {
            emitter.tryOnError(new Throwable("upload fail"));
        }
    }

    /**
     * A new UploadManager is built on each call. Its zone is pinned to ApiConfig.UPLOAD_HOST, and
     * HTTPS is used only when ApiConfig.SERVER starts with "https:". The SDK callback is routed to
     * onUploaded with the emitter, so the Observable finishes only when that callback fires.
     */
    public static void uploadFile(String name, String path, String token, final ObservableEmitter<String> emitter) throws Exception {
        UploadManager uploadManager = new UploadManager(new Configuration.Builder()
                .zone(new FixedZone(new String[]{ApiConfig.UPLOAD_HOST})).useHttps(ApiConfig.SERVER.startsWith("https:")).build());
        String fileName = FileUtils.generateTempFileName(name);
        // The upload is cancelled once the subscriber has disposed.
        UploadOptions options = new UploadOptions(null, null, true, null, () -> emitter.isDisposed());
        uploadManager.put(path, fileName, token, (key, respInfo, jsonData) -> onUploaded(emitter, key, respInfo, jsonData), options);
    }

    /**
     * With inJustDecodeBounds set, decodeFile reads only the header, filling outWidth and
     * outHeight without allocating pixels. If the file cannot be decoded, Android sets both to -1,
     * and the cover is still emitted with those values.
     */
    public static ObservableSource<Cover> buildCover(String path, String coverUrl) throws Exception {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        Cover cover = new Cover()
                .withUrl(coverUrl)
                .withWidth(options.outWidth)
                .withHeight(options.outHeight);
        return Observable.just(cover);
    }

    /**
     * The upload is deferred and starts anew on each subscription; emissions come later from the
     * SDK callback through the emitter.
     */
    public final Observable<String> createUploadObservable(final String path, final String name, final String token) {
        return Observable.create(emitter -> uploadFile(name, path, token, emitter));
    }

    /**
     * The extension is passed as the name argument of uploadWithToken. Once the URL arrives, the
     * same local path is read again to size the cover.
     */
    public final Observable<Cover> fetchCoverForUpload(final String path, final String extension) {
        return uploadWithToken(path, extension).flatMap(coverUrl -> buildCover(path, coverUrl));
    }
}
