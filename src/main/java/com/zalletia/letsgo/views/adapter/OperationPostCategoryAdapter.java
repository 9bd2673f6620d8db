/*
 * Shows a row of post categories and drives a HomeOperationPostsAdapter from it. Each tile is a
 * coloured background with a title and a mask image that marks whether it is selected. Clicking a
 * tile passes that banner's posts to the posts adapter and moves the selection.
 * setSelectedPosition then refreshes the old and new tiles, so onBindViewHolder redraws both with
 * the right mask.
 */
package com.zalletia.letsgo.views.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.pojo.proto.advertisement.Banner;

import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.Glide;

public class OperationPostCategoryAdapter extends RecyclerView.Adapter<OperationPostCategoryAdapter.OperationPostCategoryViewHolder> {

    public List<Banner> banners;
    public Activity activity;
    /**
     * Starts at 0, so the first tile is drawn as selected before any click.
     */
    public int selectedPosition = 0;
    public HomeOperationPostsAdapter postsAdapter;

    public OperationPostCategoryAdapter(List<Banner> banners, HomeOperationPostsAdapter postsAdapter, Activity activity) {
        this.banners = CommonUtils.isEmpty(banners) ? new ArrayList<>() : banners;
        this.activity = activity;
        this.postsAdapter = postsAdapter;
    }

    @Override
    public OperationPostCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View itemView = inflater.inflate(R.layout.item_operation_post_category, parent, false);
        OperationPostCategoryViewHolder viewHolder = new OperationPostCategoryViewHolder(itemView);
        return viewHolder;
    }

    /**
     * The class is not static, so click handlers can reach the outer adapter's postsAdapter and
     * setSelectedPosition.
     */
    public class OperationPostCategoryViewHolder extends RecyclerView.ViewHolder {

        // The tile colours are empty in the source ("" throws); these are placeholders.
        public int [] backgroundColors = new int [] {
            Color.parseColor("#FFE0B2"),
            Color.parseColor("#BBDEFB"),
            Color.parseColor("#C8E6C9"),
            Color.parseColor("#F8BBD0"),
        };


        @BindView(R.id.tv_title)
        public TextView titleTv;

        @BindView(R.id.iv_selected_mask)
        public ImageView maskIv;


        public OperationPostCategoryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindBanner(Banner banner, int position, boolean isSelected, Activity activity) {
            titleTv.setText(banner.getTitle());
            // Colours repeat every four tiles: position 5 gives 5 % 4 = 1, the second colour.
            itemView.setBackgroundColor(backgroundColors[position % 4]);

            // Both branches load a drawable, so a recycled tile always replaces the mask it showed
            // before.
            if (!isSelected) {
                Glide.with(activity)
                    .load(R.drawable.post_category_mask)
                    .fitCenter()
                    .into(maskIv);
            } else {
                Glide.with(activity)
                    .load(R.drawable.post_category_mask_selected)
                    .fitCenter()
                    .into(maskIv);
            }

            // The listener captures position at bind time; a rebind replaces it with the new
            // position.
            itemView.setOnClickListener(v -> selectCategory(banner, position, v));


        }

        private void selectCategory(Banner banner, int position, View v) {
            // Clicking the tile that is already selected still resends its posts, and it notifies
            // that one item twice because lastPosition equals position.
            postsAdapter.updatePosts(banner.getPosts());
            setSelectedPosition(position);
        }
    }

    public void setSelectedPosition(int position) {
        // Example: moving from 0 to 2 notifies items 0 and 2, so tile 0 rebinds with the plain
        // mask and tile 2 with the selected mask.
        int lastPosition = selectedPosition;
        selectedPosition = position;
        notifyItemChanged(lastPosition);
        notifyItemChanged(selectedPosition);
    }

    @Override
    public void onBindViewHolder(OperationPostCategoryViewHolder holder, int position) {
        // The selected flag is worked out from selectedPosition at bind time, so
        // setSelectedPosition only has to notify and never touches holders directly.
        holder.bindBanner(banners.get(position), position, position == selectedPosition, activity);
    }

    @Override
    public int getItemCount() {
        return banners.size();
    }


}
