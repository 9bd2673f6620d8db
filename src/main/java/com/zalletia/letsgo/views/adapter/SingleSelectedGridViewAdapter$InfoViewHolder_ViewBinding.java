/*
 * Binds the single text view of a cell in the single-selection grid to its holder, and clears it
 * again on unbind. The lookup fails if the cell layout has no view with that id or the view is not
 * a TextView. A second unbind throws because the holder reference is already null.
 */
package com.zalletia.letsgo.views.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class SingleSelectedGridViewAdapter$InfoViewHolder_ViewBinding implements Unbinder {
  public SingleSelectedGridViewAdapter.InfoViewHolder target;

  @UiThread
  public SingleSelectedGridViewAdapter$InfoViewHolder_ViewBinding(SingleSelectedGridViewAdapter.InfoViewHolder target,
      View source) {
    this.target = target;

    target.descTextView = Utils.findRequiredViewAsType(source, R.id.descTextView, "field 'descTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleSelectedGridViewAdapter.InfoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.descTextView = null;
  }
}
