/*
 * Butter Knife binding for the search activity. It looks up the three required views and wires the
 * back button to onBack through a debounced click listener. unbind clears those references and
 * detaches the listener.
 */
package com.zalletia.letsgo.activities.base;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class BaseSearchActivity_ViewBinding implements Unbinder {

    public BaseSearchActivity target;

    public View onBackView;

    @UiThread
    public BaseSearchActivity_ViewBinding(BaseSearchActivity source, View root) {

        target = source;

        // Each findRequiredViewAsType call throws if its id is missing from the layout or has the
        // wrong view type.
        source.searchEditText = Utils.findRequiredViewAsType(root, R.id.search_edt, "field 'searchEditText'", EditText.class);
        source.poiLl = Utils.findRequiredViewAsType(root, R.id.ll_poi, "field 'poiLl'", LinearLayout.class);
        source.cityNameTv = Utils.findRequiredViewAsType(root, R.id.cityname_tv, "field 'cityNameTv'", TextView.class);

        onBackView = Utils.findRequiredView(root, R.id.back, "method 'onBack'");

        // DebouncingOnClickListener ignores rapid repeat taps, so one burst of taps calls onBack
        // only once.
        onBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {

                source.onBack();

            }
        });

    }

    @CallSuper
    @Override
    public void unbind() {
        BaseSearchActivity source = target;
        // A second unbind finds target null and throws instead of clearing twice.
        if (source == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target = null;

            source.searchEditText = null;
            source.poiLl = null;
            source.cityNameTv = null;

            // The listener is removed so the view no longer holds a reference to the activity.
            onBackView.setOnClickListener(null);
            onBackView = null;

        }

    }
}
