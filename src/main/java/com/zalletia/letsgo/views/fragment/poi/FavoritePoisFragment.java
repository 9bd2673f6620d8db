/*
 * Shows the current user's favorite POIs as a paged list. loadData asks the cache store for one
 * page, and onPoisLoaded builds the adapter on the first result and appends later pages to it. The
 * progress indicator is hidden when the request ends either way, and errors go to the shared
 * RxUtils handler.
 */
package com.zalletia.letsgo.views.fragment.poi;

import android.os.Bundle;

import com.zalletia.letsgo.pojo.proto.post.Poi;
import com.zalletia.letsgo.views.adapter.post.PoisInSearchAdapter;
import com.zalletia.letsgo.views.fragment.base.RecyclerViewAppendedListBaseFragment;

import app.util.RxUtils;

import java.util.List;

import app.service.ServiceLocator;

public class FavoritePoisFragment extends RecyclerViewAppendedListBaseFragment {


    private void onPoisLoaded(int page, List<Poi> pois) throws Exception {

        // The first page delivered creates and attaches the adapter. Any later page, whatever its
        // number, goes to addPage.
        if (adapter == null) {
            adapter = new PoisInSearchAdapter(pois, getActivity());
            getRecyclerView().setAdapter(adapter);
        } else {
            adapter.addPage(pois, page);
        }
    }

    public static FavoritePoisFragment newInstance() {

        Bundle args = new Bundle();

        FavoritePoisFragment fragment = new FavoritePoisFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void loadData(int page) {
        // doOnTerminate runs on both success and error, so hideProgress is called whichever
        // callback fires.
        ServiceLocator.getCacheStore().getFavoritePois(page)
                .compose(bindToLifecycle())
                .doOnTerminate(this::hideProgress)
                .subscribe(pois -> onPoisLoaded(page, pois),
                        e -> onLoadError(e));
    }

    private void onLoadError(Throwable e) throws Exception {
        RxUtils.handleError(e, getActivity());
    }
}
