package com.zalletia.letsgo.views.adapter.post.viewholder;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalletia.letsgo.R;

/**
 * Holds the nested RecyclerView found under R.id.group_sub_banner.
 */
public class PostSubBannersViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.group_sub_banner)
    public RecyclerView groupSubBanners;

    protected PostSubBannersViewHolder() {
        super(null);
    }
}
