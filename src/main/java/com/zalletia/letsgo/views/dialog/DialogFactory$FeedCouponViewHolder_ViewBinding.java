/*
 * Fills the three view fields of a DialogFactory.FeedCouponViewHolder from its inflated coupon
 * layout and nulls them again on unbind. The holder's ButterKnife.bind call creates this binding.
 * Each required lookup throws if its id is absent, so the holder never receives a null view.
 */
package com.zalletia.letsgo.views.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.zalletia.letsgo.R;

public class DialogFactory$FeedCouponViewHolder_ViewBinding implements Unbinder {
  public DialogFactory.FeedCouponViewHolder target;

  @UiThread
  public DialogFactory$FeedCouponViewHolder_ViewBinding(DialogFactory.FeedCouponViewHolder target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // No type check here: whole_view is kept as a plain View, and the holder only changes its
    // layout height.
    target.wholeView = Utils.findRequiredView(source, R.id.whole_view, "field 'wholeView'");
    target.closeIv = Utils.findRequiredViewAsType(source, R.id.close_iv, "field 'closeIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogFactory.FeedCouponViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored target is cleared before the fields, so a second unbind hits the null check above
    // and throws.
    this.target = null;

    target.recyclerView = null;
    target.wholeView = null;
    target.closeIv = null;
  }
}
