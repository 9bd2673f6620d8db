/*
 * Shows one scene's details and its posts in a two-column staggered grid. At start the scene
 * details and the first page of "hot" posts are fetched together and shown once both arrive.
 * Further pages load as the user scrolls near the end of the list. The toolbar stays transparent
 * over a translucent status bar until the total scroll passes 200 pixels, then turns solid and
 * shows the scene title. A SceneSortEvent received while the screen is started changes the sort
 * order and reloads page 1. The fields adapter, scene, sortType and loadingMore carry state
 * between these steps.
 */
package com.zalletia.letsgo.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.base.basic.BaseActivity;
import com.zalletia.letsgo.pojo.proto.Scene;
import com.zalletia.letsgo.pojo.proto.post.XMPost;
import com.zalletia.letsgo.views.adapter.SceneAdapter;

import app.post.PostRepository;
import app.bean.SceneSortEvent;
import app.service.ServiceLocator;
import app.util.CommonUtils;
import app.util.PostActions;
import app.util.RxUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

import logging.Logger;

import io.reactivex.Observable;

@SuppressWarnings("WeakerAccess")
public class SceneActivity extends BaseActivity {

    /**
     * Starts the screen for one scene; onCreate reads the id back under the same "scene_id" key
     * and uses 0 when it is absent.
     */
    public static void launchActivity(Activity caller, int sceneId){
        Intent i = new Intent(caller, SceneActivity.class);
        i.putExtra("scene_id", sceneId);
        caller.startActivity(i);
    }

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.posts_recycler_view)
    public RecyclerView postsRecyclerView;

    /**
     * Running sum of the vertical deltas passed to the scroll listener, compared with 200 to pick
     * the toolbar style.
     */
    public int scrollOffset = 0;
    public int primaryColor;

    public SceneAdapter adapter;
    public PostRepository apiService;

    public int sceneId;
    public Scene scene;

    /**
     * Set from SceneSortEvent; any value other than 0 requests the "time" order.
     */
    public int sortType = 0; // 0: by heat, 1 by time
    /**
     * Set when a next page is requested and cleared by showPosts or onPostsLoadError, so scroll
     * events that arrive in between do not request the same page again.
     */
    public boolean loadingMore = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);

        primaryColor = this.getResources().getColor(R.color.colorPrimaryDark);
        sceneId = getIntent().getIntExtra("scene_id", 0);

        initActionBar();
        // Moves the toolbar down by the status-bar height, because the next call makes the status
        // bar translucent and content is drawn behind it.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) toolbar.getLayoutParams();
        params.topMargin = PostActions.getStatusBarHeight(this);

        com.jaeger.library.StatusBarUtil.setTranslucentForImageView(this, 0, null);

        apiService = ServiceLocator.getPostRepository();
        initRecyclerView(postsRecyclerView);

        showLoadingDialog(null);
        // combineLatest emits only after both the detail request and the first page have emitted,
        // so the adapter is built with both; doOnTerminate hides the loading dialog on either
        // success or error.
        Observable.combineLatest(
                apiService.getSceneDetail(sceneId),
                apiService.getPostsInScene(sceneId, "hot", 1, 20),
                Pair::new
        ).compose(bindToLifecycle())
                .doOnTerminate(this::dismissLoadingDialog)
                .subscribe(this::onSceneLoaded, this::onSceneLoadError);
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onEvent(SceneSortEvent holder) {
        // Reloads only when the value actually changes; a repeated event with the current sort
        // does nothing. Page 1 goes through showPosts, which replaces the adapter's posts.
        if (sortType != holder.value) {
            sortType = holder.value;
            loadData(1);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Events are received only between onStart and onStop; a sort event sent while the screen
        // is stopped is not delivered here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    public void initActionBar() {
        this.setSupportActionBar(toolbar);
        if (this.getSupportActionBar() != null) {
            this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationOnClickListener(this::onNavigationClick);
    }

    /**
     * Sets up two vertical columns of varying height; GAP_HANDLING_NONE keeps items from being
     * moved to fill gaps between the columns.
     */
    public void initRecyclerView(RecyclerView postsRecyclerView) {
        postsRecyclerView.setHasFixedSize(true);
        postsRecyclerView.setItemViewCacheSize(20);
        postsRecyclerView.setDrawingCacheEnabled(true);
        postsRecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        StaggeredGridLayoutManager layoutManager
                = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        postsRecyclerView.setLayoutManager(layoutManager);

        postsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // dy is positive when scrolling down. For example, scrolling 150 then 80 gives
                // 230, which is above 200, so the title appears; scrolling back up by 40 gives 190
                // and the toolbar turns transparent again.
                scrollOffset += dy;
                Logger.debug("onScrolled dx " + dx + " dy " + dy);
                if (scrollOffset > 200) {
                    updateActionBar(true);
                } else {
                    updateActionBar(false);
                }

                if (!(recyclerView.getLayoutManager() instanceof  StaggeredGridLayoutManager)) {
                    return;
                }

                StaggeredGridLayoutManager layoutManager
                        = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
                int[] into = layoutManager.findLastCompletelyVisibleItemPositions(null);
                // The array holds one entry per span, so with the two spans set in
                // initRecyclerView the larger entry is the furthest fully visible item. For
                // example, {37, 38} with 45 items gives 45 - 38 = 7, which is at most 10, so a
                // downward scroll loads the next page.
                int lastPosition = Math.max(into[0], into[1]);
                for (int i = 0; i < into.length; i++) {
                    Logger.debug("homelastPosition =" +lastPosition
                            +" | itemcount =" + layoutManager.getItemCount()
                            +" | dx = " +dx +" | dy = " + dy);
                }

                // load the next page when close to the end of the list
                if (!loadingMore
                        && dy > 0
                        && (layoutManager.getItemCount() - lastPosition <= 10)) {
                    loadingMore = true;
                    // The next page number is one past the adapter's current page.
                    loadData(adapter.getCurrentPage() + 1);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    /**
     * Turns sortType into the API order string, "hot" for 0 and "time" for any other value, and
     * asks for 20 posts per page, the same size as the first load.
     */
    public void loadData(int page) {
        String order = "hot";
        if (sortType != 0) {
            order = "time";
        }
        apiService.getPostsInScene(sceneId, order, page, 20).compose(bindToLifecycle())
                .subscribe(posts -> showPosts(page, posts),
                        this::onPostsLoadError);
    }

    /**
     * Builds a new adapter on every call, which replaces any list already shown.
     */
    public final void showScene(Scene scene, List<XMPost> posts) {
        adapter = new SceneAdapter(scene, posts, this);
        postsRecyclerView.setAdapter(adapter);
    }

    /**
     * Runs on every scroll event. true gives the primary color and the scene title once a scene is
     * loaded; false clears the title and restores the transparent toolbar and translucent status
     * bar.
     */
    public final void updateActionBar(boolean show) {
        if (show) {
            if (CommonUtils.isPresent(this.scene)) {
                this.getSupportActionBar().setTitle(scene.getTitle());
            }
            toolbar.setBackgroundColor(primaryColor);
            com.jaeger.library.StatusBarUtil.setColor(this, primaryColor,0);
        } else {
            this.getSupportActionBar().setTitle("");
            toolbar.setBackgroundColor(Color.TRANSPARENT);
            com.jaeger.library.StatusBarUtil.setTranslucentForImageView(this, 0, null);
        }
    }

    @Override
    public void initViews() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scene;
    }

    /**
     * Stores the scene before building the list, so updateActionBar can show its title.
     */
    private void onSceneLoaded(Pair<Scene, List<XMPost>> pair) throws Exception {
        scene = pair.first;
        showScene(pair.first, pair.second);
    }

    private void onSceneLoadError(Throwable t) throws Exception {
        RxUtils.handleError(t, this);
    }

    private void onNavigationClick(View v) {
        this.onBackPressed();
    }

    /**
     * Page 1 creates the adapter if the first load has not made one, and otherwise replaces its
     * posts, as after a sort change; later pages are appended only when non-empty.
     */
    private void showPosts(int page, List<XMPost> posts) throws Exception {
        loadingMore = false;
        if (page == 1) {
            if (adapter == null) {
                adapter = new SceneAdapter(scene, posts, this);
                postsRecyclerView.setAdapter(adapter);
            } else {
                adapter.updatePosts(posts);
            }
        } else {
            if (CommonUtils.isNotEmptyList(posts)) {
                adapter.addPage(posts, page);
            }
        }
    }

    /**
     * Clearing the flag lets the next downward scroll near the end try the page again.
     */
    private void onPostsLoadError(Throwable t) throws Exception {
        loadingMore = false;
        RxUtils.handleError(t, this);
    }
}
