/*
 * Shows one feed's posts in a paged, pull-to-refresh list that can be sorted by hot or by time and
 * filtered to photos or videos. onCreate reads the feed (or only its id) and the starting filter
 * from the intent, then setupViews marks the filter, fills the optional feed header and loads page
 * 1. loadData gets a page from getDataObservable, which turns sortMode and viewType into request
 * arguments, and showPosts either builds a new adapter or appends to the current one. The tab and
 * filter handlers change sortMode or viewType and then reload from page 1, so the list is replaced
 * rather than mixed.
 */
package com.zalletia.letsgo.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.base.BaseABarWithBackShareActivity;
import com.zalletia.letsgo.activities.deeplink.FeedDetailActivity;
import com.zalletia.letsgo.pojo.proto.Cover;
import com.zalletia.letsgo.pojo.proto.feed.FeedDetail;
import com.zalletia.letsgo.pojo.proto.post.XMPost;
import com.zalletia.letsgo.views.adapter.base.RecyclerViewAppendAdapter;
import com.zalletia.letsgo.views.adapter.post.PostListAdapter;
import com.zalletia.letsgo.views.adapter.post.PostPhotoWallAdapter;

import app.util.AnalyticsEvents;
import app.util.CommonUtils;
import app.util.CoverUrlUtils;
import app.util.PostActions;
import app.util.RxUtils;

import app.service.ServiceLocator;

import com.bumptech.glide.Glide;

import logging.Logger;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * 某个现场(Feed)下面的心情列表
 */
public class PostsInFeedActivity extends BaseABarWithBackShareActivity {

    /**
     * Values for viewType. Only VIDEO changes the server request type. PHOTO makes showPosts show
     * a wall of the posts' pictures, and INIT means no filter is applied.
     */
    public static final int VIEW_TYPE_VIDEO = 0;
    public static final int VIEW_TYPE_PHOTO = 1; //只看照片
    public static final int VIEW_TYPE_INIT = -1; //默认不选中任何筛选项

    @BindView(R.id.list)
    public SuperRecyclerView recyclerView;

    @BindView(R.id.recommend_tv)
    public TextView recommendTv;

    @BindView(R.id.latest_tv)
    public TextView latestTv;

    @BindView(R.id.view_video_tv)
    public TextView viewVideoTv;

    @BindView(R.id.view_photo_tv)
    public TextView viewPhotoTv;

    @BindView(R.id.feed_ll)
    public View feedLl;

    @BindView(R.id.feed_cover_iv)
    public ImageView feedCoverIv;

    @BindView(R.id.feed_title_iv)
    public TextView feedTitleIv;

    @BindView(R.id.feed_address_time_iv)
    public TextView feedAddressTimeIv;

    /**
     * Holds a PostListAdapter or a PostPhotoWallAdapter, chosen by viewType when page 1 arrived.
     * When it is null, the next loaded page builds a fresh adapter, and onPullRefresh relies on
     * that.
     */
    public RecyclerViewAppendAdapter adapter;

    /**
     * Comes from feed when a feed object was passed. Otherwise it comes from the feed_id extra,
     * and is 0 if that extra is missing.
     */
    public int feedId;

    /**
     * Null when the screen was launched by id only. The menu's write action then fetches it before
     * it can open the post dialog.
     */
    public FeedDetail feed;

    public int viewType = VIEW_TYPE_INIT;

    // 0: 推荐(hot), 1: 最新(time)
    public int sortMode = 0;

    /**
     * Sets the feed reference on each post to null in place and returns the same list.
     * getDataObservable uses it as the map step, so every loaded page passes through it.
     */
    public static List clearFeedFromPosts(List<XMPost> xmPosts) throws Exception {
        for (XMPost xmPost : xmPosts) {
            xmPost.setFeed(null);
        }
        return xmPosts;
    }

    /**
     * The list calls this when one item remains before the end. While the adapter reports more
     * pages, it requests the page after the adapter's current one, so current page 3 leads to
     * loadData(4). Otherwise it only hides the spinner. The three arguments are ignored.
     */
    private void onLoadMore(int currentPage, int overallItemsCount, int itemsBeforeMore) {
        if (adapter != null && adapter.hasMore()) {
            loadData(adapter.getCurrentPage() + 1);
        } else {
            recyclerView.hideMoreProgress();
        }
    }

    /**
     * Clearing adapter first makes showPosts build a new adapter for the page-1 result instead of
     * appending to the old list.
     */
    private void onPullRefresh() {
        adapter = null;
        recyclerView.setLoadingMore(false);
        loadData(1);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_posts_in_feed;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A passed feed object takes precedence. The id extra is read only when none was passed,
        // as with launch(Activity, int).
        feed = getIntent().getParcelableExtra("PostsInFeedActivity:feed");
        if (feed == null) {
            feedId = getIntent().getIntExtra("PostsInFeedActivity:feed_id", 0);
        } else {
            feedId = feed.getId();
        }
        // Read before setupViews, which highlights the matching filter with it and loads the first
        // page using it.
        viewType = getIntent().getIntExtra("PostsInFeedActivity:view_type", VIEW_TYPE_INIT);
        setupViews();
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_posts_in_feeds, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            // When no feed object is known, the detail is fetched first. onFeedFetched stores it,
            // so later taps skip the request.
            case R.id.action_write_post: {
                AnalyticsEvents.sendEvent("click_feed_add_photos");
                if (feed != null) {
                    PostActions.showDetailDialogIfSignedIn(this, feed);
                } else {
                    ServiceLocator.getFeedService()
                            .getFeedDetail(feedId)
                            .compose(bindToLifecycle())
                            .subscribe(this::onFeedFetched, this::onFeedError);
                }
                break;
            }
            default: {
                Logger.warn("Unsupported onOptionsItemSelected");
            }
        }
        // Both branches reach this call, so the base class also sees every item, including the
        // write-post action.
        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.latest_tv)
    public void selectLatestPosts() {
        // Tab 1 sets sortMode to 1, which requests "time" order. Page 1 replaces the current list.
        selectTab(1);
        loadData(1);
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.recommend_tv)
    public void selectRecommendPosts() {
        selectTab(0);
        loadData(1);
    }

    /**
     * Type 0 selects recommended (hot) and any other value selects latest (time). The method
     * scrolls to the top, stores sortMode and recolors the two tabs. Loading is left to the
     * caller.
     */
    public final void selectTab(int type) {
        recyclerView.getRecyclerView().scrollToPosition(0);
        sortMode = type;
        if (type == 0) {
            recommendTv.setTextColor(ContextCompat.getColor(this, R.color.XMBarTextColorSelected));
            latestTv.setTextColor(ContextCompat.getColor(this, R.color.XMBarTextColor));
        } else {
            recommendTv.setTextColor(ContextCompat.getColor(this, R.color.XMBarTextColor));
            latestTv.setTextColor(ContextCompat.getColor(this, R.color.XMBarTextColorSelected));
        }
    }

    /**
     * Caches the fetched feed so later write actions and writePost can use it directly.
     */
    private void onFeedFetched(FeedDetail feedDetail) throws Exception {
        this.feed = feedDetail;
        PostActions.showDetailDialogIfSignedIn(this, feed);
    }

    private void onFeedError(Throwable throwable) throws Exception {
        RxUtils.handleError(throwable, this);
    }


    @SuppressWarnings("unused")
    @OnClick(R.id.write_post_btn)
    public void writePost() {
        // Does nothing until feed is known. Unlike the menu action, it does not fetch the feed.
        if (feed != null) {
            PostActions.showDetailDialogIfSignedIn(this, feed);
        }
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.view_photo_tv)
    public void viewPhoto() {
        // The view's selected state decides the toggle. Selecting photos clears the video filter,
        // and deselecting returns to VIEW_TYPE_INIT.
        boolean wasSelected = viewPhotoTv.isSelected();
        boolean willSelect = !wasSelected;
        if (willSelect) {
            viewType = VIEW_TYPE_PHOTO;
            viewPhotoTv.setTextColor(ContextCompat.getColor(this, R.color.XMSelect));
            viewVideoTv.setSelected(false);
            viewVideoTv.setTextColor(ContextCompat.getColor(this, R.color.XMBarTextColor));
        } else {
            viewType = VIEW_TYPE_INIT;
            viewPhotoTv.setTextColor(ContextCompat.getColor(this, R.color.XMBarTextColor));
        }
        // Set after the branch so the next tap reads the new state.
        viewPhotoTv.setSelected(willSelect);
        loadData(1);
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.view_video_tv)
    public void viewVideo() {
        recyclerView.getRecyclerView().scrollToPosition(0);
        boolean wasSelected = viewVideoTv.isSelected();
        boolean willSelect = !wasSelected;
        if (willSelect) {
            viewType = VIEW_TYPE_VIDEO;
            viewVideoTv.setTextColor(ContextCompat.getColor(this, R.color.XMSelect));
            viewPhotoTv.setSelected(false);
            viewPhotoTv.setTextColor(ContextCompat.getColor(this, R.color.XMBarTextColor));
        } else {
            viewType = VIEW_TYPE_INIT;
            viewVideoTv.setTextColor(ContextCompat.getColor(this, R.color.XMBarTextColor));
        }
        viewVideoTv.setSelected(willSelect);
        loadData(1);
    }

    public final void setupViews() {
        setBarTitle("现场晒图");

        //先做一下标记
        if (viewType == VIEW_TYPE_VIDEO) {
            viewVideoTv.setTextColor(ContextCompat.getColor(this, R.color.XMSelect));
            viewVideoTv.setSelected(true);
        } else if (viewType == VIEW_TYPE_PHOTO) {
            viewPhotoTv.setTextColor(ContextCompat.getColor(this, R.color.XMSelect));
            viewPhotoTv.setSelected(true);
        }


        //需要时显示现场信息
        boolean shouldShowFeed = getIntent().getBooleanExtra("PostsInFeedActivity:show_feed", false);
        // The header is made visible only when the caller asked for it and a feed object exists.
        // launch by id passes neither, so the header is not shown then.
        if (shouldShowFeed && CommonUtils.isPresent(feed)) {
            Glide.with(this)
                    .load(CoverUrlUtils.getFirstCoverUrl(feed.getCovers(), 200))
                    .centerCrop()
                    .placeholder(R.drawable.placeholder)
                    .into(feedCoverIv);
            feedTitleIv.setText(feed.getTinyTitle());
            // The subtitle is the business name plus a fixed separator character, then the time,
            // and either part is skipped when absent. A feed with only a time shows just the time.
            // A feed with only a business shows the name followed by the separator.
            StringBuilder sb = new StringBuilder();
            if (CommonUtils.isPresent(feed.getBusiness())) {
                sb.append(feed.getBusiness().getName()).append("\u30fb");
            }
            if (CommonUtils.isPresent(feed.getTime())) {
                sb.append(feed.getTime());
            }
            feedAddressTimeIv.setText(sb.toString());
            feedLl.setOnClickListener((v) -> openFeedDetail(v));
            feedLl.setVisibility(View.VISIBLE);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // The threshold of 1 means onLoadMore fires when one item is left before the end of the
        // list.
        recyclerView.setupMoreListener(this::onLoadMore, 1);
        recyclerView.setRefreshListener(this::onPullRefresh);
        PostActions.setRefreshColors(recyclerView);
        loadData(1);
    }

    private void openFeedDetail(View v) {
        FeedDetailActivity.launch(this, feed);
    }

    /**
     * The page number is captured in the lambda so showPosts can tell whether to replace or
     * append. bindToLifecycle ties the subscription to the activity's lifecycle.
     */
    public void loadData(int page) {
        getDataObservable(page)
                .compose(bindToLifecycle())
                .subscribe(data -> onPostsLoaded(page, data), this::onLoadError);
    }

    private void onPostsLoaded(int page, List<XMPost> data) throws Exception {
        showPosts(page, data);
    }

    private void onLoadError(Throwable throwable) throws Exception {
        RxUtils.handleError(throwable, this);
    }

    /**
     * Requests 20 posts per page. The type is "video_post" only for the video filter, so the photo
     * filter asks for "all" and shows pictures through collectCovers. The sort is "hot" when
     * sortMode is 0 and "time" otherwise.
     */
    public Observable<List<XMPost>> getDataObservable(int page) {
        return ServiceLocator.getFeedService()
                .getPostsInFeed(feedId, page, 20,
                        viewType == VIEW_TYPE_VIDEO ? "video_post" : "all",
                        false,
                sortMode == 0 ? "hot" : "time")
                .map(PostsInFeedActivity::clearFeedFromPosts);

    }

    /**
     * Handles three cases. With no adapter, one is created and set. For page 1 with an existing
     * adapter, a new one is swapped in, which also switches between list and photo wall when the
     * filter changed. For later pages, addPage appends covers in photo mode and posts otherwise.
     */
    public final void showPosts(int page, List<XMPost> xmPostList) {
        recyclerView.hideMoreProgress();
        if (viewType == VIEW_TYPE_PHOTO) {
            if (adapter == null) {
                PostPhotoWallAdapter posts = new PostPhotoWallAdapter(collectCovers(xmPostList), this);
                adapter = posts;
                recyclerView.setAdapter(posts);
            } else {
                // 刷新初始化adapter
                if (page == 1) {
                    PostPhotoWallAdapter plAdapter = new PostPhotoWallAdapter(collectCovers(xmPostList), this);
                    recyclerView.swapAdapter(plAdapter, false);
                    adapter = plAdapter;
                } else {
                    adapter.addPage(collectCovers(xmPostList), page);
                }
            }

        } else {
            if (adapter == null) {
                PostListAdapter posts = new PostListAdapter(PostsInFeedActivity.this, xmPostList);
                adapter = posts;
                recyclerView.setAdapter(posts);
            } else {
                // 刷新初始化adapter
                if (page == 1) {
                    PostListAdapter pAdapter = new PostListAdapter(this, xmPostList);
                    recyclerView.swapAdapter(pAdapter, false);
                    adapter = pAdapter;
                } else {
                    adapter.addPage(xmPostList, page);
                }
            }
        }
    }

    /**
     * Flattens the pictures of every post in order and skips posts whose picture list is null or
     * empty. Posts with 3, 0 and 2 pictures give 5 covers, and an empty input gives an empty list.
     */
    public final List<Cover> collectCovers(@NonNull List<XMPost> xmPosts) {
        List<Cover> coverList = new ArrayList<>();
        for (XMPost xmPost : xmPosts) {
            if (CommonUtils.isNotEmptyList(xmPost.getPics())) {
                coverList.addAll(xmPost.getPics());
            }
        }
        return coverList;
    }

    /**
     * Passes the full feed, so writing a post needs no fetch, and lets the caller choose the
     * header and the starting filter.
     */
    public static void launch(Activity activity, FeedDetail feed, boolean showFeed, int viewType) {
        Intent intent = new Intent();
        intent.setClass(activity, PostsInFeedActivity.class);
        intent.putExtra("PostsInFeedActivity:feed", feed);
        intent.putExtra("PostsInFeedActivity:show_feed", showFeed);
        intent.putExtra("PostsInFeedActivity:view_type", viewType);
        activity.startActivity(intent);
    }

    /**
     * Passes the id only. feed stays null, the header is not shown, and viewType falls back to
     * VIEW_TYPE_INIT.
     */
    public static void launch(Activity activity, int feedId) {
        Intent intent = new Intent();
        intent.setClass(activity, PostsInFeedActivity.class);
        intent.putExtra("PostsInFeedActivity:feed_id", feedId);
        activity.startActivity(intent);
    }


}
