/*
 * Supplies a RecyclerView with banner cards, each inflated from item_banner_in_pay_success. The
 * adapter holds the banner list and the activity, and onBindViewHolder passes the banner at the
 * given position, with that activity, to the holder. The holder loads the banner's cover URL
 * through Glide into bannerIv, center-cropped then corner-rounded, and opens the banner's jump URL
 * on click.
 */
package com.zalletia.letsgo.views.adapter;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.zalletia.letsgo.R;
import app.util.PostActions;
import app.util.CommonUtils;
import app.util.DeepLinkRouter;
import com.bumptech.glide.Glide;
import com.zalletia.letsgo.pojo.proto.advertisement.Banner;

import java.util.ArrayList;
import java.util.List;

public class BannersInPaySuccessAdapter extends RecyclerView.Adapter<BannersInPaySuccessAdapter.BannerItemViewHolder> {
    private List<Banner> banners;
    private Activity activity;

    public BannersInPaySuccessAdapter(List<Banner> banners, Activity activity) {
        // When CommonUtils.isEmptyList reports the list empty, a new ArrayList replaces it, so
        // getItemCount returns 0. Otherwise the caller's list object itself is stored, not copied.
        if (CommonUtils.isEmptyList(banners)) {
            this.banners = new ArrayList<>();
        } else {
            this.banners = banners;
        }

        this.activity = activity;
    }

    @Override
    public BannerItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View v = layoutInflater.inflate(R.layout.item_banner_in_pay_success, parent, false);
        return new BannerItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(BannerItemViewHolder holder, int position) {
        // The same activity is used as Glide's lifecycle owner and as the context for routing the
        // jump URL.
        holder.bindBanner(banners.get(position), activity);
    }

    @Override
    public int getItemCount() {
        return banners.size();
    }

    static class BannerItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.banner_iv)
        ImageView bannerIv;

        /**
         * These transformations are static and final, so every holder of this class reuses one
         * instance of each.
         */
        protected final static BitmapTransformation centerCrop = new CenterCrop();
        /**
         * The corner radius is 4 dp, converted to pixels by PostActions.dpToPx and truncated to
         * int once, when the class is initialised.
         */
        protected final static BitmapTransformation roundedCorners = new RoundedCorners((int) PostActions.dpToPx(4.0F));

        public BannerItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindBanner(Banner banner, Activity activity) {
            // transform applies centerCrop first and roundedCorners second, so the corners are
            // rounded on the already-cropped bitmap.
            Glide.with(activity)
                    .load(banner.getCoverUrl())
                    .transform(centerCrop, roundedCorners)
                    .into(this.bannerIv);
            // The listener captures this banner. Rebinding a recycled holder replaces the
            // listener, so a click opens the URL of the banner bound most recently.
            bannerIv.setOnClickListener(v -> DeepLinkRouter.handleJumpUrl(activity, banner.getJumpUrl()));
        }
    }
}
