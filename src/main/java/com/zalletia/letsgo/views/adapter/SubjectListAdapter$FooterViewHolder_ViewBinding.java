/*
 * Copies the footer holder's invitation-square button into its field from the row view, and sets
 * that field back to null in unbind. The constructor does all lookups at once, so unbind is only
 * valid after construction and only once.
 */
package com.zalletia.letsgo.views.adapter;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class SubjectListAdapter$FooterViewHolder_ViewBinding<T extends SubjectListAdapter.FooterViewHolder> implements Unbinder {
  protected T target;

  public SubjectListAdapter$FooterViewHolder_ViewBinding(T target, View view) {
    this.target = target;

    target.goInvitationSquareBtn = Utils.findRequiredViewAsType(view, R.id.go_invitation_square_btn, "field 'goInvitationSquareBtn'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already nulled by the first call and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.goInvitationSquareBtn = null;

    this.target = null;
  }
}
