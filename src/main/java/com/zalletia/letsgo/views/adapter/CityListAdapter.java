/*
 * Backs a city selection list in which each row shows a CityInfo's display name. getView reuses a
 * row and its CityViewHolder, which is kept in the row's tag, and inflates a new row only when
 * none is recycled. The count comes from the stored list, not from ArrayAdapter's own bookkeeping.
 */
package com.zalletia.letsgo.views.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalletia.letsgo.R;
import app.util.CommonUtils;
import com.zalletia.letsgo.pojo.proto.config.CityInfo;

import java.util.List;

/**
 * 城市选择列表
 */
public class CityListAdapter extends ArrayAdapter<CityInfo> {

    private List<CityInfo> cities;
    private Context context;

    @Override
    public int getCount() {
        // The size is read only when CommonUtils.isNotEmptyList accepts the list; in every other
        // case the count is 0.
        return CommonUtils.isNotEmptyList(cities) ? cities.size() : 0;
    }

    static class CityViewHolder {
        @BindView(R.id.section_text)
        TextView sectionText;
        @BindView(R.id.section_notification)
        TextView sectionNotification;

        CityViewHolder(View itemView) {
            ButterKnife.bind(this,itemView);
        }

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View cellRow = convertView;
        CityViewHolder cityViewHolder;
        // With no recycled row, the code inflates slide_item_no_icon and stores a new holder in
        // the row's tag. A recycled row gets its holder back from that tag.
        if(convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            cellRow = layoutInflater.inflate(R.layout.slide_item_no_icon,parent,false);
            cityViewHolder = new CityViewHolder(cellRow);
            cellRow.setTag(cityViewHolder);
        }else{
            cityViewHolder = (CityViewHolder) cellRow.getTag();
        }
        // Only sectionText is written here; sectionNotification is bound but not set by this
        // method.
        cityViewHolder.sectionText.setText(cities.get(position).getDisplayName());
        return cellRow;
    }

    protected CityListAdapter(Context context, List<CityInfo> cities) {
        // Resource id 0 is passed because getView inflates its own layout. The same list goes to
        // the superclass and to the cities field.
        super(context, 0, cities);
        this.context = context;
        this.cities = cities;
    }
}
