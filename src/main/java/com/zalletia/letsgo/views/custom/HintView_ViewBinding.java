/*
 * Binds HintView's text and close-icon fields by id and clears them again, with HintView's
 * inflated hint layout as source. Each lookup throws if the view is missing or of the wrong class.
 * unbind nulls both fields and target, so a second call throws.
 */
package com.zalletia.letsgo.views.custom;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class HintView_ViewBinding implements Unbinder {
    public HintView target;

    @UiThread
    public HintView_ViewBinding(HintView target, View source) {
        this.target = target;

        target.hintTv = Utils.findRequiredViewAsType(source, R.id.hint_tv, "field 'hintTv'", TextView.class);
        target.closeIv = Utils.findRequiredViewAsType(source, R.id.close_iv, "field 'closeIv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HintView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.hintTv = null;
        target.closeIv = null;
    }
}
