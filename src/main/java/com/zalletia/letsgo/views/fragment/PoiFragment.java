/*
 * Shows the posts made at one point of interest in a three-column grid. newInstance stores the id
 * in the arguments, and onCreate rebuilds a Poi that holds only that id. loadData then requests
 * the full detail and one page of posts together and passes both to updateAdapter. The first
 * result creates the adapter, and later results update its data at the given offset.
 */
package com.zalletia.letsgo.views.fragment;

import android.os.Bundle;

import com.zalletia.letsgo.network.APIManager;
import com.zalletia.letsgo.network.post.PostService;
import com.zalletia.letsgo.pojo.proto.post.Poi;
import com.zalletia.letsgo.utils.RxUtil;
import com.zalletia.letsgo.views.adapter.post.PoiAdapter;
import com.zalletia.letsgo.views.fragment.base.RecyclerViewGridBaseFragment;

import java.util.List;

import rx.Observable;

import timber.log.Timber;

public class PoiFragment extends RecyclerViewGridBaseFragment<PoiAdapter> {
    private Poi poi;
    private PostService postService;

    public static PoiFragment newInstance(int poiId) {
        Bundle args = new Bundle();
        PoiFragment fragment = new PoiFragment();
        args.putInt("PoiFragment:poiId", poiId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        postService = APIManager.getPostService();
        // A missing argument falls back to -1, which is then sent as the id in both requests.
        int poiId = getArguments().getInt("PoiFragment:poiId", -1);
        poi = new Poi();
        poi.setId(poiId);
    }

    @Override
    public int getSpanCount() {
        return 3;
    }

    @Override
    public void loadData(int offset) {
        Observable items = postService.loadPostsInPoi(poi.getId(), offset)
                .compose(bindToLifecycle());

        // combineLatest calls the combiner only after both the detail and the posts have emitted.
        // After that, a new emission from either one calls it again with the latest pair, so
        // updateAdapter can run more than once for one load.
        Observable.combineLatest(
                postService.loadPoiDetail(poi.getId())
                        .compose(bindToLifecycle()),
                items,
                (aPoi, pois) -> {
                    updateAdapter(offset, (Poi) aPoi, (List) pois);
                    return true;
                }
        ).compose(bindToLifecycle())
                .subscribe(success -> Timber.i("[PoiFragment] load success"),
                        throwable -> handleError((Throwable) throwable));
    }

    /**
     * The poi parameter hides the field, so the adapter gets the fetched detail and not the
     * id-only Poi.
     */
    Boolean updateAdapter(int offset, Poi poi, List items) {
        getGridRecyclerView().hideProgress();
        // Only the first successful load builds the adapter with the detail. Later pages only pass
        // their items and offset to updateData.
        if (adapter == null) {
            adapter = new PoiAdapter(items, poi, getActivity());
            getGridRecyclerView().setAdapter(adapter);
        } else {
            ((PoiAdapter)adapter).updateData(items, offset);
        }
        return true;
    }

    void handleError(Throwable throwable) {
        RxUtil.handleError(throwable, getActivity());
    }
}
