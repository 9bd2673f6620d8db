/*
 * Shows the explore list: hot posts, plus banners and hot tags on the first page. loadData with
 * offset 1 requests all three together and builds or updates the adapter. Any other offset logs an
 * analytics event, requests only more posts and hands them to the existing adapter. Failures on
 * either path go to RxUtil.handleError.
 */
package com.zalletia.letsgo.views.fragment.explore;

import android.os.Bundle;

import com.zalletia.letsgo.network.APIManager;
import com.zalletia.letsgo.network.ad.AdService;
import com.zalletia.letsgo.network.post.PostService;
import com.zalletia.letsgo.network.tag.TagService;
import com.zalletia.letsgo.utils.ReportUtil;
import com.zalletia.letsgo.utils.RxUtil;
import com.zalletia.letsgo.views.adapter.explore.ExploreAdapter;
import com.zalletia.letsgo.views.fragment.base.RecyclerViewListBaseFragment;

import java.util.List;

import rx.Observable;

import timber.log.Timber;

public class ExploreFragment extends RecyclerViewListBaseFragment<ExploreAdapter> {
    private PostService postService;
    private AdService adService;
    private TagService tagService;

    public static ExploreFragment newInstance() {
        Bundle args = new Bundle();
        ExploreFragment fragment = new ExploreFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        postService = APIManager.getPostService();
        adService = APIManager.getAdService();
        tagService = APIManager.getTagService();
    }

    @Override
    public void loadData(int offset) {
        Observable posts =
                postService.loadHotPosts(offset)
                        .compose(bindToLifecycle());
        // Offset 1 is the first page, for example on first load or refresh. It waits for banners,
        // posts and tags. An offset of 2 or more sends only the posts request.
        if (offset == 1) {
            // The combiner runs after all three sources have emitted, and again whenever any of
            // them emits later.
            Observable.combineLatest(
                    adService.loadBanners(0, 0, 0)
                            .compose(bindToLifecycle()),
                    posts,
                    tagService.loadHotTags(0)
                            .compose(bindToLifecycle()),
                    (banners, aPosts, tags) -> {
                        updateAdapter(offset, (List) aPosts, (List) banners, (List) tags);
                        return true;
                    })
                    .compose(bindToLifecycle())
                    .subscribe(success -> Timber.i("[ExploreFragment] load success"),
                            throwable -> handleRefreshError((Throwable) throwable));
        } else {
            // This event is reported on each call with an offset other than 1.
            ReportUtil.reportEvent("explore_refresh");
            // The posts observable is already bound to the lifecycle, so this subscription is
            // dropped with the fragment as well.
            posts.subscribe(aPosts -> onMoreLoaded(offset, (List) aPosts),
                    throwable -> handleLoadMoreError((Throwable) throwable));
        }

    }


    Boolean updateAdapter(int offset,
                              List items,
                              List banners,
                              List tagTrends) {
        getListRecyclerView().hideProgress();
        // The banners and tags only reach the adapter when it is created. Later updates pass just
        // the posts and the offset.
        if (adapter == null) {
            adapter = new ExploreAdapter(getActivity(), items, banners, tagTrends);
            getListRecyclerView().setAdapter(adapter);
        } else {
            ((ExploreAdapter)adapter).updateData(items, offset);
        }
        return true;
    }

    void handleRefreshError(Throwable throwable) {
        RxUtil.handleError(throwable, getActivity());
    }

    /**
     * Needs an earlier offset-1 load to have created the adapter. If adapter is still null, the
     * call on it throws.
     */
    void onMoreLoaded(int offset, List items) {
        ((ExploreAdapter)adapter).updateData(items, offset);
    }

    void handleLoadMoreError(Throwable throwable) {
        RxUtil.handleError(throwable, getActivity());
    }
}
