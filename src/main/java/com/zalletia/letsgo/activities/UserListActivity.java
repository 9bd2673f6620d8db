/*
 * Paged list of users from one of four sources, chosen by the type extra: users someone follows,
 * that user's followers, users who liked a post, and the wanna-go users of a feed. onCreate reads
 * the ids and the type, sets the title and calls setupRecyclerView, which registers the refresh
 * and load-more listeners and loads page 1. loadData picks one of four load methods by type, and
 * each result goes to showUsers. showUsers builds the adapter from the first result and appends
 * later pages to it. onRefresh clears the adapter, so the next page-1 result replaces the list
 * instead of being appended.
 */
package com.zalletia.letsgo.activities;

import app.cache.UserService;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.base.BaseABarWithBackActivity;
import com.zalletia.letsgo.network.feed.FeedService;
import com.zalletia.letsgo.pojo.proto.user.UserInfo;
import com.zalletia.letsgo.views.adapter.user.UserListAdapter;

import app.service.ServiceLocator;
import app.util.AnalyticsEvents;
import app.util.RxUtils;
import app.util.PostActions;

import java.util.List;

import logging.Logger;

import app.post.PostRepository;

public class UserListActivity extends BaseABarWithBackActivity {

    /**
     * Values of the type extra, read by onCreate and loadData. Any other value only logs a warning
     * and loads nothing.
     */
    public static final int TYPE_FOLLOWING = 1;
    public static final int TYPE_FOLLOWER = 2;
    public static final int TYPE_POST_LIKE = 3;
    public static final int TYPE_WANNA_GO = 4;

    @BindView(R.id.recyclerView)
    public SuperRecyclerView recyclerView;

    public UserService relationService;
    public PostRepository postRepository;
    public FeedService feedService;
    public RecyclerView.LayoutManager layoutManager;
    public UserListAdapter adapter;
    /**
     * Ids read from the intent. Only the one matching type is used, and missing ones are read as
     * 0.
     */
    public Integer userId;
    public Integer feedId;
    public Integer postId;
    public Integer type;

    /**
     * The next page number comes from the adapter: for example, current page 2 with more available
     * loads page 3. With no adapter yet or no more pages, only the progress indicator is hidden.
     */
    private void onLoadMore(int itemsCount, int maxLastVisiblePosition, int currentPage) {
        if (adapter != null && adapter.hasMore()) {
            loadData(adapter.getCurrentPage() + 1);
        } else {
            recyclerView.hideMoreProgress();
        }
    }

    /**
     * Dropping the adapter makes showUsers create a fresh one. setLoadingMore(false) resets the
     * load-more state before page 1 is requested again.
     */
    private void onRefresh() {
        adapter = null;
        recyclerView.setLoadingMore(false);
        loadData(1);
    }

    /**
     * Each launcher logs an analytics event and passes the type plus only the id that type needs.
     */
    public static void launchFollower(Activity activity, Integer userId) {
        AnalyticsEvents.sendEvent("followers_list");
        Intent intent = new Intent(activity, UserListActivity.class);
        intent.putExtra("UserListActivity:type", UserListActivity.TYPE_FOLLOWER);
        intent.putExtra("UserListActivity:userId", userId);
        activity.startActivity(intent);
    }

    public static void launchFollowing(Activity activity, Integer userId) {
        AnalyticsEvents.sendEvent("following_list");
        Intent intent = new Intent(activity, UserListActivity.class);
        intent.putExtra("UserListActivity:type", UserListActivity.TYPE_FOLLOWING);
        intent.putExtra("UserListActivity:userId", userId);
        activity.startActivity(intent);
    }

    public static void launchPostLikedUser(Activity activity, Integer postId) {
        AnalyticsEvents.sendEvent("like_post_user_list");
        Intent intent = new Intent(activity, UserListActivity.class);
        intent.putExtra("UserListActivity:type", UserListActivity.TYPE_POST_LIKE);
        intent.putExtra("UserListActivity:postId", postId);
        activity.startActivity(intent);
    }

    public static void launchWannaGoUsers(Activity activity, Integer feedId) {
        AnalyticsEvents.sendEvent("following_list");
        Intent intent = new Intent(activity, UserListActivity.class);
        intent.putExtra("UserListActivity:type", UserListActivity.TYPE_WANNA_GO);
        intent.putExtra("UserListActivity:feedId", feedId);
        activity.startActivity(intent);
    }

    /**
     * When an adapter already exists, results are taken to be a later page of the same list and
     * are passed to addPage with their page number.
     */
    public final void showUsers(int page, List<UserInfo> results) {
        recyclerView.hideMoreProgress();
        if (adapter == null) {
            adapter = new UserListAdapter(this, results);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.addPage(results, page);
        }
    }

    public final void setupRecyclerView() {
        // Load-more and refresh both go through loadData, so both use the type onCreate read.
        recyclerView.setupMoreListener(this::onLoadMore, 1);
        recyclerView.setRefreshListener(this::onRefresh);
        PostActions.setRefreshColors(recyclerView);
        loadData(1);
    }

    public final void loadFollowers(int page) {
        relationService.getFollowers(userId, page)
                .compose(bindToLifecycle())
                .subscribe(x -> onFollowersLoaded(page, x), this::onFollowersError);
    }

    private void onFollowersLoaded(int page, List<UserInfo> response) throws Exception {
        showUsers(page, response);
    }

    private void onFollowersError(Throwable throwable) throws Exception {
        RxUtils.handleError(throwable, this);
    }

    public final void loadFollowing(int page) {
        relationService.getFollowing(userId, page)
                .compose(bindToLifecycle())
                .subscribe(x -> onFollowingLoaded(page, x), this::onFollowingError);
    }

    private void onFollowingLoaded(int page, List<UserInfo> response) throws Exception {
        showUsers(page, response);
    }

    private void onFollowingError(Throwable throwable) throws Exception {
        RxUtils.handleError(throwable, this);
    }

    public final void loadPostLikedUsers(int page) {
        postRepository.getFavoriteUsers(postId, page)
                .compose(bindToLifecycle())
                .subscribe(x -> onPostLikedUsersLoaded(page, x), this::onPostLikedUsersError);
    }

    private void onPostLikedUsersLoaded(int page, List<UserInfo> response) throws Exception {
        showUsers(page, response);
    }

    private void onPostLikedUsersError(Throwable throwable) throws Exception {
        RxUtils.handleError(throwable, this);
    }

    public final void loadWannaGoUsers(int page) {
        // A feedId of 0, the default for a missing extra, logs a warning and sends no request.
        if (feedId > 0) {
            feedService.getLikedFeedUsers(feedId, page)
                    .compose(bindToLifecycle())
                    .subscribe(x -> onWannaGoUsersLoaded(page, x), this::onWannaGoUsersError);
        } else {
            Logger.warn("loadWannaGo error, feedId == 0");
        }
    }

    private void onWannaGoUsersLoaded(int page, List<UserInfo> response) throws Exception {
        showUsers(page, response);
    }

    private void onWannaGoUsersError(Throwable throwable) throws Exception {
        RxUtils.handleError(throwable, this);
    }
    /**
     * Central dispatch used by the first load, by refresh and by load-more; page numbers start at
     * 1.
     */
    public final void loadData(int page) {
        switch (type) {
            case TYPE_FOLLOWING:
                loadFollowing(page);
                break;
            case TYPE_FOLLOWER:
                loadFollowers(page);
                break;
            case TYPE_POST_LIKE:
                loadPostLikedUsers(page);
                break;
            case TYPE_WANNA_GO:
                loadWannaGoUsers(page);
                break;
            default:
                Logger.warn("unsupported type %d", type);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.page("UserListUI");

        // The services are fetched first because setupRecyclerView below starts a load that uses
        // them; the follower and following lists come from the cache store.
        postRepository = ServiceLocator.getPostRepository();
        relationService = ServiceLocator.getCacheStore();
        feedService = ServiceLocator.getFeedService();
        // Extras are read before setupRecyclerView, because its loadData(1) needs type and the
        // ids. A missing type defaults to TYPE_FOLLOWING.
        type = getIntent().getIntExtra("UserListActivity:type", TYPE_FOLLOWING);
        userId = getIntent().getIntExtra("UserListActivity:userId", 0);
        postId = getIntent().getIntExtra("UserListActivity:postId", 0);
        feedId = getIntent().getIntExtra("UserListActivity:feedId", 0);

        switch (type) {
            case TYPE_FOLLOWING:
                setBarTitle(getString(R.string.bar_title_following));
                break;
            case TYPE_FOLLOWER:
                setBarTitle(getString(R.string.bar_title_followers));
                break;
            case TYPE_POST_LIKE:
                setBarTitle(getString(R.string.bar_title_post_like));
                break;
            case TYPE_WANNA_GO:
                setBarTitle(getString(R.string.bar_title_wanna_go));
                break;
            default:
                Logger.warn("unsupported type %d", type);
                break;
        }

        // Set before the first load, so the adapter created in showUsers has a layout manager to
        // lay out its rows.
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        setupRecyclerView();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_user_list;
    }
}
