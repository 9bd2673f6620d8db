/*
 * Backs a single-choice list: each row shows one string from items next to a radio icon, and the
 * row whose position equals selectedIndex is drawn checked in a highlight color. Rows are recycled
 * through a ViewHolder kept in each view's tag.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalletia.letsgo.R;

import java.util.ArrayList;
import java.util.List;

public class OptionListAdapter extends BaseAdapter {
    public Context context;
    public List<String> items = new ArrayList<>();
    public int selectedIndex;

    /**
     * Keeps the caller's list reference, so later changes to that list appear on the next redraw.
     * A selected value that matches no position leaves every row unchecked.
     */
    public OptionListAdapter(Context ctx, List<String> itemList, int selected) {
        context = ctx;
        items = itemList;
        selectedIndex = selected;
    }

    /**
     * Only stores and logs the index. Rows pick up the new value only when getView runs again, for
     * example after notifyDataSetChanged.
     */
    public void setSelectedIndex(Integer selectedIdx) {
        this.selectedIndex = selectedIdx;
        Log.d("ContentValues", "setSelectedIndex: " + selectedIndex);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.option_list_item, null);
            holder.titleView = (TextView) view.findViewById(R.id.title);
            holder.iconView = (ImageView) view.findViewById(R.id.icon);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.titleView.setText(items.get(i));
        // Both branches set the color and the icon, because a recycled row still carries the state
        // of the position it showed before.
        if (selectedIndex == i) {
            holder.titleView.setTextColor(Color.parseColor("#FFD94648"));
            holder.iconView.setImageResource(R.drawable.ic_radio_button_checked);
        } else {
            holder.titleView.setTextColor(Color.parseColor("#333333"));
            holder.iconView.setImageResource(R.drawable.ic_radio_button_unchecked);
        }
        return view;
    }

    public class ViewHolder {
        public TextView titleView;
        public ImageView iconView;
    }
}
