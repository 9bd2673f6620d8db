/*
 * Binds FavoriteFeedsFragment's listView to the recyclerview id when the fragment's view is bound,
 * and clears that field on unbind. A second unbind throws.
 */
package com.zalletia.letsgo.views.fragment.feed;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zalletia.letsgo.R;

public class FavoriteFeedsFragment_ViewBinding<T extends FavoriteFeedsFragment> implements Unbinder {
  protected T target;

  public FavoriteFeedsFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the layout lacks this id or the view is not a SuperRecyclerView.
    target.listView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'listView'", SuperRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;

    this.target = null;
  }
}
