/*
 * Lets the user choose a video's cover frame. The video plays muted, looping over a preview window
 * that starts at coverStartTime, while a strip of thumbnails is extracted in the background.
 * onCreate loads the video metadata through a MediaMetadataRetriever on a background thread.
 * initVideoInfo then sizes the player, builds the thumbnail strip, starts the frame extractor,
 * whose frames arrive through FrameHandler, and wires up the drag bar. Dragging updates
 * coverStartTime and refreshes a preview bitmap, which is also saved as a JPEG whose path goes
 * into seekThumbPath. In selected mode, onDone returns that path and the start time as the result.
 * Otherwise it opens the post editor, and back opens a draft sheet.
 */
package com.zalletia.letsgo.video.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.base.basic.BaseActivity;
import com.zalletia.letsgo.activities.deeplink.PostEditActivity;
import com.zalletia.letsgo.pojo.proto.Cover;
import com.zalletia.letsgo.pojo.proto.feed.FeedDetail;
import com.zalletia.letsgo.pojo.proto.post.Poi;
import com.zalletia.letsgo.pojo.proto.post.PostDraft;
import com.zalletia.letsgo.pojo.proto.post.XMPost;
import com.zalletia.letsgo.pojo.proto.subject.Subject;
import com.zalletia.letsgo.video.adapter.TrimVideoAdapter;
import com.zalletia.letsgo.video.view.VideoThumbDragFrameLayout;
import com.zalletia.letsgo.views.custom.TextureVideoView;

import app.util.FileUtils;
import app.util.RxUtils;
import app.util.UrlUtils;
import app.util.PostActions;
import app.util.CommonUtils;
import app.util.BitmapCompressor;

import app.video.FrameExtractThread;
import app.video.VideoUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import app.bean.PostOperationEvent;

import lombok.SneakyThrows;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import prefs.PrefKeys;

import app.entity.FrameInfo;

import logging.Logger;

public class CoverSelectActivity extends BaseActivity implements MediaPlayer.OnPreparedListener {
  public static final String INTENT_VIDEO_PATH = "CoverSelectActivity:videoPath";
  public static final String INTENT_VIDEO_COVER_START_TIME = "CoverSelectActivity:videoCoverStartTime";

  public final static String EXTRA_RESULT_VIDEO_COVER_PATH = "CoverSelectActivity:extraResultVideoCoverPath";
  public final static String EXTRA_RESULT_VIDEO_START_TIME = "CoverSelectActivity:extraResultVideoStartTime";

  public String videoPath;
  @BindView(R.id.hint_tv)
  public TextView hintTv;

  public FeedDetail feed;
  public Subject topic;
  public Poi poi;

  public io.reactivex.disposables.Disposable frameDisposable;
  public io.reactivex.disposables.Disposable seekDisposable;
  public long duration;
  public int videoWidth;
  public int videoHeight;

  /**
   * The handler keeps only a weak reference to this activity, so frame messages still queued after
   * destroy do not keep the activity reachable.
   */
  public final FrameHandler frameHandler = new FrameHandler(this);
  /**
   * Wall-clock milliseconds of the last thumbnail refresh, used by updateSeekThumb to allow at
   * most one refresh per 500 ms. Setting it to 0 forces the next refresh.
   */
  public long lastSeekTime;
  /**
   * Start of the preview loop in milliseconds, which is also the position of the chosen cover
   * frame.
   */
  public int coverStartTime;
  /**
   * Path of the most recently saved cover JPEG. It stays null until the first save completes, and
   * onDone does nothing with a null path.
   */
  public String seekThumbPath;
  public String tempDirPath;
  /**
   * True when launched for a result (the default when the extra is absent); launchActivity sets it
   * to false for the new-post flow.
   */
  public boolean selectedMode;

  //~ ---------------------------------------------------------------------------------------------------------- ~//
  //~ Video Reference
  //~ ---------------------------------------------------------------------------------------------------------- ~//

  public MediaMetadataRetriever retriever;

  //~ ---------------------------------------------------------------------------------------------------------- ~//
  //~ Bind Views
  //~ ---------------------------------------------------------------------------------------------------------- ~//
  @BindView(R.id.video_player)
  public TextureVideoView videoPlayer;
  @BindView(R.id.recycler_view)
  public RecyclerView recyclerView;
  @BindView(R.id.sv_drag)
  public VideoThumbDragFrameLayout seekFrameLayout;
  @BindView(R.id.thumb_iv)
  public ImageView thumbnailIv;

  //~ ---------------------------------------------------------------------------------------------------------- ~//
  //~ Video Thumb Reference
  //~ ---------------------------------------------------------------------------------------------------------- ~//
  public FrameExtractThread thumbTask;
  public TrimVideoAdapter thumbAdapter;
  public final static int thumbMargin = (int) PostActions.dpToPx(20);

  public static void launchActivity(Activity activity, String videoPath, FeedDetail feed, Subject subject, Poi poi) {
    Intent intent = new Intent(activity, CoverSelectActivity.class);
    intent.putExtra(INTENT_VIDEO_PATH, videoPath);
    if (CommonUtils.isPresent(feed)) {
      intent.putExtra("CoverSelectActivity:feed", feed);
    }
    if (CommonUtils.isPresent(subject)) {
      intent.putExtra("CoverSelectActivity:topic", subject);
    }
    if (CommonUtils.isPresent(poi)) {
      intent.putExtra("CoverSelectActivity:poi", poi);
    }
    intent.putExtra("CoverSelectActivity:selectedMode", false);
    activity.startActivity(intent);
  }

  public static void launchForResult(Activity activity, String videoPath, int startTime) {
    Intent intent = new Intent(activity, CoverSelectActivity.class);
    intent.putExtra(INTENT_VIDEO_PATH, videoPath);
    intent.putExtra(INTENT_VIDEO_COVER_START_TIME, startTime);
    // The chosen cover comes back under request code 5000, carrying the EXTRA_RESULT_* extras.
    activity.startActivityForResult(intent, 5000);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Window features must be requested before any content is added, so this and the fullscreen
    // flags come before super.onCreate.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
    videoPath = getIntent().getStringExtra(INTENT_VIDEO_PATH);
    feed = (FeedDetail) getIntent().getParcelableExtra("CoverSelectActivity:feed");
    topic = (Subject) getIntent().getParcelableExtra("CoverSelectActivity:topic");
    poi = (Poi) getIntent().getParcelableExtra("CoverSelectActivity:poi");
    selectedMode = getIntent().getBooleanExtra("CoverSelectActivity:selectedMode", true);
    // launchActivity does not pass a start time, so that flow starts from
    // PrefKeys.DEFAULT_COVER_START_TIME.
    coverStartTime = getIntent().getIntExtra(INTENT_VIDEO_COVER_START_TIME, PrefKeys.DEFAULT_COVER_START_TIME);
    Logger.debug("videoCoverStartTime " + coverStartTime);
    // Only a remote video shows the loading dialog; onPrepared dismisses it.
    if (UrlUtils.isHttpUrl(videoPath)) {
      showLoadingDialog("加载中...");
    }
    videoPlayer.setVideoURI(Uri.parse(videoPath));
    videoPlayer.setOnPreparedListener(this);
    // The retriever is prepared on a background thread, and initVideoInfo runs after it on the
    // main thread. The subscription is bound to the activity lifecycle.
    createPrepareObservable().compose(this.bindToLifecycle())
        .compose(RxUtils.ioToMainTransformer()).subscribe(this::onMetaLoaded, this::onLoadError);
  }

  private void onMetaLoaded(Boolean aBoolean) throws Exception {
    initVideoInfo();
  }

  private void onLoadError(Throwable error) throws Exception {
    RxUtils.handleError(error, this);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_cover_select;
  }

  @Override
  public void initViews() {

  }

  @Override
  public void onBackPressed() {
    onBack(null);
  }

  @Override
  public void onDestroy() {
    // Frees the retriever, timers and temp files before the base class tears down.
    releaseResources();
    super.onDestroy();
  }

  @SneakyThrows
  public final void releaseResources() {
    // Drops frame messages still queued, so that no frames are added to the adapter after destroy.
    frameHandler.removeCallbacksAndMessages(null);
    if (retriever != null) {
      retriever.release();
    }
    cancelVideoCheck();
    if (thumbTask != null) {
      thumbTask.cancel();
    }
    if (!TextUtils.isEmpty(tempDirPath)) {
      VideoUtils.deleteRecursively(new File(tempDirPath));
    }
  }

  public final void startThumbTask() {

    tempDirPath = VideoUtils.getThumbCoverDir(this);
    // The strip holds six cells across the screen width minus 20 dp on each side. For example, at
    // 1080 px wide and 3x density: (1080 - 120) / 6 = 160 px per cell.
    int itemTotal = 6;
    int fWidth = PostActions.getScreenWidth() - ((int) PostActions.dpToPx(20)) * 2;
    int cellWidth = fWidth / itemTotal;
    int cellHeight = (int) PostActions.dpToPx(62);
    // The extractor samples frames from 0 to duration and posts them to frameHandler, so duration
    // must already be read; initVideoInfo sets it before calling this.
    thumbTask = new FrameExtractThread(cellWidth, cellHeight, frameHandler, videoPath, tempDirPath, 0, duration, itemTotal);
    thumbTask.start();
  }

  public final void initVideoInfo() {
    // Duration is in milliseconds, as reported by the metadata.
    duration = Integer.valueOf(retriever.extractMetadata(
        MediaMetadataRetriever.METADATA_KEY_DURATION));
    int width = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
    int height = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
    // A missing rotation entry reads as 0.
    String rotationText = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
    int rotation = TextUtils.isEmpty(rotationText) ? 0 : Integer.valueOf(rotationText);
    Logger.debug("video rotation --> " + rotation);
    // A video rotated by 90 or 270 degrees is displayed with width and height swapped. For
    // example, 1920x1080 rotated 90 degrees gives a 1080:1920 ratio.
    if (rotation == 90 || rotation == 270) {
      int temp = height;
      height = width;
      width = temp;
    }
    videoWidth = width;
    videoHeight = height;
    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) videoPlayer.getLayoutParams();
    // A "W:H" ratio lets ConstraintLayout size the player to the video's displayed aspect.
    layoutParams.dimensionRatio = String.format("%d:%d", width, height);
    Logger.info("showDialog: 123," + layoutParams.dimensionRatio);
    videoPlayer.setLayoutParams(layoutParams);

    LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
    recyclerView.setLayoutManager(mLayoutManager);
    // init data
    int cellWidth = (PostActions.getScreenWidth() - thumbMargin * 2) / 6;
    thumbAdapter = new TrimVideoAdapter(this, cellWidth);
    recyclerView.setAdapter(thumbAdapter);
    startThumbTask();
    seekFrameLayout.setOnSeekToListner(new VideoThumbDragFrameLayout.OnSeekToListener() {
      @Override
      public void onSeekToPosition(View view, double ratio) {
        Logger.debug("seek ratio onSeekToPosition ----" + ratio);
        if (videoPlayer.canSeekForward() || videoPlayer.canSeekBackward()) {
          // Converts the drag ratio to milliseconds: 0.5 of a 10000 ms video gives 5000. The start
          // is then pulled back so the preview window ends no later than the end of the video.
          coverStartTime = (int) (ratio * duration);
          if (coverStartTime + PrefKeys.COVER_PREVIEW_DURATION > duration) {
            coverStartTime = (int) (duration - PrefKeys.COVER_PREVIEW_DURATION);
          }
          seekAndPlay();
        }
      }

      @Override
      public void onSeeking(View view, double ratio) {
        Logger.debug("seek ratio ----" + ratio);
        if (videoPlayer.isPlaying()) {
          videoPlayer.pause();
        }
        coverStartTime = (int) (ratio * duration);
        if (coverStartTime + PrefKeys.COVER_PREVIEW_DURATION > duration) {
          coverStartTime = (int) (duration - PrefKeys.COVER_PREVIEW_DURATION);
        }
        videoPlayer.seekTo(coverStartTime);
        updateSeekThumb();
      }
    });
  }

  @Override
  public void onPrepared(MediaPlayer mp) {
    dismissLoadingDialog();
    // The cover preview always plays muted.
    mp.setVolume(0, 0);
    seekAndPlay();
  }


  @Override
  public void onPause() {
    videoPlayer.pause();
    // Frame messages still queued at pause are kept; releaseResources clears them at destroy.
    // Paired with EventBus.getDefault().register(this) in onResume; keep the two symmetric.
    EventBus.getDefault().unregister(this);
    super.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Restarts playback and the 200 ms loop check that onPause's pause effectively suspends.
    resumeVideo();
    EventBus.getDefault().register(this);
  }

  public final void resumeVideo() {
    if (videoPlayer != null) {
      videoPlayer.start();
      scheduleVideoCheck();
    }
  }

  //~ ---------------------------------------------------------------------------------------------------------- ~//
  //~ Observables
  //~ ---------------------------------------------------------------------------------------------------------- ~//

  private void prepareRetriever(ObservableEmitter<Boolean> emitter) throws Exception {
    // Created here on the background thread and released in releaseResources.
    retriever = new MediaMetadataRetriever();
    try {
      if (UrlUtils.isHttpUrl(videoPath)) {
        // A remote URL uses the header-map overload with no extra headers.
        HashMap<String, String> headerMap = new HashMap<>();
        retriever.setDataSource(videoPath, headerMap);
      } else {
        retriever.setDataSource(videoPath);    // the video file path.
      }
    } catch (IllegalArgumentException e) {
      emitter.onError(new Throwable("初始化视频失败"));
    }
    // Signals that the metadata can be read, which triggers initVideoInfo.
    emitter.onNext(true);
    emitter.onComplete();
  }

  private void extractFrameAt(long second, ObservableEmitter<Bitmap> emitter) throws Exception {
    // The argument holds milliseconds (coverStartTime), and multiplying by 1000 gives the
    // microseconds getFrameAtTime expects; for example, 2500 ms becomes 2,500,000 µs.
    Bitmap frame = retriever.getFrameAtTime(second * 1000);
    if (frame != null) {
      emitter.onNext(frame);
      emitter.onComplete();
    } else {
      emitter.onError(new Throwable("getVideoFrame failed"));
    }
  }

  public static void saveBitmapToFile(Bitmap bitmap, ObservableEmitter<String> emitter) throws Exception {
    // The file name combines the bitmap size and the current time, so repeated saves do not
    // overwrite each other.
    File imageFile = BitmapCompressor.createImageFile(String.format("images-%d-%d-%d.jpg", bitmap.getWidth(),
        bitmap.getHeight(), System.currentTimeMillis()));
    BitmapCompressor.saveBitmap(imageFile, bitmap);
    emitter.onNext(imageFile.getAbsolutePath());
    emitter.onComplete();
  }

  public final Observable<Bitmap> createFrameObservable(long mills) {
    return Observable.create(emitter -> extractFrameAt(mills, emitter));
  }

  public final Observable<Boolean> createPrepareObservable() {
    return Observable.create(this::prepareRetriever);
  }

  public Observable<String> createSaveObservable(final Bitmap bitmap) {
    return Observable.create(emitter -> saveBitmapToFile(bitmap, emitter));
  }

  private void saveSeekThumb(Bitmap bitmap) throws Exception {
    // The saved path lands in seekThumbPath; a failed save is only logged, and the previous path
    // is kept.
    createSaveObservable(bitmap)
        .subscribe(this::setSeekThumbPath, CoverSelectActivity::logSaveError);
  }


  public static void logSaveError(Throwable throwable) throws Exception {
    Logger.error(throwable);
  }

  private void setThumbnailBitmap(Bitmap bitmap) throws Exception {
    Logger.debug("set image bitmap");
    thumbnailIv.setImageBitmap(bitmap);
  }

  private void setSeekThumbPath(String path) throws Exception {
    Logger.debug("set seekNumbNail---->");
    seekThumbPath = path;
  }

  public static void logFrameError(Throwable throwable) throws Exception {
    Logger.error(throwable);
  }

  public static void logDeleteVideo(XMPost post, Boolean aBoolean) throws Exception {
    Logger.warn("delete video file" + post.getVideoUrl());
  }

  public static void logDeleteError(Throwable throwable) throws Exception {
    Logger.error(throwable);
  }

  /**
   * Refreshes the cover thumbnail and loops playback from the cover start time.
   */
  public final void seekAndPlay() {
    // The final position must always refresh the thumbnail, so the throttle is reset first.
    lastSeekTime = 0;
    updateSeekThumb();
    videoPlayer.seekTo(coverStartTime);
    videoPlayer.start();
    // Restarts the timer that keeps playback inside the preview window.
    scheduleVideoCheck();
  }

  public final void scheduleVideoCheck() {
    cancelVideoCheck();
    // Checks the position every 200 ms; the same 200 is passed on as the interval margin.
    seekDisposable = RxUtils.interval(200).compose(this.bindToLifecycle()).subscribe(aLong -> checkVideoRange(200, aLong), this::onVideoCheckError);
  }

  private void checkVideoRange(int interval, Long aLong) throws Exception {
    Logger.debug("check video range--->" + coverStartTime + " ---" + videoPlayer.getCurrentPosition() + " duration " + duration);
    int currentPosition = videoPlayer.getCurrentPosition();
    // Jumps back to the start of the window once playback passes its end or comes within one
    // interval of the video's end. For example, with a duration of 10000, position 9850 triggers
    // because 9850 + 200 >= 10000.
    if (currentPosition >= coverStartTime + PrefKeys.COVER_PREVIEW_DURATION || currentPosition + interval >= duration) {
      videoPlayer.seekTo(coverStartTime);
      Logger.debug("seekTo");
      videoPlayer.start();
    }
  }

  private void onVideoCheckError(Throwable throwable) throws Exception {
    RxUtils.handleError(throwable, CoverSelectActivity.this);
  }

  public final void cancelVideoCheck() {
    if (seekDisposable != null && !seekDisposable.isDisposed()) {
      seekDisposable.dispose();
      seekDisposable = null;
    }
  }

  public final void updateSeekThumb() {

    long current = System.currentTimeMillis();
    // Skips a call that comes within 500 ms of the last refresh. For example, with lastSeekTime
    // 1000 and now 1300, the call returns.
    if (lastSeekTime + 500 > current) {
      return;
    } else {
      lastSeekTime = current;
    }
    // Cancels any pending extraction, so that only the latest start time produces the thumbnail.
    if (frameDisposable != null && !frameDisposable.isDisposed()) {
      frameDisposable.dispose();
      frameDisposable = null;
    }
    // The frame at coverStartTime is extracted and saved to a file as a side effect, then shown in
    // thumbnailIv; errors are only logged.
    frameDisposable = createFrameObservable(coverStartTime).debounce(500, TimeUnit.MILLISECONDS)
        .doOnNext(this::saveSeekThumb).compose(this.bindToLifecycle()).compose(RxUtils.ioToMainTransformer()).subscribe(this::setThumbnailBitmap, CoverSelectActivity::logFrameError);
  }

  public void onBack(View view) {
    // In the new-post flow, back opens a draft sheet for a post built from the current state,
    // keyed by epoch seconds; this branch does not finish the activity.
    if (!selectedMode) {
      PostDraft postDraft = new PostDraft()
          .withKey(String.valueOf(System.currentTimeMillis() / 1000))
          .withPost(buildPost());
      PostActions.showDraftSheet(this, postDraft, false);
    } else {
      // No result is set, so a caller waiting for a result gets RESULT_CANCELED.
      releaseResources();
      finish();
    }
  }

  /**
   * Builds a video post from the selected video and cover.
   */
  public final XMPost buildPost() {
    // The cover URL is the local seekThumbPath and may still be null if no save has finished.
    Cover pic = new Cover().withUrl(seekThumbPath);

    // Duration is rounded to the nearest second (2499 ms gives 2, 2500 gives 3), and the cover
    // start is expressed in seconds (1500 ms gives 1.5).
    return new XMPost().withId(0)
        .withPics(Arrays.asList(pic))
        .withType(5)
        .withVideoBakUrl(videoPath)
        .withVideoUrl(videoPath)
        .withVideoDuration((int) ((duration + 500) / 1000))
        .withVideoCoverStartTime(coverStartTime * 1.0 / 1000)
        .withVideoWidth(videoWidth)
        .withVideoHeight(videoHeight);
  }

  public void onDone(View view) {
    // Nothing is passed on until a cover file exists, but finish still runs, so pressing done
    // early closes the screen without a result.
    if (CommonUtils.isPresent(seekThumbPath)) { // wait for save bitmap to file
      if (selectedMode) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_RESULT_VIDEO_COVER_PATH, seekThumbPath);
        intent.putExtra(EXTRA_RESULT_VIDEO_START_TIME, coverStartTime);
        setResult(RESULT_OK, intent);
      } else {
        PostEditActivity.launch(this, feed, topic, poi, videoPath, seekThumbPath, coverStartTime);
      }
    }
    finish();
  }

  @Subscribe
  public void deleteVideo(PostOperationEvent event) {
    XMPost post = event.xmPost;
    int postIndex = event.operation;
    // Acts only when the operation is 3, the post type is 5 and the video is a local path. It
    // deletes that local file on a background thread and logs the outcome.
    if (postIndex == 3 && post.getType() == 5 && !UrlUtils.isHttpUrl(post.getVideoUrl())) {
      FileUtils.deleteFileObservable(post.getVideoUrl()).compose(RxUtils.ioToMainTransformer())
          .subscribe((aBoolean) -> logDeleteVideo(post, aBoolean), CoverSelectActivity::logDeleteError);
    }
  }

  public static class FrameHandler extends Handler {
    public final WeakReference<CoverSelectActivity> activityWeakReference;

    public FrameHandler(CoverSelectActivity activity) {
      activityWeakReference = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
      CoverSelectActivity activity = activityWeakReference.get();
      if (activity != null) {
        // Code 0 carries a FrameInfo; any other code is ignored. Frames that arrive before
        // thumbAdapter exists are dropped.
        switch (msg.what) {
          case 0:
            if (activity.thumbAdapter != null) {
              FrameInfo frameInfo = (FrameInfo) msg.obj;
              Logger.debug("fetch video frame success" + frameInfo.timeMs + " ---- " + frameInfo.path);
              activity.thumbAdapter.addFrame(frameInfo);
            }
            break;
        }
      }
    }
  }

}
