/*
 * Looks up AdministrativeUnitFragment's list view by id in a root view and clears the reference on
 * unbind; a missing list_view makes the lookup throw.
 */
package com.zalletia.letsgo.views.fragment;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class AdministrativeUnitFragment_ViewBinding implements Unbinder {
    public AdministrativeUnitFragment target;

    @UiThread
    public AdministrativeUnitFragment_ViewBinding(AdministrativeUnitFragment target, View source) {
        this.target = target;

        target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AdministrativeUnitFragment target = this.target;
        // Clearing target first makes any second unbind call fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the list reference lets the old view hierarchy be released after the view is
        // destroyed.
        target.listView = null;
    }
}
