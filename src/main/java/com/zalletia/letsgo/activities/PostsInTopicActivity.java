/*
 * Shows the posts of one topic as a paged list with pull-to-refresh and more-loading. The topic
 * arrives either parcelled in the intent or as an id that PostService fetches first; either path
 * ends in setupContent, which wires the list and requests page 1. Page 1 combines posts with
 * banner ads and builds the adapter, while later pages only append posts. The adapter field is the
 * shared state: null means the next page-1 result creates a fresh adapter, and onRefresh sets it
 * to null. Every request is composed with bindToLifecycle.
 */
package com.zalletia.letsgo.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.base.BaseABarWithBackActivity;
import com.zalletia.letsgo.network.APIManager;
import com.zalletia.letsgo.network.ad.AdService;
import com.zalletia.letsgo.network.post.PostService;
import com.zalletia.letsgo.pojo.proto.post.Topic;
import com.zalletia.letsgo.utils.RxUtil;
import com.zalletia.letsgo.utils.UIUtil;
import com.zalletia.letsgo.views.adapter.post.PostsInTopicAdapter;

import java.util.List;

import rx.Observable;

import timber.log.Timber;

public class PostsInTopicActivity extends BaseABarWithBackActivity {


    @BindView(R.id.posts_in_topic_recyclerview)
    SuperRecyclerView recyclerView;

    private PostService postService;
    private AdService adService;

    private PostsInTopicAdapter adapter;
    private Topic topic;

    @Override
    public int getContentLayout() {
        return R.layout.activity_posts_in_topic;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        postService = APIManager.getPostService();
        adService = APIManager.getAdService();
        // The key matches the one written by launch(Activity, Topic); the id extra below matches
        // the other launch overload.
        topic = getIntent().getParcelableExtra("PostsInTopicActivity:topic");
        if (topic != null) {
            setupContent();
        } else {
            // A missing id reads as 0, and with no id above 0 nothing is requested, so the list is
            // never set up.
            int topicId = getIntent().getIntExtra("PostsInTopicActivity:topicId", 0);
            if (topicId > 0) {
                showLoadingDialog(getString(R.string.loading));
                postService.loadTopicById(topicId)
                        .compose(bindToLifecycle())
                        .subscribe(t -> onTopicLoaded(t), e -> onTopicError(e));
            }

        }
    }

    void onTopicLoaded(Topic topic){
        this.topic = topic;
        setupContent();
    }

    void onTopicError(Throwable error) {
        RxUtil.handleError(error, this);
    }

    /**
     * Needs a non-null topic, since its title and id are read here and in loadData. The loading
     * dialog from the id path is closed here.
     */
    private void setupContent() {

        dismissLoadingDialog();

        setTitle(this.topic.getTitle());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setupMoreListener((int numberOfItems, int numberBeforeMore, int currentItemPos) -> {
            onMoreAsked(numberOfItems, numberBeforeMore, currentItemPos);
        }, 1);
        recyclerView.setRefreshListener(() -> {
            onRefresh();
        });

        UIUtil.setupRecyclerView(this.recyclerView);

        loadData(1);
    }

    void onMoreAsked(int numberOfItems, int numberBeforeMore, int currentItemPos) {
        // Next page follows the adapter's own counter, for example current page 2 requests page 3;
        // with no adapter yet, or no more pages, only the more-progress spinner is hidden.
        if (adapter != null && adapter.hasMore()) {
            loadData(adapter.getCurrentPage() + 1);
        } else {
            recyclerView.hideMoreProgress();
        }
    }

    void onRefresh(){
        // Dropping the adapter makes the coming page-1 result replace the list instead of
        // appending to it.
        adapter = null;
        recyclerView.setLoadingMore(false);
        loadData(1);
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_posts_in_feed, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // After any item, including the send-post case, control still reaches the superclass
        // handler.
        switch (item.getItemId()) {
            case R.id.action_send_post:
                PostEditActivity.launch(this, null, null, null, topic);
                Timber.i("Go to Send Post ui");
                break;
            default:
                Timber.e("Unsupported onOptionsItemSelected");
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    public void loadData(final int page) {

        Observable ob = postService
                .loadPostsByTopic(this.topic.getId(), page).compose(bindToLifecycle());
        // Page 1 waits for both streams; combineLatest emits only after posts and banners have
        // each produced a value, and an error in either goes to onPostsError.
        if (page == 1) {
            Observable obAd = adService.loadBanners(this.topic.getId(), 0, 1)
                    .compose(bindToLifecycle());
            Observable.combineLatest(ob, obAd, (posts, banners) -> onPostsFetched(page, (List) posts, (List) banners))
                    .compose(bindToLifecycle())
                    .subscribe(r -> Timber.i("[PostsInTopicActivity]", "fetch success"), r -> onPostsError((Throwable) r));
        } else {
            // Later pages fetch no banners and go through appendPosts, which ignores them if a
            // refresh cleared the adapter.
            ob
                    .subscribe(r -> appendPosts(page, (List) r), err -> {
                        onLoadError((Throwable) err);
                    });
        }

    }

    /**
     * The Boolean exists only to give combineLatest a value; the subscriber just logs it. A page-1
     * result with an adapter already present, for example a repeated emission, is appended with
     * its page number.
     */
    Boolean onPostsFetched(int page, List posts, List foundAd) {
        recyclerView.hideMoreProgress();

        if (adapter == null) {
            adapter = new PostsInTopicAdapter(this, posts, foundAd);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.addPosts(posts, page);
        }

        return true;
    }

    void onPostsError(Throwable error) {
        RxUtil.handleError(error, this);
    }

    /**
     * Reached only for pages after the first. A refresh may have dropped the adapter meanwhile,
     * in which case the late page is ignored.
     */
    void appendPosts(int page, List posts) {
        if (adapter != null) {
            adapter.addPosts(posts, page);
        }
    }

    void onLoadError(Throwable throwable) {
        RxUtil.handleError(throwable, this);
    }

    public static void launch(Activity activity, Topic topic) {
        Intent i = new Intent();
        i.setClass(activity, PostsInTopicActivity.class);
        i.putExtra("PostsInTopicActivity:topic", topic);
        activity.startActivity(i);
    }

    /**
     * Sends only the id, so the activity must fetch the topic before showing posts.
     */
    public static void launch(Activity activity, Integer topicId) {
        Intent i = new Intent();
        i.setClass(activity, PostsInTopicActivity.class);
        i.putExtra("PostsInTopicActivity:topicId", topicId);
        activity.startActivity(i);
    }
}
