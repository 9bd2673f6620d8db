package com.zalletia.letsgo.views.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PaySuccessAdapter$RecGoLifeProductViewHolder_ViewBinding implements Unbinder {
    public PaySuccessAdapter.RecGoLifeProductViewHolder target;

    @UiThread
    public PaySuccessAdapter$RecGoLifeProductViewHolder_ViewBinding(PaySuccessAdapter.RecGoLifeProductViewHolder target, View source) {
        this.target = target;

        target.recReasonTv = Utils.findRequiredViewAsType(source, 2131297888, "field 'recReasonTv'", TextView.class);
        target.couponTv = Utils.findRequiredViewAsType(source, 2131296718, "field 'couponTv'", TextView.class);
        target.coverIv = Utils.findRequiredViewAsType(source, 2131297840, "field 'coverIv'", ImageView.class);
        target.productTitleTv = Utils.findRequiredViewAsType(source, 2131297844, "field 'productTitleTv'", TextView.class);
        target.feeTv = Utils.findRequiredViewAsType(source, 2131296930, "", TextView.class);
        target.goCardDiscountFeeTv = Utils.findRequiredViewAsType(source, 2131297061, "field 'goCardDiscountFeeTv'", TextView.class);
        target.goCardDiscountFeeFl = Utils.findRequiredView(source, 2131297060, "field 'goCardDiscountFeeFl'");
        target.distanceTv = Utils.findRequiredViewAsType(source, 2131296855, "field 'distanceTv'", TextView.class);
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
