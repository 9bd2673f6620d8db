/*
 * Finds the tags RecyclerView by id in the item view and assigns it to a HotTagsViewHolder, then
 * clears that field on unbind.
 */
package com.zalletia.letsgo.views.adapter.explore.viewholder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class HotTagsViewHolder_ViewBinding implements Unbinder {
    public HotTagsViewHolder target;

    @UiThread
    public HotTagsViewHolder_ViewBinding(HotTagsViewHolder target, View source) {
        this.target = target;

        // Throws if source has no view with this id or the view is not a RecyclerView. The quoted
        // string names the field in that error.
        target.tagsRV = Utils.findRequiredViewAsType(source, R.id.tags_rv, "field 'tagsRV'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HotTagsViewHolder target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tagsRV = null;
    }
}
