/*
 * Connects the three fields of a CheckInBannerViewHolder to views in a row layout through
 * ButterKnife, and releases them again. The constructor looks up each view by id and fails if one
 * is missing or of the wrong type. unbind clears the holder's fields and can be called only once.
 */
package com.zalletia.letsgo.views.adapter.post;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class CheckInBannersAdapter$CheckInBannerViewHolder_ViewBinding implements Unbinder {
    public CheckInBannersAdapter.CheckInBannerViewHolder target;

    @UiThread
    public CheckInBannersAdapter$CheckInBannerViewHolder_ViewBinding(CheckInBannersAdapter.CheckInBannerViewHolder target, View source) {
        this.target = target;
        
        // Each lookup throws when the id is absent, with the field name in the message, so a
        // layout mismatch shows up when the row is created rather than when it is bound.
        target.itemView = Utils.findRequiredView(source, R.id.itemView, "field 'itemView'");
        target.headerIv = Utils.findRequiredViewAsType(source, R.id.headerIv, "field 'headerIv'", ImageView.class);
        target.descTv = Utils.findRequiredViewAsType(source, R.id.descTv, "field 'descTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CheckInBannersAdapter.CheckInBannerViewHolder target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        target.itemView = null;
        target.headerIv = null;
        target.descTv = null;
    }
}
