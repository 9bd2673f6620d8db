/*
 * Binds the fragment's view fields to views in its inflated layout by id, and clears them again on
 * unbind. The constructor looks up every field with ButterKnife's required lookups, which throw
 * when an id is missing from the layout or the view has the wrong type, so the layout and the
 * @BindView ids must stay in step. unbind nulls each field so the fragment holds no views after
 * teardown. A second unbind call throws instead of running again.
 */
package com.zalletia.letsgo.views.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class CheckInDialogFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, and that null is what marks the bindings as cleared.
   */
  public CheckInDialogFragment target;

  @UiThread
  public CheckInDialogFragment_ViewBinding(CheckInDialogFragment target, View source) {
    this.target = target;

    // The quoted field names appear only in the exception message when a lookup fails.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", ImageView.class);
    target.transferStyleIv = Utils.findRequiredViewAsType(source, R.id.transferStyleIv, "field 'transferStyleIv'", ImageView.class);
    target.timeDescTv = Utils.findRequiredViewAsType(source, R.id.timeDescTv, "field 'timeDescTv'", TextView.class);
    // Fields declared as plain View use findRequiredView, which needs no type cast.
    target.durationLl = Utils.findRequiredView(source, R.id.durationLl, "field 'durationLl'");
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.addressTv, "field 'addressTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.checkInCountTv = Utils.findRequiredViewAsType(source, R.id.checkInCountTv, "field 'checkInCountTv'", TextView.class);
    target.usersRecyclerView = Utils.findRequiredViewAsType(source, R.id.usersRecyclerView, "field 'usersRecyclerView'", RecyclerView.class);
    target.emptyViewPlaceholder = Utils.findRequiredViewAsType(source, R.id.emptyViewPlaceholder, "field 'emptyViewPlaceholder'", ImageView.class);
    target.loginLl = Utils.findRequiredView(source, R.id.loginLl, "field 'loginLl'");
    target.qrCodeCheckInLl = Utils.findRequiredView(source, R.id.qrCodeCheckInLl, "field 'qrCodeCheckInLl'");
    target.normalCheckInBtn = Utils.findRequiredViewAsType(source, R.id.normalCheckInBtn, "field 'normalCheckInBtn'", Button.class);
    target.qrCodeIv = Utils.findRequiredViewAsType(source, R.id.qrCodeIv, "field 'qrCodeIv'", ImageView.class);
    target.qrCodeTitleTv = Utils.findRequiredViewAsType(source, R.id.qrCodeTitleTv, "field 'qrCodeTitleTv'", TextView.class);
    target.operationCheckInJumpBtn = Utils.findRequiredViewAsType(source, R.id.operationCheckInJumpBtn, "field 'operationCheckInJumpBtn'", Button.class);
    target.operationCheckInResultView = Utils.findRequiredView(source, R.id.operationCheckInResultView, "field 'operationCheckInResultView'");
    target.loginBtn = Utils.findRequiredViewAsType(source, R.id.loginBtn, "field 'loginBtn'", Button.class);
    target.gotoDetailView = Utils.findRequiredView(source, R.id.gotoDetailView, "field 'gotoDetailView'");
    target.operationCheckInDoneLl = Utils.findRequiredView(source, R.id.operationCheckInDoneLl, "field 'operationCheckInDoneLl'");
    target.checkInDetailTv = Utils.findRequiredView(source, R.id.checkInDetailTv, "field 'checkInDetailTv'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckInDialogFragment target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call hits the guard above.
    this.target = null;

    // From here on these fields read null, so fragment code must not touch views after unbind.
    target.mapView = null;
    target.transferStyleIv = null;
    target.timeDescTv = null;
    target.durationLl = null;
    target.addressTv = null;
    target.titleTv = null;
    target.checkInCountTv = null;
    target.usersRecyclerView = null;
    target.emptyViewPlaceholder = null;
    target.loginLl = null;
    target.qrCodeCheckInLl = null;
    target.normalCheckInBtn = null;
    target.qrCodeIv = null;
    target.qrCodeTitleTv = null;
    target.operationCheckInJumpBtn = null;
    target.operationCheckInResultView = null;
    target.loginBtn = null;
    target.gotoDetailView = null;
    target.operationCheckInDoneLl = null;
    target.checkInDetailTv = null;
  }
}
