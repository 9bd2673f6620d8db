/*
 * Binds the nine view fields of a PoiDetailViewHolder, its texts, images and three clickable
 * layouts, to the children of its item view, and clears them again on unbind. The holder's
 * constructor reaches this through ButterKnife.bind, and bindPoi relies on every field being set.
 */
package com.zalletia.letsgo.views.adapter.post.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class PoiDetailViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by the first unbind. A second unbind finds it null and
   * throws.
   */
  public PoiDetailViewHolder holder;

  @UiThread
  public PoiDetailViewHolder_ViewBinding(PoiDetailViewHolder holder, View source) {
    this.holder = holder;

    // Each id must exist in source with the stated class. Otherwise an IllegalStateException names
    // the field, and construction of the holder fails.
    holder.poiCoverIV = Utils.findRequiredViewAsType(source, R.id.poi_cover, "field 'poiCoverIV'", ImageView.class);
    holder.poiTitleTV = Utils.findRequiredViewAsType(source, R.id.poi_title, "field 'poiTitleTV'", TextView.class);
    holder.poiPriceTV = Utils.findRequiredViewAsType(source, R.id.poi_price_avg_title, "field 'poiPriceTV'", TextView.class);
    holder.poiTelephoneTV = Utils.findRequiredViewAsType(source, R.id.poi_telephone, "field 'poiTelephoneTV'", TextView.class);
    holder.poiAddressTV = Utils.findRequiredViewAsType(source, R.id.poi_address, "field 'poiAddressTV'", TextView.class);
    holder.rateIV = Utils.findRequiredViewAsType(source, R.id.star_rating, "field 'rateIV'", ImageView.class);
    // All three layouts are looked up as RelativeLayout, so switching any of them to another
    // container type in the layout makes this lookup throw.
    holder.addressLayout = Utils.findRequiredViewAsType(source, R.id.poi_address_layout, "field 'addressLayout'", RelativeLayout.class);
    holder.telephoneLayout = Utils.findRequiredViewAsType(source, R.id.telephone_layout, "field 'telephoneLayout'", RelativeLayout.class);
    holder.poiIntroLL = Utils.findRequiredViewAsType(source, R.id.poi_intro, "field 'poiIntroLL'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PoiDetailViewHolder holder = this.holder;
    // Guards against a double unbind by throwing instead of clearing fields that are already null.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.poiCoverIV = null;
    holder.poiTitleTV = null;
    holder.poiPriceTV = null;
    holder.poiTelephoneTV = null;
    holder.poiAddressTV = null;
    holder.rateIV = null;
    holder.addressLayout = null;
    holder.telephoneLayout = null;
    holder.poiIntroLL = null;
  }
}
