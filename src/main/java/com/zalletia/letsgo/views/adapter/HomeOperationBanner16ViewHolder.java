/*
 * Holds a horizontal RecyclerView of operation banners inside an outer list. The constructor
 * configures it once with a left-to-right linear layout, 10dp dividers and overscroll. bind
 * installs a new OperationSceneBannerAdapter for each data list.
 */
package com.zalletia.letsgo.views.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.pojo.proto.advertisement.Banner;
import com.zalletia.letsgo.views.widget.SlideDividerItemDecoration;

import app.util.PostActions;

import java.util.List;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public class HomeOperationBanner16ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.recyclerview)
    public RecyclerView recyclerView;

    public HomeOperationBanner16ViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        // Adapter content changes will not resize the RecyclerView itself.
        recyclerView.setHasFixedSize(true);

        //布局管理器
        Context context = recyclerView.getContext();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // The divider width is converted from 10dp to pixels before being passed to the
        // decoration.
        int dividerWidth = (int)PostActions.dpToPx(10);
        SlideDividerItemDecoration dividerItemDecoration = new SlideDividerItemDecoration(0, dividerWidth);
        recyclerView.addItemDecoration(dividerItemDecoration);

        //滑动模式
        OverScrollDecoratorHelper.setUpOverScroll(recyclerView, 1);
    }

    /**
     * Each call replaces the previous adapter, while the layout manager, decoration and overscroll
     * set in the constructor carry over.
     */
    public void bind(List<Banner> data, Activity activity) {
        recyclerView.setAdapter(new OperationSceneBannerAdapter(data, activity));
    }
}
