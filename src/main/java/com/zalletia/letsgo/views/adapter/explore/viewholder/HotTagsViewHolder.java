/*
 * Holds a horizontally scrolling row of tags. The constructor binds and configures the inner
 * RecyclerView once, and the caller supplies the row's adapter later through bindAdapter.
 */
package com.zalletia.letsgo.views.adapter.explore.viewholder;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.views.adapter.explore.HotTagsAdapter;

public class HotTagsViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tags_rv)
    public RecyclerView tagsRV;

    public HotTagsViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Tells RecyclerView that adapter content changes do not change its own size, so it can
        // skip measuring itself again.
        tagsRV.setHasFixedSize(true);
        // Horizontal and not reversed, so the first tag sits at the start edge.
        LinearLayoutManager layoutManager = new LinearLayoutManager(tagsRV.getContext(), LinearLayoutManager.HORIZONTAL, false);
        tagsRV.setLayoutManager(layoutManager);
    }

    public void bindAdapter(HotTagsAdapter adapter) {
        tagsRV.setAdapter(adapter);
    }
}
