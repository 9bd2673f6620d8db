/*
 * Wraps a FeedsAdapter and forwards view creation, binding and item count to it. It also keeps a
 * set of feed IDs so that appended batches skip feeds already present. The constructor seeds both
 * the list given to FeedsAdapter and the ID set from the initial feeds. appendItems filters each
 * incoming batch against the set before passing the survivors to addFeeds.
 */
package com.zalletia.letsgo.views.adapter.feed;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.util.CommonUtils;

import com.zalletia.letsgo.pojo.proto.feed.FeedDetail;
import com.zalletia.letsgo.views.adapter.base.RecyclerViewAppendAdapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SmallItemFeedsAdapter extends RecyclerViewAppendAdapter<RecyclerView.ViewHolder, FeedDetail> {

    public Set<Integer> itemIds;
    public FeedsAdapter feedsAdapter;
    public List<FeedDetail> items;

    public SmallItemFeedsAdapter(Activity activity, List<FeedDetail> feeds) {
        this(activity, feeds, true);
    }

    public SmallItemFeedsAdapter(Activity activity, List<FeedDetail> feeds, boolean isSmallItem) {
        super(feeds, activity);
        if (CommonUtils.isNotEmptyList(feeds)) {
            // A copy, so the list FeedsAdapter works on is separate from the one handed to the
            // base class.
            items = new ArrayList<>(feeds);
            itemIds = new HashSet<>(feeds.size());
            for (FeedDetail feedDetail : feeds) {
                itemIds.add(feedDetail.getId());
            }
        } else {
            items = new ArrayList<>();
            itemIds = new HashSet<>();
        }
        feedsAdapter = new FeedsAdapter(items, activity, false, isSmallItem);
    }

    @Override
    public void appendItems(List<? extends FeedDetail> items) {
        List<FeedDetail> dedupItems = new ArrayList<>();
        for (FeedDetail feedDetail : items) {
            // Duplicates within a single batch are dropped as well, because each new ID enters the
            // set before the next item is checked.
            if (!itemIds.contains(feedDetail.getId())) {
                itemIds.add(feedDetail.getId());
                dedupItems.add(feedDetail);
            }
        }
        feedsAdapter.addFeeds(dedupItems);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row is created with view type 1, whatever viewType RecyclerView asks for.
        return feedsAdapter.onCreateViewHolder(parent, 1);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int pos) {
        feedsAdapter.onBindViewHolder(h, pos);
    }

    @Override
    public int getItemCount() {
        return feedsAdapter.getItemCount();
    }

}
