/*
 * Shows the first banner of a list as a center-cropped image and handles taps on it. A tap goes
 * through DeepLinkRouter when the banner has a jump URL, and otherwise starts the intent that
 * BannerViewHolder builds for it. The constructor must bind bannerIv before bindBanner writes into
 * it.
 */
package com.zalletia.letsgo.views.adapter.post.viewholder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.pojo.proto.advertisement.Banner;
import com.zalletia.letsgo.views.adapter.banner.viewholder.BannerViewHolder;

import app.util.CommonUtils;
import app.util.DeepLinkRouter;

import java.util.List;

import com.bumptech.glide.Glide;

public class ADBannerViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.iv_banner)
    public ImageView bannerIv;

    public ADBannerViewHolder(View itemView) {
        super(itemView);
        // Fills bannerIv from itemView; bindBanner depends on this having run.
        ButterKnife.bind(this, itemView);
    }

    /**
     * The click handler for the image: it ignores the clicked view and just forwards to
     * openBanner.
     */
    private void onBannerClick(final Activity activity, final Banner banner, View v) {
        openBanner(activity, banner);
    }

    // Prefers the banner's jump URL; otherwise starts the intent built from the banner, if any.
    public final void openBanner(Activity activity, Banner banner) {
        if (CommonUtils.isPresent(banner.getJumpUrl())) {
            DeepLinkRouter.handleJumpUrl(activity, banner.getJumpUrl());
        } else {
            Intent it = BannerViewHolder.getBannerIntent(banner, activity);
            if (it != null) {
                activity.startActivity(it);
            }
        }
    }

    public void bindBanner(List<Banner> banners, Activity activity) {
        // Only the first banner is shown. With an empty list nothing is loaded and no listener is
        // set, so the view keeps its earlier image and click action.
        if (banners.size() >= 1) {
            Banner banner = banners.get(0);
            Glide.with(activity).load(banner.getCoverUrl())
                    .placeholder(R.drawable.bg_shape_placeholder_banner)
                    .centerCrop()
                    .dontAnimate()
                    .into(bannerIv);
            // The lambda captures this activity and banner, so a tap opens the banner from the
            // latest bind that had one.
            bannerIv.setOnClickListener(v -> onBannerClick(activity, banner, v));
        }
    }
}
