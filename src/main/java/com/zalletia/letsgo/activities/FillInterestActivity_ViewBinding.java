/*
 * Binds FillInterestActivity's list, submit view, skip view and title to its fields on top of the
 * base class bindings. unbind clears these fields and then lets the base class release its own.
 */
package com.zalletia.letsgo.activities;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.base.BaseABarWithBackActivity_ViewBinding;

public class FillInterestActivity_ViewBinding extends BaseABarWithBackActivity_ViewBinding {
  public FillInterestActivity target;

  @UiThread
  public FillInterestActivity_ViewBinding(FillInterestActivity target, View view) {
    super(target, view);
    this.target = target;

    // Each lookup fails with a message naming the field if the view is missing or has the wrong
    // type; skipTv is only required to be a View.
    target.recyclerView = Utils.findRequiredViewAsType(view, R.id.rv_interests, "field 'recyclerView'", RecyclerView.class);
    target.writeInterestTv = Utils.findRequiredViewAsType(view, R.id.v_write_interest, "field 'writeInterestTv'", TextView.class);
    target.skipTv = Utils.findRequiredView(view, R.id.tv_skip, "field 'skipTv'");
    target.titleTv = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'titleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    FillInterestActivity tar = target;
    if (tar == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    // Cleared first, so a second unbind throws at the check above instead of clearing twice.
    target = null;

    tar.recyclerView = null;
    tar.writeInterestTv = null;
    tar.skipTv = null;
    tar.titleTv = null;

    // The base class is released last, after this class's fields are nulled.
    super.unbind();
  }
}
