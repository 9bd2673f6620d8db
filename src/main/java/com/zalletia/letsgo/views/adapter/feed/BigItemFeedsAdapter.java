/*
 * Shows feeds as large cards and grows by appending pages, skipping feeds that are already shown.
 * The constructor copies the initial list and records each feed id in a set. appendItems checks
 * and updates that set together with the list, so the two stay in step. Each card holder gets its
 * own spring from one shared spring system.
 */
package com.zalletia.letsgo.views.adapter.feed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.pojo.proto.feed.FeedDetail;
import com.zalletia.letsgo.views.adapter.base.RecyclerViewAppendAdapter;
import com.zalletia.letsgo.views.adapter.feed.viewholder.FeedCardViewVH;

import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.facebook.rebound.BaseSpringSystem;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;

public class BigItemFeedsAdapter extends RecyclerViewAppendAdapter<RecyclerView.ViewHolder, FeedDetail> {
    /**
     * This adapter's own copy, separate from the list handed to the superclass; counting and
     * binding read only this one.
     */
    public List<FeedDetail> items;
    /**
     * Ids of the feeds in items, used to reject repeats on append.
     */
    public Set<Integer> itemIds;

    public final BaseSpringSystem loader = SpringSystem.create();

    public BigItemFeedsAdapter(Activity activity, List<FeedDetail> items) {
        super(items, activity);
        if (CommonUtils.isNotEmptyList(items)) {
            // The initial list is copied as is, so duplicate ids inside it are kept; only appended
            // feeds are filtered.
            this.items = new ArrayList<>(items);
            this.itemIds = new HashSet<>(items.size());
            for (FeedDetail i : items) {
                this.itemIds.add(i.getId());
            }
        } else {
            this.items = new ArrayList<>();
            this.itemIds = new HashSet<>();
        }
    }

    // skips feeds whose id is already shown
    @Override
    public void appendItems(List<? extends FeedDetail> _items) {
        // _items must not be null. For example, shown ids {1,2} and a page [2,3,3] add 3 only
        // once: 2 is already known, and the first 3 enters the set before the second is checked.
        // Nothing is notified here.
        for (FeedDetail i : _items) {
            if (!this.itemIds.contains(i.getId())) {
                this.itemIds.add(i.getId());
                this.items.add(i);
            }
        }
    }


    @Override
    public int getItemCount() {
        int count = 0;
        if (CommonUtils.isNotEmptyList(this.items)) {
            count += this.items.size();
        }
        return count;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder _holder, int position) {
        // position indexes items directly, since this adapter has no header row.
        FeedDetail i = this.items.get(position);
        FeedCardViewVH holder = (FeedCardViewVH) _holder;
        holder.bind(getActivity(), i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the activity's inflater service rather than the parent's context.
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.card_feed_item, parent, false);
        // A new spring per holder from the shared system, with tension 800 and friction 12.
        Spring config = loader.createSpring();
        config.setSpringConfig(new SpringConfig(800,12));
        return new FeedCardViewVH(view, config, getActivity());
    }
}
