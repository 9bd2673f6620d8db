/*
 * Binds the sixteen views of the place header to the header holder's fields. It looks some of them
 * up as plain View, such as the price, address, picture-count, time and cover containers and the
 * upload label. The rest are cast to TextView, ImageView, LinearLayout or Button. unbind nulls
 * every one of these fields and can run only once, which releases the view tree for the holder it
 * served.
 */
package com.zalletia.letsgo.views.adapter.post;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class PoiDetailViewAdapter$PoiHeaderViewHolder_ViewBinding implements Unbinder {
  public PoiDetailViewAdapter.PoiHeaderViewHolder target;

  @UiThread
  public PoiDetailViewAdapter$PoiHeaderViewHolder_ViewBinding(
      PoiDetailViewAdapter.PoiHeaderViewHolder target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.poi_title, "field 'titleTv'", TextView.class);
    target.avgPriceTv = Utils.findRequiredViewAsType(source, R.id.poi_avg_price_tv, "field 'avgPriceTv'", TextView.class);
    // The container fields only have their visibility and click listener changed, so no cast is
    // requested for them.
    target.priceLl = Utils.findRequiredView(source, R.id.poi_price_ll, "field 'priceLl'");
    target.addressLl = Utils.findRequiredView(source, R.id.poi_address_ll, "field 'addressLl'");
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.poi_address_tv, "field 'addressTv'", TextView.class);
    target.coverImg = Utils.findRequiredViewAsType(source, R.id.poi_cover_iv, "field 'coverImg'", ImageView.class);
    // The empty-cover block is cast to LinearLayout to match the holder's declared field type; a
    // layout using another view class here would fail binding.
    target.uploadCoverLl = Utils.findRequiredViewAsType(source, R.id.poi_empty_cover_ll, "field 'uploadCoverLl'", LinearLayout.class);
    target.coverRl = Utils.findRequiredView(source, R.id.poi_cover_rl, "field 'coverRl'");
    target.avatarImg = Utils.findRequiredViewAsType(source, R.id.poi_cover_avatar_iv, "field 'avatarImg'", ImageView.class);
    target.coverUserLl = Utils.findRequiredViewAsType(source, R.id.poi_cover_ll, "field 'coverUserLl'", LinearLayout.class);
    target.uploadCoverBtn = Utils.findRequiredViewAsType(source, R.id.poi_upload_cover_btn, "field 'uploadCoverBtn'", Button.class);
    target.picCountTv = Utils.findRequiredViewAsType(source, R.id.poi_pic_count_tv, "field 'picCountTv'", TextView.class);
    target.picCountLl = Utils.findRequiredView(source, R.id.poi_pic_count_ll, "field 'picCountLl'");
    target.timeLl = Utils.findRequiredView(source, R.id.poi_time_ll, "field 'timeLl'");
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.poi_time_tv, "field 'timeTv'", TextView.class);
    target.uploadTv = Utils.findRequiredView(source, R.id.poi_upload_tv, "field 'uploadTv'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PoiDetailViewAdapter.PoiHeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the holder reference first makes a repeated unbind fail at the null check instead
    // of touching fields again.
    this.target = null;

    target.titleTv = null;
    target.avgPriceTv = null;
    target.priceLl = null;
    target.addressLl = null;
    target.addressTv = null;
    target.coverImg = null;
    target.uploadCoverLl = null;
    target.coverRl = null;
    target.avatarImg = null;
    target.coverUserLl = null;
    target.uploadCoverBtn = null;
    target.picCountTv = null;
    target.picCountLl = null;
    target.timeLl = null;
    target.timeTv = null;
    target.uploadTv = null;
  }
}
