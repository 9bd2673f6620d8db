/*
 * Attaches the cover and play ImageViews to a NetworkImageHolderView by id and clears them in
 * unbind. A missing view, or one that is not an ImageView, fails at construction, and a second
 * unbind throws IllegalStateException.
 */
package com.zalletia.letsgo.views.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class NetworkImageHolderView_ViewBinding implements Unbinder {
  public NetworkImageHolderView target;

  @UiThread
  public NetworkImageHolderView_ViewBinding(NetworkImageHolderView target, View source) {
    this.target = target;

    target.coverIv = Utils.findRequiredViewAsType(source, R.id.cover_iv, "field 'coverIv'", ImageView.class);
    target.playIv = Utils.findRequiredViewAsType(source, R.id.play_iv, "field 'playIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NetworkImageHolderView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coverIv = null;
    target.playIv = null;
  }
}
