/*
 * Attaches the cover, title, price, card and kankanTv views to ProductItemViewHolder and nulls
 * them on unbind. Each id is required, so a missing view stops binding with an exception.
 */
package com.zalletia.letsgo.views.adapter.post.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class ProductItemViewHolder_ViewBinding implements Unbinder {
  public ProductItemViewHolder target;

  @UiThread
  public ProductItemViewHolder_ViewBinding(ProductItemViewHolder target, View source) {
    this.target = target;

    target.coverIv = Utils.findRequiredViewAsType(source, R.id.cover_iv, "field 'coverIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    // productView is only used for clicks, so it is found without a type check.
    target.productView = Utils.findRequiredView(source, R.id.product_view, "field 'productView'");
    target.kankanTv = Utils.findRequiredViewAsType(source, R.id.kankan_tv, "field 'kankanTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductItemViewHolder target = this.target;
    // Nulling target makes unbind valid exactly once, and a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the holder's hold on the item views.
    target.coverIv = null;
    target.titleTv = null;
    target.priceTv = null;
    target.productView = null;
    target.kankanTv = null;
  }
}
