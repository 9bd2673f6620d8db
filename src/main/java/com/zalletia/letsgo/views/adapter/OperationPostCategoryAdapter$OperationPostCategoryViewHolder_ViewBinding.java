/*
 * Binds the category holder's title text (tv_title) and selection mask image (iv_selected_mask) to
 * views in the inflated item, failing if either is missing. unbind clears both fields so the
 * holder releases those views.
 */
package com.zalletia.letsgo.views.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class OperationPostCategoryAdapter$OperationPostCategoryViewHolder_ViewBinding implements Unbinder {
  public OperationPostCategoryAdapter.OperationPostCategoryViewHolder target;

  @UiThread
  public OperationPostCategoryAdapter$OperationPostCategoryViewHolder_ViewBinding(
      OperationPostCategoryAdapter.OperationPostCategoryViewHolder target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.maskIv = Utils.findRequiredViewAsType(source, R.id.iv_selected_mask, "field 'maskIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OperationPostCategoryAdapter.OperationPostCategoryViewHolder target = this.target;
    // target is nulled before the fields, so a repeated unbind reaches the check above and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.maskIv = null;
  }
}
