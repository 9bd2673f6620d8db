/*
 * Shows a flat list of RankItem objects as rows of up to three, each row inflated from
 * scene_feed_group_item and filled by FeedGroupViewHolder. getItemCount and onBindViewHolder use
 * the same grouping by three, so the rows split the list in order, and only the first row gets a
 * true flag.
 */
package com.zalletia.letsgo.views.adapter.feed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.CommonUtils;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.pojo.proto.RankItem;
import com.zalletia.letsgo.views.adapter.FeedGroupViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SceneFeedsAdapter extends RecyclerView.Adapter<FeedGroupViewHolder> {

    public List<RankItem> rankItems;
    public Activity activity;

    public SceneFeedsAdapter(List<RankItem> rankItems, Activity activity) {
        // A null or empty list becomes a new empty list, so later size() calls do not meet null
        // and the adapter reports zero rows.
        if (CommonUtils.isNotEmptyList(rankItems)) {
            this.rankItems = rankItems;
        } else {
            this.rankItems = new ArrayList<>();
        }

        this.activity = activity;
    }

    @NonNull
    @Override
    public FeedGroupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View v = layoutInflater.inflate(R.layout.scene_feed_group_item, parent, false);
        return new FeedGroupViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull FeedGroupViewHolder holder, int position) {

        // each row shows up to three items
        int firstEntry = 3 * position;
        // Row 2 of an 8-item list: firstEntry is 6 and num is min(9, 8) = 8, so that last row
        // holds items 6 and 7 only.
        int num = Math.min(firstEntry + 3, rankItems.size());
        List<RankItem> items = rankItems.subList(firstEntry, num);
        holder.bindItems(items, activity,position == 0);
    }

    @Override
    public int getItemCount() {
        // Rounds size/3 up: 7 items give (7+2)/3 = 3 rows, 6 give 2, and 0 give 0.
        return (rankItems.size() + 3 - 1) / 3;
    }
}
