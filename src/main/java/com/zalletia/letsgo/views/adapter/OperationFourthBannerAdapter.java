/*
 * Lists Banner items as titled image cards whose last row uses its own layout. getItemViewType
 * labels each row header, middle or footer. onCreateViewHolder inflates
 * item_operation_fourth_banner_2 only for the footer type. Every holder then binds the same way:
 * title, centre-cropped cover, and a click that sends the banner's jump URL to DeepLinkRouter.
 */
package com.zalletia.letsgo.views.adapter;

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
import com.zalletia.letsgo.pojo.proto.advertisement.Banner;

import app.util.CommonUtils;
import app.util.DeepLinkRouter;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.Glide;

public class OperationFourthBannerAdapter extends RecyclerView.Adapter<OperationFourthBannerAdapter.OperationFourthBannerViewHolder> {

    public List<Banner> banners;
    public Activity activity;
    /**
     * Header and middle inflate the same layout and only footer differs, but RecyclerView still
     * keeps a separate recycled pool for each of the three types.
     */
    public static int headerViewType = -1;
    public static int middleViewType = -2;
    public static int footerViewType = -3;

    public OperationFourthBannerAdapter(List<Banner> banners, Activity activity) {
        this.banners = CommonUtils.isEmpty(banners) ? new ArrayList<>() : banners;
        this.activity = activity;
    }

    @Override
    public OperationFourthBannerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView;
        if (viewType != footerViewType) {
            itemView = inflater.inflate(R.layout.item_operation_fourth_banner, parent, false);
        } else {
            itemView = inflater.inflate(R.layout.item_operation_fourth_banner_2, parent, false);
        }
        OperationFourthBannerViewHolder viewHolder = new OperationFourthBannerViewHolder(itemView);
        return viewHolder;

    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is checked first, so a single banner is a header row and uses the first
        // layout. With three banners the types are -1, -2 and -3 in order.
        if (position == 0) {
            return headerViewType;
        }
        if (position == banners.size() - 1) {
            return footerViewType;
        }
        return middleViewType;
    }

    @Override
    public void onBindViewHolder(OperationFourthBannerViewHolder holder, int position) {
        holder.bindBanner(banners.get(position), activity);
    }

    @Override
    public int getItemCount() {
        return banners.size();
    }

    public static class OperationFourthBannerViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_banner)
        public ImageView bannerIv;

        @BindView(R.id.tv_title)
        public TextView titleTv;

        public OperationFourthBannerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindBanner(Banner banner, Activity activity) {
            // Both layouts must contain tv_title and iv_banner, because the constructor binds them
            // as required views and this method uses them for every row type.
            titleTv.setText(banner.getTitle());
            Glide.with(activity)
                .load(banner.getCoverUrl())
                .centerCrop()
                .into(bannerIv);

            bannerIv.setOnClickListener(v -> openJumpUrl(activity, banner, v));
        }

        public static void openJumpUrl(Activity activity, Banner banner, View v) {
            // Only the banner's jump URL reaches the router here, while OperationBannerAdapter
            // passes the whole Banner to handleBanner.
            DeepLinkRouter.handleJumpUrl(activity, banner.getJumpUrl());
        }

    }

}
