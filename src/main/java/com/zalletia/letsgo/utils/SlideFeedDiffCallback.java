/*
 * Compares two FeedDetail lists for DiffUtil by matching items on id. Every matched pair counts as
 * unchanged in content, so the diff reports only inserts, removals and moves, never item changes.
 */
package com.zalletia.letsgo.utils;

import androidx.recyclerview.widget.DiffUtil;

import com.zalletia.letsgo.pojo.proto.feed.FeedDetail;

import java.util.List;

public class SlideFeedDiffCallback extends DiffUtil.Callback {

    public final List<FeedDetail> oldList;
    public final List<FeedDetail> newList;

    public SlideFeedDiffCallback(List<FeedDetail> oldList, List<FeedDetail> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Both items must have a non-null id; a null id on the old item throws.
        return oldList.get(oldItemPosition).getId().equals(newList.get(newItemPosition).getId());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // A matched item is never rebound because of a change in its content.
        return true;
    }
}
