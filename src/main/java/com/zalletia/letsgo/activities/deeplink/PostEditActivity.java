/*
 * Screen for writing an image or video post. onCreate fills the fields from a saved draft or from
 * launch extras, and initViews builds the form from them. The user then adds images, a feed, a
 * place, topics and mentioned users through other screens, whose results come back through
 * onActivityResult or as EventBus events. Image posts show a draggable three-column grid and a tip
 * line about the mark-flag conditions. Video posts read metadata, size the player to the video's
 * aspect ratio and replay a short segment starting at the cover time. Sending and pressing back
 * both go through buildDraft; the send path hands the draft to PostSenderService.
 */
package com.zalletia.letsgo.activities.deeplink;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.deeplinkdispatch.DeepLink;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.AtUserListActivity;
import com.zalletia.letsgo.activities.FeedSearchActivity;
import com.zalletia.letsgo.activities.LoginProxyActivity;
import com.zalletia.letsgo.activities.PoiListViewActivity;
import com.zalletia.letsgo.activities.SubjectSearchActivity;
import com.zalletia.letsgo.activities.base.BaseABarWithBackActivity;
import com.zalletia.letsgo.app.XmApplication;
import com.zalletia.letsgo.pojo.proto.Cover;
import com.zalletia.letsgo.pojo.proto.feed.FeedDetail;
import com.zalletia.letsgo.pojo.proto.post.Poi;
import com.zalletia.letsgo.pojo.proto.post.PostDraft;
import com.zalletia.letsgo.pojo.proto.post.XMPost;
import com.zalletia.letsgo.pojo.proto.subject.Subject;
import com.zalletia.letsgo.pojo.proto.user.UserInfo;
import com.zalletia.letsgo.service.PostSenderService;
import com.zalletia.letsgo.video.activity.CoverSelectActivity;
import com.zalletia.letsgo.views.adapter.PostSubjectHorizontalAdapter;
import com.zalletia.letsgo.views.adapter.post.CandidatePoiAdapter;
import com.zalletia.letsgo.views.adapter.post.PostEditImageAdapter;
import com.zalletia.letsgo.views.adapter.post.RecommendSubjectsAdapter;
import com.zalletia.letsgo.views.custom.TextureVideoView;
import com.zalletia.letsgo.views.dialog.DialogFactory;
import com.zalletia.letsgo.views.listener.SimpleItemTouchHelperCallback;
import com.yalantis.ucrop.UCrop;

import app.util.AnalyticsEvents;
import app.util.BitmapCompressor;
import app.util.CommonUtils;
import app.util.FileUtils;
import app.util.KeyboardUtils;
import app.util.PostActions;
import app.util.RxUtils;
import app.util.TextHighlighter;
import app.util.StringUtils2;
import app.util.UrlUtils;

import static app.util.CommonUtils.isEmpty;
import static app.util.CommonUtils.isEmptyList;
import static app.util.CommonUtils.isNotEmptyList;
import static app.util.CommonUtils.isPresent;

import app.notification.PushSender;

import app.bean.ImageDeleteEvent;
import app.bean.WebPageNotifyEvent;
import app.bean.PoiSelectedEvent;
import app.bean.PostOperationEvent;
import app.bean.SubjectSelectedEvent;
import app.bean.SubjectRemoveEvent;

import app.im.UserSession;

import app.service.ServiceLocator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import dialog.ProgressDialog;

import listener.OnStartDragListener;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import logging.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import prefs.PrefKeys;

import app.poi.SearchService;

import lombok.SneakyThrows;

/**
 * Hosts both post modes in one activity: it receives drag starts from the image grid's handles and
 * learns from MediaPlayer when the muted video preview is ready to loop.
 */
@DeepLink("letsgo://v1/explore")
public class PostEditActivity extends BaseABarWithBackActivity implements OnStartDragListener, MediaPlayer.OnPreparedListener {

    /**
     * Intent extra keys that onCreate reads when no draft is passed. The launch helpers write
     * every key except INTENT_TITLE, which onCreate still reads.
     */
    public static final String INTENT_IMAGE_LIST = "PostEditActivity:imageList";
    public static final String INTENT_FEED = "PostEditActivity:feed";
    public static final String INTENT_TOPIC = "PostEditActivity:topic";
    public static final String INTENT_POI = "PostEditActivity:poi";
    public static final String INTENT_TITLE = "PostEditActivity:title";
    public static final String INTENT_VIDEO = "PostEditActivity:video";

    /**
     * Cover extras are read only when INTENT_VIDEO holds a path; the start time is in
     * milliseconds.
     */
    public static final String INTENT_VIDEO_COVER_PATH = "PostEditActivity:videoCoverPath";
    public static final String INTENT_VIDEO_COVER_START_TIME = "PostEditActivity:videoStartTime";
    public static final String INTENT_DRAFT = "PostEditActivity:draft";
    /**
     * Content-length threshold, counted after StringUtils2.stripHashtagSections. buildNormalPost
     * and updateScoreDesc compare against the same value, so changing it moves the flag rule and
     * the tip text together.
     */
    public final int maxContentLength = 80;

    /**
     * Type handed to JSON.parseObject so a draft's atUsers string turns back into a
     * name-to-user-id map.
     */
    public static final Type ATUSER_MAP_TYPE = new TypeReference<Map<String, Integer>>(){}.getType();

    /**
     * A present videoPath puts the whole screen in video mode; isVideoPost, onStart,
     * onOptionsItemSelected and initViews all branch on it.
     */
    public String videoPath;
    public String videoCoverPath;
    /**
     * Non-null only when the screen was opened from a saved draft. buildDraft reuses its key, and
     * onEvent(PostOperationEvent) skips deleting the local video file while it is set.
     */
    public PostDraft draft;
    /**
     * Cover start time in milliseconds: seekTo uses it as is, and buildVideoPost divides it by
     * 1000 to get seconds.
     */
    public int videoCoverStartTime = PrefKeys.DEFAULT_COVER_START_TIME;
    public String postContent = "", postTitle = "";
    /**
     * Stays 0 for a new post and takes the draft post's id otherwise; both post builders copy it
     * into withId.
     */
    public int postId;

    public SearchService poiService;           // 根据经纬度获取候选的poi
    /**
     * Set to "" in onCreate and passed as the keyword of the candidate place search.
     */
    public String searchKeyword;

    @BindView(R.id.content_edit)
    public EditText postEdittext;
    @BindView(R.id.title_edit)
    public EditText postTitleEditor;

    /**
     * Image grid, shown and wired up only in image mode by initViews.
     */
    @BindView(R.id.post_imgs)
    public RecyclerView selectPics;

    //候选的poiItems
    @BindView(R.id.candidate_pois)
    public RecyclerView candidatePois;

     /**
      * Feed row: tapping it opens the feed search, and showFeed swaps its right icon to a clear
      * button once a feed is chosen.
      */
     @BindView(R.id.job_item)
     public RelativeLayout feedItem;

    /**
     * Place row, set up the same way as the feed row but through showPoi and clearPoi.
     */
    @BindView(R.id.poi_item)
    public View poiItem;

    /**
     * Horizontal list of the chosen topics; showSubjects and addSubject toggle it against
     * subjectTv so only one of the two is visible.
     */
    @BindView(R.id.subject_recyclerview)
    public RecyclerView subjectRecyclerView;

    @BindView(R.id.recommend_subjects_rv)
    public RecyclerView recommendSubjectsRv;

    @BindView(R.id.subject_tv)
    public TextView subjectTv;

    /**
     * Made visible only for image posts, both from extras and from type-0 drafts.
     */
    @BindView(R.id.selected_desc_tv)
    public TextView selectedDescTv;

    @BindView(R.id.scroll_view)
    public NestedScrollView nestedScrollView;

    /**
     * Tip line whose text and visibility come from updateScoreDesc.
     */
    @BindView(R.id.score_desc)
    public TextView scoreDesc;

    /**
     * Stays hidden until loadVideoInfo has sized the player; it then shows and opens cover
     * selection on tap.
     */
    @BindView(R.id.video_header_rl)
    public View videoHeaderRl;

    @BindView(R.id.texture_video_view)
    public TextureVideoView videoPlayer;

    public FeedDetail selectedFeed;
    public Poi selectedPoi;
    /**
     * Initial topics only, handed to showSubjects. From then on subjectAdapter holds the current
     * list that drafts are built from.
     */
    public List<Subject> selectedSubjects;
    /**
     * Initial image paths for the grid adapter. It is null when launched through the feed-only or
     * place-only overloads, which pass null pics.
     */
    public ArrayList<String> picPathList;
    /**
     * Grid adapter, left null in video mode; detectCandidatePois, updateScoreDesc and hasContent
     * check for null before using it.
     */
    public PostEditImageAdapter adapter;
    /**
     * Coordinates of the first geotagged image, or "" when none was found. They are handed to the
     * place list screen as strings.
     */
    public String latitude;
    public String longitude;
    public CandidatePoiAdapter candidatePoiAdapter;
    public ItemTouchHelper itemTouchHelper;
    public PostSubjectHorizontalAdapter subjectAdapter;
    /**
     * Time of the last accepted action-bar tap, used for the 500 ms repeat guard in
     * onOptionsItemSelected.
     */
    public long lastClickTime = 0;
    public ProgressDialog progressDialog;
    /**
     * Maps each mentioned user's name to their id. Builders serialize it to JSON,
     * removeDeletedAtUsers prunes it, and repeating a name overwrites that name's id.
     */
    public HashMap<String, Integer> atUserMap = new HashMap<>();
    /**
     * Created anew in each prepareVideoSource call and released in onStop; loadVideoInfo reads
     * duration, size and rotation from it.
     */
    public MediaMetadataRetriever metadataRetriever;

    /**
     * Duration in milliseconds from metadata. seekToCoverStart uses it for end-of-video detection,
     * and buildVideoPost rounds it to seconds.
     */
    public long videoDuration;
    /**
     * Set once the player reports prepared, so onStart knows it may restart the loop straight
     * away.
     */
    public boolean videoPrepared;
    /**
     * Holds the 200 ms polling subscription of the latest startCoverLoop call; onStop disposes it.
     */
    public io.reactivex.disposables.Disposable seekDisposable;
    /**
     * Display width and height, swapped for 90° or 270° rotation, which also set the player's
     * aspect ratio.
     */
    public int videoWidth;
    public int videoHeight;

    public PostEditActivity() {
        super();
    }

    /**
     * Used as a method reference to turn picker Photo results into plain path strings.
     */
    public static String photoPath(Photo photo) {
        return photo.path;
    }

    /**
     * Opens an empty image-mode editor: an empty image list and no feed, topic or place.
     */
    public static void launch(Activity activity) {
        launch(activity, new ArrayList<>(), null, null, null);
    }

    public static void launch(Activity activity, ArrayList<String> pics, FeedDetail feed) {
        launch(activity, pics, feed, null, null);
    }

    /**
     * With a feed it opens with that feed and a null image list; without one it falls back to the
     * empty launch.
     */
    public static void launch(Activity activity, FeedDetail feed) {
        if (isPresent(feed)) {
            launch(activity, null, feed, null, null);
        } else {
            launch(activity);
        }
    }

    /**
     * Opens the editor on a saved draft. When the user has no auth token, the login screen is
     * shown with null instead of this intent, unlike the five-argument overload.
     */
    public static void launch(Activity activity, PostDraft draft) {
        Intent intent = new Intent(activity, PostEditActivity.class);
        intent.putExtra(PostEditActivity.INTENT_DRAFT, draft);
        if (!UserSession.getInstance().hasAuthToken()) {
            LoginProxyActivity.launchLogin(activity, null);
        } else {
            activity.startActivity(intent);
        }
    }

    /**
     * Same fallback rule as the feed overload, but pre-selecting a place.
     */
    public static void launch(Activity activity, Poi poi) {
        if (isPresent(poi)) {
            launch(activity, null, null, null, poi);
        } else {
            launch(activity);
        }
    }

    /**
     * Video launch. The video path is always written, even when null. A single topic is wrapped in
     * a one-element list because onCreate reads INTENT_TOPIC as a parcelable list.
     */
    public static void launch(Activity activity, FeedDetail feed, Subject subject, Poi poi, String videoPath, String videoCoverPath, int videoCoverStartTime) {
        Intent intent = new Intent(activity, PostEditActivity.class);
        intent.putExtra(PostEditActivity.INTENT_VIDEO, videoPath);
        if (isPresent(feed)) {
            intent.putExtra(PostEditActivity.INTENT_FEED, feed);
        }
        if (isPresent(subject)) {
            ArrayList<Subject> subjects = new ArrayList<>(Arrays.asList(subject));
            intent.putParcelableArrayListExtra(PostEditActivity.INTENT_TOPIC, subjects);
        }

        if (isPresent(poi)) {
            intent.putExtra(PostEditActivity.INTENT_POI, poi);
        }
        intent.putExtra(PostEditActivity.INTENT_VIDEO_COVER_PATH, videoCoverPath);
        intent.putExtra(PostEditActivity.INTENT_VIDEO_COVER_START_TIME, videoCoverStartTime);
        if (!UserSession.getInstance().hasAuthToken()) {
            LoginProxyActivity.launchLogin(activity, null);
        } else {
            activity.startActivity(intent);
        }
    }

    /**
     * General image-mode launch. Only non-null feed, topic and place are added, and this intent is
     * handed to the login proxy when the user has no auth token.
     */
    public static void launch(Activity activity, ArrayList<String> pics, FeedDetail feed, Subject topic, Poi poi) {
        Intent intent = new Intent();
        intent.setClass(activity, PostEditActivity.class);
        intent.putStringArrayListExtra(PostEditActivity.INTENT_IMAGE_LIST, pics);
        if (feed != null) {
            intent.putExtra(PostEditActivity.INTENT_FEED, feed);
        }

        if (topic != null) {
            // onCreate 以列表形式读取话题
            intent.putParcelableArrayListExtra(PostEditActivity.INTENT_TOPIC, new ArrayList<>(Arrays.asList(topic)));
        }

        if (poi != null) {
            intent.putExtra(PostEditActivity.INTENT_POI, poi);
        }

        if (!UserSession.getInstance().hasAuthToken()) {
            LoginProxyActivity.launchLogin(activity, intent);
        } else {
            activity.startActivity(intent);
        }
    }

    /**
     * Mutes the preview before looping. videoPrepared is set before the loop starts, so that later
     * onStart calls can restart it.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.setVolume(0f, 0f);
        videoPrepared = true;
        startCoverLoop();
    }

    /**
     * A new adapter is built for every result set, so the list shows only the latest search.
     */
    private void showCandidatePois(List<Poi> poiList) {
        candidatePoiAdapter = new CandidatePoiAdapter(this, poiList);
        candidatePois.setAdapter(candidatePoiAdapter);
    }

    private void handleSeekError(Throwable throwable) throws Exception {
        RxUtils.handleError(throwable, this);
    }

    // 从封面起始时间开始循环播放
    public final void startCoverLoop() {
        videoPlayer.seekTo(videoCoverStartTime);
        videoPlayer.start();
        seekDisposable = RxUtils.interval(200)
                .compose(bindToLifecycle())
                .subscribe(aLong -> seekToCoverStart(200, aLong), this::handleSeekError);
    }

    /**
     * Opens the retriever on the video. http(s) URLs use the header-map overload with no headers,
     * and local paths the plain overload. Setup failures surface as IllegalArgumentException and
     * are reported through the emitter. The emitted true carries no information;
     * onVideoSourceReady ignores it and just reads the metadata.
     */
    private void prepareVideoSource(String path, ObservableEmitter<Boolean> e) throws Exception {
        metadataRetriever = new MediaMetadataRetriever();
        try {
            if (UrlUtils.isHttpUrl(path)) {
                metadataRetriever.setDataSource(path, new HashMap<>());
            } else {
                metadataRetriever.setDataSource(path);
            }
        } catch (IllegalArgumentException exception) {
            e.onError(new Throwable("初始化视频失败"));
        }

        e.onNext(true);
        e.onComplete();
    }

    /**
     * Restarts playback at the cover time once the segment has run for
     * PrefKeys.COVER_LOOP_DURATION, or once the next poll would pass the end. Example: duration
     * 10000 ms, position 9850 → 9850 + 200 = 10050 ≥ 10000, so it seeks back even though the
     * segment is not yet used up.
     */
    private void seekToCoverStart(int currentMs, Long aLong) throws Exception {
        int position = videoPlayer.getCurrentPosition();
        Logger.debug("current position --> " + position + " videoCoverStartTime " + videoCoverStartTime + " duration " + videoDuration);
        if (position >= videoCoverStartTime + PrefKeys.COVER_LOOP_DURATION
                || (position + currentMs) >= videoDuration) {
                videoPlayer.seekTo(videoCoverStartTime);
                Logger.debug("seekTo");
                videoPlayer.start();
        }
    }

    @OnClick(R.id.job_item)
    public void gotoFeedSearchActivity() {
        FeedSearchActivity.launchForResult(PostEditActivity.this);
    }

    /**
     * Clear-button handler set by showFeed; showFeed(null) puts the row back into its hint state.
     */
    private void clearFeed(View v) {
        selectedFeed = null;
        showFeed(null);
    }

    @OnClick(R.id.poi_item)
    public void gotoSearchPoiListViewActivity() {
        PoiListViewActivity.launchForResult(PostEditActivity.this, latitude, longitude);
    }

    /**
     * Clear-button handler set by showPoi; clearing the place also refreshes the tip through
     * showPoi.
     */
    private void clearPoi(View v) {
        selectedPoi = null;
        showPoi(null);
    }

    @OnClick(R.id.post_subject_ll)
    public void gotoSearchSubjectActivity() {
        // A size of two or fewer means a third topic still fits; otherwise the user gets the
        // three-topic warning and no search opens.
        if (subjectAdapter.getSubjects().size() <= 2) {
            SubjectSearchActivity.launch(PostEditActivity.this, true);
        } else {
            PushSender.sendWarning("最多添加三个话题");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Crop errors are logged before the RESULT_OK filter, because a failed crop comes back
        // with a non-OK result and would otherwise be dropped silently.
        if (resultCode == UCrop.RESULT_ERROR) {
            final Throwable cropError = UCrop.getError(data);
            Logger.error(cropError, "Crop Error");
        }

        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case 1003:
                // Picker results are appended only in image mode. The location candidates and the
                // tip are then recomputed, because both depend on the image list.
                ArrayList<Photo> easyPhotosResult = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                if (!isPresent(videoPath)) {
                    List<String> pics = easyPhotosResult.stream().map(PostEditActivity::photoPath).collect(Collectors.toList());
                    adapter.addImages(pics);
                    detectCandidatePois();
                    updateScoreDesc();
                }
                break;
            case 1006:
                // This local hides the field of the same name; showFeed sets the field. A new feed
                // changes the ids used for topic recommendations, so they are reloaded.
                FeedDetail selectedFeed = data.getParcelableExtra("FeedSearchActivity:select_feed");
                showFeed(selectedFeed);
                loadRecommendSubjects();
                AnalyticsEvents.sendSimpleEvent("write_post_add_feed");
                break;
            case 1005:
                // showPoi accepts the place only if it has coordinates, and the recommendations
                // are reloaded with its id.
                Poi selectPoi = data.getParcelableExtra("PoiListViewActivity:selected_poi");
                showPoi(selectPoi);
                loadRecommendSubjects();
                AnalyticsEvents.sendSimpleEvent("write_post_add_poi");
                AnalyticsEvents.sendSimpleEvent("post_poi_add");
                break;
            case 1010:
                // addSubject ignores a missing topic and enforces the three-topic cap.
                Subject selectSubject = data.getParcelableExtra("SubjectSearchActivity:select_subject");
                addSubject(selectSubject);
                AnalyticsEvents.sendSimpleEvent("write_post_add_subject");
                break;
            case UCrop.REQUEST_CROP:
                final Uri resultUri = UCrop.getOutput(data);
                if (resultUri != null) {
                    // Each image's file name is compared with the crop output's last path segment
                    // minus its final 14 characters. A match is replaced at the same index, so the
                    // grid order is kept.
                    for (int i = 0; i < adapter.getImagePaths().size(); i++) {
                        String image = adapter.getImagePaths().get(i);
                        String uri = resultUri.getLastPathSegment();
                        String tmp = uri.substring(0, uri.length() - 14);
                        if (FileUtils.getFileName(image).equals(tmp)) {
                            adapter.getImagePaths().remove(i);
                            adapter.getImagePaths().add(i, resultUri.getPath());
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
                break;
            case 5000:
                // Takes the new cover time and path. Only a video session restarts the loop, now
                // from the new start point.
                videoCoverStartTime = data.getIntExtra("CoverSelectActivity:extraResultVideoStartTime", PrefKeys.DEFAULT_COVER_START_TIME);
                videoCoverPath = data.getStringExtra("CoverSelectActivity:extraResultVideoCoverPath");
                if (isPresent(videoPath)) {
                    startCoverLoop();
                }
                break;
            // 选择艾特的用户
            case 5005:
                // Inserted only when the mention screen returned a user.
                UserInfo atUser = data.getParcelableExtra("AtUserListActivity:atUser");
                if (isPresent(atUser)) {
                    insertAtUser(atUser);
                }
                break;
            default:
                Logger.error("Unsupported type onActivityResult");
        }
    }

    @Override
    public void onBackPressed() {
        PostDraft draft = buildDraft();
        if (draft != null) {
            PostActions.showDraftSheet(this, draft, false);
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.tag("PostEditUI");
        progressDialog = new ProgressDialog(this);
        // A draft takes priority over every other extra; the extras are read only when none was
        // passed.
        draft = getIntent().getParcelableExtra(INTENT_DRAFT);
        if (draft == null) {
            picPathList = getIntent().getStringArrayListExtra(INTENT_IMAGE_LIST);
            selectedFeed = getIntent().getParcelableExtra(INTENT_FEED);
            selectedSubjects = getIntent().getParcelableArrayListExtra(INTENT_TOPIC);
            selectedPoi = getIntent().getParcelableExtra(INTENT_POI);
            postTitle = getIntent().getStringExtra(INTENT_TITLE);
            videoPath = getIntent().getStringExtra(PostEditActivity.INTENT_VIDEO);
            if (isPresent(videoPath)) {
                videoCoverPath = getIntent().getStringExtra(PostEditActivity.INTENT_VIDEO_COVER_PATH);
                videoCoverStartTime = getIntent().getIntExtra(PostEditActivity.INTENT_VIDEO_COVER_START_TIME, PrefKeys.DEFAULT_COVER_START_TIME);
            } else {
                selectedDescTv.setVisibility(View.VISIBLE);
            }
        } else {
            XMPost post = draft.getPost();
            // Type 0 is rebuilt as an image post from its cover URLs. Type 5 is restored as a
            // video post, the same codes buildNormalPost and buildVideoPost write.
            if (post.getType() == 0) {
                picPathList = new ArrayList<>();
                for (Cover cover : post.getPics()) {
                    picPathList.add(cover.getUrl());
                }
                selectedDescTv.setVisibility(View.VISIBLE);
            } else if (post.getType() == 5) {
                videoPath = post.getVideoUrl();
                if (isNotEmptyList(post.getPics())) {
                    videoCoverPath = post.getPics().get(0).getUrl();
                }
                // Drafts store the cover time in seconds, so it is turned back into milliseconds;
                // for example 1.5 becomes 1500.
                videoCoverStartTime = (int) (post.getVideoCoverStartTime() * 1000);
                videoWidth = post.getVideoWidth();
                videoHeight = post.getVideoHeight();

                // loadVideoInfo overwrites this value with the metadata duration once the video
                // source is ready.
                videoDuration = post.getVideoDuration().intValue();

            }
            postTitle = post.getTitle();
            postContent = post.getContent();
            selectedFeed = post.getFeed();
            selectedSubjects = post.getSubjects();
            selectedPoi = post.getBusiness();
            postId = post.getId();
            String atUsers = post.getAtUsers();
            // Replaces the default empty map with whatever the draft's JSON holds.
            atUserMap = JSON.parseObject(atUsers, ATUSER_MAP_TYPE);
        }
        poiService = ServiceLocator.getSearchService();
        searchKeyword = "";

        // Must come last: initViews reads every field set above to fill the form.
        initViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_post_edit, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        // The progress dialog may still be showing after a video send, so it is dismissed before
        // the activity's window goes away.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(PoiSelectedEvent holder) {
        // Another screen can pick a place over EventBus; showPoi validates it, and the tip is
        // refreshed again afterwards.
        showPoi(holder.poi);
        updateScoreDesc();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // A tap within 500 ms of the last accepted tap is consumed without action. Accepted taps
        // restart the window.
        if (System.currentTimeMillis() - lastClickTime < 500) {
            return true;
        }
        lastClickTime = System.currentTimeMillis();
        int id = item.getItemId();
        if (id == R.id.action_send) {
            // Video posts need no images. Image posts are refused with a warning until at least
            // one image is in the grid.
            if (isPresent(videoPath)) {
                Logger.info("send post");
                checkAndSendPost();
                KeyboardUtils.hideKeyboard(this, getWindow().getDecorView());
            } else {
                if (isEmptyList(adapter.getImagePaths())) {
                    PushSender.sendWarning(getString(R.string.image_required));
                } else {
                    Logger.info("send post");
                    checkAndSendPost();
                }
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the register call in onResume, so events are delivered only while the screen
        // is in the foreground.
        EventBus.getDefault().unregister(this);
        KeyboardUtils.hideKeyboard(this, getWindow().getDecorView());
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // On the first start the player is not yet prepared, and onPrepared starts the loop
        // instead. Later starts, for example returning from cover selection, restart it here.
        if (isPresent(videoPath)) {
            if (videoPrepared) {
                startCoverLoop();
            }
        }
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        // Called by the grid adapter's drag handle; itemTouchHelper exists only in image mode.
        if (itemTouchHelper != null) {
            itemTouchHelper.startDrag(viewHolder);
        }
    }

    @Override
    @SneakyThrows
    public void onStop() {
        // Stops the polling first so it does not seek a paused player. The field is cleared so a
        // later startCoverLoop installs a fresh subscription.
        if (seekDisposable != null && !seekDisposable.isDisposed()) {
            seekDisposable.dispose();
            seekDisposable = null;
        }

        if (videoPlayer.canPause()) {
            videoPlayer.pause();
        }
        // release() declares IOException on newer platform levels; @SneakyThrows lets it escape
        // unchecked from this override.
        if (metadataRetriever != null) {
            metadataRetriever.release();
        }

        super.onStop();
    }

    /**
     * With an empty feed, the row returns to the hint state and the field is cleared. A feed that
     * carries a business also selects that place through showPoi. Either way the tip is refreshed.
     */
    public final void showFeed(FeedDetail feedDetail) {
        TextView businessNameTv = feedItem.findViewById(R.id.item_desc_tv);
        ImageView rightIv = feedItem.findViewById(R.id.item_icon_iv);
        if (isEmpty(feedDetail)) {
            selectedFeed = null;
            rightIv.setImageResource(R.drawable.ic_arrow_right_gray);
            businessNameTv.setTextColor(ContextCompat.getColor(this, R.color.text_hint_gray));
            businessNameTv.setText(R.string.select_feed_hint);
        } else {
            selectedFeed = feedDetail;
            businessNameTv.setTextColor(ContextCompat.getColor(this, R.color.post_edit_selected_text));
            rightIv.setImageResource(R.drawable.ic_clear_gray);
            rightIv.setOnClickListener(this::clearFeed);
            businessNameTv.setText(feedDetail.getTitle());
            if (isPresent(feedDetail.getBusiness())) {
                showPoi(feedDetail.getBusiness());
            }
        }
        updateScoreDesc();
    }

    public final void showPoi(Poi selectPoi) {
        TextView businessNameTv = poiItem.findViewById(R.id.item_desc_tv);
        ImageView rightIv = poiItem.findViewById(R.id.item_icon_iv);
        // A place counts only when it has both latitude and longitude; anything else resets the
        // row and clears selectedPoi. With a city the label reads city·name, for example
        // Paris·Louvre.
        if (!isEmpty(selectPoi) && !isEmpty(selectPoi.getLat()) && !isEmpty(selectPoi.getLng())) {
            selectedPoi = selectPoi;
            businessNameTv.setTextColor(ContextCompat.getColor(this, R.color.post_edit_selected_text));
            if (!isEmpty(selectPoi.getCity())) {
                businessNameTv.setText(selectPoi.getCity() + "·" + selectPoi.getName());
            } else {
                businessNameTv.setText(selectPoi.getName());
            }
            rightIv.setImageResource(R.drawable.ic_clear_gray);
            rightIv.setOnClickListener(this::clearPoi);
        } else {
            selectedPoi = null;
            rightIv.setImageResource(R.drawable.ic_arrow_right_gray);
            businessNameTv.setTextColor(ContextCompat.getColor(this, R.color.text_hint_gray));
            businessNameTv.setText(R.string.select_poi_hint);
        }
        updateScoreDesc();
    }

    /**
     * Missing feed or place is sent as id 0, and the post type as 5 for video or 0 for images.
     * Results replace the recommendation row while the activity is alive.
     */
    public final void loadRecommendSubjects() {
        recommendSubjectsRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        int feedId = isPresent(selectedFeed) ? selectedFeed.getId() : 0;
        int poiId = isPresent(selectedPoi) ? selectedPoi.getId() : 0;
        int type = isVideoPost() ? 5 : 0;
        ServiceLocator.getPostRepository()
                .getRecommendSubjects(feedId, poiId, type)
                .compose(bindToLifecycle())
                .subscribe(this::showRecommendSubjects, this::handleRecommendError);
    }

    private void handleRecommendError(Throwable throwable) throws Exception {
        RxUtils.handleError(throwable, this);
    }

    private void showRecommendSubjects(List<Subject> subjects) throws Exception {
        // The first result sets the adapter. Later results use swapAdapter with false, which
        // reuses the row's existing item views instead of recycling them.
        if (recommendSubjectsRv.getAdapter() == null) {
            recommendSubjectsRv.setAdapter(new RecommendSubjectsAdapter(subjects, this));
        } else {
            RecommendSubjectsAdapter adapter = new RecommendSubjectsAdapter(subjects, this);
            recommendSubjectsRv.swapAdapter(adapter, false);
        }
    }

    /**
     * Builds the topic adapter from the initial list and shows the placeholder text instead of the
     * row when the list is empty or null.
     */
    public final void showSubjects(List<Subject> selectedSubjects) {
        subjectRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        subjectRecyclerView.setHasFixedSize(true);
        subjectAdapter = new PostSubjectHorizontalAdapter(selectedSubjects, this);
        subjectRecyclerView.setAdapter(subjectAdapter);

        if (isEmptyList(selectedSubjects)) {
            subjectTv.setVisibility(View.VISIBLE);
            subjectRecyclerView.setVisibility(View.GONE);
        } else {
            subjectTv.setVisibility(View.GONE);
            subjectRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    public final void insertAtUser(UserInfo atUser) {
        int pos = postEdittext.getSelectionStart();
        if (isEmpty(atUserMap)) {
            atUserMap = new HashMap<>();
        }
        atUserMap.put(atUser.getName(), atUser.getId());
        pos = Math.max(pos, 0);
        String content = String.format("%s ", atUser.getName());
        postEdittext.getEditableText().insert(pos, content);
        TextHighlighter.highlightAtMention(postEdittext, atUser.getName());
        postEdittext.setSelection(pos + content.length());

        Observable.timer(300, TimeUnit.MILLISECONDS)
                .compose(bindToLifecycle())
                .subscribe(this::showContentKeyboard, this::handleContentKeyboardError);
    }

    private void showContentKeyboard(Long aLong) throws Exception {
        KeyboardUtils.showKeyboard(PostEditActivity.this, postEdittext);
    }

    private void handleContentKeyboardError(Throwable throwable) throws Exception {
        RxUtils.handleError(throwable, this);
    }

    public final void addSubject(Subject selectSubject) {
        if (!isPresent(selectSubject)) {
            return;
        }

        // An empty list first swaps the placeholder for the row. At three topics the new one is
        // refused with a warning before it is added.
        if (subjectAdapter.getSubjects().size() == 0) {
            subjectRecyclerView.setVisibility(View.VISIBLE);
            subjectTv.setVisibility(View.GONE);
        } else if (subjectAdapter.getItemCount() == 3) {
            PushSender.sendWarning("最多添加三个话题");
            return;
        }
        subjectAdapter.addSubject(selectSubject);

        // The scroll waits 200 ms so the newly added item has been laid out before the row scrolls
        // to it.
        Observable.timer(200, TimeUnit.MILLISECONDS)
                .compose(bindToLifecycle())
                .subscribe(this::scrollSubjectsToEnd, this::handleSubjectError);
    }

    private void scrollSubjectsToEnd(Long aLong) throws Exception {
        subjectRecyclerView.smoothScrollToPosition(subjectAdapter.getSubjects().size() - 1);
    }

    private void handleSubjectError(Throwable throwable) throws Exception {
        RxUtils.handleError(throwable, this);
    }

    /**
     * Builds a type-0 post from image paths, each wrapped as a Cover. The feed is attached only
     * when its id is positive, and topics only when non-empty. atUsers is written as JSON whenever
     * the map is present.
     */
    public final XMPost buildNormalPost(List<String> images, String title, String content, FeedDetail feed, List<Subject> subjects, Poi poi) {
        XMPost post = new XMPost().withId(postId).withType(0);
        List<Cover> pics = new ArrayList<>();
        for (String src : images) {
            Cover cover = new Cover().withUrl(src);
            pics.add(cover);
        }

        post.setPics(pics);
        post.setContent(content);
        if (isPresent(atUserMap)) {
            post.setAtUsers(JSON.toJSONString(atUserMap));
        }

        if (feed != null && feed.getId() > 0) {
            post.setFeedId(feed.getId());
            post.setFeed(feed);
        }

        if (isNotEmptyList(subjects)) {
            post.setSubjects(subjects);
        }

        if (poi != null) {
            post.setBusiness(poi);
        }

        if (StringUtils2.isNotEmpty(title)) {
            post.setTitle(title);
        }

        // 根据已完成的要求判断是否可以获得优选
        int titleNum = StringUtils2.stripHashtagSections(title).length();
        // Both lengths are counted after StringUtils2.stripHashtagSections, so hashtag sections do
        // not count toward either threshold.
        int contentNum = StringUtils2.stripHashtagSections(content).length();
        // The flag is set only when all four conditions hold: at least 6 images, a non-empty
        // title, at least 80 content characters, and a selected place or feed. The last check
        // reads the fields, not the poi and feed arguments. Example: 6 images, title "Trip", 80
        // characters of text and a place → markFlag 1; the same post with 5 images gets no flag.
        if (adapter.getImagePaths().size() >= 6 && titleNum >= 1 && contentNum >= maxContentLength && (isPresent(selectedPoi) || isPresent(selectedFeed))) {
            post.setMarkFlag(1);
        }

        return post;
    }

    /**
     * Video mode always yields a draft. Image mode yields one only when hasContent is true, and
     * returns null otherwise. Topics come from the adapter rather than selectedSubjects, so
     * additions and removals are kept.
     */
    public final PostDraft buildDraft() {
        XMPost post = null;
        if (isVideoPost()) {
            post = buildVideoPost(videoCoverPath, videoPath, postTitleEditor.getText().toString(), postEdittext.getText().toString(),
                    selectedFeed, subjectAdapter.getSubjects(), selectedPoi);
        } else if (hasContent()) {
            post = buildNormalPost(adapter.getImagePaths(), postTitleEditor.getText().toString(), postEdittext.getText().toString(),
                    selectedFeed, subjectAdapter.getSubjects(), selectedPoi);
        }
        if (post != null) {
            PostDraft postDraft = new PostDraft().withPost(post);
            // An existing draft keeps its key so saving replaces it. A new draft is keyed by the
            // current epoch time in whole seconds.
            if (draft != null) {
                postDraft.setKey(draft.getKey());
            } else {
                postDraft.setKey(String.valueOf(System.currentTimeMillis() / 1000));
            }
            return postDraft;
        }
        return null;
    }

    public final boolean isVideoPost() {
        return isPresent(videoPath);
    }

    /**
     * Builds a type-5 post whose single cover is the chosen frame and whose main and backup URLs
     * are the same path. Duration is rounded to the nearest second: 12499 ms → 12, 12500 ms → 13.
     * The cover time goes out in seconds: 3500 ms → 3.5.
     */
    public final XMPost buildVideoPost(String coverPath, String videoPath, String title, String content, FeedDetail feed, List<Subject> subjects, Poi poi) {
        Cover cover = new Cover().withUrl(coverPath);
        XMPost xmPost = new XMPost().withId(postId)
                .withPics(Arrays.asList(cover))
                .withType(5).withVideoBakUrl(videoPath).withVideoUrl(videoPath).withTitle(title)
                .withVideoDuration((int) ((videoDuration + 500) / 1000))
                .withVideoCoverStartTime(videoCoverStartTime * 1.0 / 1000)
                .withVideoWidth(videoWidth)
                .withVideoHeight(videoHeight)
                .withContent(content);
        if (isPresent(atUserMap)) {
            xmPost.setAtUsers(JSON.toJSONString(atUserMap));
        }
        if (feed != null) {
            xmPost.setFeed(feed);
        }
        if (isNotEmptyList(subjects)) {
            xmPost.setSubjects(subjects);
        }
        if (poi != null) {
            xmPost.setBusiness(poi);
        }
        return xmPost;
    }

    public final void checkAndSendPost() {
        AnalyticsEvents.sendEvent("send_post");
        // An image post with no place gets a dialog first. One button skips straight to sending,
        // the other opens the place list. Video posts send at once.
        if (selectedPoi == null && !isVideoPost()) {
            DialogFactory.showMonsterStyleDialog(this, "你好像还没有添加地点", "添加后才能被更多人看到哦~",
                    "跳过", "去选地点", 0,
                    this::sendPostIfLoggedIn, this::gotoSearchPoiListViewActivity);
        } else {
            sendPostIfLoggedIn();
        }
    }

    public final void sendPostIfLoggedIn() {
        // The send is checked against the auth token again here, because the dialog's skip button
        // also leads here.
        if (!UserSession.getInstance().hasAuthToken()) {
            LoginProxyActivity.launchLogin(this, null);
        } else {
            doSendPost();
        }
    }

    /**
     * Video posts keep the screen open with a progress dialog until the PostOperationEvent arrives;
     * image posts close at once.
     */
    public final void doSendPost() {
        // The service receives the built draft. A null draft, meaning an image post with nothing
        // entered, is logged and nothing is sent.
        Intent intent = new Intent(Intent.ACTION_SYNC, null, this, PostSenderService.class);
        PostDraft draft = buildDraft();
        if (draft == null) {
            Logger.error("post draft is null");
            return;
        }
        intent.putExtra("PostSenderService:postDraft", draft);
        this.startService(intent);
        // Tells listening web pages that a post was sent; this is posted before the screen closes
        // or waits.
        EventBus.getDefault().post(new WebPageNotifyEvent("{\"event\": \"sendPost\"}"));
        if (isVideoPost()) {
            progressDialog.setMessage("发送中...");
            progressDialog.setProgress(0);
            progressDialog.show();
        } else {
            finish();
        }
    }

    /**
     * Searches for candidate places near the first image with readable coordinates. Images with no
     * coordinates, or with files that cannot be read, are skipped. Element 0 of the returned array
     * is stored as latitude and element 1 as longitude. When no image gives both values, the
     * method returns without showing the candidate row.
     */
    public final void detectCandidatePois() {
        if (adapter == null) {
            return;
        }
        // Both values are reset first, so removing the only geotagged image leaves no stale
        // location for the place list screen.
        longitude = latitude = "";
        List<String> imagePaths = adapter.getImagePaths();
        for (int i = 0; i < imagePaths.size(); i++) {
            String imagePath = imagePaths.get(i);
            if (isPresent(imagePath)) {
                try {
                    float[] lonAndLat = BitmapCompressor.getLatLong(imagePath);
                    if (lonAndLat == null || lonAndLat.length < 2) {
                        continue;
                    }
                    //获取到第一张可用geoPoint的图片
                    latitude = String.valueOf(lonAndLat[0]);
                    longitude = String.valueOf(lonAndLat[1]);
                    break;
                } catch (IOException e) {
                    Logger.error("file does not exist %s", imagePath);
                }
            }
        }

        if (CommonUtils.isEmpty(latitude) || CommonUtils.isEmpty(longitude)) {
            return;
        }
        candidatePois.setVisibility(View.VISIBLE);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getBaseContext(),
                LinearLayoutManager.HORIZONTAL, false);
        candidatePois.setLayoutManager(layoutManager);
        // The candidate request uses an empty first argument and the fixed keyword; results fill
        // the row while the activity is alive.
        poiService.getCandidatePois("", searchKeyword, latitude, longitude, 1)
                .compose(bindToLifecycle())
                .subscribe(this::showCandidatePois, this::handlePoiError);
    }

    private void handlePoiError(Throwable throwable) throws Exception {
        RxUtils.handleError(throwable, this);
    }

    @OnClick(R.id.texture_video_view)
    public void selectVideoCover() {
        // Tapping the player opens cover selection from the current cover time; the result comes
        // back through onActivityResult.
        CoverSelectActivity.launchForResult(PostEditActivity.this, videoPath, videoCoverStartTime);
    }

    /**
     * Runs once the retriever is ready. It reads duration, width, height and rotation, and sets
     * the player's ConstraintLayout ratio. Example: 1920×1080 with rotation 90 becomes ratio
     * "1080:1920", a portrait box. Remote videos play through the application's proxy URL, and
     * local paths are played directly. onPrepared is set last, before the header is revealed.
     */
    public final void loadVideoInfo() {
        // 获取视频时长
        videoDuration = Integer.valueOf(metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));

        // 获取视频的宽高
        videoWidth = Integer.valueOf(metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
        videoHeight = Integer.valueOf(metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        // 获取视频的旋转信息
        // A missing rotation entry reads as 0.
        String rotationText = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
        int rotation = isPresent(rotationText) ? Integer.valueOf(rotationText) : 0;
        // 根据旋转方向 確定視頻的高寬
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) videoPlayer.getLayoutParams();
        if (rotation == 90 || rotation == 270) {
            int temp = videoWidth;
            videoWidth = videoHeight;
            videoHeight = temp;
        }
        params.dimensionRatio = String.format("%d:%d", videoWidth, videoHeight);
        videoPlayer.setLayoutParams(params);

        // 播放视频
        if (UrlUtils.isHttpUrl(videoPath)) {
            String url = XmApplication.getProxy().getProxyUrl(videoPath);
            videoPlayer.setVideoURI(Uri.parse(url));
        } else {
            videoPlayer.setVideoURI(Uri.parse(videoPath));
        }
        videoPlayer.setOnPreparedListener(this);

        videoHeaderRl.setVisibility(View.VISIBLE);
        videoHeaderRl.setOnClickListener(this::openCoverSelect);
    }

    /**
     * Only image mode with at least one image changes the tip; otherwise its visibility is left as
     * it was. Of the five branches, four each miss exactly one mark-flag condition and name it,
     * and the fifth confirms all are met. Example: 4 images, a title, 80 characters and a place →
     * the "fill 6 images" tip. Anything else hides the line.
     */
    public final void updateScoreDesc() {
        int titleNum = StringUtils2.stripHashtagSections(postTitleEditor.getText().toString()).length();
        int contentNum = StringUtils2.stripHashtagSections(postEdittext.getText().toString()).length();
        //按照此处逻辑show要求
        if (adapter != null && CommonUtils.isNotEmptyList(adapter.getImagePaths())) {
            // Here everything is met except a linked place or feed.
            if (adapter.getImagePaths().size() >= 6 && titleNum >= 1 && contentNum >= maxContentLength && CommonUtils.isEmpty(selectedPoi) && CommonUtils.isEmpty(selectedFeed)) {
                scoreDesc.setText("晒图关联地点/活动，就能获得优选");
                scoreDesc.setVisibility(View.VISIBLE);
            } else if (adapter.getImagePaths().size() < 6 && titleNum >= 1 && contentNum >= maxContentLength && (isPresent(selectedPoi) || isPresent(selectedFeed))) {
                scoreDesc.setText("晒图满6张，可就能获得优选");
                scoreDesc.setVisibility(View.VISIBLE);
            } else if (adapter.getImagePaths().size() >= 6 && titleNum < 1 && contentNum >= maxContentLength && (isPresent(selectedPoi) || isPresent(selectedFeed))) {
                scoreDesc.setText("标题不为空，就能获得优选");
                scoreDesc.setVisibility(View.VISIBLE);
            } else if (adapter.getImagePaths().size() >= 6 && titleNum >= 1 && contentNum < maxContentLength && (isPresent(selectedPoi) || isPresent(selectedFeed))) {
                scoreDesc.setText(String.format("正文字数满%d，就能获得优选", maxContentLength));
                scoreDesc.setVisibility(View.VISIBLE);
            } else if (adapter.getImagePaths().size() >= 6 && titleNum >= 1 && contentNum >= maxContentLength && (isPresent(selectedPoi) || isPresent(selectedFeed))){
                scoreDesc.setText("已满足优选条件");
                scoreDesc.setVisibility(View.VISIBLE);
            } else {
                scoreDesc.setVisibility(View.GONE);
            }
        }
    }

    private void openCoverSelect(View v) {
        CoverSelectActivity.launchForResult(PostEditActivity.this, videoPath, videoCoverStartTime);
    }

    /**
     * The feed, place and topic rows are filled before the text, because showFeed and showPoi
     * refresh the tip, which reads the editors. Saved mentions are highlighted again after the
     * body text is set, since the text carries no styling of its own.
     */
    public final void initViews() {
        ImageView leftIcon = poiItem.findViewById(R.id.item_icon_iv_left);
        leftIcon.setImageResource(R.drawable.ic_post_edit_poi);
        ImageView feedIcon = feedItem.findViewById(R.id.item_icon_iv_left);
        feedIcon.setImageResource(R.drawable.ic_post_edit_feed);

        showFeed(selectedFeed);
        showPoi(selectedPoi);
        showSubjects(selectedSubjects);
        if (isPresent(postContent)) {
            postEdittext.setText(postContent);
            if (isPresent(atUserMap)) {
                for (String atUser: atUserMap.keySet()) {
                    TextHighlighter.highlightAtMention(postEdittext, atUser);
                }
            }
        }
        if (isPresent(postTitle)) {
            postTitleEditor.setText(postTitle);
        }
        if (isPresent(videoPath)) {
            // The video source is opened off the main thread, and loadVideoInfo runs back on the
            // main thread; failures go to the error handler.
            createVideoSource(videoPath)
                    .compose(bindToLifecycle())
                    .compose(RxUtils.ioToMainTransformer())
                    .subscribe(this::onVideoSourceReady, this::handleVideoError);
        } else {
            selectPics.setVisibility(View.VISIBLE);
            selectPics.setLayoutManager(new GridLayoutManager(this, 3));
            selectPics.setHasFixedSize(true);
            // The adapter gets this activity both as context and as the drag listener; the touch
            // helper attaches to the grid for reordering.
            adapter = new PostEditImageAdapter(this, this, picPathList);
            selectPics.setAdapter(adapter);
            ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(adapter, false);
            itemTouchHelper = new ItemTouchHelper(callback);
            itemTouchHelper.attachToRecyclerView(selectPics);
        }

        // Title edits only refresh the tip. Body edits go through onPostEditTextChanged, which
        // also handles mentions.
        RxTextView.textChangeEvents(postTitleEditor)
                .compose(bindToLifecycle())
                .subscribe(this::onTitleTextChanged);

        RxTextView.textChangeEvents(postEdittext)
                .compose(bindToLifecycle())
                .subscribe(this::onPostEditTextChanged);

        updateScoreDesc();
        loadRecommendSubjects();

        // The keyboard opens on the title after 500 ms, once the layout has settled.
        Observable.timer(500, TimeUnit.MILLISECONDS)
                .compose(bindToLifecycle())
                .subscribe(this::showTitleKeyboard, this::handleTitleKeyboardError);
    }

    private void onTitleTextChanged(TextViewTextChangeEvent textChangeEvent) throws Exception {
        updateScoreDesc();
    }

    private void showTitleKeyboard(Long aLong) throws Exception {
        KeyboardUtils.showKeyboard(PostEditActivity.this, postTitleEditor);
    }

    private void handleTitleKeyboardError(Throwable throwable) throws Exception {
        RxUtils.handleError(throwable, this);
    }

    /**
     * True when the grid has images or either editor has text; buildDraft uses it to decide
     * whether an image-mode draft is worth keeping.
     */
    public final boolean hasContent() {
        return (
                (adapter != null && !isEmptyList(adapter.getImagePaths())) ||
                        isPresent(postTitleEditor.getText().toString()) ||
                        isPresent(postEdittext.getText().toString())
        );
    }

    /**
     * Defers prepareVideoSource until subscription, so the retriever is opened on whatever
     * scheduler the subscriber chooses.
     */
    public final Observable<Boolean> createVideoSource(String path) {
        return Observable.create(e -> {
            prepareVideoSource(path, e);
        });
    }

    private void onVideoSourceReady(Boolean result) throws Exception {
        loadVideoInfo();
    }

    private void handleVideoError(Throwable throwable) throws Exception {
        RxUtils.handleError(throwable, this);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_post_edit;
    }

    /**
     * Strips every ClickableSpan and StyleSpan across the whole text.
     */
    public void removePreviousSpans(Spannable spannable) {
        ClickableSpan[] spans = spannable.getSpans(0, spannable.length(), ClickableSpan.class);
        for (ClickableSpan span : spans) {
            spannable.removeSpan(span);
        }

        StyleSpan[] styleSpans = spannable.getSpans(0, spannable.length(), StyleSpan.class);
        for (StyleSpan styleSpan : styleSpans) {
            spannable.removeSpan(styleSpan);
        }
    }

    private void onPostEditTextChanged(TextViewTextChangeEvent textChangeEvent) throws Exception {
        Logger.debug("event " + textChangeEvent.text() + "   " + textChangeEvent.start() + "  " + textChangeEvent.before() + " " + textChangeEvent.count());
        // A single character inserted as '@' opens the mention picker, whose result inserts the
        // name after it. A single deleted character may have broken a mention, so the mentions are
        // checked instead of refreshing the tip.
        if (textChangeEvent.count() == 1 && textChangeEvent.text().charAt(textChangeEvent.start()) == '@') {
            AtUserListActivity.launch(this);
        } else if (textChangeEvent.before() == 1) {
            removeDeletedAtUsers(textChangeEvent);
        } else {
            updateScoreDesc();
        }
    }

    public final void removeDeletedAtUsers(TextViewTextChangeEvent textChangeEvent) {
        if (atUserMap == null || atUserMap.size() == 0) {
            return;
        }

        String postContent = postEdittext.getText().toString();
        Iterator<String> iterator = atUserMap.keySet().iterator();
        while(iterator.hasNext()) {
            String user = String.format("@%s", iterator.next());
            if (!postContent.contains(user)) {
                iterator.remove();
                String name  = user.substring(0, user.length() - 1);
                int start = postContent.indexOf(name);
                if (start >= 0) {
                    postEdittext.getEditableText().delete(start, start + name.length());
                }
            }
        }
    }

    @Subscribe
    public void onEvent(SubjectRemoveEvent holder) {
        // When the last topic is removed, the placeholder text comes back in place of the empty
        // row.
        subjectAdapter.removeSubject(holder.subject);
        if (subjectAdapter.getSubjects().size() == 0) {
            subjectRecyclerView.setVisibility(View.GONE);
            subjectTv.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe
    public void onEvent(ImageDeleteEvent holder) {
        // The tip depends on the image count, so it is refreshed after the removal.
        adapter.removeImage(holder.path);
        updateScoreDesc();
    }

    @Subscribe
    public void onEvent(SubjectSelectedEvent holder) {
        // Topics chosen over EventBus go through the same cap and scrolling as activity results.
        addSubject(holder.subject);
    }

    @Subscribe
    public void onEvent(PostOperationEvent holder) {
        // Only sessions not opened from a draft clean up. When the event's operation code is 3 on
        // a type-5 post whose video is a local file, that file is deleted. Whatever the event, the
        // dialog is dismissed and the screen closes.
        if (draft == null) {
            XMPost post = holder.xmPost;
            if (holder.operation == 3 && post.getType() == 5 && !UrlUtils.isHttpUrl(post.getVideoUrl())) {
                FileUtils.deleteFileObservable(post.getVideoUrl())
                        .compose(RxUtils.ioToMainTransformer())
                        .subscribe(success -> deleteVideoFile(post, success), PostEditActivity::logVideoDeleteError);
            }
        }
        progressDialog.dismiss();
        finish();
    }

    /**
     * Success callback of the file deletion: it only logs the path, and the success flag is not
     * used.
     */
    public static void deleteVideoFile(XMPost post, Boolean success) throws Exception {
        Logger.info("delete video file" + post.getVideoUrl());
    }

    /**
     * Error callback of the file deletion, which logs the failure.
     */
    public static void logVideoDeleteError(Throwable t) throws Exception {
        Logger.error(t);
    }
}
