/*
 * Binds PostMainListFragment's toolbar field on top of the base list binding, and clears it again
 * on unbind.
 */
package com.zalletia.letsgo.views.fragment.navi;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.views.fragment.base.RecyclerViewListBaseFragment_ViewBinding;

public class PostMainListFragment_ViewBinding extends RecyclerViewListBaseFragment_ViewBinding {
    public PostMainListFragment target;

    @UiThread
    public PostMainListFragment_ViewBinding(PostMainListFragment target, View source) {
        super(target, source);
        this.target = target;

        // findRequiredViewAsType fails if R.id.toolbar is missing or is not a Toolbar.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        PostMainListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind throw. The toolbar is cleared before the
        // base class clears its own fields.
        this.target = null;

        target.toolbar = null;

        super.unbind();
    }
}
