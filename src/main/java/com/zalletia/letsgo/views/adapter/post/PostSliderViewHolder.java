/*
 * Holds a row's ConvenientBanner of string pages, looked up under post_detail_banner when the
 * holder is built.
 */
package com.zalletia.letsgo.views.adapter.post;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.zalletia.letsgo.R;

public class PostSliderViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.post_detail_banner)
    public ConvenientBanner<String> convenientBanner;

    /**
     * Protected, so only same-package code or subclasses create it.
     */
    protected PostSliderViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
