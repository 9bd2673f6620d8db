/*
 * Holds a home-screen section made of a title and two horizontal lists, at recycler_view and
 * post_recycler_view. The constructor configures both lists once: horizontal linear layouts, a
 * SlideDividerItemDecoration built from the same spacing values, and over-scroll. setData then
 * only assigns the title and the two adapters, and it can be called again when the holder is
 * rebound.
 */
package com.zalletia.letsgo.views.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.views.widget.SlideDividerItemDecoration;

import app.util.PostActions;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public class HomeOperationPostsViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.section_title_tv)
    public TextView titleTv;

    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;

    @BindView(R.id.post_recycler_view)
    public RecyclerView postRecyclerView;

    public HomeOperationPostsViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // The fields are read only after ButterKnife.bind, which is what fills them.
        Context context = recyclerView.getContext();
        // Only the first list is marked fixed-size; postRecyclerView is left with the default.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        // The spacing is 10 dp converted to pixels and truncated to int, and the half value uses
        // integer division. For example, if dpToPx returns 27.5, full is 27 and half is 13.
        int fullMarginDivider = (int) PostActions.dpToPx(10.0F);
        int halfMarginDivider = fullMarginDivider / 2;
        recyclerView.setLayoutManager(linearLayoutManager);
        // Decorations are added once here because addItemDecoration accumulates; adding them on
        // each rebind would stack the spacing.
        recyclerView.addItemDecoration(new SlideDividerItemDecoration(halfMarginDivider, fullMarginDivider));

        // posts
        LinearLayoutManager postLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        postRecyclerView.setLayoutManager(postLayoutManager);
        postRecyclerView.addItemDecoration(new SlideDividerItemDecoration(halfMarginDivider, fullMarginDivider));

        // Both lists get the same over-scroll setup, applied after their layout managers are set.
        OverScrollDecoratorHelper.setUpOverScroll(recyclerView, 1);
        OverScrollDecoratorHelper.setUpOverScroll(postRecyclerView, 1);
    }

    /**
     * Accepts raw adapters, so any adapter type can be passed. Each call replaces the adapters
     * both lists currently hold.
     */
    public void setData(String title, RecyclerView.Adapter operationAdapter, RecyclerView.Adapter postAdapter) {
        titleTv.setText(title);
        recyclerView.setAdapter(operationAdapter);
        postRecyclerView.setAdapter(postAdapter);
    }
}
