/*
 * Binds PhotoWallActivity's recycler view field to the layout view with that id, and clears it on
 * unbind, throwing if unbind is called a second time.
 */
package com.zalletia.letsgo.activities;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.base.BaseABarWithBackActivity_ViewBinding;

public class PhotoWallActivity_ViewBinding extends BaseABarWithBackActivity_ViewBinding {
  public PhotoWallActivity target;

  @UiThread
  public PhotoWallActivity_ViewBinding(PhotoWallActivity target, View source) {
    super(target, source);

    this.target = target;

    // Fails with the quoted description if the layout has no recycler_view of type
    // SuperRecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", SuperRecyclerView.class);
  }

  @Override
  public void unbind() {
    PhotoWallActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}
