/*
 * Finds CheckInDetailDialogFragment's timeTv by id in a root view and nulls it on unbind.
 */
package com.zalletia.letsgo.views.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class CheckInDetailDialogFragment_ViewBinding implements Unbinder {
    public CheckInDetailDialogFragment target;

    @UiThread
    public CheckInDetailDialogFragment_ViewBinding(CheckInDetailDialogFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if time_tv is absent or is not a TextView.
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CheckInDetailDialogFragment target = this.target;
        // unbind may run only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the field, so the check above catches a repeat call.
        this.target = null;

        // Nulling the field stops the dialog fragment from holding its destroyed view.
        target.timeTv = null;
    }
}
