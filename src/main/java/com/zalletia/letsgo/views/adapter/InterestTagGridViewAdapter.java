/*
 * Fills a grid of 20 fixed interest tags, each cell showing an icon, a name and a selection mark.
 * tagNames and tagIcons are parallel arrays indexed by position, and getCount follows tagNames.
 * getView reuses a cell's InfoViewHolder from its tag and marks the cell selected when the tag's
 * name is in selectedTags.
 */
package com.zalletia.letsgo.views.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalletia.letsgo.R;

import java.util.HashSet;
import java.util.Set;

public class InterestTagGridViewAdapter extends BaseAdapter {
    /**
     * Holds 20 names; index i pairs with tagIcons[i], so both arrays must keep the same order and
     * length.
     */
    private static final String[] tagNames = {
            "音乐", "话剧", "Live", "酒吧"
            , "美妆", "购物", "数码", "宠物"
            , "聚会", "户外", "健身", "旅行"
            , "展览", "探店", "绘画", "摄影"
            , "美食", "甜品", "烹饪", "DIY"
    };
    /**
     * Holds 20 drawable ids aligned with tagNames; a shorter array would make bind throw for the
     * missing positions.
     */
    private static final Integer[] tagIcons = {
            R.drawable.icon_music, R.drawable.icon_drama, R.drawable.icon_live, R.drawable.icon_bar,
            R.drawable.icon_makeup, R.drawable.icon_fashion, R.drawable.icon_digital, R.drawable.icon_pet,
            R.drawable.icon_party, R.drawable.icon_outdoor, R.drawable.icon_fitness, R.drawable.icon_travel,
            R.drawable.icon_exhibition, R.drawable.icon_shopping, R.drawable.icon_photo, R.drawable.icon_photography,
            R.drawable.icon_food, R.drawable.icon_dessert, R.drawable.icon_cooking, R.drawable.icon_diy
    };

    /**
     * Holds tag names, not positions; a cell shows its mark when its name is in this set.
     */
    private Set<String> selectedTags = new HashSet<>();

    @Override
    public int getCount() {
        return tagNames.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the tag name; callers look the name up in tagNames.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getTagView(position, convertView, parent);
    }

    static class InfoViewHolder {
        @BindView(R.id.tag_icon)
        ImageView iconImg;

        @BindView(R.id.tag_name)
        TextView nameTv;

        @BindView(R.id.selected_icon)
        ImageView selectedIconImg;

        public InfoViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * The mark is set to GONE when not selected, so a recycled cell does not keep an earlier
         * selection.
         */
        public void bind(int position, boolean isSelected) {
            if (isSelected) {
                selectedIconImg.setVisibility(View.VISIBLE);
            } else {
                selectedIconImg.setVisibility(View.GONE);
            }

            // position indexes both arrays, so it must be within 0 to 19.
            iconImg.setImageResource(tagIcons[position]);
            nameTv.setText(tagNames[position]);
        }
    }

    private View getTagView(int position, View convertView, ViewGroup parent) {
        View cellRow = convertView;
        InfoViewHolder viewHolder;
        // With no recycled cell, item_interest_tag is inflated and its holder is stored in the
        // tag. A recycled cell reuses the stored holder.
        if (convertView == null) {
            cellRow = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_interest_tag, parent, false);
            viewHolder = new InfoViewHolder(cellRow);
            cellRow.setTag(viewHolder);
        } else {
            viewHolder = (InfoViewHolder) cellRow.getTag();
        }

        // Selection is decided by looking up the position's name in selectedTags.
        viewHolder.bind(position, selectedTags.contains(tagNames[position]));

        return cellRow;
    }
}
