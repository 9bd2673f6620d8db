/*
 * Shows a paged list of feeds tied to one POI id. newInstance stores the id in the arguments, and
 * onCreate reads it back (0 if absent) and gets the PoiService. loadData requests one page for
 * that id and hands the result to showFeeds. The first non-empty page creates the FeedsAdapter,
 * and each later non-empty page is appended through addPage with its page number.
 */
package com.zalletia.letsgo.views.fragment.feed;

import android.os.Bundle;

import app.service.ServiceLocator;
import app.util.CommonUtils;
import app.util.RxUtils;

import com.zalletia.letsgo.network.poi.PoiService;
import com.zalletia.letsgo.pojo.proto.feed.FeedDetail;
import com.zalletia.letsgo.views.adapter.feed.FeedsAdapter;
import com.zalletia.letsgo.views.fragment.base.RecyclerViewAppendedListBaseFragment;

import java.util.List;

public class BusinessFeedListFragment extends RecyclerViewAppendedListBaseFragment {
    public int poiId;
    public PoiService poiService;

    @Override
    public void loadData(int startPage) {
        // bindToLifecycle ties the request to the fragment lifecycle. hideProgress runs whether
        // the request succeeds or fails, because doOnTerminate fires on either end.
        poiService.getPoiFeeds(poiId, startPage)
                .compose(this.bindToLifecycle())
                .doOnTerminate(this::hideProgress)
                .subscribe(notes -> showFeeds(startPage, notes), this::onError);   }

    public static BusinessFeedListFragment newInstance(int poiId) {
        Bundle args = new Bundle();
        args.putInt("BusinessFeedListFragment:poiId", poiId);

        BusinessFeedListFragment fragment = new BusinessFeedListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.poiId = getArguments().getInt("BusinessFeedListFragment:poiId", 0);

        poiService = ServiceLocator.getPoiService();
    }

    private void showFeeds(int startPage, List<FeedDetail> notes) throws Exception {
        // A result that arrives after the list view is gone is dropped.
        if (this.getRecyclerView() == null) {
            return;
        }

        // Null or empty pages change nothing, so an empty first page leaves the adapter unset.
        if (CommonUtils.isNotEmptyList(notes)) {
            if (this.adapter == null) {
                this.adapter = new FeedsAdapter(notes, this.getActivity(), false, true);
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
