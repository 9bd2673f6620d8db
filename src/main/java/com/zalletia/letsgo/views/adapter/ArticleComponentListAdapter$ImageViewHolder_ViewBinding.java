/*
 * Binds the single image view of an ImageViewHolder by id and clears it on unbind; a second unbind
 * throws IllegalStateException because the target is already null.
 */
package com.zalletia.letsgo.views.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class ArticleComponentListAdapter$ImageViewHolder_ViewBinding implements Unbinder {
  public ArticleComponentListAdapter.ImageViewHolder target;

  @UiThread
  public ArticleComponentListAdapter$ImageViewHolder_ViewBinding(
      ArticleComponentListAdapter.ImageViewHolder target, View source) {
    this.target = target;

    // Throws if the row has no view with this id or that view is not an ImageView.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleComponentListAdapter.ImageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
  }
}
