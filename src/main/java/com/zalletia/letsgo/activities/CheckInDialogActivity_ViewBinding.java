/*
 * Binds each of the check-in dialog's view fields to its id when constructed, and nulls them all
 * on unbind. It implements Unbinder directly, so there is no base binding to call. A second unbind
 * throws IllegalStateException because target is cleared first.
 */
package com.zalletia.letsgo.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.zalletia.letsgo.R;

public class CheckInDialogActivity_ViewBinding implements Unbinder {
    private CheckInDialogActivity target;

    public CheckInDialogActivity_ViewBinding(CheckInDialogActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws at bind time if the id is missing from the layout or the
        // view has a different class. A layout change that drops or retypes one of these views
        // therefore fails when the activity binds, not later when the field is used.
        target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
        target.transferStyleIv = Utils.findRequiredViewAsType(source, R.id.transfer_style_iv, "field 'transferStyleIv'", ImageView.class);
        target.timeDescTv = Utils.findRequiredViewAsType(source, R.id.time_desc_tv, "field 'timeDescTv'", TextView.class);
        target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.checkInCountTv = Utils.findRequiredViewAsType(source, R.id.check_in_count_tv, "field 'checkInCountTv'", TextView.class);
        // The six avatar views are filled in order by showSpot, one per check-in user, so these
        // ids must stay in that order.
        target.userAvatar1 = Utils.findRequiredViewAsType(source, R.id.image1, "field 'userAvatar1'", ImageView.class);
        target.userAvatar2 = Utils.findRequiredViewAsType(source, R.id.image2, "field 'userAvatar2'", ImageView.class);
        target.userAvatar3 = Utils.findRequiredViewAsType(source, R.id.image3, "field 'userAvatar3'", ImageView.class);
        target.userAvatar4 = Utils.findRequiredViewAsType(source, R.id.image4, "field 'userAvatar4'", ImageView.class);
        target.userAvatar5 = Utils.findRequiredViewAsType(source, R.id.image5, "field 'userAvatar5'", ImageView.class);
        target.userAvatar6 = Utils.findRequiredViewAsType(source, R.id.image6, "field 'userAvatar6'", ImageView.class);
        // The login and QR rows are typed only as View, so the untyped findRequiredView is used.
        // The activity only toggles their visibility and never needs a subclass.
        target.loginLl = Utils.findRequiredView(source, R.id.login_ll, "field 'loginLl'");
        target.checkInLl = Utils.findRequiredView(source, R.id.check_in_qr_code_ll, "field 'checkInLl'");
        target.normalCheckInBtn = Utils.findRequiredViewAsType(source, R.id.normal_check_in_btn, "field 'normalCheckInBtn'", Button.class);
        target.qrCodeIv = Utils.findRequiredViewAsType(source, R.id.qr_code_iv, "field 'qrCodeIv'", ImageView.class);
        target.qrCodeTitleTv = Utils.findRequiredViewAsType(source, R.id.qr_code_title_tv, "field 'qrCodeTitleTv'", TextView.class);
        target.operationCheckInBtn = Utils.findRequiredViewAsType(source, R.id.operation_check_in_jump_btn, "field 'operationCheckInBtn'", Button.class);
    }

    @Override
    public void unbind() {
        CheckInDialogActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled here, so no view reference outlives the
        // unbind call.
        target.mapView = null;
        target.transferStyleIv = null;
        target.timeDescTv = null;
        target.addressTv = null;
        target.titleTv = null;
        target.checkInCountTv = null;
        target.userAvatar1 = null;
        target.userAvatar2 = null;
        target.userAvatar3 = null;
        target.userAvatar4 = null;
        target.userAvatar5 = null;
        target.userAvatar6 = null;
        target.loginLl = null;
        target.checkInLl = null;
        target.normalCheckInBtn = null;
        target.qrCodeIv = null;
        target.qrCodeTitleTv = null;
        target.operationCheckInBtn = null;
    }
}
