/*
 * Finds the cover and play image views of a CoverImageViewHolder by id and stores them on it.
 * Unbind nulls both fields and may run only once.
 */
package com.zalletia.letsgo.views.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class CoverImageViewHolder_ViewBinding implements Unbinder {
  public CoverImageViewHolder target;

  @UiThread
  public CoverImageViewHolder_ViewBinding(CoverImageViewHolder target, View source) {
    this.target = target;

    // Throws if either id is missing from source or is not an ImageView.
    target.coverIv = Utils.findRequiredViewAsType(source, R.id.cover_iv, "field 'coverIv'", ImageView.class);
    target.playIv = Utils.findRequiredViewAsType(source, R.id.play_iv, "field 'playIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoverImageViewHolder target = this.target;
    // A repeat unbind fails here, since the first call nulled the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coverIv = null;
    target.playIv = null;
  }
}
