/*
 * Lists the posts of one topic in a paged, pull-to-refresh list. onCreate reads the topic id and
 * sets up and loads page 1 only for a positive id. Pages come from
 * PostRepository.getPostsByTopics, and showPosts creates an adapter on the first result or after a
 * refresh, and appends otherwise. While resumed, the activity is registered on EventBus so post
 * operation events can update the shown posts.
 */
package com.zalletia.letsgo.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.base.BaseABarWithBackActivity;
import com.zalletia.letsgo.pojo.proto.post.XMPost;
import com.zalletia.letsgo.views.adapter.post.PostListAdapter;

import app.util.AnalyticsEvents;
import app.util.PostActions;
import app.util.RxUtils;

import app.bean.PostOperationEvent;

import app.post.PostRepository;

import app.service.ServiceLocator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

import logging.Logger;

/**
 * 点击话题页面的聚合
 * 没有Tab导航
 */
public class PostsInTopicsActivity extends BaseABarWithBackActivity {
    @BindView(R.id.post_list)
    public SuperRecyclerView recyclerView;

    public PostRepository topicApi;

    public PostListAdapter adapter;

    public int topicId;

    @Override
    public int getContentLayout() {
        return R.layout.activity_posts_in_topics;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.info("PostsInTopicUI");
        topicApi = ServiceLocator.getPostRepository();
        topicId = getIntent().getIntExtra("PostsInTopicsActivity:topicId", 0);
        // A missing extra gives 0, and for 0 or a negative id nothing is set up or loaded.
        if (topicId > 0) {
            showLoadingDialog(getString(R.string.toast_msg_ct_request));
            setupViews();
            AnalyticsEvents.logPostTopicClick(topicId);
        }
    }

    /**
     * Only operation 1 is handled, by refreshing that post in the adapter. Other operations are
     * logged and ignored.
     */
    @Subscribe
    public void onEvent(PostOperationEvent holder) {
        if (holder.operation != 1) {
            Logger.warn("Unsupported type onEvent PostOpEvent");
        } else if (adapter != null) {
            // refresh post adapter
            adapter.refreshPost(holder.xmPost);
        }
    }

    @Override
    public void onPause() {
        // Paired with the registration in onResume, so events that arrive while paused are not
        // delivered here.
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    public final void setupViews() {
        dismissLoadingDialog();
        setBarTitle("");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // Load-more fires when one item remains. onLoadMore then asks for the adapter's current
        // page plus one, or hides the spinner when there are no more pages.
        recyclerView.setupMoreListener(this::onLoadMore, 1);
        recyclerView.setRefreshListener(this::onPullRefresh);
        PostActions.setRefreshColors(recyclerView);
        loadData(1);
    }

    private void onLoadMore(int currentPage, int overallItemsCount, int itemsBeforeMore) {
        if (adapter != null && adapter.hasMore()) {
            loadData(adapter.getCurrentPage() + 1);
        } else {
            recyclerView.hideMoreProgress();
        }
    }

    /**
     * Nulling adapter is what makes refresh replace the list. Without it, showPosts would append
     * page 1 to the existing adapter.
     */
    private void onPullRefresh() {
        adapter = null;
        recyclerView.setLoadingMore(false);
        loadData(1);
    }

    public void loadData(int page) {
        topicApi.getPostsByTopics(topicId, page)
                .compose(bindToLifecycle())
                .subscribe(data -> onPostsLoaded(page, data), this::onLoadError);
    }

    /**
     * Any non-null adapter receives addPage, even for page 1. A fresh list therefore depends on
     * adapter being null, as after onPullRefresh.
     */
    public final void showPosts(int page, List<XMPost> xmPostList) {
        recyclerView.hideMoreProgress();
        if (adapter == null) {
            PostListAdapter posts = new PostListAdapter(PostsInTopicsActivity.this, xmPostList);
            adapter = posts;
            recyclerView.setAdapter(posts);
        } else {
            adapter.addPage(xmPostList, page);
        }
    }

    public static void launch(Activity activity, Integer topicId) {
        Intent intent = buildIntent(activity, topicId);
        activity.startActivity(intent);
    }

    /**
     * Used by launch and available to callers that need the Intent itself. The id goes under the
     * key onCreate reads.
     */
    public static Intent buildIntent(Context ctx, Integer topicId) {
        Intent intent = new Intent();
        intent.setClass(ctx, PostsInTopicsActivity.class);
        intent.putExtra("PostsInTopicsActivity:topicId", topicId);
        return intent;
    }

    private void onPostsLoaded(int page, List<XMPost> list) throws Exception {
        showPosts(page, list);
    }

    private void onLoadError(Throwable throwable) throws Exception {
        RxUtils.handleError(throwable, this);
    }
}
