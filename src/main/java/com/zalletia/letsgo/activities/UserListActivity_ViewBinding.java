/*
 * Binds UserListActivity's recycler view on top of the bindings of
 * BaseABarWithBackActivity_ViewBinding. The constructor lets the parent bind first and then looks
 * up recyclerView. unbind clears recyclerView and then calls the parent's unbind, undoing the
 * layers in reverse order.
 */
package com.zalletia.letsgo.activities;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.base.BaseABarWithBackActivity_ViewBinding;

public class UserListActivity_ViewBinding extends BaseABarWithBackActivity_ViewBinding {
  public UserListActivity activity;

  @UiThread
  public UserListActivity_ViewBinding(UserListActivity activity, View source) {
    super(activity, source);

    this.activity = activity;

    // Fails if the layout has no R.id.recyclerView view or if that view is not a
    // SuperRecyclerView.
    activity.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SuperRecyclerView.class);
  }

  @Override
  public void unbind() {
    UserListActivity activity = this.activity;
    // A second call throws, because the first call clears this.activity.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.recyclerView = null;

    super.unbind();
  }
}
