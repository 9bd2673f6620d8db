/*
 * Connects AddExpressAddressFragment's six EditText fields to views found by id in a root view,
 * and routes clicks on province, city, district and save to the fragment's handlers. unbind undoes
 * both.
 */
package com.zalletia.letsgo.views.fragment;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class AddExpressAddressFragment_ViewBinding implements Unbinder {
    public AddExpressAddressFragment target;

    /**
     * Each clickable view is kept so unbind can remove its listener. The save button has no field
     * on the fragment, so this is its only reference.
     */
    public View view2131297860;
    public View view2131296632;
    public View view2131296856;
    public View view2131297938;

    @UiThread
    public AddExpressAddressFragment_ViewBinding(final AddExpressAddressFragment target, View source) {
        this.target = target;

        View view;
        target.nameEditText = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameEditText'", EditText.class);
        target.mobileEditText = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobileEditText'", EditText.class);
        target.addressEditText = Utils.findRequiredViewAsType(source, R.id.address, "field 'addressEditText'", EditText.class);
        // ButterKnife's findRequiredView throws if the id is missing; the description string names
        // the field and method in that error.
        view = Utils.findRequiredView(source, R.id.province, "field 'provinceEditText' and method 'selectProvince'");
        // The same view serves as both a field and a click target, so it is found once and then
        // cast to EditText.
        target.provinceEditText = Utils.castView(view, R.id.province, "field 'provinceEditText'", EditText.class);
        view2131297860 = view;
        // DebouncingOnClickListener filters repeated clicks in quick succession before they reach
        // the fragment's handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectProvince();
            }
        });
        view = Utils.findRequiredView(source, R.id.city, "field 'cityEditText' and method 'selectCity'");
        target.cityEditText = Utils.castView(view, R.id.city, "field 'cityEditText'", EditText.class);
        view2131296632 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectCity();
            }
        });
        view = Utils.findRequiredView(source, R.id.district, "field 'districtEditText' and method 'selectDistrict'");
        target.districtEditText = Utils.castView(view, R.id.district, "field 'districtEditText'", EditText.class);
        view2131296856 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectDistrict();
            }
        });
        // Save is bound only as a click; nothing is stored on the fragment.
        view = Utils.findRequiredView(source, R.id.save, "method 'saveExpress'");
        view2131297938 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.saveExpress();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddExpressAddressFragment target = this.target;
        // A second unbind fails here, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's fields lets the destroyed view hierarchy be released while the
        // fragment object lives on.
        target.nameEditText = null;
        target.mobileEditText = null;
        target.addressEditText = null;
        target.provinceEditText = null;
        target.cityEditText = null;
        target.districtEditText = null;

        // Removing listeners drops the anonymous classes, which hold the target reference.
        view2131297860.setOnClickListener(null);
        view2131297860 = null;
        view2131296632.setOnClickListener(null);
        view2131296632 = null;
        view2131296856.setOnClickListener(null);
        view2131296856 = null;
        view2131297938.setOnClickListener(null);
        view2131297938 = null;
    }
}
