/*
 * Searches check-in spots by text and shows them in a paged list whose adapter is given the
 * current scope. searchScope selects the source: 0 is query search, 1 is nearby search, 2 is
 * category search, and -1 (the default) means no source is chosen yet. For page 1 in that
 * undecided state, the query and nearby searches run together, and onCombinedResult fixes the
 * scope. Later pages then go through fetchSpots with that scope. Nothing loads while the query is
 * empty.
 */
package com.zalletia.letsgo.views.fragment.search;

import android.os.Bundle;
import android.util.Pair;

import androidx.annotation.Nullable;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.pojo.proto.CheckInSpot;
import com.zalletia.letsgo.views.adapter.CheckInSpotListAdapter;
import com.zalletia.letsgo.views.fragment.base.SearchBaseFragment;

import app.util.RxUtils;
import app.util.CommonUtils;

import java.util.List;

import io.reactivex.Observable;

import app.service.ServiceLocator;

import app.location.LocationService;

public class CheckInSpotSearchFragment extends SearchBaseFragment<CheckInSpotListAdapter> {

    public LocationService checkInService;
    public int searchScope;

    @Override
    public boolean isDividerEnabled() {
        return true;
    }

    @Override
    public void loadData(int page) {

        // An empty query returns before any request, so finishRefresh is not called either.
        if (CommonUtils.isEmpty(getQueryString())) return;

        if (page == 1) {

            if (searchScope == -1) {
                Observable<List<CheckInSpot>> newObservable = checkInService.getSpotsByQuery(getQueryString(), page);
                Observable<List<CheckInSpot>> nearbyObservable = checkInService.getSpotsByNearby(getQueryString(), page);

                // zipWith pairs the first emission of each source, so both requests must succeed
                // before anything is shown. An error from either one goes to onCombinedLoadError.
                newObservable.zipWith(nearbyObservable, (s, s2) -> new Pair<List<CheckInSpot>, List<CheckInSpot>>(s, s2))
                        .compose(bindToLifecycle())
                        .doOnTerminate(this::finishRefresh)
                        .subscribe(pairs -> onCombinedResult(page, pairs),
                                e -> onCombinedLoadError(e));
            } else {
                fetchSpots(getQueryString(), page)
                        .compose(bindToLifecycle())
                        .doOnTerminate(this::finishRefresh)
                        .subscribe(spots -> onFirstPageLoaded(page, spots),
                                e -> onFirstPageError(e));
            }
        } else {
            fetchSpots(getQueryString(), page)
                    .compose(bindToLifecycle())
                    .doOnTerminate(this::finishRefresh)
                    .subscribe(spots -> onNextPageLoaded(page, spots),
                            e -> onNextPageError(e));
        }
    }

    private void onCombinedResult(int page, Pair<List<CheckInSpot>, List<CheckInSpot>> pair) throws Exception {

        List<CheckInSpot> first = pair.first;
        List<CheckInSpot> second = pair.second;

        // Query results win when they are non-empty. Otherwise the nearby list is shown, even if
        // it is empty too, and scope 1 is kept for paging. Example: the query returns [] and
        // nearby returns 3 spots, so the scope becomes 1 and those 3 spots are shown.
        if (CommonUtils.isEmptyList(first)) {
            searchScope = 1;
            showSpots(second, page);
        } else {
            searchScope = 0;
            showSpots(first, page);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.checkInService = ServiceLocator.getLocationService();
        searchScope = getArguments().getInt("CheckInSpotSearchFragment:searchScope", -1);
    }

    public final void showSpots(List<CheckInSpot> spots, int page) {

        // The same three-way choice as elsewhere applies: append later pages, create the adapter
        // on the first result, and for page 1 swap in a fresh adapter built with the current
        // searchScope.
        if (this.adapter != null && page != 1) {

            // an empty follow-up page gets a footer placeholder item
            if (CommonUtils.isEmptyList(spots) &&
                    (searchScope == 1 || searchScope == 0)) {
                // The placeholder is added to the received list itself, which then goes to
                // addPage. It is added only in scopes 0 and 1, not in scope 2.
                spots.add(new CheckInSpot().withSpotId("mock_footer_id"));
            }

            this.adapter.addPage(spots, page);
        } else if (this.adapter == null) {
            adapter = new CheckInSpotListAdapter(getActivity(), spots, searchScope);
            getRecyclerView().setAdapter(adapter);
        } else {
            CheckInSpotListAdapter adapter = new CheckInSpotListAdapter(getActivity(), spots, searchScope);
            getRecyclerView().swapAdapter(adapter, false);
            this.adapter = adapter;
        }
    }

    public final Observable<List<CheckInSpot>> fetchSpots(String query, int page) {
        if (searchScope == 0) {
            return checkInService.getSpotsByQuery(query, page);
        } else if (searchScope == 1) {
            return checkInService.getSpotsByNearby(query, page);
        } else if (searchScope == 2) {
            return checkInService.getSpotsByCategory(query, page);
        } else {
            // Scope -1 on a later page completes with no items, so nothing is appended.
            return Observable.empty();
        }
    }

    private void onFirstPageError(Throwable e) throws Exception {
        RxUtils.handleError(e, getActivity());
    }

    private void onNextPageLoaded(int page, List<CheckInSpot> spots) throws Exception {
        showSpots(spots, page);
    }

    private void onNextPageError(Throwable e) throws Exception {
        RxUtils.handleError(e, getActivity());
    }

    private void onCombinedLoadError(Throwable e) throws Exception {
        RxUtils.handleError(e, getActivity());
    }

    private void onFirstPageLoaded(int page, List<CheckInSpot> spots) throws Exception {
        showSpots(spots, page);
    }

    @Override
    public Integer getLayoutId() {
        return R.layout.fragment_recycler_view_linear;
    }

    /**
     * Takes effect on the next load. The current adapter keeps the scope it was built with until
     * it is replaced.
     */
    public void setSearchScope(int searchScope) {
        this.searchScope = searchScope;
    }
}
