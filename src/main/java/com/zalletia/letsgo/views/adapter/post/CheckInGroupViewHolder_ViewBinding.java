/*
 * Binds the holder's nested RecyclerView field to the view with id recyclerView, throwing if that
 * view is missing or not a RecyclerView, and clears the field on unbind. unbind may run once; a
 * second call throws because target is already null.
 */
package com.zalletia.letsgo.views.adapter.post;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class CheckInGroupViewHolder_ViewBinding implements Unbinder {
    public CheckInGroupViewHolder target;

    @UiThread
    public CheckInGroupViewHolder_ViewBinding(CheckInGroupViewHolder target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CheckInGroupViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
