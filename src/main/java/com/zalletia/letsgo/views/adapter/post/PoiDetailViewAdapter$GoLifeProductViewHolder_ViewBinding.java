/*
 * Connects the views of one product row to the product holder's fields and later clears them
 * again. The constructor looks up each view by id in the row's root view and stores it on the
 * holder. unbind then releases those references. A second unbind call is rejected, so the binder
 * can only run one bind and release cycle.
 */
package com.zalletia.letsgo.views.adapter.post;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class PoiDetailViewAdapter$GoLifeProductViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; unbind sets it to null, and that null is how a repeated unbind
   * is detected.
   */
  public PoiDetailViewAdapter.GoLifeProductViewHolder target;

  @UiThread
  public PoiDetailViewAdapter$GoLifeProductViewHolder_ViewBinding(
      PoiDetailViewAdapter.GoLifeProductViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has another class; the quoted
    // field text is used in that error message.
    target.coverIv = Utils.findRequiredViewAsType(source, R.id.product_cover, "field 'coverIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'titleTv'", TextView.class);
    target.feeTv = Utils.findRequiredViewAsType(source, R.id.product_fee, "field 'feeTv'", TextView.class);
    target.goCardDiscountFeeTv = Utils.findRequiredViewAsType(source, R.id.go_card_discount_fee, "field 'goCardDiscountFeeTv'", TextView.class);
    // Looked up without a type check because the field is declared as a plain View.
    target.goCardDiscountFeeFl = Utils.findRequiredView(source, R.id.go_card_discount_fee_container, "field 'goCardDiscountFeeFl'");
    target.tagImgIv = Utils.findRequiredViewAsType(source, R.id.tag_img_iv, "field 'tagImgIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PoiDetailViewAdapter.GoLifeProductViewHolder target = this.target;
    // Reading and nulling the holder before clearing its fields makes a second call throw rather
    // than clear twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coverIv = null;
    target.titleTv = null;
    target.feeTv = null;
    target.goCardDiscountFeeTv = null;
    target.goCardDiscountFeeFl = null;
    target.tagImgIv = null;
  }
}
