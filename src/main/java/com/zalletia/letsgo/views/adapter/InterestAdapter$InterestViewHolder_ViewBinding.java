/*
 * Finds the interest label and its selected mark inside an inflated item view and stores them on
 * the holder's public fields, and nulls those fields again when unbind is called.
 */
package com.zalletia.letsgo.views.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class InterestAdapter$InterestViewHolder_ViewBinding implements Unbinder {
  public InterestAdapter.InterestViewHolder target;

  @UiThread
  public InterestAdapter$InterestViewHolder_ViewBinding(InterestAdapter.InterestViewHolder target,
      View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws when the id is missing or the view has another type, so
    // once the constructor returns, both fields are set.
    target.interestTv = Utils.findRequiredViewAsType(source, R.id.interestTv, "field 'interestTv'", TextView.class);
    target.selectedIv = Utils.findRequiredViewAsType(source, R.id.selectedIv, "field 'selectedIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InterestAdapter.InterestViewHolder target = this.target;
    // A null target means unbind already ran; target is cleared before the views are, so any
    // second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.interestTv = null;
    target.selectedIv = null;
  }
}
