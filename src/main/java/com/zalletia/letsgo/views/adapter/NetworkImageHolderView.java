/*
 * Shows one banner page. initView binds the cover and play icons from the page layout, and
 * updateUI loads the given image URL into the cover, center-cropped to fill it. The play icon is
 * bound but left unchanged here.
 */
package com.zalletia.letsgo.views.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.holder.Holder;
import com.zalletia.letsgo.R;

import com.bumptech.glide.Glide;

public class NetworkImageHolderView extends Holder<String> {
  @BindView(R.id.cover_iv) public ImageView coverIv;
  @BindView(R.id.play_iv) public ImageView playIv;

  public NetworkImageHolderView(View itemView) {
    super(itemView);
  }


  @Override
  public void initView(View itemView) {
    ButterKnife.bind(this, itemView);
  }

  @Override
  public void updateUI(String data) {
    Glide.with(coverIv.getContext()).load(data).centerCrop().into(coverIv);
  }
}
