/*
 * Assigns the activity's drawer and bottom navigation fields from views under a given root view,
 * and sets both back to null on unbind. The binding keeps its target only until unbind runs.
 */
package com.zalletia.letsgo.activities.base;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zalletia.letsgo.R;

public class BaseNaviActivity_ViewBinding implements Unbinder {
  public BaseNaviActivity target;

  @UiThread
  public BaseNaviActivity_ViewBinding(BaseNaviActivity target, View source) {
    this.target = target;

    // drawerLayout is looked up as a plain View with no type check; the navigation view is checked
    // against BottomNavigationView.
    target.drawerLayout = Utils.findRequiredView(source, R.id.drawer_layout, "field 'drawerLayout'");
    target.bottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bottom_navigation_view, "field 'bottomNavigationView'", BottomNavigationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseNaviActivity target = this.target;
    // A second unbind finds the target already null and throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drawerLayout = null;
    target.bottomNavigationView = null;
  }
}
