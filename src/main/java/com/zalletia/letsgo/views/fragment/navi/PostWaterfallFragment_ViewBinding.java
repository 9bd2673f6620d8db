/*
 * Looks up the recycler view in the inflated layout, assigns it to the fragment's field, and
 * clears that field again on unbind.
 */
package com.zalletia.letsgo.views.fragment.navi;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zalletia.letsgo.R;

public class PostWaterfallFragment_ViewBinding implements Unbinder {
  public PostWaterfallFragment target;

  @UiThread
  public PostWaterfallFragment_ViewBinding(PostWaterfallFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", SuperRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostWaterfallFragment target = this.target;
    // A second unbind throws; the target is cleared first so the binding keeps no reference to the
    // fragment afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
