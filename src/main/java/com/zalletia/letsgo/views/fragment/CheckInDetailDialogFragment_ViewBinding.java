package com.zalletia.letsgo.views.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class CheckInDetailDialogFragment_ViewBinding implements Unbinder {

    /**
     * The constructor never completes: after the lookup it always throws a NullPointerException.
     */
    @UiThread
    public CheckInDetailDialogFragment_ViewBinding(CheckInDetailDialogFragment target, View source) {
        TextView timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
        // The fragment declares no field to bind the view into.
        throw null;
    }

    @Override
    @CallSuper
    public void unbind() {
        // No target is ever held, so unbinding always throws.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
