/*
 * Fills a ViewFlipper with one inflated text item per banner and lets it cycle through them when
 * there are at least two. Tapping an item that has a jump URL passes the whole banner to
 * DeepLinkRouter.handleBanner.
 */
package com.zalletia.letsgo.views.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.pojo.proto.advertisement.Banner;

import app.util.DeepLinkRouter;
import app.util.PostActions;
import app.util.CommonUtils;

import java.util.List;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public class HomeOperationBanner2ViewHolder extends RecyclerView.ViewHolder {
  @BindView(R.id.vf_marquee_text)
  public ViewFlipper marqueeVf;

  public HomeOperationBanner2ViewHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }

  public void bindMarquee(List<Banner> banners, Activity activity) {
    // Old items are removed first, so rebinding a reused holder replaces them instead of appending
    // to them. For example, three banners yield exactly three children.
    if (marqueeVf.getChildCount() > 0) {
      marqueeVf.removeAllViews();
    }
    for (Banner banner : banners) {
      View view = View.inflate(activity, R.layout.item_home_marquee_text, null);
      TextView title = view.findViewById(R.id.tv_marquee_text_title);
      TextView desc = view.findViewById(R.id.tv_marquee_text_desc);
      title.setText(banner.getTitle());
      desc.setText(banner.getSubTitle());
      // Each item is inflated fresh, so an item without a jump URL simply has no listener.
      if (CommonUtils.isPresent(banner.getJumpUrl())) {
        view.setOnClickListener(v -> openBanner(activity, banner, v));
      }
      marqueeVf.addView(view);
    }
    // A single entry has nothing to flip to.
    if (banners.size() < 2) {
      marqueeVf.setAutoStart(false);
    } else {
      // Autostart is set, and flipping is also started at once rather than waiting for the flipper
      // to be attached.
      marqueeVf.setAutoStart(true);
      marqueeVf.startFlipping();
    }
  }

  public static void openBanner(Activity activity, Banner banner, View view) {
    DeepLinkRouter.handleBanner(activity, banner);
  }

  /**
   * Static, so one transformation instance is shared by all holders.
   */
  public static final BitmapTransformation centerCrop = new CenterCrop();

  /**
   * The corner radius is 4dp, converted to pixels and truncated to int.
   */
  public static final BitmapTransformation roundedCorners = new RoundedCorners((int) PostActions.dpToPx(4.0F));
}
