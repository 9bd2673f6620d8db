/*
 * Binds the title TextView and the inner RecyclerView into HorizontalRecycleViewHolder and clears
 * them on unbind.
 */
package com.zalletia.letsgo.views.adapter.post.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class HorizontalRecycleViewHolder_ViewBinding implements Unbinder {
  public HorizontalRecycleViewHolder target;

  /**
   * Both views are required. The holder's constructor depends on recyclerView being non-null as
   * soon as binding returns.
   */
  @UiThread
  public HorizontalRecycleViewHolder_ViewBinding(HorizontalRecycleViewHolder target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Throws if called a second time, because the target was already set to null.
    HorizontalRecycleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.recyclerView = null;
  }
}
