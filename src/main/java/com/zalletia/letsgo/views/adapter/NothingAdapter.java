/*
 * Fills a RecyclerView slot with one static row inflated from layoutId and binds no data to it.
 */
package com.zalletia.letsgo.views.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zalletia.letsgo.views.adapter.base.RecyclerViewAppendAdapter;

import java.util.List;

import logging.Logger;

public class NothingAdapter extends RecyclerViewAppendAdapter<RecyclerView.ViewHolder, Integer> {
    /**
     * Must hold a valid layout resource before the first onCreateViewHolder call.
     */
    public int layoutId;

    protected NothingAdapter() {
        super(null, (android.app.Activity) null);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mainView = inflater.inflate(layoutId, parent, false);
        // ViewHolder is abstract, so an empty anonymous subclass is enough to wrap the inflated
        // view.
        return new RecyclerView.ViewHolder(mainView){};
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    /**
     * Only logs a warning, so the row count stays at 1.
     */
    @Override
    public void appendItems(List<? extends Integer> newItems) {
        Logger.warn("YOU SHOULDN'T APPEND DATA TO NOTING ADAPTER");
    }

    @Override
    public int getItemCount() {
        return 1;
    }
}
