/*
 * Lists the administrative units of one level and passes the tapped one back to
 * AddExpressAddressActivity. onCreate reads the arguments built by newInstance: the level and any
 * parent ids. onCreateView binds the list, subscribes to item clicks and starts loading that level
 * from the ticket service. The loaded list is kept in units, while a one-key map per unit feeds a
 * SimpleAdapter. As a result, a row's position is also its index in units. A click stores the unit
 * in the activity at the matching level and returns to the main fragment.
 */
package com.zalletia.letsgo.views.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.AddExpressAddressActivity;
import com.zalletia.letsgo.pojo.proto.ticket.AdministrativeUnit;
import com.zalletia.letsgo.views.fragment.base.BaseFragment;

import app.service.ServiceLocator;
import app.util.RxUtils;

import com.jakewharton.rxbinding2.widget.AdapterViewItemClickEvent;
import com.jakewharton.rxbinding2.widget.RxAdapterView;

import java.util.HashMap;
import java.util.List;

import logging.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

public class AdministrativeUnitFragment extends BaseFragment {

    @BindView(R.id.list_view)
    public ListView listView;

    // 0 = province, 1 = city, 2 = district
    public int type;
    /**
     * These are null when newInstance got no id, and are only needed for city and district lists.
     */
    public String provinceId;
    public String cityId;
    public List<AdministrativeUnit> units;


    /**
     * The name key of each map is shown in the item layout's text1 view.
     */
    private SimpleAdapter buildAdapter(List units) throws Exception {
        return new SimpleAdapter(
                getActivity(),
                units,
                R.layout.layout_administrative_unit_item,
                new String[]{"name"},
                new int[]{android.R.id.text1}
        );
    }

    private void applyAdapter(SimpleAdapter adapter) throws Exception {
        Logger.info("get administrative units successfully");
        listView.setAdapter(adapter);
    }

    private void onItemSelected(AdapterViewItemClickEvent event) throws Exception {
        AddExpressAddressActivity activity = (AddExpressAddressActivity) getActivity();
        // Rows and units share one order. For example, if units holds [A, B, C], tapping row 1
        // selects B.
        AdministrativeUnit selectedUnit = units.get(event.position());
        if (type == 0) {
            activity.setProvince(selectedUnit);
        } else if (type == 1) {
            activity.setCity(selectedUnit);
        } else if (type == 2) {
            activity.setDistrict(selectedUnit);
        }
        // A type outside 0 to 2 sets nothing but still returns to the main fragment.
        activity.replaceToMainFragment();
    }

    private void handleLoadError(Throwable throwable) throws Exception {
        RxUtils.handleError(throwable, getActivity());
    }

    public final void bindItemClicks() {
        RxAdapterView.itemClickEvents(listView).compose(bindToLifecycle())
                .subscribe(this::onItemSelected);
    }

    public final void loadUnits() {
        Observable<List<AdministrativeUnit>> observable;
        switch (type) {
            case 0:
                observable = ServiceLocator.getTicketService().getProvinceList();
                break;
            case 1:
                observable = ServiceLocator.getTicketService().getCityList(provinceId);
                break;
            case 2:
                observable = ServiceLocator.getTicketService().getDistrictList(provinceId, cityId);
                break;
            default:
                // With an unknown type, no request is made and the list stays empty.
                observable = null;
                break;
        }
        if (observable != null) {
            // doOnNext keeps the raw list before it is flattened into single units and mapped to
            // name maps. toList waits for the service observable to complete before the adapter is
            // built and set.
            observable.compose(bindToLifecycle())
                    .doOnNext(this::setUnits)
                    .flatMap(AdministrativeUnitFragment::toObservable)
                    .map(this::toNameMap)
                    .toList()
                    .map(this::buildAdapter)
                    .subscribe(this::applyAdapter, this::handleLoadError);
        }
    }

    private void setUnits(List units) throws Exception {
        this.units = units;
    }

    public static ObservableSource<AdministrativeUnit> toObservable(List<AdministrativeUnit> data) throws Exception {
        return Observable.fromIterable(data);
    }

    private HashMap<String, String> toNameMap(AdministrativeUnit unit) throws Exception {
        // The anonymous HashMap subclass fills its one entry in an instance initializer; the key
        // must match the from array in buildAdapter.
        return new HashMap<String, String>() {
            {
                put("name", unit.getName());
            }
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments type stays 0, so the province list is loaded.
        if (getArguments() != null) {
            type = getArguments().getInt("type");
            // Bundle.getString returns null for a key that newInstance left out.
            provinceId = getArguments().getString("province_id");
            cityId = getArguments().getString("city_id");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_administrative_unit, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Item clicks are subscribed before loading starts; until the adapter is set there are no
        // rows to tap.
        bindItemClicks();
        loadUnits();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public static AdministrativeUnitFragment newInstance(int type, String provinceId, String cityId) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        // A null or empty id is left out of the bundle, so it reads back as null in onCreate.
        if (!TextUtils.isEmpty(provinceId)) {
            args.putString("province_id", provinceId);
        }
        if (!TextUtils.isEmpty(cityId)) {
            args.putString("city_id", cityId);
        }
        AdministrativeUnitFragment fragment = new AdministrativeUnitFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
