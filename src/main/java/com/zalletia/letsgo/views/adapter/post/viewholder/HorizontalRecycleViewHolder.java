/*
 * Hosts a titled, horizontally scrolling RecyclerView inside a list item. The constructor sets the
 * layout manager and over-scroll effect once, and bind only swaps in the title and the adapter.
 */
package com.zalletia.letsgo.views.adapter.post.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalletia.letsgo.R;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public class HorizontalRecycleViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.title_tv)
    public TextView titleTv;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    public HorizontalRecycleViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Fixed size lets the inner list skip re-measuring itself when its adapter contents
        // change.
        recyclerView.setHasFixedSize(true);
        Context context = recyclerView.getContext();
        LinearLayoutManager layoutManager
                = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        OverScrollDecoratorHelper.setUpOverScroll(recyclerView, 1);
    }

    public void bind(String title, RecyclerView.Adapter adapter) {
        titleTv.setText(title);
        // Setting a new adapter replaces the one from a previous bind of this recycled holder.
        recyclerView.setAdapter(adapter);
    }

}
