/*
 * Holds a cover image and an introduction text view for a topic detail row, and binds both fields
 * with ButterKnife when the holder is built.
 */
package com.zalletia.letsgo.views.adapter.feed.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalletia.letsgo.R;

public class TopicDetailViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.cover_iv)
    public ImageView coverIv;

    @BindView(R.id.introduction_tv)
    public TextView introductionTv;

    /**
     * Protected, so only subclasses or classes in this package create it.
     */
    protected TopicDetailViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
