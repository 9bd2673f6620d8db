/*
 * Shows the detail screen for one place whose id comes from the launching intent. On creation,
 * setupRecyclerView fetches four things in parallel: the place record, its feeds, its life
 * products and page 1 of its posts. It turns them into one list adapter and only then wires the
 * bottom menu and the share info, since both read poi. Later pages, pull-to-refresh and
 * filter/sort events from the event bus all re-request posts through getDataObservable, which
 * reads the shared poiId, filterType and sortOrder fields. Picker and crop results coming back
 * through onActivityResult end in a two-step cover upload.
 */
package com.zalletia.letsgo.activities;

import app.user.UserInfoService;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.base.BaseABarWithBackShareActivity;
import com.zalletia.letsgo.network.poi.PoiService;
import com.zalletia.letsgo.pojo.proto.Cover;
import com.zalletia.letsgo.pojo.proto.LifeProduct;
import com.zalletia.letsgo.pojo.proto.RetInfo;
import com.zalletia.letsgo.pojo.proto.feed.FeedDetail;
import com.zalletia.letsgo.pojo.proto.post.Poi;
import com.zalletia.letsgo.pojo.proto.post.XMPost;
import com.zalletia.letsgo.views.adapter.post.PoiDetailViewAdapter;
import com.zalletia.letsgo.views.dialog.DialogFactory;
import com.yalantis.ucrop.UCrop;

import app.util.AnalyticsEvents;
import app.util.BitmapCompressor;
import app.util.CommonUtils;
import app.util.PostActions;
import util.Quadruple;
import app.util.RxUtils;
import app.util.StringUtils2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.bean.PostSortEvent;
import app.bean.PostFilterEvent;

import app.im.UserSession;

import logging.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import app.post.PostRepository;

import app.notification.PushSender;

import app.service.ServiceLocator;

import app.share.ShareDialogHelper;

import com.bumptech.glide.Glide;

/**
 * 获取详细信息
 */
public class BusinessDetailActivity extends BaseABarWithBackShareActivity {
    /**
     * Intent extra key for the place id; onCreate falls back to -1 when the extra is missing.
     */
    public static final String POI_ID = "BusinessDetailActivity:poiId";

    /**
     * Post filter sent with every page request. It changes on a PostFilterEvent, and the list
     * then reloads from page 1.
     */
    public String filterType = "all";
    @BindView(R.id.recyclerView)
    public SuperRecyclerView recyclerView;

    @BindView(R.id.menu_collect_ll)
    public LinearLayout menuCollectLl;
    @BindView(R.id.collect_iv)
    public ImageView collectIv;

    @BindView(R.id.menu_publish_post_ll)
    public LinearLayout menuPublishPostLl;

    @BindView(R.id.menu_invite_ll)
    public LinearLayout menuInviteLl;
    @BindView(R.id.invite_title_tv)
    public TextView inviteTitleTv;

    /**
     * Null until onDetailLoaded runs, so click, refresh and share handlers that can fire earlier
     * check it with CommonUtils.isPresent first.
     */
    public Poi poi;
    /**
     * Passed with products into every adapter that bindPosts creates; they are fetched once and
     * reused on refresh.
     */
    public List<FeedDetail> feeds;
    public List<LifeProduct> products;
    /**
     * Sent as is to every request, including the -1 default when the intent had no id.
     */
    public Integer poiId;
    /**
     * Null means no adapter yet. bindPosts then creates one, and onRefresh clears it to force a
     * full rebuild from page 1.
     */
    public PoiDetailViewAdapter detailAdapter;
    public PostRepository postService;
    public PoiService poiService;
    public UserInfoService collectService;
    /**
     * 0 sends the "hot" sort with the flag set to true; any other value sends "time" with false.
     */
    public int sortOrder = 0;

    @Override
    public int getContentLayout() {
        return R.layout.activity_business_detail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Logger.tag("BusinessDetailActivity");
        poiId = getIntent().getIntExtra(POI_ID, -1);
        postService = ServiceLocator.getPostRepository();
        poiService = ServiceLocator.getPoiService();
        collectService = ServiceLocator.getUserService();
        // Must run after the three services are assigned, because it starts the first network
        // loads through poiService and postService.
        setupRecyclerView();
        AnalyticsEvents.logNoopWithTwoStrings("poi_id", String.valueOf(poiId));

    }

    public static Intent buildIntent(Context context, int poiId) {
        Intent intent = new Intent();
        intent.setClass(context, BusinessDetailActivity.class);
        intent.putExtra(POI_ID, poiId);
        return intent;
    }

    public static void launch(Activity activity,int poiId){
        Intent intent = new Intent();
        intent.setClass(activity, BusinessDetailActivity.class);
        intent.putExtra(POI_ID,poiId);
        activity.startActivity(intent);
    }

    /**
     * Runs only from onDetailLoaded, after poi is set. The invite label shows the count only when
     * it is above zero, e.g. 3 gives "约伴(3)"; otherwise the layout's text stays.
     */
    public final void bindMenuListeners() {
        menuPublishPostLl.setOnClickListener( v -> onPublishClick(v));
        menuCollectLl.setOnClickListener( v -> onCollectClick(v));
        menuInviteLl.setOnClickListener( v -> onInviteClick(v));
        if (poi.getInvitationCount() > 0) {
            inviteTitleTv.setText(
                    String.format("约伴(%d)", poi.getInvitationCount()));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Clears whatever is already in the menu so that only this screen's items are shown.
        menu.clear();
        getMenuInflater().inflate(R.menu.menu_business_detail, menu);
        return true;
    }

    private void onInviteClick(View view) {
        InvitationsListViewActivity.launch(this, 0);
    }

    /**
     * Received only between onResume and onPause, while registered. The new filter applies to page
     * 1 and to every later page request.
     */
    @Subscribe
    public void onEvent(PostFilterEvent event) {
        filterType = event.value;
        reloadPosts();
    }
    @Subscribe
    public void onEvent(PostSortEvent event) {
        sortOrder = event.value;
        reloadPosts();
    }


    /**
     * Without an auth token the user is sent to log in. With one, the publish dialog opens only
     * through PostActions.runIfPhoneBound.
     */
    private void onPublishClick(View v) {
        if (UserSession.getInstance().hasAuthToken()){
            PostActions.runIfPhoneBound(() -> showPublishDialog(),this);
        }else{
            LoginProxyActivity.launchLogin(this,null);
        }
    }

    private void showPublishDialog(){
        DialogFactory.showPostMenuDialog(this, null, this.poi);
    }

    /**
     * Picks collect or uncollect from the current flag; poiId is the value sent, not poi's own
     * fields.
     */
    private void onCollectClick(View view) {
        if (!UserSession.getInstance().hasAuthToken()) {
            LoginProxyActivity.launchLogin(this, null);
            return;
        }
        if (CommonUtils.isPresent(this.poi)) {
            boolean collected = this.poi.getCollected();
            if (!collected) {
                collectService
                        .collectPoi(this.poiId)
                        .compose(bindToLifecycle())
                        .subscribe(
                                (rt)-> onCollectSucceeded(rt),
                                (e)-> onCollectFailed(e)
                        );
            } else {
                collectService
                        .uncollectPoi(this.poiId)
                        .compose(bindToLifecycle())
                        .subscribe(
                                (rt)-> onUncollectSucceeded(rt),
                                (e)-> onUncollectFailed(e)
                        );
            }

            // The local flag flips right after subscribing, without waiting for the response, so
            // the next tap sends the opposite request. The icon changes only in the success
            // callbacks, and the failure callbacks restore the flag.
            this.poi.setCollected(!collected);
        }

    }

    private void onCollectSucceeded(RetInfo info)throws Exception{
        updateCollectIcon(true);
        PushSender.sendDebug(getString(R.string.collect_success));
    }

    /**
     * Puts back false, the value the flag held before the tap flipped it to true.
     */
    private void onCollectFailed(Throwable e)throws Exception{
        this.poi.setCollected(false);
        RxUtils.handleError(e, this);
    }

    private void onUncollectSucceeded(RetInfo info)throws Exception{
        updateCollectIcon(false);
    }

    /**
     * Puts back true, undoing the flip made when uncollect was sent.
     */
    private void onUncollectFailed(Throwable e)throws Exception{
        this.poi.setCollected(true);
        RxUtils.handleError(e, this);
    }

    /**
     * Asks for the page after the adapter's current one, e.g. page 2 loaded leads to a request for
     * page 3. With no adapter or no more pages, it only hides the loading-more spinner.
     */
    private void onLoadMore(int itemsCount, int maxLastVisiblePosition, int numBeforeTotal) {
        if (this.detailAdapter != null && this.detailAdapter.hasMore()) {
            int currentPage = this.detailAdapter.getCurrentPage();
            loadData(currentPage + 1);
        } else {
            this.recyclerView.hideMoreProgress();
        }
    }

    /**
     * Dropping the adapter makes bindPosts build a new one. Only posts are refetched; poi, feeds
     * and products keep their earlier values.
     */
    private void onRefresh() {
        this.detailAdapter = null;
        this.recyclerView.setLoadingMore(false);
        loadData(1);
    }

    public final void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setupMoreListener((itemsCount, maxLastVisiblePosition, numBeforeTotal) -> onLoadMore(itemsCount, maxLastVisiblePosition, numBeforeTotal), 1);
        recyclerView.setRefreshListener(() -> onRefresh());
        PostActions.setRefreshColors(recyclerView);

        // combineLatest waits until all four sources have emitted, so the adapter is built in one
        // step. An error from any source goes to onDetailFailed and nothing is bound.
        // getDataObservable(1) is built here, so it uses filterType and sortOrder as they are at
        // this moment.
        Observable.combineLatest(
                this.poiService.getPoiDetail(poiId),
                this.poiService.getPoiFeeds(poiId,3),
                this.poiService.getLifeProductsByPoiId(poiId),
                getDataObservable(1),
                Quadruple::new
        )
                .compose(this.bindToLifecycle())
                .subscribe(
                        (ctx) -> onDetailLoaded(ctx),
                        (e) -> onDetailFailed(e)
                );
    }


    /**
     * The casts follow the source order in combineLatest: detail, feeds, products, posts.
     * bindPosts runs before bindMenuListeners and setupShareInfo, and all three read the poi set
     * here.
     */
    private void onDetailLoaded(Quadruple ctx)throws Exception{
        this.poi = (Poi) ctx.first();
        this.feeds = (List<FeedDetail>) ctx.second();
        this.products = (List<LifeProduct>) ctx.third();

        bindPosts(1,(List<XMPost>) ctx.fourth());
        bindMenuListeners();
        setupShareInfo();
    }

    private void onDetailFailed(Throwable e)throws Exception{
        RxUtils.handleError(e, this);
    }

    /**
     * Used for later pages. bindPosts decides whether to append the result or rebuild the adapter.
     */
    public void loadData(int page) {
        this.getDataObservable(page)
                .compose(this.bindToLifecycle())
                .subscribe(
                        (data) -> onPostsLoaded(page,data),
                        (e) -> onPostsFailed(e)
                );
    }

    private void onPostsLoaded(int page,List posts)throws Exception{
        bindPosts(page,posts);
    }

    private void onPostsFailed(Throwable e)throws Exception{
        RxUtils.handleError(e, this);
    }

    /**
     * Mutates each post in place, nulling its feed and business links, and returns the same list.
     */
    public static List clearPostLinks(List<XMPost> posts)throws Exception{
        for (XMPost post:posts) {
            post.setFeed(null);
            post.setBusiness(null);
        }
        return posts;
    }

    /**
     * Requests pages of 20. For example, sortOrder 0 sends (true, "hot") and sortOrder 1 sends
     * (false, "time"); every post is passed through clearPostLinks.
     */
    public Observable<List<XMPost>> getDataObservable(int page) {
        return this.postService.getPostListInPoiSorted(
                this.poiId,page,20, this.filterType,
                this.sortOrder==0,
                (this.sortOrder==0)?"hot":"time"
        ).map(data-> clearPostLinks(data));
    }

    /**
     * Unlike onRefresh, this keeps the current adapter and swaps only its posts, so the header
     * data stays in place.
     */
    public final void reloadPosts() {
        this.getDataObservable(1)
                .compose(this.bindToLifecycle())
                .subscribe(
                        (posts)->onRefreshLoaded(posts),
                        (e)->onRefreshFailed(e)
                );
    }

    /**
     * If no adapter exists yet, the posts are bound only when poi has already loaded; otherwise
     * they are dropped, because the combined load in setupRecyclerView binds its own page 1.
     */
    private void onRefreshLoaded(List posts)throws Exception{
        if (this.detailAdapter == null) {
            if (CommonUtils.isPresent(this.poi)) {
                bindPosts(1, posts);
            }
            return;
        }
        this.detailAdapter.replacePosts(posts);
    }

    private void onRefreshFailed(Throwable e)throws Exception{
        RxUtils.handleError(e,this);
    }

    /**
     * Collected and not-collected states use two different drawables; dontAnimate makes the switch
     * instant.
     */
    public final void updateCollectIcon(boolean collected) {
        if (collected) {
            Glide.with(this)
                    .load(R.drawable.ic_collections_white_36dp)
                    .dontAnimate()
                    .centerCrop()
                    .into (collectIv);
        } else {
            Glide.with(this)
                    .load(R.drawable.ic_collection_white_36dp)
                    .dontAnimate()
                    .centerCrop()
                    .into (collectIv);
        }
    }

    /**
     * Hides the loading-more spinner first, then handles three cases. With no adapter it builds
     * one. On page 1 it swaps in a new adapter with removeAndRecycleExistingViews set to false.
     * Any later page is appended with addPage.
     */
    public final void bindPosts(int page, List<XMPost> posts) {
        recyclerView.hideMoreProgress();
        if (this.detailAdapter == null) {
            this.detailAdapter = new PoiDetailViewAdapter(this.poi,this.feeds,this.products,posts,this);
            recyclerView.setAdapter(this.detailAdapter);
        } else if (page==1){
            PoiDetailViewAdapter adapter = new PoiDetailViewAdapter(this.poi,this.feeds,this.products,posts,this);
            recyclerView.swapAdapter(adapter,false);
            this.detailAdapter = adapter;
        }else {
            this.detailAdapter.addPage(posts,page);
        }
    }

    /**
     * Uses the cover thumbnail when it is non-empty, otherwise poi's photo URL. It runs only after
     * poi has loaded.
     */
    public final void setupShareInfo() {
        this.shareInfo = poi.getShareInfo();
        String coverUrl = CommonUtils.getCoverThumbnail(this.poi.getCover());
        if (StringUtils2.isEmpty(coverUrl)) {
            coverUrl = poi.getPhotoUrl();
        }
        initShareMenu(this.shareInfo, coverUrl);
    }

    @Override
    public void onMenuItemClick(View item, int position) {
        Logger.info("OnMenuItemClick: %d", position);

        // Does nothing until both the share info and poi are loaded.
        if (CommonUtils.isPresent(shareInfo)&& CommonUtils.isPresent(this.poi)) {
            ShareDialogHelper.share(
                    4,position,shareInfo,shareBitmap,this,poi
            );
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration here is paired with unregistering in onPause, so events posted while the
        // screen is paused are never delivered.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result other than RESULT_OK, including a cancel, is logged and ignored.
        if (resultCode != RESULT_OK) {
            Logger.error("error onActivityResult: %d", resultCode);
            return;
        }

        switch (requestCode) {
            // Only the first photo in the returned list is cropped. An empty or missing list shows
            // an error message instead.
            case 1003:
                ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                if (CommonUtils.isNotEmptyList(resultPhotos)){
                    Photo photo = resultPhotos.get(0);
                    startCrop(photo.uri);
                }else {
                    PushSender.sendCritical(getString(R.string.get_image_error));
                }
                break;
            case UCrop.REQUEST_CROP:
                Uri resultUri = UCrop.getOutput(data);
                onCropResult(resultUri);
                break;
            default:
                Logger.error("Unsupported");
        }

    }

    /**
     * If compression fails, the error is printed and the uncompressed uri is cropped. The output
     * always goes to the same "cropped" file in the cache directory, with a 3:2 aspect ratio.
     */
    public final void startCrop(Uri uri) {
        try {
            uri = BitmapCompressor.compress(uri);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Uri destinationUri = Uri.fromFile(new File(getCacheDir(), "cropped"));

        PostActions.applyCropStyle( this, UCrop.of(
                uri, destinationUri)
                .withAspectRatio(3, 2)
                )
                .start( this );
    }

    /**
     * The image is decoded down-sampled to a 600 by 600 bound. On an IO error it is logged and
     * reported, and nothing is uploaded.
     */
    public final void onCropResult(Uri resultUri) {
        try {
            Bitmap bitmap = BitmapCompressor.decodeSampledBitmap(resultUri, 600, 600);
            uploadCover(bitmap);
        } catch (IOException e) {
            Logger.exception(e, "handleImageCrop Error");
            PushSender.sendException(e);
        }
    }

    /**
     * Runs in two steps. fetchCover sends the string from BitmapCompressor.saveToFile, then
     * flatMap passes the returned cover URL to uploadPoiCover. Because doOnTerminate sits before
     * flatMap, the loading dialog closes when the first request ends, before the second one
     * finishes.
     */
    public final void uploadCover(Bitmap bitmap) {

        AnalyticsEvents.logPoiEvent("upload_poi_cover",this.poiId);

        String base64 = BitmapCompressor.saveToFile( bitmap );

        this.showLoadingDialog(getString(R.string.uploading_in_progress));

        this.postService
                .fetchCover(base64)
                .doOnTerminate(this::dismissLoadingDialog)
                .compose(this.<Cover>bindToLifecycle())
                .flatMap( (cover)-> requestCoverUpload(cover) )
                .subscribe(
                        (info)-> onCoverUploaded(info),
                        (e)-> onCoverUploadFailed(e)
                );
    }


    private ObservableSource<RetInfo> requestCoverUpload(Cover cover)throws Exception{
        return this.postService.uploadPoiCover(this.poiId, cover.getUrl());
    }

    private void onCoverUploaded(RetInfo info)throws Exception{
        PushSender.sendInfo(this.getString(R.string.cover_uploaded));
        AnalyticsEvents.logPoiEvent("poi_cover_upload_successfully",this.poiId);
    }

    /**
     * Catches failures from either fetchCover or uploadPoiCover, since both flow into the same
     * subscriber.
     */
    private void onCoverUploadFailed(Throwable e)throws Exception{
        RxUtils.handleError(e, this);
        AnalyticsEvents.logPoiEvent("poi_cover_upload_failed",this.poiId);
    }
}
