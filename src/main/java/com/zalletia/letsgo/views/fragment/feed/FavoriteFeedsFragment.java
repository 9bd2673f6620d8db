/*
 * Shows a paged list of the current user's favorite feeds in a SmallItemFeedsAdapter. onCreate
 * gets the FeedService, and loadData requests one page by its number alone. showFeeds creates the
 * adapter from the first non-empty page and appends later pages with addPage.
 */
package com.zalletia.letsgo.views.fragment.feed;

import android.os.Bundle;

import app.service.ServiceLocator;
import app.util.CommonUtils;
import app.util.RxUtils;

import com.zalletia.letsgo.network.feed.FeedService;
import com.zalletia.letsgo.pojo.proto.feed.FeedDetail;
import com.zalletia.letsgo.views.adapter.feed.SmallItemFeedsAdapter;
import com.zalletia.letsgo.views.fragment.base.RecyclerViewAppendedListBaseFragment;

import java.util.List;

public class FavoriteFeedsFragment extends RecyclerViewAppendedListBaseFragment {

    public FeedService feedService;

    @Override
    public void loadData(int startPage) {
        // The subscription follows the fragment lifecycle, and hideProgress runs whether the
        // request succeeds or fails.
        feedService.getFavoriteFeedsByUserId(startPage)
                .compose(this.bindToLifecycle())
                .doOnTerminate(this::hideProgress)
                .subscribe(notes -> showFeeds(startPage, notes), this::onError);
    }

    public static FavoriteFeedsFragment newInstance(int userId) {
        Bundle args = new Bundle();
        args.putInt("OrdersFragment:userId", userId);
        FavoriteFeedsFragment fragment = new FavoriteFeedsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        feedService = ServiceLocator.getFeedService();
    }

    private void showFeeds(int startPage, List<FeedDetail> notes) throws Exception {
        // A result that arrives after the list view is gone is skipped.
        if (this.getRecyclerView() == null) {
            return;
        }

        // Null or empty pages are ignored, so the adapter is built from whichever non-empty page
        // comes first.
        if (CommonUtils.isNotEmptyList(notes)) {
            if (this.adapter == null) {
                this.adapter = new SmallItemFeedsAdapter(this.getActivity(), notes);
                this.getRecyclerView().setAdapter(this.adapter);
            } else {
                this.adapter.addPage(notes, startPage);
            }
        }
    }

    private void onError(Throwable throwable) throws Exception {
        RxUtils.handleError(throwable, getActivity());
    }
}
