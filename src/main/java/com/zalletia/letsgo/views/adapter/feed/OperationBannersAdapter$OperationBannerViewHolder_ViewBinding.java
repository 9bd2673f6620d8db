/*
 * Finds the seven views of an operation banner row in a given view tree and stores them in the
 * matching fields of the holder. The constructor does the binding. unbind later sets every one of
 * those fields to null and drops the holder, so a second call to unbind throws instead of quietly
 * doing nothing.
 */
package com.zalletia.letsgo.views.adapter.feed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.zalletia.letsgo.R;

public class OperationBannersAdapter$OperationBannerViewHolder_ViewBinding implements Unbinder {

    /**
     * Holder being bound. It becomes null once unbind has run, and that null is how a repeated
     * unbind is detected.
     */
    public OperationBannersAdapter.OperationBannerViewHolder target;

    @UiThread
    public OperationBannersAdapter$OperationBannerViewHolder_ViewBinding(OperationBannersAdapter.OperationBannerViewHolder target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if source has no view with that id, or
        // if the view is not of the requested class. A layout missing any of these ids therefore
        // cannot be bound at all.
        target.bannerImg = Utils.findRequiredViewAsType(source, R.id.op_banner_img, "field 'bannerImg'", ImageView.class);
        target.countdownView = Utils.findRequiredViewAsType(source, R.id.countdown_view, "field 'countdownView'", CountdownView.class);
        target.opBannerLl = Utils.findRequiredViewAsType(source, R.id.op_banner_ll, "field 'opBannerLl'", RelativeLayout.class);
        target.bannerExpiredDescLl = Utils.findRequiredViewAsType(source, R.id.banner_expired_desc_ll, "field 'bannerExpiredDescLl'", LinearLayout.class);
        target.opBannerExpiredDescTv1 = Utils.findRequiredViewAsType(source, R.id.op_banner_expired_desc_tv1, "field 'opBannerExpiredDescTv1'", TextView.class);
        target.opBannerExpiredDescTv2 = Utils.findRequiredViewAsType(source, R.id.op_banner_expired_desc_tv2, "field 'opBannerExpiredDescTv2'", TextView.class);
        target.opBannerExpiredDescTv3 = Utils.findRequiredViewAsType(source, R.id.op_banner_expired_desc_tv3, "field 'opBannerExpiredDescTv3'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OperationBannersAdapter.OperationBannerViewHolder target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        // This is cleared before the fields are, so that any later call fails the null check
        // above.
        this.target = null;

        target.bannerImg = null;
        target.countdownView = null;
        target.opBannerLl = null;
        target.bannerExpiredDescLl = null;
        target.opBannerExpiredDescTv1 = null;
        target.opBannerExpiredDescTv2 = null;
        target.opBannerExpiredDescTv3 = null;
    }
}
