/*
 * Shows up to four banners from a HomeOperation in four fixed slots of one list row; each slot has
 * a container view, a cover image, a title and a subtitle. bindBanners decides from the list size
 * which slots are filled and passes each filled slot to bindBanner. bindBanner loads the cover
 * with Glide, sets the texts and wires a click that hands the banner's jump URL to DeepLinkRouter.
 * Because holders are reused, each filled slot is made visible again and has its click listener
 * replaced or cleared on every bind.
 */
package com.zalletia.letsgo.views.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.pojo.proto.HomeOperation;
import com.zalletia.letsgo.pojo.proto.advertisement.Banner;

import app.util.DeepLinkRouter;
import app.util.CommonUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

public class HomeOperationBanner17ViewHolder extends RecyclerView.ViewHolder {


  @BindView(R.id.banner1_view)
  public View banner1View;
  @BindView(R.id.iv_banner1_img)
  public ImageView cover1Iv;
  @BindView(R.id.tv_title_1)
  public TextView title1Tv;
  @BindView(R.id.tv_banner1_sub_title)
  public TextView subTitle1Tv;

  @BindView(R.id.banner2_view)
  public View banner2View;
  @BindView(R.id.iv_banner2_img)
  public ImageView cover2Iv;
  @BindView(R.id.tv_title_2)
  public TextView title2Tv;
  @BindView(R.id.tv_banner2_sub_title)
  public TextView subTitle2Tv;

  @BindView(R.id.banner3_view)
  public View banner3View;
  @BindView(R.id.iv_banner3_img)
  public ImageView cover3Iv;
  @BindView(R.id.tv_title_3)
  public TextView title3Tv;
  @BindView(R.id.tv_banner3_sub_title)
  public TextView subTitle3Tv;

  @BindView(R.id.banner4_view)
  public View banner4View;
  @BindView(R.id.iv_banner4_img)
  public ImageView cover4Iv;
  @BindView(R.id.tv_title_4)
  public TextView title4Tv;
  @BindView(R.id.tv_banner4_sub_title)
  public TextView subTitle4Tv;

  public HomeOperationBanner17ViewHolder(@NonNull View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }

  /**
   * Banner i goes to slot i+1. For example, with two banners, slots 3 and 4 become INVISIBLE, slot
   * 1 shows get(0) and slot 2 shows get(1). When the list is empty, no slot is touched.
   */
  public void bindBanners(HomeOperation operation, Activity activity) {
    if (CommonUtils.isNotEmptyList(operation.getBanners())) {
      int size = operation.getBanners().size();
      // Slots without a banner are hidden but keep their space.
      if (size >= 4) {
        bindBanner(banner4View, cover4Iv, title4Tv, subTitle4Tv, operation.getBanners().get(3), activity);
      } else {
        banner4View.setVisibility(View.INVISIBLE);
      }
      if (size >= 3) {
        bindBanner(banner3View, cover3Iv, title3Tv, subTitle3Tv, operation.getBanners().get(2), activity);
      } else {
        banner3View.setVisibility(View.INVISIBLE);
      }
      if (size >= 2) {
        bindBanner(banner2View, cover2Iv, title2Tv, subTitle2Tv, operation.getBanners().get(1), activity);
      } else {
        banner2View.setVisibility(View.INVISIBLE);
      }
      if (size >= 1) {
        bindBanner(banner1View, cover1Iv, title1Tv, subTitle1Tv, operation.getBanners().get(0), activity);
      } else {
        banner1View.setVisibility(View.INVISIBLE);
      }
    }
  }

  public final void bindBanner(View bannerView, ImageView imageView, TextView titleTv, TextView subTitleTv, Banner banner, Activity activity) {
    // An earlier bind with fewer banners may have made this slot INVISIBLE, so it is shown again
    // here.
    bannerView.setVisibility(View.VISIBLE);
    Glide
        .with(activity)
        .load(banner.getCoverUrl())
        .placeholder(R.color.image_bg)
        .transition(DrawableTransitionOptions.withCrossFade())
        .into(imageView);
    titleTv.setText(banner.getTitle());
    if (CommonUtils.isPresent(banner.getSubTitle())) {
      subTitleTv.setText(banner.getSubTitle());
      subTitleTv.setVisibility(View.VISIBLE);
    } else {
      // Unlike an empty slot, which is only INVISIBLE, a missing subtitle is GONE and gives up its
      // space.
      subTitleTv.setVisibility(View.GONE);
    }

    if (CommonUtils.isPresent(banner.getJumpUrl())) {
      bannerView.setOnClickListener(v -> openJumpUrl(activity, banner, v));
    } else {
      // Clearing the listener stops a reused slot from still opening the previous banner's link.
      bannerView.setOnClickListener(null);
    }
  }

  public static void openJumpUrl(Activity activity, Banner banner, View view) {
    DeepLinkRouter.handleJumpUrl(activity, banner.getJumpUrl());
  }

}
