/*
 * Keeps the current category in postCategory, which is first read from the arguments and used for
 * every page request. loadData always goes through loadPosts. Page 1 combines home operations, tab
 * categories and posts into a FeedTriple and builds a fresh PostMainAdapter, while later pages
 * append to the current adapter. The bound toolbar shares its menu handling with the options menu,
 * and EventBus registration lasts from onCreateView to onDestroyView.
 */
package com.zalletia.letsgo.views.fragment.navi;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.LoginProxyActivity;
import com.zalletia.letsgo.activities.SearchCenterActivity;
import com.zalletia.letsgo.network.config.ConfigService;
import com.zalletia.letsgo.pojo.proto.HomeOperation;
import com.zalletia.letsgo.pojo.proto.TabCategory;
import com.zalletia.letsgo.pojo.proto.post.XMPost;
import com.zalletia.letsgo.views.adapter.post.PostMainAdapter;
import com.zalletia.letsgo.views.dialog.DialogFactory;
import com.zalletia.letsgo.views.fragment.base.RecyclerViewListBaseFragment;

import app.post.PostRepository;
import app.service.ServiceLocator;
import app.util.AnalyticsEvents;
import app.util.FeedTriple;
import app.util.PostActions;
import app.util.RxUtils;
import app.ui.HomePopBannerDialog;
import com.zalletia.letsgo.events.SendToUserEvent;
import com.zalletia.letsgo.events.CategorySelectedEvent;
import app.im.UserSession;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

import logging.Logger;

import io.reactivex.Observable;

/**
 * Main list of posts in a two-column staggered grid. Page 1 also loads home operations and tab
 * categories, and a CategorySelectedEvent switches the category in place.
 */
public class PostMainListFragment extends RecyclerViewListBaseFragment<PostMainAdapter>
    implements Toolbar.OnMenuItemClickListener {

    /**
     * Compared case-insensitively with each CategorySelectedEvent.
     */
    public String postCategory;
    public PostRepository postApi;

    public ConfigService configService;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    /**
     * The category is the only argument. onCreate reads it back with getString, which gives null
     * if the key is missing.
     */
    public static Fragment newCategoryFragment(String postCategory) {
        Bundle args = new Bundle();
        args.putString("PostMainListFragment:postCategory", postCategory);
        Fragment fragment = new PostMainListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Toolbar clicks reuse onOptionsItemSelected, so both menus handle search and new post the
        // same way.
        return onOptionsItemSelected(item);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        // Two vertical columns. GAP_HANDLING_NONE stops the manager from moving items to close
        // gaps between the columns.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        return layoutManager;
    }

    @Override
    public Integer getLayoutId() {
        return R.layout.simple_recyclerview;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        postApi = ServiceLocator.getPostRepository();
        configService = ServiceLocator.getConfigService();

        postCategory = getArguments().getString("PostMainListFragment:postCategory");
        setHasOptionsMenu(true);

        // The cast throws ClassCastException unless the host activity is an RxAppCompatActivity.
        HomePopBannerDialog.loadBanner((RxAppCompatActivity) getActivity(), 0);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        inflater.inflate(R.menu.menu_main_navi, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        setHasOptionsMenu(true);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The toolbar is used after super.onCreateView, which must have inflated the layout and
        // bound the toolbar field by then.
        toolbar.inflateMenu(R.menu.menu_main_navi);
        toolbar.setTitle(R.string.menu_pyq);
        toolbar.setOnMenuItemClickListener(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe
    public void onEvent(CategorySelectedEvent categoryClick) {
        // Selecting the current category does nothing. Otherwise page 1 of the new category is
        // handed to the adapter through updatePosts.
        if (postCategory.equalsIgnoreCase(categoryClick.category)) {
            return;
        }

        postCategory = categoryClick.category;
        // onCategoryPosts dereferences adapter directly, so this event assumes an earlier load
        // already created it.
        postApi.getPostsByCategory(postCategory, 1)
                .compose(bindLifecycle()).doOnTerminate(this::finishRefresh)
                .subscribe(this::onCategoryPosts, this::onCategoryError);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_search:
                SearchCenterActivity.launch(getActivity());
                AnalyticsEvents.sendSimpleEvent("search_click");
                break;
            case R.id.item_write_new_article:
                // Writing a post needs a session with an auth token. With one, PostActions opens
                // the dialog only if the phone is bound; without one, the login screen opens.
                if (UserSession.getInstance().hasAuthToken()) {
                    PostActions.runIfPhoneBound(this::showPostDialog, getActivity());
                } else {
                    LoginProxyActivity.launchLogin(getActivity(), null);
                }

                break;
            default:
                Logger.error("Unsupported type");
        }
        // Every item is reported as handled, unsupported ones included.
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void loadData(final int page) {
        loadPosts(postCategory, page);
    }

    @Override
    public void onRefresh() {
        // Unlike the base refresh, this always turns load-more off and requests page 1 directly.
        getRecyclerView().setLoadingMore(false);
        loadData(1);
    }

    public final void loadPosts(String category, final int page) {
        if (page == 1) {
            // The three requests run together, and combineLatest builds a FeedTriple once each has
            // emitted. The argument order decides which result is first, second and third.
            Observable.combineLatest(configService.getHomeOperations(), postApi.getPostCategories(),
                    postApi.getPostsByCategory(category, page), FeedTriple::new)
                    .compose(bindLifecycle()).doOnTerminate(this::finishRefresh)
                    .subscribe(t -> onCombinedLoaded(category, page, t), this::onCombinedError);
        } else {
            // Later pages fetch posts only. doOnTerminate ends the refresh indicator on success or
            // error.
            postApi.getPostsByCategory(category, page)
                    .compose(bindLifecycle()).doOnTerminate(this::finishRefresh)
                    .subscribe(list -> onPostsLoaded(category, page, list), this::onPostsError);
        }
    }

    @Subscribe
    public void onEvent(SendToUserEvent event) {
        getRecyclerView().getRecyclerView().scrollToPosition(0);
        getRecyclerView().setRefreshing(true);
        onRefresh();
    }

    private void onCombinedLoaded(String category, int page, FeedTriple result) throws Exception {
        Logger.debug("TimeLine fetch successfully");
        // The raw List casts follow the combineLatest order: first home operations, second tab
        // categories, third posts.
        setupAdapter(category, page, (List) result.first(), (List) result.second(), (List) result.third());
    }


    public final void setupAdapter(String category, int page, List<HomeOperation> homeOperations, List<TabCategory> tabCategories, List<XMPost> posts) {
        // With an adapter present, page 1 builds a new adapter and swaps it in rather than
        // merging, so earlier pages are dropped. Later pages use addPage. onPostsLoaded passes
        // null operations and categories, which reach a constructor only when no adapter exists
        // yet.
        if (adapter == null) {
            adapter = new PostMainAdapter(category, homeOperations, tabCategories, posts, getActivity());
            getRecyclerView().setAdapter(adapter);
        } else {
            if (page == 1) {
                getRecyclerView().getSwipeToRefresh().setRefreshing(false);
                adapter = new PostMainAdapter(category, homeOperations, tabCategories, posts, getActivity());
                getRecyclerView().swapAdapter(adapter, false);
            } else {
                adapter.addPage(posts, page);
            }
        }
    }

    private void showPostDialog() {
        DialogFactory.showDefaultPostMenuDialog(getActivity());
    }

    private void onCombinedError(Throwable throwable) {
        RxUtils.handleError(throwable, getActivity());
    }

    private void onPostsLoaded(String category, int page, List<XMPost> posts) {
        setupAdapter(category, page, null, null, posts);
    }

    private void onPostsError(Throwable throwable) {
        RxUtils.handleError(throwable, getActivity());
    }

    private void onCategoryPosts(List<XMPost> xmPosts) {
        adapter.updatePosts(postCategory, xmPosts);
    }

    private void onCategoryError(Throwable throwable) {
        RxUtils.handleError(throwable, getActivity());
    }
}
