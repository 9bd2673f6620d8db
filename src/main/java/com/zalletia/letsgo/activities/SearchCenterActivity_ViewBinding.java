/*
 * Binds the search screen's views to a SearchCenterActivity. The constructor stores the search
 * field and city label in the activity's fields. It also wires two clickable views to the
 * activity's onBack and selectLocation. This class keeps its own references to those two views so
 * unbind can detach their listeners, and an instance can be unbound only once.
 */
package com.zalletia.letsgo.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class SearchCenterActivity_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until unbind, which uses null to detect a second call.
     */
    public SearchCenterActivity target;

    public View backView;
    public View selectLocationView;

    @UiThread
    public SearchCenterActivity_ViewBinding(final SearchCenterActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing from source, naming the field in the message, so
        // a layout without these views fails at bind time.
        target.searchEditText = Utils.findRequiredViewAsType(source, R.id.search_edit_text, "field 'searchEditText'", EditText.class);
        target.cityNameTv = Utils.findRequiredViewAsType(source, R.id.city_name_tv, "field 'cityNameTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.back_custom_button, "method 'onBack'");
        backView = view;
        // The debouncing listener drops clicks that arrive in quick succession, so fast repeated
        // taps do not call onBack back to back.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.select_location_tv, "method 'selectLocation'");
        selectLocationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectLocation();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchCenterActivity target = this.target;
        // A second unbind throws here instead of touching the views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.searchEditText = null;
        target.cityNameTv = null;

        backView.setOnClickListener(null);
        backView = null;
        selectLocationView.setOnClickListener(null);
        selectLocationView = null;
    }
}
