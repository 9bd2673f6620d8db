/*
 * Shows a fixed list of POIs passed in through the arguments, with no network loading and
 * pull-to-refresh turned off. The list is copied into an ArrayList so it can be stored as a
 * parcelable list. onCreate reads it back, and it is bound to a new adapter when the base class
 * asks for page 1, while requests for later pages only end the refresh.
 */
package com.zalletia.letsgo.views.fragment;

import android.os.Bundle;

import com.zalletia.letsgo.pojo.proto.post.Poi;
import com.zalletia.letsgo.views.adapter.search.PoiSearchAdapter;
import com.zalletia.letsgo.views.fragment.base.RecyclerViewListBaseFragment;

import java.util.ArrayList;
import java.util.List;

public class PoiBranchListFragment extends RecyclerViewListBaseFragment<PoiSearchAdapter> {
    public List<Poi> pois;

    public static PoiBranchListFragment newInstance(List<Poi> poiList) {
        Bundle args = new Bundle();
        PoiBranchListFragment fragment = new PoiBranchListFragment();
        args.putParcelableArrayList("PoiBranchListFragment:poiList", new ArrayList<>(poiList));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pois = getArguments().getParcelableArrayList("PoiBranchListFragment:poiList");
    }

    @Override
    public void loadData(int page) {
        // Nothing is fetched, so the refresh state is cleared straight away.
        finishRefresh();

        if (page == 1) {
            adapter = new PoiSearchAdapter(pois, getActivity(), false);
            getRecyclerView().setAdapter(adapter);
        }
    }

    @Override
    public boolean isPullToRefreshEnabled() {
        return false;
    }
}
