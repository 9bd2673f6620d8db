/*
 * Binds the invitation list's post box, post button, container and square button, and attaches
 * click listeners that call postInvitation and goToInvitationSquare. It extends the base list
 * binding, whose constructor runs first so the base fields are bound before these. The clickable
 * views are kept in their own fields so unbind can detach the listeners. unbind clears the
 * fragment's fields and listeners before handing off to the base unbind.
 */
package com.zalletia.letsgo.views.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.views.fragment.base.RecyclerViewListBaseFragment_ViewBinding;

public class InvitationListFragment_ViewBinding extends RecyclerViewListBaseFragment_ViewBinding {
  public InvitationListFragment target;

  /**
   * Kept only so unbind can remove the listener from this view.
   */
  public View postInvitationBtnView;

  public View invitationSquareBtnView;

  @UiThread
  public InvitationListFragment_ViewBinding(final InvitationListFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.postInvitationEdittext = Utils.findRequiredViewAsType(source, R.id.post_invitation_edittext, "field 'postInvitationEdittext'", EditText.class);
    // findRequiredView followed by castView lets one lookup both fill the typed field and receive
    // the click listener.
    view = Utils.findRequiredView(source, R.id.post_invitation_btn, "field 'postInvitationBtn' and method 'postInvitation'");
    target.postInvitationBtn = Utils.castView(view, R.id.post_invitation_btn, "field 'postInvitationBtn'", TextView.class);
    postInvitationBtnView = view;
    // A DebouncingOnClickListener ignores a second click that arrives before the first one has
    // been handled, which keeps a double tap from posting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.postInvitation();
      }
    });
    target.postInvitationLl = Utils.findRequiredViewAsType(source, R.id.post_invitation_ll, "field 'postInvitationLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.invitation_square_btn, "field 'invitationSquareBtn' and method 'goToInvitationSquare'");
    target.invitationSquareBtn = Utils.castView(view, R.id.invitation_square_btn, "field 'invitationSquareBtn'", Button.class);
    invitationSquareBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Unlike postInvitation, this handler receives the clicked view.
        target.goToInvitationSquare(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    InvitationListFragment target = this.target;
    // A second unbind call finds target already null and throws before the base bindings are
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.postInvitationEdittext = null;
    target.postInvitationBtn = null;
    target.postInvitationLl = null;
    target.invitationSquareBtn = null;

    // Removing the listeners drops the anonymous classes, and with them their references to the
    // fragment.
    postInvitationBtnView.setOnClickListener(null);
    postInvitationBtnView = null;
    invitationSquareBtnView.setOnClickListener(null);
    invitationSquareBtnView = null;

    // The base unbind runs last, after this subclass's own fields are cleared.
    super.unbind();
  }
}
