/*
 * Fills and clears the two shared views of a BaseSearchItemViewHolder by id. Subclasses extend it
 * and must end their unbind by calling this one.
 */
package com.zalletia.letsgo.views.adapter.search.viewholder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class BaseSearchItemViewHolder_ViewBinding implements Unbinder {
    public BaseSearchItemViewHolder target;

    @UiThread
    public BaseSearchItemViewHolder_ViewBinding(BaseSearchItemViewHolder target, View source) {
        this.target = target;

        // findRequiredView throws if the layout lacks the id.
        target.divisorLl = Utils.findRequiredView(source, R.id.divisor_ll, "field 'divisorLl'");
        target.itemArea = Utils.findRequiredView(source, R.id.view, "field 'itemArea'");
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseSearchItemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a second unbind fails at the check above.
        this.target = null;

        target.divisorLl = null;
        target.itemArea = null;
    }
}
