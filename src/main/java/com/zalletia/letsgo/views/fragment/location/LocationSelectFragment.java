/*
 * Shows a searchable city list with a side letter index for choosing a location. newInstance packs
 * a type, an optional current city and a permission flag into the arguments, and onCreate reads
 * them back before any view exists. Once the view exists, letter taps look up an adapter position
 * and search text puts the adapter into filtered search mode. loadData fetches the full and hot
 * city lists and builds a new PoiCitySearchAdapter on every load, reapplying any search text
 * already typed.
 */
package com.zalletia.letsgo.views.fragment.location;

import android.os.Bundle;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.a.c.d_2;
import com.zalletia.letsgo.R;
import app.util.RxUtils;
import com.zalletia.letsgo.utils.StringUtil;
import app.util.CommonUtils;
import com.zalletia.letsgo.network.ApiProvider;
import com.zalletia.letsgo.network.poi.PoiService;
import com.zalletia.letsgo.pojo.proto.config.CityInfo;
import com.zalletia.letsgo.views.adapter.PoiCitySearchAdapter;
import com.zalletia.letsgo.views.fragment.base.RecyclerViewListBaseFragment;
import com.zalletia.letsgo.views.widget.SideLetterBar;

public class LocationSelectFragment extends RecyclerViewListBaseFragment<PoiCitySearchAdapter> {

    /**
     * Argument keys that newInstance writes and onCreate reads.
     */
    public static final String KEY_TYPE = "LocationSelectFragment:type";
    public static final String KEY_CITY = "LocationSelectFragment:city";
    public static final String KEY_PERMISSION = "LocationSelectFragment:permission";

    /**
     * Passed to both PoiService list calls; it is 0 when the argument is absent.
     */
    private int type = 0;

    private CityInfo cityInfo;

    private boolean permission = false;

    @BindView(R.id.side_letter_bar)
    SideLetterBar sideLetterBar;

    @BindView(R.id.tv_letter_overlay)
    TextView letterOverlayTv;

    @BindView(R.id.iv_search_clear)
    ImageView searchClearIv;

    @BindView(R.id.et_search)
    EditText searchInputEt;

    private PoiService poiService;

    /**
     * The city is stored only when CommonUtils.isPresent accepts it; otherwise getParcelable in
     * onCreate returns null and the adapter receives a null city.
     */
    public static LocationSelectFragment newInstance(int type, CityInfo cityInfo, boolean permission) {
        LocationSelectFragment fragment = new LocationSelectFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_TYPE, type);
        args.putBoolean(KEY_PERMISSION, permission);
        if (CommonUtils.isPresent(cityInfo)) {
            args.putParcelable(KEY_CITY, cityInfo);
        }
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null here, so the fragment has to be created through
        // newInstance or otherwise given arguments.
        type = getArguments().getInt(KEY_TYPE, 0);
        cityInfo = getArguments().getParcelable(KEY_CITY);
        permission = getArguments().getBoolean(KEY_PERMISSION);

        poiService = ApiProvider.getPoiService();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        sideLetterBar.setOverlay(letterOverlayTv);
        sideLetterBar.setOnLetterChangedListener(letter -> {
            if (listAdapter == null) {
                return;
            }

            // -1 means the adapter has no entry for the letter, and nothing happens; any other
            // position goes to the recycler view and its layout manager, whose cast requires a
            // LinearLayoutManager.
            int position = listAdapter.getPositionForLetter(letter);
            if (position != -1) {
                getListView().getRecyclerView().a(position);
                LinearLayoutManager mgr = (LinearLayoutManager)
                        getListView().getRecyclerView().getLayoutManager();
                mgr.b(position, 0);
            }
        });

        // Filter the city list on every change of the search text
        d_2.a(searchInputEt)
                .a(rx.a.b.a_2.a())
                .a(bindToLifecycle())
                .a(queryText -> {
                    // Non-empty text shows the clear icon and hides the letter index, and empty
                    // text reverses both; with no adapter yet, the filtering is skipped here.
                    boolean hasText = StringUtil.isNotEmpty(queryText.toString());
                    searchClearIv.setVisibility(hasText ? View.VISIBLE : View.GONE);
                    if (hasText) {
                        sideLetterBar.setVisibility(View.GONE);
                    } else {
                        sideLetterBar.setVisibility(View.VISIBLE);
                    }
                    if (listAdapter != null) {
                        listAdapter.setSearchMode(hasText);
                        listAdapter.getFilter().filter(queryText);
                    }
                }, throwable -> {
                    RxUtils.handleError(throwable, getActivity());
                });

        getListView().d();

    }

    @Override
    public boolean isPullToRefreshEnabled() {
        // loadData ignores its page argument and always requests the complete lists.
        return false;
    }

    @OnClick(R.id.iv_search_clear)
    public void clearSearchInput() {
        searchInputEt.setText("");
    }

    @Override
    public Integer getLayoutId() {
        return R.layout.activity_poi_city_search;
    }

    @Override
    public void loadData(int page) {
        // Both city lists are loaded together and passed to the adapter as a pair
        poiService.getCityList(type)
                .a(poiService.getHotCityList(type), Pair::new)
                .a(bindToLifecycle())
                .a(this::onLoadFinished)
                .a(listListPair -> {
                    // The first result is installed with setAdapter; later results build a
                    // replacement, pass it to the list view's a call with false, and then replace
                    // listAdapter so the letter and search listeners use it.
                    if (listAdapter == null) {
                        listAdapter = new PoiCitySearchAdapter(listListPair.first, listListPair.second,
                                cityInfo, permission, getActivity());
                        getListView().setAdapter(listAdapter);
                    } else {
                        PoiCitySearchAdapter adapter = new PoiCitySearchAdapter(listListPair.first,
                                listListPair.second, cityInfo, permission, getActivity());
                        getListView().a(adapter, false);
                        listAdapter = adapter;
                    }
                    // A new adapter starts unfiltered, so text still in the search box is
                    // reapplied; this covers text typed before the lists arrived, when the search
                    // listener found listAdapter null.
                    CharSequence queryText = searchInputEt.getText();
                    if (StringUtil.isNotEmpty(queryText.toString())) {
                        listAdapter.setSearchMode(true);
                        listAdapter.getFilter().filter(queryText);
                    }
                }, throwable -> {
                    RxUtils.handleError(throwable, getActivity());
                });
    }

    /**
     * Before the first load the choice is dropped; the cityInfo field is not changed, so an
     * adapter rebuilt by a later loadData starts from the city in the arguments.
     */
    public void selectCity(CityInfo cityInfo){
        if(listAdapter == null){
            return;
        }
        listAdapter.setCurrentCity(cityInfo);
    }
}
