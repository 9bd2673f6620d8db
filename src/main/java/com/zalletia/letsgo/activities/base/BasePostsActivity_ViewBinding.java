/*
 * Butter Knife binding for BasePostsActivity. The superclass binding runs first, then the required
 * recyclerview view is looked up in source, cast to SuperRecyclerView and stored in the activity;
 * unbind clears it before the superclass unbinds.
 */
package com.zalletia.letsgo.activities.base;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zalletia.letsgo.R;

public class BasePostsActivity_ViewBinding extends BaseABarWithBackActivity_ViewBinding {
  public BasePostsActivity target;

  @UiThread
  public BasePostsActivity_ViewBinding(BasePostsActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", SuperRecyclerView.class);
  }

  @Override
  public void unbind() {
    BasePostsActivity target = this.target;
    // A second unbind call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}
