/*
 * Wires the goods row holder's cover, title, price and delete views to its layout by id, and
 * clears them again on unbind.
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

public class PostGoodsListAdapter$GoodsItemViewHolder_ViewBinding implements Unbinder {
  public PostGoodsListAdapter.GoodsItemViewHolder target;

  @UiThread
  public PostGoodsListAdapter$GoodsItemViewHolder_ViewBinding(PostGoodsListAdapter.GoodsItemViewHolder target,
      View source) {
    this.target = target;

    // All four lookups are required, so the layout must hold each id with the stated view type or
    // building the holder throws.
    target.coverIv = Utils.findRequiredViewAsType(source, R.id.cover_iv, "field 'coverIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    target.deleteIv = Utils.findRequiredViewAsType(source, R.id.delete_iv, "field 'deleteIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostGoodsListAdapter.GoodsItemViewHolder target = this.target;
    // A repeated unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coverIv = null;
    target.titleTv = null;
    target.priceTv = null;
    target.deleteIv = null;
  }
}
