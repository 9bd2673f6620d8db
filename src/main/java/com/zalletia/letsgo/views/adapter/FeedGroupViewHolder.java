/*
 * Holds one row that shows up to three ranked items side by side in fixed slots. Each slot has a
 * cover, title, description, address, a top tag and a clickable container. bindItems maps list
 * positions 0, 1 and 2 to slots 1, 2 and 3, and calls bindItem once per available item with that
 * slot's views. Each bound slot loads its cover through Glide. Tapping its container opens the
 * item's jump URL through DeepLinkRouter.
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
import com.zalletia.letsgo.pojo.proto.RankItem;

import app.util.CoverUrlUtils;
import app.util.DeepLinkRouter;
import app.util.PostActions;

import java.util.List;

import com.bumptech.glide.Glide;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public class FeedGroupViewHolder extends RecyclerView.ViewHolder {

  /**
   * Shared by all holders; bindItem applies the center crop first and then rounds the corners.
   */
  public static final BitmapTransformation coverTransformation = new CenterCrop();
  /**
   * The 4 dp radius is converted to pixels once, when the class is loaded.
   */
  public static final BitmapTransformation roundedTransformation = new RoundedCorners((int) PostActions.dpToPx(4));

  @BindView(R.id.feed_1_cover_iv) public ImageView feed1CoverIv;
  @BindView(R.id.feed_1_title_tv) public TextView feed1TitleTv;
  @BindView(R.id.feed_1_time_view_tv) public TextView feed1TimeViewTv;
  @BindView(R.id.feed_1_address_tv) public TextView feed1AddressTv;

  @BindView(R.id.feed_2_cover_iv) public ImageView feed2CoverIv;
  @BindView(R.id.feed_2_title_tv) public TextView feed2TitleTv;
  @BindView(R.id.feed_2_time_view_tv) public TextView feed2TimeViewTv;
  @BindView(R.id.feed_2_address_tv) public TextView feed2AddressTv;

  @BindView(R.id.feed_3_cover_iv) public ImageView feed3CoverIv;
  @BindView(R.id.feed_3_title_tv) public TextView feed3TitleTv;
  @BindView(R.id.feed_3_time_view_tv) public TextView feed3TimeViewTv;
  @BindView(R.id.feed_3_address_tv) public TextView feed3AddressTv;

  @BindView(R.id.tag_top_1_iv) public View tagTop1Iv;
  @BindView(R.id.tag_top_2_iv) public View tagTop2Iv;
  @BindView(R.id.tag_top_3_iv) public View tagTop3Iv;

  @BindView(R.id.feed_1_ll) public View feed1Ll;
  @BindView(R.id.feed_2_ll) public View feed2Ll;
  @BindView(R.id.feed_3_ll) public View feed3Ll;

  public FeedGroupViewHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }


  /**
   * Fills one slot. operationIv is the view whose click opens the item, and tagView is shown only
   * when inFeedLike is true.
   */
  public final void bindItem(RankItem item, boolean inFeedLike, Activity activity, View operationIv,
                        ImageView coverIv, TextView titleTv, TextView timeViewTv, TextView addressTv,
                        View tagView) {
    // Loads the medium-size URL from CoverUrlUtils. The placeholder shows until the image arrives,
    // and dontAnimate turns off Glide's transition.
    Glide.with(activity).load(CoverUrlUtils.toMediumUrl(item.getCoverUrl()))
        .placeholder(R.drawable.corner_place_holder)
        .dontAnimate()
        .transform(coverTransformation, roundedTransformation)
        .into(coverIv);
    titleTv.setText(item.getTitle());

    // The time/view field shows the item's description text.
    timeViewTv.setText(item.getDesc());
    addressTv.setText( item.getAddress());
    tagView.setVisibility(inFeedLike? View.VISIBLE: View.GONE);
    operationIv.setOnClickListener(v -> openRankItem(activity, item, v));
  }

  public void bindItems(List<RankItem> items, Activity activity, boolean inFeedLike) {
    // Each check stands on its own. With two items, slots 1 and 2 are bound and slot 3 is not
    // touched; an empty list binds nothing.
    if (items.size() >= 3) {
      bindItem(items.get(2), inFeedLike, activity, feed3Ll, feed3CoverIv, feed3TitleTv, feed3TimeViewTv, feed3AddressTv, tagTop3Iv);
    }

    if (items.size() >= 2) {
      bindItem(items.get(1), inFeedLike, activity, feed2Ll, feed2CoverIv, feed2TitleTv, feed2TimeViewTv, feed2AddressTv, tagTop2Iv);
    }

    if (items.size() >= 1) {
      bindItem(items.get(0), inFeedLike, activity, feed1Ll, feed1CoverIv, feed1TitleTv, feed1TimeViewTv, feed1AddressTv, tagTop1Iv);
    }
  }

  /**
   * The destination is decided by DeepLinkRouter from the item's jump URL alone.
   */
  public static void openRankItem(Activity activity, RankItem item, View v) {
    DeepLinkRouter.handleJumpUrl(activity, item.getJumpUrl());
  }

}
