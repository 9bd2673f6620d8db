/*
 * Holds the recommend_fl frame of a top reload hint row, which the constructor binds through
 * ButterKnife. The constructor is protected, so only this package or subclasses can create one.
 */
package com.zalletia.letsgo.views.adapter.post.viewholder;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalletia.letsgo.R;

public class TopReloadHintViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.recommend_fl)
    public FrameLayout recommendFl;

    protected TopReloadHintViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
