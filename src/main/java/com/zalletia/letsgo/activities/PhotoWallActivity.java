/*
 * Shows a paginated photo wall of all pictures from the posts of one source, sorted by time. The
 * source id and optional title come from the launching intent, and setupRecyclerView wires
 * pull-to-refresh and load-more, then loads page 1. Each page of posts is flattened into covers by
 * collectCovers and passed to showPosts. showPosts creates, replaces or extends the adapter
 * depending on whether one exists and on the page number.
 */
package com.zalletia.letsgo.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.base.BaseABarWithBackActivity;
import com.zalletia.letsgo.pojo.proto.Cover;
import com.zalletia.letsgo.pojo.proto.post.XMPost;
import com.zalletia.letsgo.views.adapter.base.RecyclerViewAppendAdapter;
import com.zalletia.letsgo.views.adapter.post.PostPhotoWallAdapter;

import app.util.CommonUtils;
import app.util.PostActions;
import app.util.RxUtils;

import java.util.ArrayList;
import java.util.List;

import app.service.ServiceLocator;

import io.reactivex.Observable;

import app.post.PostRepository;

public class PhotoWallActivity extends BaseABarWithBackActivity{
    /**
     * Null until the first page arrives and again after a refresh; its hasMore and current page
     * drive load-more.
     */
    public RecyclerViewAppendAdapter adapter;
    @BindView(R.id.recycler_view)
    public SuperRecyclerView recyclerView;
    public PostRepository postService;

    private static final String INTENT_SRC_ID = "PhotoWallActivity:source_id";

    private static final String INTENT_TITLE = "PhotoWallActivity:title";

    public int sourceId;

    @Override
    public int getContentLayout() {
        return R.layout.recycler_view_with_back;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to 0 when the extra is absent.
        sourceId = getIntent().getIntExtra(INTENT_SRC_ID, 0);
        String title =  getIntent().getStringExtra(INTENT_TITLE);
        if(CommonUtils.isPresent(title)){
            setBarTitle(title);
        }
        postService = ServiceLocator.getPostRepository();
        setupRecyclerView();
    }

    public static void launch(Activity activity, int id, String title){
        Intent intent = new Intent();
        intent.setClass(activity, PhotoWallActivity.class);
        intent.putExtra(INTENT_SRC_ID, id);
        intent.putExtra(INTENT_TITLE, title);
        activity.startActivity(intent);
    }

    /**
     * Posts with no pictures contribute nothing. For posts with 2, 0 and 3 pictures, the result
     * holds 5 covers in post order.
     */
    public final List<Cover> collectCovers(List<XMPost> posts){
        List<Cover> covers = new ArrayList<>();
        for(XMPost post:posts){
            if(CommonUtils.isNotEmptyList(post.getPics())){
                covers.addAll(post.getPics());
            }
        }
        return covers;
    }

    public final void setupRecyclerView(){
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The listener's three ints are forwarded to onLoadMore, which does not use them.
        recyclerView.setupMoreListener((view, dx, dy) -> {
            onLoadMore(view, dx, dy);
        }, 1);
        recyclerView.setRefreshListener(() -> {
            onRefresh();
        });
        PostActions.setRefreshColors(recyclerView);
        loadData(1);
    }

    private void onLoadMore(int itemCount, int maxLastVisibleItem ,int currentLastItem){
        // Requests the next page only when a page has already loaded and the adapter reports more;
        // otherwise it hides the spinner so it does not stay visible.
        if(adapter != null && adapter.hasMore()){
            loadData(adapter.getCurrentPage() + 1);
        } else {
            recyclerView.hideMoreProgress();
        }
    }

    private void onRefresh(){
        // Dropping the adapter sends the page-1 result through the creation branch in showPosts.
        adapter = null;
        recyclerView.setLoadingMore(false);
        loadData(1);
    }

    public final void showPosts(int page, List<XMPost> posts){
        recyclerView.hideMoreProgress();
        // Handles three cases. With no adapter yet, it builds one. For page 1 with an existing
        // adapter, it swaps in a new one and discards the old pages. For any later page, it
        // appends the covers under that page number.
        if(adapter == null){
            adapter = new PostPhotoWallAdapter(collectCovers(posts), this);
            recyclerView.setAdapter(adapter);
        } else if(page == 1){
            RecyclerViewAppendAdapter a = new PostPhotoWallAdapter(collectCovers(posts), this);
            recyclerView.swapAdapter(a, false);
            adapter = a;
        } else {
            adapter.addPage(collectCovers(posts), page);
        }
    }

    public Observable<List<XMPost>> getDataObservable(int page){
        // Requests 20 posts per page, and clears the feed on each post before the list reaches the
        // screen.
        return postService.getPostListInPoiSorted(sourceId, page, 20, "all", true, "time")
                .map(list->{
                    for(XMPost post : list){
                        post.setFeed(null);
                    }
                    return list;
                });
    }

    public void loadData(int page){
        // Results are tied to the activity lifecycle, so a response after destruction is dropped;
        // errors go to the shared handler.
        getDataObservable(page)
                .compose(this.bindToLifecycle())
                .subscribe(posts -> {
                    showPosts(page, posts);
                }, e -> {
                    RxUtils.handleError(e, this);
                });
    }
}
