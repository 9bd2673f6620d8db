/*
 * Looks up the two child views of a MainFeedListView by resource id and writes them into its
 * recyclerView and nothingPlaceHolder fields. unbind sets both fields back to null and may run
 * only once.
 */
package com.zalletia.letsgo.views.custom;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;
import com.zalletia.letsgo.R;

public class MainFeedListView_ViewBinding implements Unbinder {
  private MainFeedListView target;

  public MainFeedListView_ViewBinding(MainFeedListView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is absent from source or the view
    // has a different type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", ObservableRecyclerView.class);
    target.nothingPlaceHolder = Utils.findRequiredViewAsType(source, R.id.nothing_placeholder, "field 'nothingPlaceHolder'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MainFeedListView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.nothingPlaceHolder = null;
  }
}
