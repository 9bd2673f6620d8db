/*
 * Finds the category label view under the source view and assigns it to the holder's categoryTv.
 * unbind clears that field and target, and throws if the binding was already cleared.
 */
package com.zalletia.letsgo.views.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class CategoryGridAdapter$CategoryViewHolder_ViewBinding implements Unbinder {
  public CategoryGridAdapter.CategoryViewHolder target;

  @UiThread
  public CategoryGridAdapter$CategoryViewHolder_ViewBinding(
      CategoryGridAdapter.CategoryViewHolder target, View source) {
    this.target = target;

    target.categoryTv = Utils.findRequiredViewAsType(source, R.id.category_tv, "field 'categoryTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryGridAdapter.CategoryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeat call fail.
    this.target = null;

    target.categoryTv = null;
  }
}
