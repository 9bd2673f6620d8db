/*
 * Lets the user choose a time range of a local video, plays that range on a loop, then trims and
 * compresses it and opens CoverSelectActivity with the result. onCreate reads the path and the
 * optional feed, topic and poi extras and probes metadata off the main thread. prepareVideo then
 * sizes the preview, builds a RangeSeekBar and a horizontal thumbnail list, and starts frame
 * extraction, whose frames arrive through FrameHandler. The seek bar listener and the list scroll
 * listener share scrollOffsetMs, startMs and endMs; absolute times are the seek bar values plus
 * the scroll offset. onDone chains trim and compress, and compressedPath is kept across pause and
 * recreation so the cover screen opens only while the activity is resumed.
 */
package com.zalletia.letsgo.video.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.pojo.proto.feed.FeedDetail;
import com.zalletia.letsgo.pojo.proto.post.Poi;
import com.zalletia.letsgo.pojo.proto.subject.Subject;
import com.zalletia.letsgo.video.adapter.TrimVideoAdapter;
import com.zalletia.letsgo.video.view.RangeSeekBar;
import com.zalletia.letsgo.video.view.VideoThumbSpacingItemDecoration;
import com.zalletia.letsgo.views.custom.TextureVideoView;

import app.util.CommonUtils;
import app.util.DateUtils;
import app.util.FileUtils;
import app.util.PostActions;
import app.util.RxUtils;
import app.im.UserSession;
import app.notification.PushSender;
import app.video.FrameExtractThread;
import app.video.VideoUtils;

import config.ApiConfig;

import app.entity.FrameInfo;
import app.entity.ProgressResult;
import model.VideoInfo;

import dialog.ProgressDialog;

import java.io.File;
import java.lang.ref.WeakReference;

import com.trello.rxlifecycle3.android.ActivityEvent;

import logging.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;

import io.reactivex.disposables.Disposable;

public class VideoTrimActivity extends BaseVideoActivity implements MediaPlayer.OnPreparedListener {
    public static final String INTENT_VIDEO_PATH = "VideoTrimActivity:videoPath";
    /**
     * Fixed spacing in pixels at each end of the thumbnail strip. It is subtracted twice from the
     * screen width to get rangeWidth and is added to scrollX when converting scroll to time.
     */
    public static final int padding = (int) PostActions.dpToPx(20.0F);
    @BindView(R.id.video_thumbs)
    public RecyclerView recyclerView;
    @BindView(R.id.tv_clip_video_duration)
    public TextView clipVideoDurationTv;
    public RangeSeekBar seekBar;
    /**
     * Milliseconds of video that the thumbnail list has scrolled past. Both listeners add it to
     * the seek bar's relative min and max values to get absolute positions.
     */
    public long scrollOffsetMs = 0;
    public TrimVideoAdapter adapter;
    public boolean seeking;
    /**
     * True only when the last onScrolled moved at least touchSlop. onScrollStateChanged pauses the
     * player only in that case.
     */
    public boolean scrolling;
    public float pixelsPerMs;//每毫秒长度像素
    public float msPerPixel;//每个像素的时间（ms）
    /**
     * Last scroll position that onScrolled accepted. Because it is stored only after a move passes
     * touchSlop, small moves add up until they cross the threshold.
     */
    public int scrollX;
    /**
     * Pixel width of the visible selection strip: screen width minus padding on both sides.
     */
    public int rangeWidth;
    /**
     * startMs and endMs hold the absolute selected range in video milliseconds. They are the
     * values passed to trimming and checked by the loop timer.
     */
    public long startMs;
    public long endMs;
    public long durationMs;
    public boolean resumed = false;
    /**
     * Path of the finished compressed file. It is saved in instance state so that onResume can
     * still open the cover screen if compression ended while the activity was paused or recreated.
     */
    public String compressedPath;
    /**
     * Set when the progress dialog is cancelled. Compression is not stopped; the flag tells
     * onCompressProgress to delete the output instead of using it.
     */
    public boolean dialogCancelled = false;
    public Disposable rangeCheckDisposable;
    public int videoWidth;
    public int videoHeight;
    public int bitrate;
    public FeedDetail feed;
    public Subject topic;
    public Poi poi;
    public FrameExtractThread thumbnailTask;
    public String cacheDir;
    public String videoPath;
    public ProgressDialog progressDialog;
    public int touchSlop;
    /**
     * Passed to the frame extraction thread so decoded frames are handed to the adapter by
     * handleMessage.
     */
    public final FrameHandler frameHandler = new FrameHandler(this);
    @BindView(R.id.player)
    public TextureVideoView mPreview;
    @BindView(R.id.seek_bar_layout)
    public LinearLayout seekBarLayout;


    /**
     * Holds the activity only weakly, so queued frame messages do not keep a finished activity
     * alive. Only messages with what 0 are handled, and only once the adapter exists, because the
     * adapter is created in prepareVideo.
     */
    public static class FrameHandler extends Handler {
        public final WeakReference<VideoTrimActivity> activityRef;

        public FrameHandler(VideoTrimActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            VideoTrimActivity activity = activityRef.get();
            if (null != activity && msg.what == 0 && null != activity.adapter) {
                FrameInfo frameInfo = (FrameInfo) msg.obj;
                Logger.debug("fetch video frame success" + frameInfo.index + " ---- " + frameInfo.timeMs);
                activity.adapter.addFrame(frameInfo);
            }
        }
    }

    /**
     * Converts the bar's relative values to absolute times by adding scrollOffsetMs. For example,
     * an offset of 30000 with min 5000 and max 65000 gives startMs 35000, endMs 95000 and a 60 s
     * label. Pressing pauses playback, dragging seeks the preview to the thumb being moved so the
     * frame follows the finger, and releasing seeks to startMs and resumes playback.
     */
    public final RangeSeekBar.OnRangeSeekBarChangeListener seekBarListener = new RangeSeekBar.OnRangeSeekBarChangeListener() {
        @SuppressLint("DefaultLocale")
        @Override
        public void onRangeChanged(RangeSeekBar rangeSeekBar, long minValue, long maxValue, int action, boolean isMin, RangeSeekBar.Thumb pressedThumb) {
            Logger.debug("-----minValue----->>>>>>" + minValue);
            Logger.debug("-----maxValue----->>>>>>" + maxValue);
            startMs = scrollOffsetMs + minValue;
            endMs = scrollOffsetMs + maxValue;
            Logger.debug("-----leftProgress----->>>>>>" + startMs);
            Logger.debug("-----rightProgress----->>>>>>" + endMs);
            clipVideoDurationTv.setText(String.format("已选取时长%s", DateUtils.formatMinuteSecond((int) (endMs - startMs) / 1000)));
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    Logger.debug("-----ACTION_DOWN---->>>>>>");
                    seeking = false;
                    pausePlayer();
                    break;
                case MotionEvent.ACTION_UP:
                    Logger.debug("-----ACTION_UP--leftProgress--->>>>>>" + startMs);
                    seeking = false;
                    mPreview.seekTo((int) startMs);
                    mPreview.start();
                    break;
                case MotionEvent.ACTION_MOVE:
                    Logger.debug("-----ACTION_MOVE---->>>>>>");
                    seeking = true;
                    mPreview.seekTo((int) (pressedThumb == RangeSeekBar.Thumb.MIN ? startMs : endMs));
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Keeps the time range in step with horizontal scrolling of the thumbnail strip.
     */
    public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            Logger.debug("-------newState:>>>>>" + newState);
            // The idle state clears seeking. Any active state sets seeking and pauses playback,
            // but only if the last onScrolled counted as a real scroll.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                seeking = false;
            } else {
                seeking = true;
                if (scrolling) {
                    pausePlayer();
                }
            }
        }

        @SuppressLint("DefaultLocale")
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            seeking = false;
            // computeScrollX is measured fresh each time and compared with the last accepted
            // value. Moves under touchSlop return early without updating the offset.
            int scrollX = computeScrollX();
            if (Math.abs(VideoTrimActivity.this.scrollX - scrollX) < touchSlop) {
                //过滤小小的滑动
                scrolling = false;
                return;
            }
            scrolling = true;
            Logger.debug("-------scrollX:>>>>>" + scrollX);
            // At the list start the offset resets to zero, and startMs and endMs follow the seek
            // bar values.
            if (scrollX == -padding) {
                scrollOffsetMs = 0;
                startMs = seekBar.getSelectedMinValue();
                endMs = seekBar.getSelectedMaxValue();
            } else {
                seeking = true;
                // Adding padding makes the list start, where scrollX is -padding, map to 0 ms. For
                // example, with padding 60, scrollX 240 and msPerPixel 100, (60 + 240) × 100 gives
                // an offset of 30000 ms.
                long scrollPos = (long) (msPerPixel * (padding + scrollX));
                scrollOffsetMs = scrollPos;
                Logger.debug("-------scrollPos:>>>>>" + scrollPos);
                startMs = seekBar.getSelectedMinValue() + scrollOffsetMs;
                endMs = seekBar.getSelectedMaxValue() + scrollOffsetMs;
                Logger.debug("-------leftProgress:>>>>>" + startMs);
                mPreview.seekTo((int) startMs);
            }
            VideoTrimActivity.this.scrollX = scrollX;
        }
    };

    /**
     * Puts each optional object in the intent only when it is present. The extra keys must match
     * the ones onCreate reads back.
     */
    public static void launchActivity(Activity activity, String videoPath, FeedDetail feed, Subject topic, Poi poi) {
        Intent launchIntent = new Intent(activity, VideoTrimActivity.class);
        launchIntent.putExtra(INTENT_VIDEO_PATH, videoPath);
        if (CommonUtils.isPresent(feed)) {
            launchIntent.putExtra("VideoTrimActivity:feed", feed);
        }
        if (CommonUtils.isPresent(topic)) {
            launchIntent.putExtra("VideoTrimActivity:topic", topic);
        }
        if (CommonUtils.isPresent(poi)) {
            launchIntent.putExtra("VideoTrimActivity:poi", poi);
        }
        activity.startActivity(launchIntent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_trim;
    }

    /**
     * 滚动的位置
     */
    public final int computeScrollX() {
        LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisibleChildView = layoutManager.findViewByPosition(position);
        int itemWidth = firstVisibleChildView.getWidth();
        int scrollX = (position) * itemWidth - firstVisibleChildView.getLeft();
        return scrollX;
    }

    /**
     * Runs on the main thread once the metadata probe succeeds. It configures the player, seek
     * bar, thumbnail list and frame extraction. Each call adds another RangeSeekBar to
     * seekBarLayout.
     */
    public final void prepareVideo(String videoPath, VideoInfo videoInfo) {
        mPreview.setVideoPath(videoPath);
        mPreview.setOnPreparedListener(this);
        ConstraintLayout.LayoutParams cl = (ConstraintLayout.LayoutParams) mPreview.getLayoutParams();
        cl.dimensionRatio = String.format("%d:%d", videoInfo.videoWidth, videoInfo.videoHeight);
        // For a 90° or 270° rotation, width and height are swapped so the preview's aspect ratio
        // matches the upright picture.
        if (90 == videoInfo.rotation || 270 == videoInfo.rotation) {
            cl.dimensionRatio = String.format("%d:%d", videoInfo.videoHeight, videoInfo.videoWidth);
        }
        Logger.info("showDialog: 123," + cl.dimensionRatio);
        mPreview.setLayoutParams(cl);

        durationMs = videoInfo.durationMs;
        videoWidth = videoInfo.videoWidth;
        videoHeight = videoInfo.videoHeight;
        bitrate = videoInfo.bitrate;
        //缩略图列表的显示宽度=屏幕宽度-两边里面的空白间隔宽度
        rangeWidth = PostActions.getScreenWidth() - padding * 2;
        //拖动的最小距离
        final ViewConfiguration configuration = ViewConfiguration.get(this);
        touchSlop = configuration.getScaledTouchSlop();
        // Videos longer than ten minutes get a scrollable strip, and the seek bar then covers only
        // a ten-minute window. Shorter videos fit the whole duration into six thumbnails.
        boolean hasScroller = durationMs > 1000 * 60 * 10;
        long min_cut_limit_time = 1000 * 60 * 10;
        int thumbnailsCount;
        int rangeWidth;
        if (!hasScroller) {
            thumbnailsCount = 6;
            rangeWidth = this.rangeWidth;
            // init seekBar
            seekBar = new RangeSeekBar(this, 0l, durationMs);
            seekBar.setSelectedMinValue(0l);
            seekBar.setSelectedMaxValue(durationMs);
            clipVideoDurationTv.setText(String.format("已选取时长%s", DateUtils.formatMinuteSecond((int) (durationMs / 1000))));
        } else {
            // The thumbnail count scales with duration at six per ten minutes, truncated toward
            // zero. For example, 25 minutes gives 2.5 × 6 = 15 thumbnails. The local rangeWidth,
            // which shadows the field, becomes fifteen sixths of the visible width.
            thumbnailsCount = (int) (durationMs * 1.0f / min_cut_limit_time * 6);
            rangeWidth = this.rangeWidth / 6 * thumbnailsCount;
            // init seekBar
            seekBar = new RangeSeekBar(this, 0l, min_cut_limit_time);
            seekBar.setSelectedMinValue(0l);
            seekBar.setSelectedMaxValue(min_cut_limit_time);
            clipVideoDurationTv.setText(String.format("已选取时长%s", DateUtils.formatMinuteSecond(10 * 60)));
        }
        // The selection cannot be narrowed below 10 seconds.
        seekBar.setMin_cut_time(10 * 1000l);
        seekBar.setNotifyWhileDragging(true);
        seekBar.setOnRangeSeekBarChangeListener(seekBarListener);
        seekBarLayout.addView(seekBar);
        startMs = 0;
        endMs = (hasScroller ? min_cut_limit_time : durationMs);
        pixelsPerMs = (this.rangeWidth * 1.0f) / ((endMs - startMs));
        Logger.debug("------averagePxMs----:>>>>>" + pixelsPerMs);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.addItemDecoration(new VideoThumbSpacingItemDecoration(padding, thumbnailsCount));
        // Each thumbnail is one sixth of the visible strip, so exactly six fit on screen.
        // thumbWidth below recomputes the same width for the extractor.
        adapter = new TrimVideoAdapter(this, this.rangeWidth / 6);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(scrollListener);
        Logger.debug("-------thumbnailsCount--->>>>" + thumbnailsCount);
        // Milliseconds per pixel across the whole strip, using the local, possibly widened width.
        // For example, 25 min = 1,500,000 ms over 160 px × 15 = 2400 px gives 625 ms per pixel.
        // For short videos the divisor is the field rangeWidth.
        msPerPixel = durationMs * 1.0f / rangeWidth * 1.0f;
        Logger.debug("-------rangeWidth--->>>>" + rangeWidth);
        Logger.debug("-------localMedia.getDuration()--->>>>" + durationMs);
        Logger.debug("-------averageMsPx--->>>>" + msPerPixel);

        cacheDir = VideoUtils.getThumbDir(VideoTrimActivity.this);
        final int thumbWidth = (PostActions.getScreenWidth() - (int) PostActions.dpToPx(20) * 2) / 6;
        final int thumbHeight = (int) PostActions.dpToPx(62.0F);

        // Asks for thumbnailsCount frames over the full 0 to durationMs span, delivered through
        // frameHandler. cacheDir is set just before this and is removed in onDestroy.
        thumbnailTask = new FrameExtractThread(thumbWidth, thumbHeight, frameHandler, videoPath, cacheDir, 0, durationMs, thumbnailsCount);
        thumbnailTask.start();
    }

    @Override
    public void initViews() {
    }

    @Override
    public void doBack() {
    }

    /**
     * Used by onResume when no compressed file is waiting. It resumes from startMs and restarts
     * the loop timer, which onPause stopped.
     */
    public final void restorePlayback() {
        if (null != mPreview) {
            mPreview.seekTo((int) startMs);
            mPreview.start();
            startRangeCheck();
        }
    }

    public final Observable<VideoInfo> probeVideo(final String videoPath) {
        // The probe runs when subscribed, which onCreate moves to an IO thread.
        return Observable.create(emitter -> readVideoInfo(videoPath, emitter));
    }

    /**
     * An unreadable source emits an error and returns early. If duration, width or height are
     * missing or not numeric, Integer.valueOf throws; Observable.create turns that into onError.
     * The retriever is released on every path.
     */
    public static void readVideoInfo(String videoPath, ObservableEmitter<VideoInfo> subscriber) throws Exception {

        MediaMetadataRetriever media = new MediaMetadataRetriever();
        try {
            media.setDataSource(videoPath);
        } catch (IllegalArgumentException e) {
            subscriber.onError(new Throwable("初始化视频失败"));
            media.release();
            return;
        }
        VideoInfo videoInfo;
        try {
            Integer durationMs = Integer.valueOf(media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            Integer videoWidth = Integer.valueOf(media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            Integer videoHeight = Integer.valueOf(media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            // A missing rotation or bitrate entry reads as 0.
            String rotationText = media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            Integer rotation = TextUtils.isEmpty(rotationText) ? 0 : Integer.valueOf(rotationText);
            String bitrateText = media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
            Integer bitrate = TextUtils.isEmpty(bitrateText) ? 0 : Integer.valueOf(bitrateText);
            videoInfo = new VideoInfo(videoWidth, videoHeight, durationMs, rotation, bitrate);
        } finally {
            media.release();
        }
        subscriber.onNext(videoInfo);
        subscriber.onComplete();
    }

    /**
     * Deletes the file on an IO thread and only logs the outcome.
     */
    public final void deleteTempFile(String path) {
        FileUtils.deleteFileObservable(path).compose(RxUtils.ioToMainTransformer()).subscribe(
                bln -> onFileDeleted(path, bln),
                throwable -> onDeleteError(throwable)
        );
    }

    /**
     * Does nothing while paused. onResume calls it again with compressedPath, so a result that
     * finishes in the background still opens the cover screen. This screen finishes afterwards.
     */
    public final void openCoverSelect(String path) {
        if (resumed) {
            CoverSelectActivity.launchActivity(this, path, feed, topic, poi);
            finish();
        }
    }

    /**
     * Disposes any running timer first, so at most one 500 ms loop check is active.
     * bindToLifecycle also ends it at the matching lifecycle event.
     */
    public final void startRangeCheck() {
        stopRangeCheck();
        rangeCheckDisposable = RxUtils.interval(500)
                .compose(bindToLifecycle())
                .subscribe(
                        tick -> onRangeTick(tick),
                        throwable -> onRangeCheckError(throwable)
                );
    }

    public final void stopRangeCheck() {

        if (null != rangeCheckDisposable && !rangeCheckDisposable.isDisposed()) {

            rangeCheckDisposable.dispose();
            rangeCheckDisposable = null;
        }
    }

    private void onVideoInfoLoaded(VideoInfo videoInfo) throws Exception {

        prepareVideo(videoPath, videoInfo);
    }

    private void onProbeError(Throwable throwable) throws Exception {

        RxUtils.handleError(throwable, this);
    }

    public final void pausePlayer() {

        // Pausing is skipped when the view reports it cannot pause.
        seeking = false;
        if (mPreview.canPause()) {
            mPreview.pause();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        // The window feature and flags are set before super.onCreate, because a window feature has
        // to be requested before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        feed = getIntent().getParcelableExtra("VideoTrimActivity:feed");
        topic = getIntent().getParcelableExtra("VideoTrimActivity:topic");
        poi = getIntent().getParcelableExtra("VideoTrimActivity:poi");

        videoPath = getIntent().getStringExtra(INTENT_VIDEO_PATH);

        // Without a video path the activity finishes at once; the rest of onCreate still runs.
        if (CommonUtils.isPresent(videoPath)) {
            probeVideo(videoPath)
                    .compose(bindToLifecycle())
                    .compose(RxUtils.ioToMainTransformer())
                    .subscribe(
                            videoInfo -> onVideoInfoLoaded(videoInfo),
                            throwable -> onProbeError(throwable)
                    );
        } else {
            finish();
        }

        // Restores a compressed result saved before recreation, so onResume can open the cover
        // screen.
        if (null != savedInstanceState) {

            compressedPath = savedInstanceState.getString("video_compressed_path");
        }

        progressDialog = new ProgressDialog(this, "处理中...");
        progressDialog.setOnCancelListener(dialog -> onProgressCancel(dialog));
    }

    private void onProgressCancel(DialogInterface dialog) {

        dialogCancelled = true;
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        // Drops queued frames and stops extraction so no thumbnails arrive after destroy.
        frameHandler.removeCallbacksAndMessages(null);
        if (null != thumbnailTask) {

            thumbnailTask.cancel();
        }
        if (!TextUtils.isEmpty(cacheDir)) {
            VideoUtils.deleteRecursively(new File(cacheDir));
            VideoUtils.deleteRecursively(new File(ApiConfig.storageDir + File.separator + "cutVideos"));
        }
    }

    private ObservableSource<ProgressResult<String>> compressVideo(String compressedPath, String videoPath) throws Exception {

        // Uses the bitrate read from the source video.
        return VideoUtils.compressObservable(videoPath, bitrate, compressedPath);
    }

    private void onCompressProgress(ProgressResult pr) throws Exception {

        // An empty result means a progress update. A non-empty result is the final compressed
        // path.
        if (CommonUtils.isEmpty(pr.getResult())) {

            progressDialog.setProgress(pr.getProgress());
            Logger.debug("progress " + pr.getProgress());
        } else {

            progressDialog.setProgress(0);
            progressDialog.dismiss();
            Logger.debug("trim video success --->" + pr.getResult());
            // If the dialog was cancelled, the flag is reset and the unwanted output is deleted.
            // Otherwise the path is remembered before openCoverSelect, so a paused activity can
            // still open it on resume.
            if (!dialogCancelled) {

                compressedPath = (String) pr.getResult();
                openCoverSelect((String) pr.getResult());
            } else {

                dialogCancelled = false;
                deleteTempFile((String) pr.getResult());
            }
        }
    }

    private void onCompressError(Throwable throwable) throws Exception {

        // Failures in either trimming or compressing end here. The dialog closes and the message
        // is pushed with the error text.
        progressDialog.dismiss();
        PushSender.sendCritical("裁剪视频失败"+throwable.getMessage());
    }

    @SuppressLint("DefaultLocale")
    public void onDone(View view) {

        // The user id and a timestamp make both file names distinct. The trimmed intermediate goes
        // into the cutVideos folder and the compressed output into the storage root. Trimming
        // feeds its path to compression through flatMap. The chain is disposed on DESTROY, and
        // results are delivered on the main thread.
        progressDialog.setMessage("裁剪中...");
        progressDialog.show();
        String cutFileName = String.format("go_short_video_%s_%s_cut.mp4", UserSession.getInstance().getUserInfo().getId(), DateUtils.getCurrentTimeMillisString());
        String cutFilePath = ApiConfig.storageDir + File.separator + "cutVideos";
        String cutFile = String.format("%s/%s", cutFilePath, cutFileName);
        File fileDir = new File(cutFilePath);
        if (!fileDir.exists()) {
            // The cut folder is created on demand before trimming writes into it.
            fileDir.mkdirs();
        }
        String compressedName = String.format("go_short_video_%s_%s_trimmed.mp4", UserSession.getInstance().getUserInfo().getId(), DateUtils.getCurrentTimeMillisString());
        String compressedPath = ApiConfig.storageDir + File.separator + compressedName;
        VideoUtils.trimObservable(videoPath, cutFile, (int) durationMs, (int) startMs, (int) endMs)
                .flatMap(path -> compressVideo(compressedPath, path))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtils.computationToMainTransformer())
                .subscribe(
                        pr -> onCompressProgress(pr),
                        throwable -> onCompressError(throwable)
                );
    }

    public void onBack(View view) {

        finish();
    }


    public static void onFileDeleted(String path, Boolean success) throws Exception {

        // Logs the path whatever the success flag says.
        Logger.warn("delete video file" + path);
    }

    public static void onDeleteError(Throwable throwable) throws Exception {

        Logger.error(throwable);
    }

    @Override
    public void onPause() {

        super.onPause();
        // Marks the activity as not resumed, so openCoverSelect waits, and stops the loop timer.
        resumed = false;
        stopRangeCheck();
    }

    @Override
    public void onResume() {

        super.onResume();
        resumed = true;
        // A finished compressed file takes priority; otherwise playback of the selected range
        // resumes.
        if (CommonUtils.isPresent(compressedPath)) {

            openCoverSelect(compressedPath);
        } else {

            restorePlayback();
        }
    }

    private void onRangeTick(Long aLong) throws Exception {

        Logger.debug("check video range--->" + mPreview.getCurrentPosition() + " rightProgress " + endMs);
        // Jumps back to startMs once playback is within 100 ms of endMs. For example, with endMs
        // 20000, position 19950 gives 20050 >= 20000, so playback loops.
        if (mPreview.getCurrentPosition() + 100 >= endMs) {
            mPreview.seekTo((int) startMs);
            if (!mPreview.isPlaying()) {
                mPreview.start();
            }
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Playback starts as soon as the video is ready; no user action is needed.
        mp.start();
    }

    private void onRangeCheckError(Throwable throwable) throws Exception {

        RxUtils.handleError(throwable, this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        // Only a finished result is saved; onCreate reads it back under the same key.
        if (CommonUtils.isPresent(compressedPath)) {

            outState.putString("video_compressed_path", compressedPath);
        }
        super.onSaveInstanceState(outState);
    }
}
