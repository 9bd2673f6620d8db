/*
 * Feeds a RecyclerView with a sectioned city picker or, while filtering, a flat search result
 * list. The constructor groups cities by their H value into sectionMap and adds optional recent
 * and current-location sections. buildSections then flattens everything into one row space in
 * which each section takes a header row plus one row per city, recording each section's title and
 * first row under the same index in sectionTitles and sectionPositions. getItemViewType and
 * onBindViewHolder map a row back to its section through getSectionIndex. When filtering is set,
 * sections are bypassed and rows come from filteredList, which CityFilter fills from cityList.
 */
package com.zalletia.letsgo.views.adapter;

import android.app.Activity;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.pojo.proto.config.CityInfo;
import com.zalletia.letsgo.views.adapter.base.RecyclerViewAppendAdapter;

import app.util.CommonUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.bean.CitySelectedEvent;
import app.bean.EnableLocationEvent;

/**
 * 载入 城市列表 的Adapter
 */

public class PoiCitySearchAdapter extends RecyclerViewAppendAdapter<RecyclerView.ViewHolder, String>
                                  implements Filterable {

    public static final String[] indexLetters = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
            "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"}; //索引字母表
    /**
     * Keys are CityInfo.getH() values plus the localized recent-city and location-city titles;
     * each value holds that section's cities in display order.
     */
    public Map<String, List<CityInfo>> sectionMap;
    /**
     * Keys are section indexes 0..n-1 appended in row order, so get(i) is the title of the section
     * that starts at sectionPositions.get(i).
     */
    public SparseArray<String> sectionTitles; //索引列表
    public List<Integer> sectionPositions; //各字母块的起始位
    /**
     * Holds the cities from the letter sections plus anything appendItems adds; recent and
     * location cities are not copied here, so search does not see them.
     */
    public List<CityInfo> cityList = new ArrayList<>(); //搜索用的城市列表
    /**
     * Starts out as the same list object as cityList (set in buildSections) and is replaced by
     * each filter result.
     */
    public List<CityInfo> filteredList; //过滤后的列表
    public CityFilter filter; //搜索控制器
    /**
     * Counts the rows of the sectioned view, header rows included; getItemCount ignores it while
     * filtering.
     */
    public int itemCount = 0; //元素总数
    public CityInfo currentCity;
    public Activity activity;
    /**
     * Unboxed when the location row binds, so it must be non-null by then.
     */
    public Boolean locationEnabled;


    /**
     * While true, getItemCount, getItemViewType and onBindViewHolder use filteredList and ignore
     * the sections.
     */
    public boolean filtering = false;


    /**
     * currentCity and activity must be assigned before buildSections runs, because buildSections
     * reads both fields.
     */
    public PoiCitySearchAdapter(List<CityInfo> allCityList, List<CityInfo> recentCityList, CityInfo currentCity, Boolean locationEnabled, Activity activity) {
        super(null, activity);
        sectionTitles = new SparseArray<>();
        sectionPositions = new ArrayList<>();
        filter = new CityFilter();

        if (CommonUtils.isEmptyList(allCityList)) {
            // An empty map still lets buildSections add one empty header for each index letter.
            sectionMap = new HashMap<String, List<CityInfo>>() {
            }; //如果总列表不存在，则新建一个空的字典
        } else {
            sectionMap = groupByInitial(allCityList); //按首字母组织数据
        }

        if (CommonUtils.isEmptyList(recentCityList)) {
            // Swapped for an empty list so buildSections can read it; no recent section is added.
            recentCityList = new ArrayList<>();
        } else {
            sectionMap.put(activity.getString(R.string.recentCity), recentCityList);
        }


        if (CommonUtils.isPresent(currentCity)) {
            this.currentCity = currentCity;
            // The location section holds exactly this one city; without a current city the section
            // is left out and this.currentCity stays null.
            sectionMap.put(activity.getString(R.string.locationCity), Arrays.asList(currentCity));
        }

        this.locationEnabled = locationEnabled;

        this.activity = activity;

        buildSections(sectionMap, recentCityList);
    }


    @Override
    public int getItemCount() {
        return filtering? filteredList.size(): itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        if(filtering) {
            return 1;
        }

        int section = getSectionIndex(position);

        // A row that is the first row of its section is a header, type 0.
        if (position == sectionPositions.get(section)) {
            return 0;
        }

        // Row 1 is the location row only when section 0 is the location section, because
        // buildSections gives that section a single row after its header.
        if (position == 1 && activity.getString(R.string.locationCity).equals(sectionTitles.get(0))) {
            return 2;
        } else {
            return 1;
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {


        // In filter mode every row was created as type 1, so the cast to ItemViewHolder holds.
        if (filtering) {
            CityInfo cityInfo = filteredList.get(position);
            ((ItemViewHolder) holder).bind(cityInfo);
            return;
        }



        int viewType = getItemViewType(position);

        if (viewType == 2) {
            LocationItemViewHolder locationItemViewHolder = (LocationItemViewHolder) holder;
            // The location row binds from currentCity rather than from sectionMap.
            locationItemViewHolder.bind(currentCity, locationEnabled, activity);
            return;
        }

        int section = getSectionIndex(position);

        String sectionTitle = sectionTitles.get(section);

        if (viewType == 1) {
            // Subtracts the header row: with section A starting at row 5, row 6 gives index 0.
            int indexInSection = position - sectionPositions.get(section) - 1;

            CityInfo info = sectionMap.get(sectionTitle).get(indexInSection);

            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;

            itemViewHolder.bind(info);
        } else {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            headerViewHolder.setTitle(sectionTitle);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;

        // The layout follows the view type: 0 is a header, 2 the location row, and any other value
        // a plain city row.
        if (viewType == 0) {
            view = inflater.inflate(R.layout.header_list_style_1, parent, false);
            return new HeaderViewHolder(view);
        }

        if (viewType == 2) {
            view = inflater.inflate(R.layout.location_item, parent, false);
            return new LocationItemViewHolder(view);
        }

        view = inflater.inflate(R.layout.item_simple_list, parent, false);

        return new ItemViewHolder(view);
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.name_tv)
        public TextView nameTv;

        public HeaderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void setTitle(String title) {
            // An absent title leaves whatever text the recycled view already shows.
            if (CommonUtils.isPresent(title)) {
                nameTv.setText(title);
            }
        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.name_tv)
        public TextView nameTv;
        @BindView(R.id.city_ll)
        public LinearLayout cityLl;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bind(CityInfo info) {
            nameTv.setText(info.getDisplayName());
            // The listener is replaced on every bind, so a recycled holder posts the city it
            // currently shows.
            cityLl.setOnClickListener(v ->
                    {
                        EventBus.getDefault().post(new CitySelectedEvent(info));
                    }
            );
        }
    }

    public class LocationItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.name_tv)
        public TextView nameTv;
        @BindView(R.id.city_ll)
        public LinearLayout cityLl;
        @BindView(R.id.location_tv)
        public TextView locationTv;


        public LocationItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bind(CityInfo info, boolean locationEnabled, Activity activity) {
            // Falls back from display name to name, and shows a locating placeholder while no city
            // is known.
            nameTv.setText(CommonUtils.isPresent(info)? (CommonUtils.isPresent(info.getDisplayName())? info.getDisplayName() : info.getName()) : "定位中...");

            // The enable-location hint appears only while location is off, and tapping it posts an
            // EnableLocationEvent.
            if (locationEnabled) {
                locationTv.setText("");
                locationTv.setVisibility(View.GONE);
            } else {
                locationTv.setText("开启定位");
                locationTv.setVisibility(View.VISIBLE);
                locationTv.setOnClickListener(v  -> {
                    EventBus.getDefault().post(new EnableLocationEvent());
                });
            }

            cityLl.setOnClickListener(v ->
                {
                    // Tapping the row before a city is known posts nothing.
                    if (CommonUtils.isPresent(info)) {
                        EventBus.getDefault().post(new CitySelectedEvent(info));
                    }
                }
            );
        }
    }


    public final HashMap<String, List<CityInfo>> groupByInitial(List<CityInfo> cityInfos) {

        HashMap<String, List<CityInfo>> returnMap = new HashMap<>();

        for (CityInfo info : cityInfos) {
            // A missing group comes back null, which isEmptyList treats as empty, so the first
            // city with a given H starts a new list; order within each group follows the input.
            List<CityInfo> cityList = returnMap.get(info.getH());
            if (CommonUtils.isEmptyList(cityList)) {
                cityList = new ArrayList<>();
                cityList.add(info);
                returnMap.put(info.getH(), cityList);
            } else {
                cityList.add(info);
            }
        }

        return returnMap;

    }

    /**
     * Must run once per adapter, since it appends to cityList, sectionTitles and sectionPositions
     * without clearing them. Example: with a current city, two recent cities, three A cities and
     * every other letter empty, the section starts are location 0, recent 2, A 5, B 9, C 10, on up
     * to # at 34, and itemCount becomes 35.
     */
    public final void buildSections(Map<String, List<CityInfo>> sectionMap, List<CityInfo> recentCityList) {
        int position = 0;
        int sectionIndex = 0;

        if (CommonUtils.isPresent(currentCity)) {
            sectionTitles.append(sectionIndex, activity.getString(R.string.locationCity));
            sectionPositions.add(position);
            sectionIndex += 1;
            // Two rows: the header and the single location row.
            position += 2;
        }


        if (CommonUtils.isNotEmptyList(recentCityList)) {
            sectionTitles.append(sectionIndex, activity.getString(R.string.recentCity));
            sectionIndex += 1;
            sectionPositions.add(position);
            // One header row plus one row per recent city.
            position += 1+ recentCityList.size();
        }

        // All 27 index letters get a section even when empty, and every branch adds a title and a
        // position together, so both structures always have the same length.
        for (String key : indexLetters) {
            sectionTitles.append(sectionIndex, key);
            sectionIndex += 1;

            List<CityInfo> cityList = sectionMap.get(key);
            if (CommonUtils.isNotEmptyList(cityList)) {
                sectionPositions.add(position);
                position += 1 + cityList.size();

                this.cityList.addAll(cityList);

            } else { //添加空章节
                sectionPositions.add(position);
                position += 1;
            }
        }

        // Init filtered list
        filteredList = cityList;

        itemCount = position;
    }

    /**
     * Returns the first row of the section whose title equals key, for example 9 for the fourth
     * title when the starts are [0, 2, 5, 9]; an unknown key gives row 0.
     */
    public int getSectionPosition(String key) {
        for (int i = 0; i < sectionTitles.size(); i++) {
            if (sectionTitles.get(i).equals(key)) {
                return sectionPositions.get(i);
            }
        }

        return 0;
    }

    /**
     * Finds the section whose start is at or before position and whose next start is after it; a
     * row past the last start falls through to the last index. With starts [0, 2, 5, 9], row 6
     * gives 2 and row 20 gives 3.
     */
    public final int getSectionIndex(int position) {
        int i;
        for (i = 0; i < sectionPositions.size() - 1; i++) {
            if (sectionPositions.get(i) <= position && position < sectionPositions.get(i + 1)) {
                return i;
            }
        }

        return i;
    }

    /**
     * Also marks location as enabled and redraws only row 1, which getItemViewType shows as the
     * location row only when section 0 is the location section; sections and itemCount are not
     * rebuilt.
     */
    public void setCurrentCity(CityInfo currentCity) {
        this.currentCity = currentCity;
        this.locationEnabled = true;
        this.notifyItemChanged(1);
    }


    /**
     * 过滤器类
     */
    public class CityFilter extends Filter {

        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            // Runs on Filter's worker thread and reads cityList in place.
            String filterString = constraint.toString().toLowerCase();
            FilterResults results = new FilterResults();

            final List<CityInfo> list = cityList;

            int count = list.size();
            final ArrayList<CityInfo> nlist = new ArrayList<>(count);

            for (int i = 0; i < count; i++) {
                String filterableString = list.get(i).getDisplayName();
                // Matches the query when it appears wholly lower-cased or wholly upper-cased in
                // the display name: "ab" matches "xaby" and "xABy" but not "xAby".
                if (filterableString.contains(filterString) || filterableString.contains(filterString.toUpperCase())) {
                    nlist.add(list.get(i));
                }
            }

            results.values = nlist;
            results.count = nlist.size();

            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread and swaps filteredList, which getItemCount reads only while
            // filtering is set.
            filteredList = (ArrayList<CityInfo>) results.values;
            notifyDataSetChanged();
        }

    }

    @SuppressWarnings("unchecked")
    @Override
    public void appendItems(List list) {
        // Grows only the search list; the sectioned rows and itemCount stay as built, and no
        // change is notified.
        this.cityList.addAll(list);
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    public void setFiltering(boolean filtering) {
        // Only flips the flag and notifies nothing, so the caller must refresh the list or run the
        // filter, whose publishResults does.
        this.filtering = filtering;
    }
}
