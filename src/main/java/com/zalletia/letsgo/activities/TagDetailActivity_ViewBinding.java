/*
 * Butter Knife binding that runs the base binding first and then looks up the posts grid for
 * TagDetailActivity. unbind clears that field before the base unbinds, and a second unbind throws
 * IllegalStateException.
 */
package com.zalletia.letsgo.activities;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.base.BaseABarWithBackActivity_ViewBinding;

public class TagDetailActivity_ViewBinding extends BaseABarWithBackActivity_ViewBinding {
  public TagDetailActivity target;

  @UiThread
  public TagDetailActivity_ViewBinding(TagDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // Fails at bind time if the layout has no view with this id, or if that view is not a
    // SuperRecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.posts_list, "field 'recyclerView'", SuperRecyclerView.class);
  }

  @Override
  public void unbind() {
    TagDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}
