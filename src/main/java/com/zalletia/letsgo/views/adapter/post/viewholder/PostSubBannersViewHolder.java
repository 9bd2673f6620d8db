/*
 * Holds the nested RecyclerView of a sub-banner row, and the constructor binds it through
 * ButterKnife. The item layout must therefore contain group_sub_banner.
 */
package com.zalletia.letsgo.views.adapter.post.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalletia.letsgo.R;

public class PostSubBannersViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.group_sub_banner)
    public RecyclerView groupSubBanners;

    protected PostSubBannersViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
