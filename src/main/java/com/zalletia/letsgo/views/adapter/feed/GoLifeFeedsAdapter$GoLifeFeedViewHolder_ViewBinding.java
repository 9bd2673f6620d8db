/*
 * Connects a GoLifeFeedViewHolder to the views of its item layout and releases them again. The
 * constructor finds each id in the source view, casts the view to its field's type and stores it
 * on the holder. unbind drops the holder reference before nulling the fields, so a second call
 * throws.
 */
package com.zalletia.letsgo.views.adapter.feed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class GoLifeFeedsAdapter$GoLifeFeedViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets it to null, and its null check uses that to detect a repeated
   * call.
   */
  public GoLifeFeedsAdapter.GoLifeFeedViewHolder target;

  @UiThread
  public GoLifeFeedsAdapter$GoLifeFeedViewHolder_ViewBinding(
      GoLifeFeedsAdapter.GoLifeFeedViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the quoted field when the id is
    // missing or the view has another type, so the layout must contain all six ids.
    target.coverIv = Utils.findRequiredViewAsType(source, R.id.feed_image, "field 'coverIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.feed_title, "field 'titleTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.feed_price, "field 'priceTv'", TextView.class);
    target.originTv = Utils.findRequiredViewAsType(source, R.id.feed_price_origin, "field 'originTv'", TextView.class);
    target.remarkTv = Utils.findRequiredViewAsType(source, R.id.feed_remark, "field 'remarkTv'", TextView.class);
    target.reasonTv = Utils.findRequiredViewAsType(source, R.id.feed_reason, "field 'reasonTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoLifeFeedsAdapter.GoLifeFeedViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coverIv = null;
    target.titleTv = null;
    target.priceTv = null;
    target.originTv = null;
    target.remarkTv = null;
    target.reasonTv = null;
  }
}
