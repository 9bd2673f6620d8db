/*
 * Shows the first banner of a HomeOperation as a single image, either an animated GIF or a static
 * cover. Tapping the row passes that banner to DeepLinkRouter.handleBanner.
 */
package com.zalletia.letsgo.views.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.pojo.proto.HomeOperation;
import com.zalletia.letsgo.pojo.proto.advertisement.Banner;

import app.util.DeepLinkRouter;
import app.util.CommonUtils;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

public class HomeOperationBannerViewHolder extends RecyclerView.ViewHolder {

  @BindView(R.id.iv_operation_banner)
  public ImageView operationBannerIv;

  public HomeOperationBannerViewHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }

  public void bindOperation(HomeOperation item, Activity activity) {
    // The banner list must hold at least one item, because get(0) throws on an empty list.
    Banner banner = item.getBanners().get(0);
    if (CommonUtils.isPresent(banner)) {
      // An animated banner takes precedence over the static cover.
      if (CommonUtils.isPresent(banner.getGifUrl())) {
        // The GIF is loaded with DiskCacheStrategy.DATA, which caches the original downloaded
        // data, and it shows the image_bg colour while loading.
        Glide
            .with(activity)
            .asGif()
            .load(banner.getGifUrl())
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .placeholder(R.color.image_bg)
            .into(operationBannerIv);
      } else {
        // The static cover has no placeholder; it is center-cropped and cross-faded in.
        Glide
            .with(activity)
            .load(banner.getCoverUrl())
            .centerCrop()
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(operationBannerIv);
      }
      // The whole row is the click target, not just the image.
      itemView.setOnClickListener(v -> openBanner(activity, banner, v));
    }
  }

  public static void openBanner(Activity activity, Banner banner, View view) {
    DeepLinkRouter.handleBanner(activity, banner);
  }
}
