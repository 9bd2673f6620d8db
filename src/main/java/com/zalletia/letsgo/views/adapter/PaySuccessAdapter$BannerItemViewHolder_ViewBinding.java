/*
 * Binds and releases the one banner image of a banner row. The constructor finds the image view
 * inside the row and stores it on the holder, and unbind later clears it. The two must run in that
 * order, and unbind may run only once.
 */
package com.zalletia.letsgo.views.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.zalletia.letsgo.R;

public class PaySuccessAdapter$BannerItemViewHolder_ViewBinding implements Unbinder {
    public PaySuccessAdapter.BannerItemViewHolder target;

    @UiThread
    public PaySuccessAdapter$BannerItemViewHolder_ViewBinding(PaySuccessAdapter.BannerItemViewHolder target, View source) {
        this.target = target;

        target.bannerIv = Utils.findRequiredViewAsType(source, R.id.banner_iv, "field 'bannerIv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PaySuccessAdapter.BannerItemViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.bannerIv = null;
    }
}
