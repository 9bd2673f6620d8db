/*
 * Holds a horizontal, nested RecyclerView that shows a row of operation banners. The constructor
 * sets up the layout, spacing and over-scroll once per holder. setBanners attaches a new
 * OperationBannerAdapter each time the row is bound.
 */
package com.zalletia.letsgo.views.adapter.post;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.pojo.proto.advertisement.Banner;
import com.zalletia.letsgo.views.adapter.OperationBannerAdapter;
import com.zalletia.letsgo.views.widget.SlideDividerItemDecoration;

import app.util.PostActions;

import java.util.List;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public class CheckInGroupViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    public CheckInGroupViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        recyclerView.setHasFixedSize(true);
        Context context = recyclerView.getContext();
        LinearLayoutManager layoutManager =
                new LinearLayoutManager(context,
                        LinearLayoutManager.HORIZONTAL,
                        false);
        recyclerView.setLayoutManager(layoutManager);
        // Nested scrolling is turned off so that this horizontal list does not pass its scrolling
        // on to the enclosing list.
        recyclerView.setNestedScrollingEnabled(false);
        // The spacing is 10dp converted to pixels; the decoration receives half of it and the full
        // value.
        int padding = (int) PostActions.dpToPx(10.0F);
        recyclerView.addItemDecoration(new SlideDividerItemDecoration(padding/2, padding));
        OverScrollDecoratorHelper.setUpOverScroll(recyclerView,1);
    }

    public void setBanners(List<Banner> banners, Activity activity) {
        // A new adapter is created on each call, so rebinding a recycled holder replaces the
        // previous banner list completely.
        recyclerView.setAdapter(new OperationBannerAdapter(banners, activity));
    }
}
