/*
 * Connects the seven view fields of a PoiFeedListAdpater.PoiFeedViewHolder to views looked up by
 * id in its item layout, and clears them again on unbind.
 */
package com.zalletia.letsgo.views.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class PoiFeedListAdpater$PoiFeedViewHolder_ViewBinding implements Unbinder {
  private PoiFeedListAdpater.PoiFeedViewHolder holder;

  public PoiFeedListAdpater$PoiFeedViewHolder_ViewBinding(PoiFeedListAdpater.PoiFeedViewHolder holder,
      View source) {
    this.holder = holder;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type. The message names the field, such as 'coverImg'.
    holder.coverImg = Utils.findRequiredViewAsType(source, R.id.item_feed_image, "field 'coverImg'", ImageView.class);
    holder.titleTv = Utils.findRequiredViewAsType(source, R.id.item_feed_title, "field 'titleTv'", TextView.class);
    holder.reasonTv = Utils.findRequiredViewAsType(source, R.id.item_feed_reason, "field 'reasonTv'", TextView.class);
    holder.timeTv = Utils.findRequiredViewAsType(source, R.id.item_feed_time, "field 'timeTv'", TextView.class);
    holder.worthTv = Utils.findRequiredViewAsType(source, R.id.item_feed_worth, "field 'worthTv'", TextView.class);
    holder.wannogoTv = Utils.findRequiredViewAsType(source, R.id.item_feed_wannago, "field 'wannogoTv'", TextView.class);
    holder.feedLl = Utils.findRequiredViewAsType(source, R.id.item_feed_ll, "field 'feedLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PoiFeedListAdpater.PoiFeedViewHolder holder = this.holder;
    // Unbinding works only once. The first call sets holder to null, so a second call throws
    // instead of running silently.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    // Setting the fields to null lets the holder stop referencing the item's views.
    holder.coverImg = null;
    holder.titleTv = null;
    holder.reasonTv = null;
    holder.timeTv = null;
    holder.worthTv = null;
    holder.wannogoTv = null;
    holder.feedLl = null;
  }
}
