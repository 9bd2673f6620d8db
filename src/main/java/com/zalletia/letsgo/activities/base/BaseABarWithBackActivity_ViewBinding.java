/*
 * Assigns the activity's toolbar field from the view with id toolbar under a given root view, and
 * sets it back to null on unbind. The binding keeps its target only until unbind runs.
 */
package com.zalletia.letsgo.activities.base;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class BaseABarWithBackActivity_ViewBinding implements Unbinder {
  public BaseABarWithBackActivity target;

  @UiThread
  public BaseABarWithBackActivity_ViewBinding(BaseABarWithBackActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseABarWithBackActivity target = this.target;
    // A second unbind finds the target already null and throws, so each binding can be unbound
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
