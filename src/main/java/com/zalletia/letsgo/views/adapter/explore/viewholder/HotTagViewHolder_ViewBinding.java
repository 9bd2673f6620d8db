/*
 * Assigns a HotTagViewHolder's title and whole-view fields from views found by id in the item
 * view, and clears them again on unbind.
 */
package com.zalletia.letsgo.views.adapter.explore.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class HotTagViewHolder_ViewBinding implements Unbinder {
    public HotTagViewHolder target;

    /**
     * Both lookups are required. If an id is missing from source, or the title is not a TextView,
     * Utils throws with the quoted field description in its message.
     */
    @UiThread
    public HotTagViewHolder_ViewBinding(HotTagViewHolder target, View source) {
        this.target = target;

        target.tagNameTV = Utils.findRequiredViewAsType(source, R.id.tag_name_tv, "field 'tagNameTV'", TextView.class);
        target.wholeView = Utils.findRequiredView(source, R.id.whole_view, "field 'wholeView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        HotTagViewHolder target = this.target;
        // unbind works once. The first call nulls target before the fields, so a second call
        // throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tagNameTV = null;
        target.wholeView = null;
    }
}
