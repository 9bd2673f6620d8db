/*
 * Binds the three views of a shop row holder. The constructor finds each required view in the
 * source row by id and type and stores it in the holder's fields. unbind() sets them back to null.
 * Only one unbind() call is allowed: it clears target first, so a second call throws
 * IllegalStateException.
 */
package com.zalletia.letsgo.views.adapter.order;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class MultipleShopAdapter$ShopViewHolder_ViewBinding implements Unbinder {
  private MultipleShopAdapter.ShopViewHolder target;

  @UiThread
  public MultipleShopAdapter$ShopViewHolder_ViewBinding(MultipleShopAdapter.ShopViewHolder target,
      View source) {
    this.target = target;

    target.itemMultishopIcon = Utils.findRequiredViewAsType(source, R.id.item_multishop_icon, "field 'itemMultishopIcon'", ImageView.class);
    target.itemMultishopTitle = Utils.findRequiredViewAsType(source, R.id.item_multishop_title, "field 'itemMultishopTitle'", TextView.class);
    target.itemMultishopLocation = Utils.findRequiredViewAsType(source, R.id.item_multishop_location, "field 'itemMultishopLocation'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MultipleShopAdapter.ShopViewHolder target = this.target;
    // A null target means unbind() already ran once for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemMultishopIcon = null;
    target.itemMultishopTitle = null;
    target.itemMultishopLocation = null;
  }
}
