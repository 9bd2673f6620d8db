/*
 * Sends a post draft to the server from a background worker. onHandleIntent takes the PostDraft
 * extra, shows an ongoing foreground notification, acquires a timed wake lock, and dispatchPost
 * picks a send path by the post type. Each path turns local image and video paths into uploaded
 * URLs and zips the results into the post. savePost then creates or updates the post, the chain
 * retries up to five times, and blockingFirst blocks the worker until it finishes. On success
 * onSendSuccess records analytics, posts notifyPostResult to the main-thread handler, and drops
 * the foreground state and the wake lock. dispatchPost sets shouldCompress and userInfo, which the
 * image-loading methods read later.
 */
package com.zalletia.letsgo.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.PowerManager;
import android.util.Pair;

import androidx.core.app.NotificationCompat;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.pojo.proto.Cover;
import com.zalletia.letsgo.pojo.proto.post.Article;
import com.zalletia.letsgo.pojo.proto.post.ArticleComponent;
import com.zalletia.letsgo.pojo.proto.post.PostDraft;
import com.zalletia.letsgo.pojo.proto.post.XMPost;
import com.zalletia.letsgo.pojo.proto.user.UserInfo;

import app.util.AnalyticsEvents;
import app.util.BitmapCompressor;
import app.util.FileUtils;
import app.util.RxUtils;
import app.util.UrlUtils;
import app.util.CommonUtils;
import app.util.ArticleConverter;
import app.util.PreferenceUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import app.bean.PostOperationEvent;

import app.im.PostDraftStore;
import app.im.UserSession;

import logging.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;

import top.zibin.luban.Luban;

import app.post.PostRepository;

import app.notification.NotificationHelper;
import app.notification.PushSender;

import app.service.ServiceLocator;

/**
 * IntentService handles intents one at a time on a single worker thread, which is why the send
 * paths can block with blockingFirst.
 */
public class PostSenderService extends IntentService {
    
    public PowerManager.WakeLock wakeLock;
    public NotificationCompat.Builder notificationBuilder;
    public UserInfo userInfo;
    public PostRepository postRepository;
    public boolean shouldCompress;
    /**
     * Created while the service is constructed on the main thread, so Runnables posted here run on
     * the main looper.
     */
    public Handler handler = new Handler();

    public PostSenderService() {
        super("PostSenderService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.info("PostSenderService Start");
        notificationBuilder = NotificationHelper.buildShareNotification(this);
        postRepository = ServiceLocator.getPostRepository();

        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // A partial wake lock keeps the CPU running with the screen off; it is acquired for each
        // send in startForegroundNotification.
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "PostSenderService");
    }

    @Override
    public void onDestroy() {
        Logger.info("PostSenderService Destory");
        super.onDestroy();
    }

    @Override
    public void onHandleIntent(Intent intent) {

        if (intent == null) {
            return;
        }

        // Intents without this extra, or with a null draft, are ignored and no notification is
        // shown.
        PostDraft postDraft = intent.getParcelableExtra("PostSenderService:postDraft");
        if (postDraft == null) {
            return;
        }

        // The foreground notification and the wake lock are set up before the slow upload starts.
        startForegroundNotification(postDraft.getPost().getTitle());
        dispatchPost(postDraft);
    }

    /**
     * The isHeld check matters because the lock is acquired with a 60-second timeout and may
     * already have been released; releasing a lock that is not held throws.
     */
    public final void stopForegroundAndRelease() {
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
        stopForeground(true);
    }

    public final void startForegroundNotification(String title) {

        // setProgress with indeterminate true shows a busy bar rather than a percentage, since
        // upload progress is not tracked.
        notificationBuilder
                .setContentTitle(getString(R.string.posting))
                .setContentText(CommonUtils.isPresent(title) ? title : getString(R.string
                        .article_empty_title_post))
                .setSmallIcon(R.drawable.ic_notice_white)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable
                        .notification))
                .setProgress(100, 0, true)
                .setOngoing(true);

        // Every send uses the same notification id, so a new send replaces the previous
        // notification instead of adding one.
        startForeground(10000, notificationBuilder.build());

        // The lock is released automatically after 60000 ms even if the send is still running.
        wakeLock.acquire(60000);
    }

    public final void dispatchPost(PostDraft postDraft) {

        XMPost xmPost = postDraft.getPost();
        // When true, userInfo is loaded and images loaded through loadCompressedCover also get a
        // watermark before upload.
        shouldCompress = PreferenceUtils.isPrivacyAgreed();
        if (shouldCompress) {
            userInfo = UserSession.getInstance().getUserInfo();
        }

        // Types 4, 5 and any unlisted type are saved as drafts before sending, and
        // notifyPostResult deletes the draft only after success, so a failed send leaves it
        // stored. Type 6 is sent without being saved first.
        if (xmPost.getType() == 4) {
            PostDraftStore.getInstance().saveDraft(postDraft);
            sendArticlePost(postDraft);
        } else if (xmPost.getType() == 5) {
            PostDraftStore.getInstance().saveDraft(postDraft);
            sendVideoPost(postDraft);
        } else if (xmPost.getType() == 6) {
            sendPicPost(postDraft);
        } else {
            PostDraftStore.getInstance().saveDraft(postDraft);
            sendNormalPost(postDraft);
        }
    }

    public final void onSendSuccess(long startTime, final XMPost xmPost, final PostDraft postDraft) {

        AnalyticsEvents.sendEvent("send_post_successfully");

        if (xmPost.getFeedId() != null) {
            HashMap<String, String> params = new HashMap<>(1);
            params.put("feed_title", String.valueOf(xmPost.getFeedTitle()));
            AnalyticsEvents.sendMappedEvent("send_feed_post_successfully", params);
            AnalyticsEvents.sendEvent("post_attach_feed");
        }

        if (CommonUtils.isNotEmptyList(xmPost.getPics())) {
            long endTime = System.currentTimeMillis();

            HashMap<String, String> params = new HashMap<>(1);
            params.put("pic_num", String.valueOf(xmPost.getPics().size()));
            // The elapsed time in milliseconds is cast to int and reported only when the post has
            // pictures.
            AnalyticsEvents.sendEventValue(this, "send_post_duration", params,
                    (int) (endTime - startTime));
        }
        // Posted to the main handler so the draft deletion, debug push and EventBus post run on
        // the main looper rather than the worker thread.
        handler.post(() -> notifyPostResult(xmPost, postDraft));
        stopForegroundAndRelease();
    }

    private void notifyPostResult(XMPost xmPost, PostDraft postDraft) {

        if (xmPost.getType() != 6) {
            PushSender.sendDebug(PostSenderService.this.getString(R.string.post_success));
        }

        if (postDraft != null) {
            PostDraftStore.getInstance().deleteDraft(postDraft);
            // An id of 0 is the same test savePost uses to choose sendPost over updatePost, so a
            // newly created post emits event code 2 and an edited one emits 1.
            if (postDraft.getPost().getId() == 0) {
                EventBus.getDefault().post(new PostOperationEvent(xmPost, postDraft, 2));
            } else {
                EventBus.getDefault().post(new PostOperationEvent(xmPost, postDraft, 1));
            }
        } else {
            EventBus.getDefault().post(new PostOperationEvent(xmPost, 2));
        }
    }

    public final void sendArticlePost(final PostDraft postDraft) {

        XMPost xmPost = postDraft.getPost();
        Article article = ArticleConverter.toArticle(xmPost);
        String coverUrl = article.getCoverUrl();
        // An article without a cover URL is dropped silently: no analytics, no notification
        // update.
        if (CommonUtils.isEmpty(coverUrl)) {
            return;
        }

        // Index 0 holds the cover, followed by one entry per type-0 component in order;
        // buildArticlePost reads the zipped array in exactly this order.
        List<Observable<Cover>> coverObservables = new ArrayList<>();

        long startTime = System.currentTimeMillis();

        Observable<Cover> coverObservable;
        if (!UrlUtils.isHttpUrl(coverUrl)) {
            // The article cover is uploaded without a watermark, whereas component images go
            // through loadCompressedCover and follow shouldCompress.
            coverObservable = loadCoverImage(coverUrl, false);
        } else {
            coverObservable = Observable.just(new Cover().withUrl(coverUrl));
        }
        coverObservables.add(coverObservable);

        for (ArticleComponent component : article.getComponents()) {
            if (component.getType() == 0) {
                if (CommonUtils.isPresent(component.getImageUrl())) {
                    coverObservable = Observable.just(new Cover().withUrl(component.getImageUrl()));
                } else {
                    String imagePath = component.getImageLocalPath();
                    if (CommonUtils.isPresent(imagePath)) {
                        coverObservable = loadCompressedCover(imagePath);
                    } else {
                        Logger.error("本地图片无路径");
                        // Even with neither a URL nor a local path, a Cover is still added so the
                        // zipped array stays aligned with the type-0 components.
                        coverObservable = Observable.just(new Cover().withUrl(component.getImageUrl()));
                    }
                }
                coverObservables.add(coverObservable);
            }
        }

        XMPost sentPost = null;
        try {
            // zip waits for every upload and emits one array in list order. retry(5) resubscribes
            // the whole chain up to five more times, repeating all uploads. doOnError sits after
            // retry, so it sees only the final failure. blockingFirst rethrows that failure, and
            // the catch below handles it.
            sentPost = Observable.zip(coverObservables, objects -> zipArticleCovers(objects))
                    .flatMap(covers -> buildArticlePost(xmPost, article, covers))
                    .retry(5)
                    .doOnError(this::reportArticleSendError)
                    .blockingFirst();
        } catch (Exception e) {
            RxUtils.handleError(e, this);
        }

        if (sentPost != null) {
            onSendSuccess(startTime, sentPost, postDraft);
        }
    }

    // Passes the zipped upload results through unchanged.
    public static Object[] zipArticleCovers(Object[] objects) throws Exception {
        return objects;
    }

    private ObservableSource<XMPost> buildArticlePost(XMPost post, Article article,
            Object[] objects) throws Exception {
        // Converts the zipped Object[] to Cover[]; an element that is not a Cover would throw
        // ArrayStoreException.
        Cover[] covers = Arrays.copyOf(objects, objects.length, Cover[].class);

        // Only the cover, at index 0, becomes the post's picture list.
        post.setPics(Arrays.asList(covers).subList(0, 1));
        article.setCoverUrl(covers[0].getUrl());
        int i = 1;
        for (ArticleComponent component : article.getComponents()) {
            if (component.getType() == 0) {
                // i starts at 1 to skip the cover. For components [image, text, image], the first
                // image gets covers[1] and the second gets covers[2].
                component.setImageUrl(covers[i++].getUrl());
            }
        }

        ObjectMapper mapper = new ObjectMapper();
        try {
            String json = mapper.writeValueAsString(article);
            post.setContent(json);
        } catch (JsonProcessingException e) {
            // If serialization fails, the content is left as it was and the post is still saved.
            Logger.error(e);
        }
        return savePost(post);
    }

    private void reportArticleSendError(Throwable throwable) throws Exception {
        AnalyticsEvents.sendEvent("send_post_failed");
        RxUtils.handleError(throwable, this);
    }

    public final void sendPicPost(final PostDraft postDraft) {
        AnalyticsEvents.sendEvent("send_post");

        if (postDraft == null) {
            return;
        }

        long startTime = System.currentTimeMillis();

        XMPost post = postDraft.getPost();
        List<Observable<Cover>> coverObservables = new ArrayList<>();
        // Pictures whose URL is not http are treated as local paths, compressed (and watermarked
        // if shouldCompress) and uploaded; http URLs are passed through unchanged.
        List<Cover> pics = post.getPics();

        for (Cover pic : pics) {
            Observable<Cover> coverObservable;
            if (!UrlUtils.isHttpUrl(pic.getUrl())) {
                coverObservable = loadCompressedCover(pic.getUrl());
            } else {
                coverObservable = Observable.just(pic);
            }
            coverObservables.add(coverObservable);
        }

        XMPost sendPost = null;
        try {
            // zip over an empty list completes without emitting anything, which would make
            // blockingFirst throw, so posts without pictures call savePost directly.
            Observable<XMPost> postObservable = CommonUtils.isNotEmptyList(coverObservables) ?
                    Observable.zip(coverObservables, objects -> zipPicCovers(objects))
                    .flatMap(covers -> buildPicPost(post, covers)) :
                    savePost(post);
            sendPost = postObservable
                    .retry(5)
                    .doOnError(this::reportPicSendError)
                    .blockingFirst();
        } catch (Exception e) {
            RxUtils.handleError(e, this);
        }

        if (sendPost != null) {
            onSendSuccess(startTime, sendPost, postDraft);
        }
    }

    // Passes the zipped upload results through unchanged.
    public static Object[] zipPicCovers(Object[] objects) throws Exception {
        // Returns the array unchanged; the cast to Cover[] happens in buildPicPost.
        return objects;
    }

    private ObservableSource<XMPost> buildPicPost(XMPost post, Object[] newPics) throws Exception {
        Cover[] covers = Arrays.copyOf(newPics, newPics.length, Cover[].class);
        post.setPics(Arrays.asList(covers));
        return savePost(post);
    }

    private void reportPicSendError(Throwable throwable) throws Exception {
        AnalyticsEvents.sendEvent("send_post_failed");
        RxUtils.handleError(throwable, this);
    }

    public final void sendNormalPost(final PostDraft postDraft) {
        AnalyticsEvents.sendEvent("send_post");

        if (postDraft == null) {
            return;
        }

        long startTime = System.currentTimeMillis();

        XMPost post = postDraft.getPost();
        List<Observable<Cover>> coverObservables = new ArrayList<>();
        List<Cover> pics = post.getPics();

        for (Cover pic : pics) {
            Observable<Cover> coverObservable;
            if (!UrlUtils.isHttpUrl(pic.getUrl())) {
                coverObservable = loadCompressedCover(pic.getUrl());
            } else {
                coverObservable = Observable.just(pic);
            }
            coverObservables.add(coverObservable);
        }

        XMPost tmpPost = null;
        try {
            // Same rule as the picture path: with no pictures the zip is skipped and the post is
            // saved directly.
            Observable<XMPost> postObservable = CommonUtils.isNotEmptyList(coverObservables) ?
                    Observable.zip(coverObservables, objects -> zipNormalCovers(objects))
                    .flatMap(covers -> buildNormalPost(post, covers)) :
                    savePost(post);
            tmpPost = postObservable
                    .retry(5)
                    .doOnError(this::reportNormalSendError)
                    .blockingFirst();
        } catch (Exception e) {
            RxUtils.handleError(e, this);
        }

        if (tmpPost != null) {
            onSendSuccess(startTime, tmpPost, postDraft);
        }
    }

    // Passes the zipped upload results through unchanged.
    public static Object[] zipNormalCovers(Object[] objects) throws Exception {
        return objects;
    }

    private ObservableSource<XMPost> buildNormalPost(XMPost post, Object[] newPics) throws Exception {
        Cover[] covers = Arrays.copyOf(newPics, newPics.length, Cover[].class);
        post.setPics(Arrays.asList(covers));
        return savePost(post);
    }

    private void reportNormalSendError(Throwable throwable) throws Exception {
        AnalyticsEvents.sendEvent("send_post_failed");
        RxUtils.handleError(throwable, this);
    }

    public final void sendVideoPost(final PostDraft postDraft) {
        AnalyticsEvents.sendEvent("send_post");

        XMPost xmPost = postDraft.getPost();
        String videoUrl = xmPost.getVideoUrl();
        // Returns silently when there is no video URL but there are pictures; with no pictures at
        // all, control reaches the log at the end.
        if (CommonUtils.isEmpty(videoUrl) && CommonUtils.isNotEmptyList(xmPost.getPics())) {
            return;
        }

        if (CommonUtils.isNotEmptyList(xmPost.getPics())) {
            Observable<Cover> imageObservable;
            String imageUrl = xmPost.getPics().get(0).getUrl();
            if (!UrlUtils.isHttpUrl(imageUrl)) {
                // The local video cover is uploaded without a watermark, whatever shouldCompress
                // is.
                imageObservable = loadCoverImage(imageUrl, false);
            } else {
                imageObservable = Observable.just(new Cover().withUrl(imageUrl));
            }

            if (CommonUtils.isPresent(xmPost.getVideoUrl())) {
                Observable<String> videoObservable;
                String url = xmPost.getVideoUrl();
                if (UrlUtils.isHttpUrl(url)) {
                    videoObservable = Observable.just(url);
                } else {
                    // A local video path is uploaded as mp4, and the observable yields the remote
                    // URL.
                    videoObservable = postRepository.uploadWithToken(url, "mp4");
                }

                long startTime = System.currentTimeMillis();
                XMPost sentPost = null;
                try {
                    // Pairs the single cover with the video URL; both uploads must emit before
                    // buildVideoPost runs, and a retry repeats both.
                    sentPost = imageObservable
                            .zipWith(videoObservable, Pair::new)
                            .flatMap(pair -> buildVideoPost(xmPost, pair))
                            .retry(5)
                            .doOnError(this::reportVideoSendError)
                            .blockingFirst();
                } catch (Exception e) {
                    RxUtils.handleError(e, this);
                }

                if (sentPost != null) {
                    onSendSuccess(startTime, sentPost, postDraft);
                    // After a successful send, the local video file is deleted asynchronously; the
                    // deletion result is handled on the main thread.
                    if (!UrlUtils.isHttpUrl(videoUrl)) {
                        FileUtils.deleteFileObservable(videoUrl)
                                .compose(RxUtils.ioToMainTransformer())
                                .subscribe(b -> deleteVideoFile(videoUrl, b),
                                        PostSenderService::logDownloadError);
                    }
                }
            } else {
                Logger.error("no cover in post!!");
            }
        } else {
            Logger.error("no cover in post!!");
        }
    }

    /**
     * Only logs the path once the delete observable emits.
     */
    public static void deleteVideoFile(String videoUrl, Boolean b) throws Exception {
        Logger.info("delete video file" + videoUrl);
    }

    public static void logDownloadError(Throwable throwable) throws Exception {
        Logger.error(throwable);
    }

    private ObservableSource<XMPost> buildVideoPost(XMPost xmPost, Pair<Cover, String> pair) throws
            Exception {
        Cover cover = pair.first;
        String videoUrl = pair.second;
        List<Cover> coverList = new ArrayList<>();
        coverList.add(cover);
        xmPost.setPics(coverList);
        xmPost.setVideoUrl(videoUrl);
        //just use single url
        xmPost.setVideoBakUrl(videoUrl);

        return savePost(xmPost);
    }

    private void reportVideoSendError(Throwable throwable) throws Exception {
        AnalyticsEvents.sendEvent("send_post_failed");
        RxUtils.handleError(throwable, this);
    }

    /**
     * Links the watermark step to the shouldCompress value that dispatchPost set for this send.
     */
    public final Observable<Cover> loadCompressedCover(String imagePath) {
        return loadCoverImage(imagePath, shouldCompress);
    }

    /**
     * Both branches compress first; true adds the watermark step before upload, while false
     * uploads the compressed file as it is.
     */
    public final Observable<Cover> loadCoverImage(String imagePath, boolean shouldCompress) {
        if (shouldCompress) {
            return createCompressObservable(this, imagePath).flatMap(this::prepareCoverFile).flatMap(this::uploadCoverImage);
        } else {
            return createCompressObservable(this, imagePath).flatMap(this::uploadCoverFile);
        }
    }

    public final Observable<File> createWatermarkedFile(File file) {
        return Observable.create(emitter -> emitWatermarkedImage(file, emitter));
    }

    private void emitWatermarkedImage(File file, ObservableEmitter emitter) throws Exception {
        File resultFile = file;

        // The watermark needs a user name. userInfo is loaded only when shouldCompress is true, so
        // in other cases the file passes through unchanged.
        if (CommonUtils.isPresent(userInfo) && CommonUtils.isPresent(userInfo.getName())) {
            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
            File cover = BitmapCompressor.addWatermark(bitmap, String.format("走起@%s", userInfo
                    .getName()), 18, Color.parseColor("#99ffffff"));
            resultFile = cover;
        }
        emitter.onNext(resultFile);
        emitter.onComplete();
    }

    private ObservableSource<File> prepareCoverFile(File file) throws Exception {
        return createWatermarkedFile(file);
    }

    private ObservableSource<Cover> uploadCoverImage(File file) throws Exception {
        return postRepository.fetchCover(file.getAbsolutePath());
    }

    private ObservableSource<Cover> uploadCoverFile(File file) throws Exception {
        return postRepository.fetchCover(file.getAbsolutePath());
    }

    public final Observable<File> createCompressObservable(Context context, String imagePath) {
        return Observable.create(emitter ->
                compressToFile(context, imagePath, emitter));
    }

    public static void compressToFile(Context context, String imagePath, ObservableEmitter emitter) throws Exception {
        File file;
        try {
            // Luban compresses the image to a new file. On IOException the original file is
            // emitted instead, so the upload still proceeds, only uncompressed.
            file = Luban.with(context).get(imagePath);
            emitter.onNext(file);
            emitter.onComplete();
        } catch (IOException e) {
            Logger.error("compress error" + e.getMessage());
            file = new File(imagePath);
            emitter.onNext(file);
            emitter.onComplete();
        }
    }

    public Observable<XMPost> savePost(XMPost post) {
        // An id of 0 marks a post the server has not yet created, so it is sent as new; any other
        // id updates the existing post.
        if (post.getId() == 0) {
            return postRepository.sendPost(post);
        } else {
            return postRepository.updatePost(post);
        }
    }

}
