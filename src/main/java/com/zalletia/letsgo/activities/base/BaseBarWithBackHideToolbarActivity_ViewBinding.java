/*
 * Fills the activity's `toolbar` field from `source` in the constructor, failing if the view is
 * missing or is not a `Toolbar`. `unbind` clears that field and the target.
 */
package com.zalletia.letsgo.activities.base;

import androidx.appcompat.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class BaseBarWithBackHideToolbarActivity_ViewBinding<T extends BaseBarWithBackHideToolbarActivity> implements Unbinder {
  protected T target;

  public BaseBarWithBackHideToolbarActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // `unbind` may run once. `target` is nulled at the end, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;

    this.target = null;
  }
}
