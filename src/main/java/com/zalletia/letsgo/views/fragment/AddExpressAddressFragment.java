/*
 * Serves as the form for one delivery address: name, mobile, street address, and a province, city
 * and district chain. The host AddExpressAddressActivity holds the chosen units. On every resume
 * this fragment copies their names into the text fields. Tapping a unit field asks the activity to
 * open a chooser for that level, passing the parent ids it needs, so units are picked in order
 * from province to district. On save, all six values must be non-empty. The fragment then creates
 * an address if the user has none, or updates the front entry. It writes the result into the
 * session user and finishes the activity.
 */
package com.zalletia.letsgo.views.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.AddExpressAddressActivity;
import com.zalletia.letsgo.pojo.proto.ticket.AdministrativeUnit;
import com.zalletia.letsgo.pojo.proto.user.Express;
import com.zalletia.letsgo.pojo.proto.user.UserInfo;
import com.zalletia.letsgo.views.fragment.base.BaseFragment;

import app.im.UserSession;
import app.notification.PushSender;
import app.service.ServiceLocator;
import app.util.CommonUtils;
import app.util.RxUtils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

public class AddExpressAddressFragment extends BaseFragment {
    @BindView(R.id.name)
    public EditText nameEditText;

    @BindView(R.id.mobile)
    public EditText mobileEditText;

    @BindView(R.id.address)
    public EditText addressEditText;

    /**
     * The province, city and district fields only display names; saveExpress reads the units from
     * the activity, so editing this text changes nothing that is saved.
     */
    @BindView(R.id.province)
    public EditText provinceEditText;

    @BindView(R.id.city)
    public EditText cityEditText;

    @BindView(R.id.district)
    public EditText districtEditText;

    @Override
    public String getPageName() {
        return AddExpressAddressFragment.class.getName();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false for attachToRoot leaves it to the fragment manager to add the returned
        // view to container.
        View view = inflater.inflate(R.layout.fragment_add_express_address, container, false);
        // The unbinder goes into the base class field so onDestroyView can drop the bound views
        // and click listeners.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Because this runs on each resume, the unit fields show whatever the activity holds at
        // that moment, including a unit just picked in AdministrativeUnitFragment.
        fillForm();
    }

    /**
     * Fills the form from the units chosen in the activity, or, when no province
     * has been chosen yet, from the user's most recent saved address.
     */
    public final void fillForm() {
        UserInfo user = UserSession.getInstance().getUserOrLogin();
        AddExpressAddressActivity activity = (AddExpressAddressActivity) getActivity();

        // Prefill happens only while the activity has no province. Once one is set, here or by the
        // chooser, later resumes take the else branch and leave name, mobile and address as they
        // are.
        if (activity.getProvince() == null) {
            if (CommonUtils.isNotEmptyList(user.getExpresses())) {
                // The first saved entry counts as the newest, because onExpressSaved stores it at
                // index 0.
                Express express = user.getExpresses().get(0);
                nameEditText.setText(express.getName());
                mobileEditText.setText(express.getMobile());
                addressEditText.setText(express.getAddress());

                // Parsing the stored strings back into units gives them ids again, which the
                // chooser calls and formatAdministrativeUnit need.
                AdministrativeUnit province = CommonUtils.parseAdministrativeUnit(express.getProvince());
                AdministrativeUnit city = CommonUtils.parseAdministrativeUnit(express.getCity());
                AdministrativeUnit district = CommonUtils.parseAdministrativeUnit(express.getDistrict());
                provinceEditText.setText(province.getName());
                cityEditText.setText(city.getName());
                districtEditText.setText(district.getName());

                // Copying the parsed units into the activity lets the user save or open the city
                // and district choosers without picking the province again.
                activity.setProvince(province);
                activity.setCity(city);
                activity.setDistrict(district);
            }
        } else {
            provinceEditText.setText(activity.getProvince().getName());

            // A null city or district empties its field, so no name from an earlier choice stays
            // on screen.
            if (activity.getCity() != null) {
                cityEditText.setText(activity.getCity().getName());
            } else {
                cityEditText.setText("");
            }

            if (activity.getDistrict() != null) {
                districtEditText.setText(activity.getDistrict().getName());
            } else {
                districtEditText.setText("");
            }
        }
    }

    @OnClick(R.id.save)
    public void saveExpress() {
        AddExpressAddressActivity activity = (AddExpressAddressActivity) getActivity();

        String name = nameEditText.getText().toString();
        String mobile = mobileEditText.getText().toString();
        // These strings come from the activity's units, not from the fields, so the saved value is
        // always the chosen unit.
        String province = CommonUtils.formatAdministrativeUnit(activity.getProvince());
        String city = CommonUtils.formatAdministrativeUnit(activity.getCity());
        String district = CommonUtils.formatAdministrativeUnit(activity.getDistrict());
        String address = addressEditText.getText().toString();

        // TextUtils.isEmpty rejects only null or zero-length text, so a name of spaces passes. Any
        // rejected value shows the hint, and no request is sent.
        if (TextUtils.isEmpty(name) ||
                TextUtils.isEmpty(mobile) ||
                TextUtils.isEmpty(province) ||
                TextUtils.isEmpty(city) ||
                TextUtils.isEmpty(district) ||
                TextUtils.isEmpty(address)) {
            PushSender.sendCritical(getString(R.string.hint_express_address_invalid));
            return;
        }

        UserInfo user = UserSession.getInstance().getUserOrLogin();
        Observable<Express> observable;
        // With no saved address a new one is created. Otherwise the entry at index 0 is updated by
        // its id, so this screen only ever edits the front entry.
        if (CommonUtils.isEmptyList(user.getExpresses())) {
            observable = ServiceLocator.getTicketService()
                    .saveExpressAddress(name, mobile, province, city, district, address);
        } else {
            Express oldExpress = user.getExpresses().get(0);
            observable = ServiceLocator.getTicketService()
                    .updateExpressAddress(oldExpress.getId(), name, mobile, province, city, district, address);
        }

        // The request is composed with bindToLifecycle from the base fragment. On success
        // onExpressSaved receives the same user object checked above.
        observable.compose(bindToLifecycle())
                .subscribe(express -> onExpressSaved(user, express), this::handleSaveError);
    }

    @OnClick(R.id.province)
    public void selectProvince() {
        AddExpressAddressActivity activity = (AddExpressAddressActivity) getActivity();
        // Level 0 needs no parent ids; the level numbers match AdministrativeUnitFragment's type
        // codes.
        activity.replaceToChooseAddressFragment(
                0,
                null,
                null);
    }

    @OnClick(R.id.city)
    public void selectCity() {
        AddExpressAddressActivity activity = (AddExpressAddressActivity) getActivity();
        // The city list is requested by province id, so without a province only the hint is shown.
        if (activity.getProvince() != null) {
            activity.replaceToChooseAddressFragment(
                    1,
                    activity.getProvince().getId(),
                    null);
        } else {
            PushSender.sendCritical(getString(R.string.hint_fill_province_before_city));
        }
    }

    @OnClick(R.id.district)
    public void selectDistrict() {
        AddExpressAddressActivity activity = (AddExpressAddressActivity) getActivity();
        // A district list needs both the province and city ids.
        if (activity.getProvince() != null && activity.getCity() != null) {
            activity.replaceToChooseAddressFragment(
                    2,
                    activity.getProvince().getId(),
                    activity.getCity().getId());
        } else {
            PushSender.sendCritical(getString(R.string.hint_fill_province_city_before_district));
        }
    }

    private void handleSaveError(Throwable throwable) throws Exception {
        RxUtils.handleError(throwable, getActivity());
    }

    private void onExpressSaved(UserInfo user, Express express) throws Exception {
        // This mirrors the branch in saveExpress. A first address starts a new list, and a later
        // one replaces index 0, where the next save looks for the id to update.
        if (CommonUtils.isEmptyList(user.getExpresses())) {
            List<Express> expresses = new ArrayList<>();
            expresses.add(express);
            user.setExpresses(expresses);
        } else {
            // The saved entry replaces the front one, which saveExpress updated and where fillForm
            // and saveExpress read it.
            user.getExpresses().set(0, express);
        }
        // The changed user is stored in the session before the activity closes, so later reads
        // through UserSession see the saved address.
        UserSession.getInstance().updateUserInfo(user);
        getActivity().finish();
    }

    public static AddExpressAddressFragment newInstance() {
        // No arguments are needed, because the form's unit state lives in the activity.
        return new AddExpressAddressFragment();
    }
}
