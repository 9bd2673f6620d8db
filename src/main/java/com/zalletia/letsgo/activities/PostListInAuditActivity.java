/*
 * Shows a paged list of posts for auditing, split across five tabs. Each tab click restyles the
 * tabs and reloads page 1 through loadData, which asks the post repository for the current tab
 * index and page. Results go to showPosts, which installs a fresh adapter on the first load, after
 * a refresh or for any page 1, and appends later pages to the existing adapter. The adapter field
 * is shared state: whether it exists and how many pages it holds drive load-more, and clearing it
 * on refresh forces a rebuild.
 */
package com.zalletia.letsgo.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.base.BaseABarWithBackActivity;
import com.zalletia.letsgo.pojo.proto.post.XMPost;
import com.zalletia.letsgo.views.adapter.post.PostListInReviewAdapter;

import app.post.PostRepository;
import app.service.ServiceLocator;
import app.util.PostActions;
import app.util.RxUtils;

import java.util.List;

import logging.Logger;

public class PostListInAuditActivity extends BaseABarWithBackActivity {
    @BindView(R.id.all_tv)
    public TextView allTv;
    @BindView(R.id.mine_tv)
    public TextView mineTv;
    @BindView(R.id.pass_tv)
    public TextView passTv;
    @BindView(R.id.delete_tv)
    public TextView deleteTv;
    @BindView(R.id.hide_tv)
    public TextView hideTv;
    @BindView(R.id.superRV)
    public SuperRecyclerView recyclerView;

    public PostRepository auditService;
    public PostListInReviewAdapter adapter;

    /**
     * Index of the active tab, sent to the repository as the audit category; 0 to 4 match the all,
     * mine, pass, delete and hide views in that order.
     */
    public int currentTab = 1;

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, PostListInAuditActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_post_list_in_review;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.logPageView("PostListInAuditActivity");
        auditService = ServiceLocator.getPostRepository();
        this.showLoadingDialog(getString(R.string.loading));
        setupViews();
    }

    public final void setupViews() {
        // The dialog shown in onCreate is closed here at once, before any data has arrived.
        this.dismissLoadingDialog();
        setBarTitle("审帖");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // Requests the next page when the list nears its end; onLoadMore ignores the listener's
        // three arguments.
        recyclerView.setupMoreListener((o, o1, o2) -> onLoadMore(o,o1,o2), 1);
        recyclerView.setRefreshListener(() -> onRefresh());
        PostActions.setRefreshColors(recyclerView);

        loadData(1);
    }

    private void onLoadMore(int o, int o1, int o2) {
        // With no adapter yet or no further pages, only the progress indicator is hidden.
        if (adapter == null || !adapter.hasMore()) {
            recyclerView.hideMoreProgress();
        } else {
            // Asks for the page that follows the adapter's current one.
            int nxtPage = adapter.getCurrentPage() + 1;
            loadData(nxtPage);
        }
    }

    private void onRefresh() {
        // Dropping the adapter makes the next showPosts set a brand-new one, and clearing the
        // load-more flag keeps a pending load-more state from carrying over.
        adapter = null;
        recyclerView.setLoadingMore(false);
        loadData(1);
    }

    public final void showPosts(int page, List<XMPost> posts) {
        recyclerView.hideMoreProgress();
        if (adapter == null) {
            adapter = new PostListInReviewAdapter(this, posts);
            recyclerView.setAdapter(adapter);
        } else {
            // Page 1 arriving while an adapter exists comes from a tab switch or reload, so the
            // old list is replaced rather than appended to.
            if (page == 1) {
                adapter = new PostListInReviewAdapter(this, posts);
                recyclerView.swapAdapter(adapter, false);
            } else {
                adapter.addPage(posts, page);
            }
        }
    }

    @OnClick(R.id.all_tv)
    public void seeAllAuditPosts() {
        // The reload runs even when this tab was already selected, because selectTab only returns
        // early and does not stop loadData.
        selectTab(0);
        this.loadData(1);
    }

    @OnClick(R.id.mine_tv)
    public void seeMineAuditPosts() {
        selectTab(1);
        this.loadData(1);
    }

    @OnClick(R.id.pass_tv)
    public void seePassAuditPosts() {
        selectTab(2);
        this.loadData(1);
    }

    @OnClick(R.id.delete_tv)
    public void seeDeletedAuditPosts() {
        selectTab(3);
        this.loadData(1);
    }

    @OnClick(R.id.hide_tv)
    public void seeHiddenAuditPosts() {
        selectTab(4);
        this.loadData(1);
    }

    public final void selectTab(int tabNumber) {
        // Selecting the current tab again leaves the tab styles as they are.
        if (currentTab == tabNumber) {
            return;
        }
        currentTab = tabNumber;
        TextView[] tabs = {
            allTv, mineTv, passTv, deleteTv, hideTv
        };
        // All tabs are reset first so that exactly one ends up highlighted; an index outside 0 to
        // 4 leaves none highlighted.
        for (TextView tab : tabs) {
            setTabStyle(tab, false);
        }

        switch (currentTab) {
            case 0:
                setTabStyle(allTv, true);
                break;
            case 1:
                setTabStyle(mineTv, true);
                break;
            case 2:
                setTabStyle(passTv, true);
                break;
            case 3:
                setTabStyle(deleteTv, true);
                break;
            case 4:
                setTabStyle(hideTv, true);
                break;
            default:
                break;
        }
    }

    public void loadData(int page) {
        // The tab and page are read when the call is made, and bindToLifecycle stops delivery once
        // the screen's lifecycle ends.
        auditService.getAuditPosts(currentTab, page)
            .compose(bindToLifecycle())
            .subscribe(
                    posts -> {
                        onPostsLoaded(page, posts);
                    },
                    throwable -> {
                        onLoadError(throwable);
                    }
            );
    }

    private void onPostsLoaded(int page, List<XMPost> posts) throws Exception {
        showPosts(page, posts);
    }

    private void onLoadError(Throwable throwable) throws Exception {
        RxUtils.handleError(throwable, this);
    }

    /**
     * Selected and unselected tabs differ only in their background drawable and text color.
     */
    public final void setTabStyle(TextView view, boolean selected) {
        if (selected) {
            view.setBackground(ContextCompat.getDrawable(this, R.drawable.tag_background_on));
            view.setTextColor(ContextCompat.getColor(this, R.color.cff424e));
        } else {
            view.setBackground(ContextCompat.getDrawable(this, R.drawable.tag_background_off));
            view.setTextColor(ContextCompat.getColor(this, R.color.c666666));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
