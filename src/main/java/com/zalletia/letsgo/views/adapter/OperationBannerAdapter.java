/*
 * Shows a list of Banner items as image cards. The adapter keeps the banner list and the activity.
 * Each new holder widens its image to the screen width minus a side margin. Binding loads the
 * banner's cover URL with Glide and sets a click that passes the banner to DeepLinkRouter. The
 * list is stored as given, so later edits to it need RecyclerView notify calls before they show.
 */
package com.zalletia.letsgo.views.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.pojo.proto.advertisement.Banner;

import app.util.CommonUtils;
import app.util.DeepLinkRouter;
import app.util.PostActions;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.Glide;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public class OperationBannerAdapter extends RecyclerView.Adapter<OperationBannerAdapter.OperationBannerViewHolder> {
    public List<Banner> banners;
    public Activity activity;

    public OperationBannerAdapter(List<Banner> banners, Activity activity) {
        // A list that CommonUtils.isEmpty reports as empty is replaced by a new ArrayList, so
        // getItemCount and get always have a list to work on.
        this.banners = CommonUtils.isEmpty(banners) ? new ArrayList<>() : banners;
        this.activity = activity;
    }

    @Override
    public OperationBannerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.item_operation_banner, parent, false);
        OperationBannerAdapter.OperationBannerViewHolder viewHolder = new OperationBannerAdapter.OperationBannerViewHolder(itemView);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(OperationBannerViewHolder holder, int position) {
        // RecyclerView only passes positions from 0 to getItemCount() - 1, so position indexes
        // banners directly.
        holder.bindBanner(banners.get(position), activity);
    }

    @Override
    public int getItemCount() {
        return banners.size();
    }

    public static class OperationBannerViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_banner)
        public ImageView bannerIv;

        /**
         * Both transformations are static, so every holder shares one instance of each instead of
         * building new ones per row.
         */
        public static final BitmapTransformation noCornerTransform = new CenterCrop();
        /**
         * The 4dp radius is turned into pixels once, when the class is initialised, using the
         * density PostActions reports at that moment.
         */
        public static final BitmapTransformation roundedCornerTransform = new RoundedCorners((int) PostActions.dpToPx(4));

        public OperationBannerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Banner spans the screen width minus 40dp of side margins
            ViewGroup.LayoutParams params = bannerIv.getLayoutParams();
            // Example: a 1080px screen at density 2.75 makes 40dp equal 110px, so the width
            // becomes 970px; the cast drops any fraction.
            params.width = (int)(PostActions.getScreenWidth() - PostActions.dpToPx(40));
            bannerIv.setLayoutParams(params);
        }


        public void bindBanner(Banner banner, Activity activity) {
            // Glide applies the two transformations in order: it centre-crops to the view size
            // first, then rounds the corners of the cropped bitmap, so the rounding lands on the
            // visible edges.
            Glide.with(activity)
                .load(banner.getCoverUrl())
                .transform(noCornerTransform, roundedCornerTransform)
                .into(bannerIv);

            // The listener is set again on every bind, so a recycled holder opens the banner it is
            // showing now.
            bannerIv.setOnClickListener(v -> openBanner(activity, banner, v));


        }

        public static void openBanner(Activity activity, Banner banner, View v) {
            DeepLinkRouter.handleBanner(activity, banner);
        }

    }


}
