/*
 * Wires the eight views of a recommended product row onto its holder and later releases them. The
 * constructor finds each view by id inside the row and writes it into the holder's public fields.
 * unbind drops the holder reference first and then nulls every field, so a second call to unbind
 * throws instead of running twice.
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

public class PaySuccessAdapter$RecGoLifeProductViewHolder_ViewBinding implements Unbinder {
    public PaySuccessAdapter.RecGoLifeProductViewHolder target;

    @UiThread
    public PaySuccessAdapter$RecGoLifeProductViewHolder_ViewBinding(PaySuccessAdapter.RecGoLifeProductViewHolder target, View source) {
        this.target = target;

        // Each lookup throws right away if the id is missing from the row or the view has a
        // different type, so the holder never ends up with a missing view.
        target.recReasonTv = Utils.findRequiredViewAsType(source, R.id.rec_reason_tv, "field 'recReasonTv'", TextView.class);
        target.couponTv = Utils.findRequiredViewAsType(source, R.id.coupon_tv, "field 'couponTv'", TextView.class);
        target.coverIv = Utils.findRequiredViewAsType(source, R.id.product_cover_iv, "field 'coverIv'", ImageView.class);
        target.productTitleTv = Utils.findRequiredViewAsType(source, R.id.product_title_tv, "field 'productTitleTv'", TextView.class);
        target.feeTv = Utils.findRequiredViewAsType(source, R.id.fee_tv, "", TextView.class);
        target.goCardDiscountFeeTv = Utils.findRequiredViewAsType(source, R.id.go_card_discount_fee_tv, "field 'goCardDiscountFeeTv'", TextView.class);
        // The wrapper is bound as a plain View because the adapter only changes its visibility.
        target.goCardDiscountFeeFl = Utils.findRequiredView(source, R.id.go_card_discount_fee_fl, "field 'goCardDiscountFeeFl'");
        target.distanceTv = Utils.findRequiredViewAsType(source, R.id.distance_tv, "field 'distanceTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PaySuccessAdapter.RecGoLifeProductViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recReasonTv = null;
        target.couponTv = null;
        target.coverIv = null;
        target.productTitleTv = null;
        target.feeTv = null;
        target.goCardDiscountFeeTv = null;
        target.goCardDiscountFeeFl = null;
        target.distanceTv = null;
    }
}
