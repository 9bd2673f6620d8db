/*
 * Shows channel topics in a paged grid, taking topics from the post service and, on the first page
 * only, banners from the ad service as well. loadPage is the entry point. Page 1 waits for both
 * topics and banners, then builds or refreshes the adapter in showPosts. Later pages pass only
 * topics to updatePosts, which uses the adapter that page 1 created, so later pages depend on the
 * first page having succeeded. Errors on either path go to RxUtil.handleError with the host
 * activity.
 */
package com.zalletia.letsgo.views.fragment.post;

import android.os.Bundle;
import androidx.fragment.app.Fragment;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.network.APIManager;
import com.zalletia.letsgo.network.ad.AdService;
import com.zalletia.letsgo.network.post.PostService;
import com.zalletia.letsgo.utils.RxUtil;
import com.zalletia.letsgo.views.adapter.post.ChannelListAdapter;
import com.zalletia.letsgo.views.fragment.base.RecyclerViewGridBaseFragment;

import java.util.List;

import rx.Observable;

import timber.log.Timber;

public class ChannelListFragment extends RecyclerViewGridBaseFragment<ChannelListAdapter> {

    /**
     * Both services are set in onCreate, so loadPage must not run before it.
     */
    private PostService postService;
    private AdService adService;

    public static Fragment newInstance() {
        Bundle args = new Bundle();

        ChannelListFragment fragment = new ChannelListFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        postService = APIManager.getPostService();
        adService = APIManager.getAdService();
    }

    @Override
    public int getSpanCount() {
        return 2;
    }


    @Override
    public void loadPage(int pageNumber) {
        Observable topicsObservable = postService.loadTopicList(pageNumber)
            .compose(lifecycleTransformer());

        if (pageNumber == 1) {
            // the first page also loads the banners and combines both results
            Observable bannersObservable = adService.loadBanners(0, 0, 0)
                    .compose(lifecycleTransformer());

            // combineLatest emits only after both topics and banners have produced a value, so the
            // grid is built once both are in; an error from either source goes to handleLoadError.
            Observable.combineLatest(topicsObservable, bannersObservable,
                    (topics, banners) -> showPosts(pageNumber, (List) topics, (List) banners))
                .compose(lifecycleTransformer())
                .subscribe(
                    ok -> Timber.i("[ChannelListFragment] load success"),
                    throwable -> handleLoadError((Throwable) throwable)
                );
        } else {
            topicsObservable
                .subscribe(
                    topics -> updatePosts(pageNumber, (List) topics),
                    throwable -> showLoadError((Throwable) throwable)
                );
        }
    }

    /**
     * Returns true only so the combiner has a value to emit to the subscriber. Banners reach the
     * adapter only when it is first created, because updateData takes just the topics.
     */
    Boolean showPosts(int pageNumber, List topics, List banners) {
        getRecyclerView().hideMoreProgress();
        if (adapter == null) {
            adapter = new ChannelListAdapter(getActivity(), topics, banners);
            getRecyclerView().setAdapter(adapter);
        } else {
            adapter.updateData(topics, pageNumber);
        }

        return true;
    }

    void handleLoadError(Throwable throwable) {
        RxUtil.handleError(throwable, getActivity());
    }

    void updatePosts(int pageNumber, List topics) {
        adapter.updateData(topics, pageNumber);
    }

    void showLoadError(Throwable throwable) {
       RxUtil.handleError(throwable, getActivity());
    }

    @Override
    public Integer getLayoutId() {
        return R.layout.fragment_channel_with_margin;
    }
}
