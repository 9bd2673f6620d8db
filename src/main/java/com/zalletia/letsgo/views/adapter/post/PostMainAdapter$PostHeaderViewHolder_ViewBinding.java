/*
 * Binds the two views of PostMainAdapter.PostHeaderViewHolder, the category row and its label,
 * from an inflated header view, and clears them on unbind. The constructor throws if either id is
 * missing or if the category_tv view is not a TextView. A second unbind throws because target is
 * already null.
 */
package com.zalletia.letsgo.views.adapter.post;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class PostMainAdapter$PostHeaderViewHolder_ViewBinding implements Unbinder {
  public PostMainAdapter.PostHeaderViewHolder target;

  @UiThread
  public PostMainAdapter$PostHeaderViewHolder_ViewBinding(
      PostMainAdapter.PostHeaderViewHolder target, View source) {
    this.target = target;

    target.categoryLl = Utils.findRequiredView(source, R.id.category_ll, "field 'categoryLl'");
    target.categoryTv = Utils.findRequiredViewAsType(source, R.id.category_tv, "field 'categoryTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostMainAdapter.PostHeaderViewHolder target = this.target;
    // After the first unbind, target is null, so any later call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.categoryLl = null;
    target.categoryTv = null;
  }
}
