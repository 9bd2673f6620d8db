/*
 * Backs a grid of text options in which at most one cell is shown as selected. Each cell is drawn
 * from the list of strings, and a recycled holder is kept in the view's tag. A cell is styled as
 * selected or unselected by comparing its position with selectedPosition. Changing the selection
 * through setSelectedPosition redraws the whole grid, so both the old and the new cell restyle.
 */
package com.zalletia.letsgo.views.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalletia.letsgo.R;

import java.util.List;

public class SingleSelectedGridViewAdapter extends BaseAdapter {
    public Context context;
    public List<String> items;
    public Integer selectedPosition;// 选中的位置


    public SingleSelectedGridViewAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
        // Selection starts on the first cell, so a non-empty grid opens with one cell highlighted.
        selectedPosition = 0;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // This returns the position itself, not the string at it; callers that need the text must
        // read items.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    public final View getCustomView(final int position, View convertView, ViewGroup parent) {
        View gridItemView;
        InfoViewHolder infoHolder;
        // A new cell gets a new holder stored as its tag, and a recycled cell reuses the holder
        // from its tag, so each cell carries one holder.
        if (convertView == null) {
            gridItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.gridview_item_reissue_flow, parent, false);
            infoHolder = new InfoViewHolder(gridItemView);
            gridItemView.setTag(infoHolder);
        } else {
            gridItemView = convertView;
            infoHolder = (InfoViewHolder) gridItemView.getTag();
        }

        // Integer.equals boxes position and compares values, so the check holds for any index,
        // including ones outside the small cached range.
        if (selectedPosition.equals(position)) {
            infoHolder.descTextView.setTextColor(context.getResources().getColor(R.color.app_main_color));
            infoHolder.descTextView.setBackground(ContextCompat.getDrawable(context, R.drawable.wallet_change_txt_pressed_bg));
        } else {
            infoHolder.descTextView.setTextColor(context.getResources().getColor(R.color.f1a9a9b));
            infoHolder.descTextView.setBackground(context.getResources().getDrawable(R.drawable.wallet_change_txt_disable_bg));
        }
        // The text is set on every call because a recycled cell still shows the string of its
        // previous position.
        infoHolder.descTextView.setText(items.get(position));
        return gridItemView;
    }


    public void setSelectedPosition(int position) {
        // The comparison unboxes selectedPosition, so tapping the cell that is already selected
        // skips the redraw.
        if (selectedPosition != position) {
            selectedPosition = position;
            notifyDataSetChanged();
        }
    }


    public static class InfoViewHolder {

        @BindView(R.id.descTextView)
        public TextView descTextView;

        public InfoViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
