/*
 * Deprecated screen that lists a tag's content in a two-column grid. onCreate fetches the services
 * and the tag, creates a placeholder adapter, and calls setupRecyclerView, which starts the page-1
 * load. Page 1 combines feeds, posts, tag info and banners into a freshly built adapter. Later
 * pages come from the load-more listener and are appended to the current adapter. Banner and
 * full-span positions take a whole row, and every other item takes one column.
 */
package com.zalletia.letsgo.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.base.BaseABarWithBackActivity;
import com.zalletia.letsgo.pojo.proto.feed.FeedDetail;
import com.zalletia.letsgo.pojo.proto.post.Topic;
import com.zalletia.letsgo.pojo.proto.post.XMPost;
import com.zalletia.letsgo.views.adapter.post.TagsDetailAdapter;

import app.post.PostRepository;
import app.service.ServiceLocator;
import app.util.AnalyticsEvents;
import app.util.CommonUtils;
import app.util.RxUtils;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;

import io.reactivex.Observable;

import app.poi.SearchService;

import app.tag.TagService;

@Deprecated
public class TagDetailActivity extends BaseABarWithBackActivity {
    public static final String INTENT_KEY_TAG = "TagDetailActivity:tag";
    /**
     * Span count for the grid; full-width items use all of these columns.
     */
    public static final int FEEDS_COLUMN = 2;

    @BindView(R.id.posts_list) public SuperRecyclerView recyclerView;

    public GridLayoutManager layoutManager;
    public TagsDetailAdapter adapter;

    public PostRepository postRepository;
    public SearchService searchService;
    public TagService tagService;

    public String tag;
    public ArrayList<String> tagNames;
    public FeedDetail feedDetail;

    public static Intent buildIntent(Activity context, String tagName) {
        Intent intent = new Intent(context, TagDetailActivity.class);
        intent.putExtra(INTENT_KEY_TAG, tagName);
        return intent;
    }

    public static void launch(Activity activity, String tag) {
        Intent intent = new Intent();
        intent.setClass(activity, TagDetailActivity.class);
        intent.putExtra(TagDetailActivity.INTENT_KEY_TAG, tag);
        activity.startActivity(intent);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_tag_detail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.tag("TagDetailUI");

        postRepository = ServiceLocator.getPostRepository();
        searchService = ServiceLocator.getSearchService();
        tagService = ServiceLocator.getTagService();

        tag = getIntent().getStringExtra(INTENT_KEY_TAG);
        tagNames = new ArrayList<String>(1) {{
            add(tag);
        }};

        // Placeholder adapter so that adapter is not null before page 1 arrives;
        // onInitialDataLoaded replaces it.
        adapter = new TagsDetailAdapter(this, null);

        setupRecyclerView();
        AnalyticsEvents.sendEvent("tag_detail");
        // The first-page load dismisses this dialog when it delivers, fails or completes.
        showLoadingDialog(R.string.please_wait);
    }

    /**
     * Requests the page after the adapter's current one, for example page 3 when page 2 was the
     * last one loaded; when there is nothing more, it only hides the progress indicator.
     */
    private void onLoadMore(int itemsBeforeMore, int maxLastVisiblePosition, int currentScrollPosition) {
        if (adapter != null && adapter.hasMore()) {
            loadData(adapter.getCurrentPage() + 1);
        } else {
            recyclerView.hideMoreProgress();
        }
    }

    public final void setupRecyclerView() {
        setBarTitle(tag);
        layoutManager = new GridLayoutManager(this, FEEDS_COLUMN);
        recyclerView.setLayoutManager(layoutManager);

        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

            @Override
            public int getSpanSize(int position) {
                // With 2 columns, a banner or full-span position returns 2 and fills the row,
                // while any other position returns 1.
                return adapter.isBannerPosition(position) || adapter.isFullSpan(position) ?
                        layoutManager.getSpanCount() : 1;
            }
        });


        recyclerView.setupMoreListener((int itemsBeforeMore, int maxLastVisiblePosition, int currentScrollPosition) -> onLoadMore(itemsBeforeMore, maxLastVisiblePosition, currentScrollPosition), 1);

        loadData(1);
    }

    public final void loadData(int page) {
        // Page N of the tag's posts; it is bound to the lifecycle here, so both branches use the
        // bound stream.
        Observable<List<XMPost>> postObs = postRepository.getPostsByTag(page, tag)
                .compose(bindToLifecycle());
        if (page == 1) {
            // combineLatest emits only after all four sources have emitted at least once, and
            // again whenever any of them emits later. doOnComplete closes the dialog once they
            // have all completed.
            Observable.combineLatest(searchService.getFeedsByTag(tag, 1).compose(bindToLifecycle()),
                    postObs,
                    postRepository.getTagInfo(tag).compose(bindToLifecycle()),
                    tagService.getBanners(tag).compose(bindToLifecycle()),
                    (feedDetails, posts, topic, banners) -> onInitialDataLoaded(page, feedDetails, posts, topic, banners))
                    .compose(bindToLifecycle())
                    .doOnComplete(this::dismissLoadingDialog)
                    .subscribe(TagDetailActivity::onLoadSuccess, this::onLoadError);
        } else {
            // Later pages only append posts; feeds, banners and topic stay as they were set on
            // page 1.
            postObs.subscribe((List<XMPost> posts) -> onPostsLoaded(page, posts),
                    (Throwable t) -> onPostsLoadError(t));
        }
    }

    /**
     * Builds a brand-new adapter each time it runs, so a re-emission from combineLatest replaces
     * anything loaded so far with just these page-1 posts.
     */
    private Boolean onInitialDataLoaded(int page, List<FeedDetail> feedDetails, List<XMPost> posts, Topic topic, List banners) throws Exception {
        dismissLoadingDialog();
        this.adapter = new TagsDetailAdapter(this, null);
        setFeedDetails(feedDetails);
        appendPosts(page, posts);
        this.adapter.setBanners(banners);
        this.adapter.setTopic(topic);
        recyclerView.setAdapter(adapter);
        return true;
    }

    public static void onLoadSuccess(Boolean aBoolean) throws Exception {
        Logger.debug("loadData success");
    }

    private void onLoadError(Throwable t) throws Exception {
        dismissLoadingDialog();
        RxUtils.handleError(t, this);
    }

    private void onPostsLoaded(int page, List<XMPost> posts) throws Exception {
        appendPosts(page, posts);
    }

    private void onPostsLoadError(Throwable t) throws Exception {
        RxUtils.handleError(t, this);
    }

    /**
     * An empty or missing page adds nothing and only stops the load-more progress; a non-empty
     * page is added under its page number.
     */
    public final void appendPosts(int page, List<XMPost> posts) {
        if (CommonUtils.isNotEmptyList(posts)) {
            adapter.addPage(posts, page);
        } else {
            recyclerView.hideMoreProgress();
        }
    }

    /**
     * feedDetail is set only when exactly one feed comes back; with several feeds, or none, it
     * keeps its previous value.
     */
    public final void setFeedDetails(List<FeedDetail> feeds) {
        if (CommonUtils.isNotEmptyList(feeds)) {
            this.adapter.setFeeds(feeds);
            if (feeds.size() == 1) {
                feedDetail = feeds.get(0);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_share, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Logs an error for any item other than share, then defers to the superclass in every
        // case, share included.
        if (id != R.id.action_share) {
            Logger.error("Unsupported onOptionsItemSelected");
        }
        return super.onOptionsItemSelected(item);
    }

}
