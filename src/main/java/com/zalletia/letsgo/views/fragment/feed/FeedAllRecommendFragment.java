/*
 * Shows recommended feeds as a paged, endlessly scrolling list. The first page is requested in
 * onCreate, so its response may arrive before or after a view exists. The first response creates
 * the FeedAdapter, and later pages are appended to it. The view is inflated and bound in
 * onCreateView and shown in onActivityCreated. A load-more scroll listener is attached in onResume
 * and removed in onPause, and it requests further pages through the same loadFeeds path.
 */
package com.zalletia.letsgo.views.fragment.feed;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalletia.letsgo.R;
import app.util.RxUtils;
import com.zalletia.letsgo.network.APIManager;
import com.zalletia.letsgo.network.feed.FeedService;
import com.zalletia.letsgo.views.adapter.feed.FeedAdapter;
import com.zalletia.letsgo.views.listener.EndlessRecyclerOnScrollListener;
import com.zalletia.letsgo.views.fragment.base.BaseListFragment;

public class FeedAllRecommendFragment extends BaseListFragment {

    @BindView(R.id.listview)
    RecyclerView recyclerView;

    private FeedAdapter feedAdapter;
    private FeedService feedService;
    private View rootView;
    private EndlessRecyclerOnScrollListener loadMoreListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        feedService = APIManager.getFeedService();
        // Page 1 is requested before any view exists; the response handler and onActivityCreated
        // together cover either arrival order.
        loadFeeds(1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_simple_list,
                container,
                false);

        unbinder = ButterKnife.bind(this, rootView);
        initRecyclerView();

        // The inflated rootView is not returned here. It is kept in the field and handed to
        // setupContentView in onActivityCreated.
        return super.onCreateView(inflater, container, savedInstanceState);

    }

    private void initRecyclerView() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        // The listener is only built here; it starts receiving scroll events once onResume
        // attaches it.
        this.loadMoreListener = new EndlessRecyclerOnScrollListener(layoutManager, 0) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                logging.Logger.debug("onLoadMore loadPage %d, TotalItemsCount %d", page, totalItemsCount);
                loadFeeds(page);
            }
        };
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupContentView(rootView);
        // A first page that came while there was no view is attached to this one; otherwise
        // content stays hidden until the first page arrives and creates the adapter.
        if (feedAdapter != null) {
            recyclerView.setAdapter(feedAdapter);
        }
        setContentShown(feedAdapter != null);
    }

    private void loadFeeds(final int loadPage) {
        // Each call requests the page given by loadPage, and the first a call is given
        // bindToLifecycle().
        feedService.getFeeds(0, loadPage, 20)
                .a(bindToLifecycle())
                .a(feeds -> {
                            // The first response creates the adapter and, while a view exists,
                            // attaches it and shows the content (else onActivityCreated does).
                            // Later ones append, tagged with their page number.
                            if (feedAdapter == null) {
                                this.feedAdapter = new FeedAdapter(getActivity(), feeds);
                                // recyclerView is null when no view is bound, before onCreateView
                                // or after unbind, so the adapter is attached later by
                                // onActivityCreated.
                                if (recyclerView != null) {
                                    recyclerView.setAdapter(this.feedAdapter);
                                    setContentShown(true);
                                }
                            } else {
                                feedAdapter.appendFeeds(feeds, loadPage);
                            }
                        },
                        throwable -> {
                            // Failed loads go to RxUtils.handleError, and the adapter is left
                            // unchanged.
                            RxUtils.handleError(throwable, getActivity());
                        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Adding the listener on each resume is balanced by clearing it in onPause, so it is never
        // registered twice.
        recyclerView.addOnScrollListener(loadMoreListener);
    }

    @Override
    public void onPause() {
        super.onPause();

        // This removes every scroll listener on the list, not just loadMoreListener.
        recyclerView.clearOnScrollListeners();
    }
}
