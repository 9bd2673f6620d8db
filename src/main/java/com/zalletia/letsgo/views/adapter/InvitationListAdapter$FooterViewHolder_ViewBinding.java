/*
 * Finds the footer's one required button in an inflated item view and stores it on the holder, and
 * nulls it on unbind; unbind works once, and a second call throws because the target is cleared
 * first.
 */
package com.zalletia.letsgo.views.adapter;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class InvitationListAdapter$FooterViewHolder_ViewBinding implements Unbinder {
  public InvitationListAdapter.FooterViewHolder target;

  @UiThread
  public InvitationListAdapter$FooterViewHolder_ViewBinding(
      InvitationListAdapter.FooterViewHolder target, View source) {
    this.target = target;

    target.goInvitationSquareBtn = Utils.findRequiredViewAsType(source, R.id.goInvitationSquareBtn, "field 'goInvitationSquareBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvitationListAdapter.FooterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goInvitationSquareBtn = null;
  }
}
