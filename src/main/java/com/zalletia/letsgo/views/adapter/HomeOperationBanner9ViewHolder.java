/*
 * Shows up to four banners in four fixed slots, each with a picture, a title, an optional icon and
 * a subtitle. bindBanners maps banner i to slot i+1, and bindBanner fills one slot. It loads the
 * picture with Glide, sets both texts, shows the icon from param1 only when param1 is present, and
 * makes the picture open the banner's jump URL through DeepLinkRouter.
 */
package com.zalletia.letsgo.views.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.pojo.proto.advertisement.Banner;

import app.util.DeepLinkRouter;
import app.util.CommonUtils;

import java.util.List;

import com.bumptech.glide.Glide;

public class HomeOperationBanner9ViewHolder extends RecyclerView.ViewHolder {

  @BindView(R.id.iv_pic_1)
  public ImageView pic1Iv;
  @BindView(R.id.tv_title_1)
  public TextView title1Tv;
  @BindView(R.id.iv_icon_1)
  public ImageView icon1Iv;
  @BindView(R.id.tv_subtitle_1)
  public TextView subTitle1Tv;


  @BindView(R.id.iv_pic_2)
  public ImageView pic2Iv;
  @BindView(R.id.tv_title_2)
  public TextView title2Tv;
  @BindView(R.id.iv_icon_2)
  public ImageView icon2Iv;
  @BindView(R.id.tv_subtitle_2)
  public TextView subTitle2Tv;



  @BindView(R.id.iv_pic_3)
  public ImageView pic3Iv;
  @BindView(R.id.tv_title_3)
  public TextView title3Tv;
  @BindView(R.id.iv_icon_3)
  public ImageView icon3Iv;
  @BindView(R.id.tv_subtitle_3)
  public TextView subTitle3Tv;

  @BindView(R.id.iv_pic_4)
  public ImageView pic4Iv;
  @BindView(R.id.tv_title_4)
  public TextView title4Tv;
  @BindView(R.id.iv_icon_4)
  public ImageView icon4Iv;
  @BindView(R.id.tv_subtitle_4)
  public TextView subTitle4Tv;

  public HomeOperationBanner9ViewHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }

  /**
   * Only as many slots as there are banners are written. For example, with two banners, slots 3
   * and 4 keep whatever they showed before, because nothing here hides or clears them. An empty
   * list changes nothing.
   */
  public void bindBanners(List<Banner> banners, Activity activity) {
    if (banners.size() > 0) {
      bindBanner(pic1Iv, title1Tv, icon1Iv, subTitle1Tv, activity, banners.get(0));
    }
    if (banners.size() > 1) {
      bindBanner(pic2Iv, title2Tv, icon2Iv, subTitle2Tv, activity, banners.get(1));
    }
    if (banners.size() > 2) {
      bindBanner(pic3Iv, title3Tv, icon3Iv, subTitle3Tv, activity, banners.get(2));
    }
    if (banners.size() > 3) {
      bindBanner(pic4Iv, title4Tv, icon4Iv, subTitle4Tv, activity, banners.get(3));
    }
  }

  public final void bindBanner(ImageView pic, TextView title, ImageView icon, TextView subTitle, Activity activity, Banner banner) {
    Glide
        .with(activity)
        .load(banner.getCoverUrl())
        .placeholder(R.color.image_bg)
        .into(pic);
    // The picture is the only click target; the title, icon and subtitle get no listener.
    pic.setOnClickListener(v -> openJumpUrl(activity, banner, v));
    title.setText(banner.getTitle());
    subTitle.setText(banner.getSubTitle());
    // param1 carries the icon image url.
    if (CommonUtils.isPresent(banner.getParam1())) {
      icon.setVisibility(View.VISIBLE);
      Glide
          .with(activity)
          .load(banner.getParam1())
          .placeholder(R.color.image_bg)
          .into(icon);
    } else {
      // The icon is GONE rather than INVISIBLE, so it takes no space in the layout.
      icon.setVisibility(View.GONE);
    }
  }

  /**
   * Routes by the jump URL string alone, whereas HomeOperationBanner2ViewHolder and
   * HomeOperationBannerViewHolder pass the whole Banner to handleBanner.
   */
  public static void openJumpUrl(Activity activity, Banner banner, View view) {
    DeepLinkRouter.handleJumpUrl(activity, banner.getJumpUrl());
  }
}
