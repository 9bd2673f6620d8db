/*
 * Drives a header row with two sort tabs and a video-only filter toggle. selectedTab holds the
 * active sort, where 0 is recommended and 1 is latest. A tap on a tab restyles it and posts a
 * PostSortEvent, while the video toggle flips its selected state and posts a PostFilterEvent, both
 * on the default EventBus. bind applies the initial tab styling and installs the three click
 * listeners, so it must run before taps do anything.
 */
package com.zalletia.letsgo.views.adapter.post.viewholder;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalletia.letsgo.R;

import org.greenrobot.eventbus.EventBus;

import app.bean.PostSortEvent;
import app.bean.PostFilterEvent;

public class PostTabHeaderViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.recommend_tv)
    public TextView recommendTv;

    @BindView(R.id.latest_tv)
    public TextView latestTv;

    @BindView(R.id.view_video_tv)
    public TextView viewVideoTv;

    @BindView(R.id.view_pic_tv)
    public TextView viewPhotoTv;

    /**
     * Any value other than 0 is styled as the latest tab. A value such as 2 also lets both tab
     * taps go through, since neither early return matches.
     */
    public int selectedTab = 0;

    public PostTabHeaderViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // The photo filter view is hidden once at construction and nothing here shows it again.
        this.viewPhotoTv.setVisibility(View.GONE);
    }

    /**
     * Sets the tab styling without posting an event, so binding alone posts no PostSortEvent.
     */
    public void bind(final Activity activity, int defaultTab) {
        this.selectTab(defaultTab);
        this.recommendTv.setOnClickListener(this::onRecommendClick);
        this.latestTv.setOnClickListener(this::onLatestClick);
        this.viewVideoTv.setOnClickListener(this::onVideoClick);
    }

    /**
     * The active tab gets colorTextPrimary and the other text_primary_white. For example, tab 1
     * highlights latestTv.
     */
    public final void selectTab(int tab) {
        this.selectedTab = tab;

        Context context = this.itemView.getContext();
        this.selectedTab = tab;

        if (tab == 0) {
            recommendTv.setTextColor(ContextCompat.getColor(context, R.color.colorTextPrimary));
            latestTv.setTextColor(ContextCompat.getColor(context, R.color.text_primary_white));

        } else {
            recommendTv.setTextColor(ContextCompat.getColor(context, R.color.text_primary_white));
            latestTv.setTextColor(ContextCompat.getColor(context, R.color.colorTextPrimary));
        }
    }

    public final void toggleVideoFilter() {
        // The filter state lives in the view's selected flag rather than a field, and bind never
        // resets it, so it survives rebinding the same holder.
        boolean selected = !viewVideoTv.isSelected();

        Context context = this.itemView.getContext();
        if (selected) {
            viewVideoTv.setTextColor(ContextCompat.getColor(context, R.color.post_filter_selected_text_color));
        } else {
            viewVideoTv.setTextColor(ContextCompat.getColor(context, R.color.text_primary_white));
        }

        viewVideoTv.setSelected(selected);

        // A selected toggle asks for "video_post" and a cleared one for "all".
        String filter = selected ? "video_post" : "all";
        EventBus
                .getDefault()
                .post(new PostFilterEvent(filter));
    }

    private void onRecommendClick(View view) {
        // Tapping the tab that is already active posts nothing, which avoids re-sorting with the
        // same order.
        if (selectedTab == 0) return;

        // Restyling first means selectedTab already holds the new value when the event goes out.
        selectTab(0);

        EventBus
                .getDefault()
                .post(new PostSortEvent(0));
    }

    private void onLatestClick(View view) {
        if (selectedTab == 1) return;

        selectTab(1);

        EventBus
                .getDefault()
                .post(new PostSortEvent(1));
    }

    private void onVideoClick(View view) {
        toggleVideoFilter();
    }
}
