/*
 * Shows check-in banners in a RecyclerView, with separate layouts for the first row, the last row
 * and the rows between. getItemViewType picks the type from the position, and onCreateViewHolder
 * maps the type to a layout. All types share one view holder, which loads the cover image with
 * Glide, sets the title, and opens the banner's jump url through DeepLinkRouter when the row is
 * tapped.
 */
package com.zalletia.letsgo.views.adapter.post;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.pojo.proto.CheckInBanner;

import app.util.DeepLinkRouter;

import java.util.List;

import com.bumptech.glide.Glide;

public class CheckInBannersAdapter extends RecyclerView.Adapter<CheckInBannersAdapter.CheckInBannerViewHolder> {
    public List<CheckInBanner> banners;
    /**
     * Negative values used as view types; onCreateViewHolder compares against all three by value.
     */
    public static int TYPE_HEADER = -0x01;
    public static int TYPE_ITEM = -0x02;
    public static int TYPE_FOOTER = -0x03;
    public Activity activity;

    @Override
    public CheckInBannerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView;
        if (viewType == TYPE_HEADER) {
            itemView = inflater.inflate(R.layout.item_check_in_banner_2, parent, false);
        } else if (viewType == TYPE_FOOTER) {
            itemView = inflater.inflate(R.layout.item_check_in_banner_3, parent, false);
        } else {
            itemView = inflater.inflate(R.layout.item_check_in_banner, parent, false);
        }
        return new CheckInBannerViewHolder(itemView);
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is checked first, so a single banner gets the header layout, not the footer.
        // Example: with 4 banners, row 0 is the header, row 3 the footer, and rows 1 and 2 are
        // items.
        if (position == 0) {
            return TYPE_HEADER;
        } else if (position == banners.size() - 1) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(CheckInBannerViewHolder holder, int position) {
        holder.bind(banners.get(position), activity);
    }

    @Override
    public int getItemCount() {
        return banners.size();
    }

    /**
     * Holds the row's clickable root, cover image and title text, which ButterKnife binds in the
     * constructor.
     */
    public static class CheckInBannerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.itemView)
        public View itemView;
        @BindView(R.id.headerIv)
        public ImageView headerIv;
        @BindView(R.id.descTv)
        public TextView descTv;

        public CheckInBannerViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bind(CheckInBanner banner, Activity activity) {
            Glide.with(activity)
                    .load(banner.getCoverUrl())
                    .centerCrop()
                    .into(headerIv);
            descTv.setText(banner.getTitle());
            // The listener captures this banner, so when a recycled holder is bound again, the new
            // listener points to the new banner.
            itemView.setOnClickListener(v -> openJumpUrl(activity, banner, v));
        }

        public static void openJumpUrl(Activity activity, CheckInBanner banner, View view) {
            DeepLinkRouter.handleJumpUrl(activity, banner.getJumpUrl());
        }
    }
}
