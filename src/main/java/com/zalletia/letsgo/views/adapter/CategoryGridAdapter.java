/*
 * Shows tab categories in a popup grid, drawing the currently selected one with a separate checked
 * layout. getItemViewType decides the layout for each position, onCreateViewHolder inflates it,
 * and bind wires a click that reports the category and closes the popup.
 */
package com.zalletia.letsgo.views.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.pojo.proto.TabCategory;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import com.zalletia.letsgo.events.CategorySelectedEvent;

import com.zyyoona7.lib.EasyPopup;

import logging.Logger;

/**
 * Category grid in which the selected category uses a checked cell layout. A click posts
 * CategorySelectedEvent and then dismisses the picker through the popup.
 */
public class CategoryGridAdapter extends RecyclerView.Adapter<CategoryGridAdapter.CategoryViewHolder> {

    public List<TabCategory> categories;
    public TabCategory selectedCategory;
    public EasyPopup popup;

    public CategoryGridAdapter(EasyPopup popup, List<TabCategory> categories, TabCategory selectedCategory) {
        this.categories = categories;
        this.selectedCategory = selectedCategory;
        this.popup = popup;
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
        View view;
        // -1 is the type getItemViewType gives the selected category.
        if(viewType == -1) {
            view = mInflater.inflate(R.layout.category_cell_checked,
                    parent,
                    false);
        }
        else {
            view = mInflater.inflate(R.layout.category_cell,
                    parent,
                    false);
        }

        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        // Each cell receives the popup so its click can dismiss it.
        holder.bind(categories.get(position), popup);
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public int getItemViewType(int position) {
        TabCategory cat = categories.get(position);

        // Matching is by name, ignoring case, so two categories whose names differ only in case
        // would both show as checked.
        if(cat.getName().equalsIgnoreCase(selectedCategory.getName()))
            return -1;
        else return -2;
    }

    public static class CategoryViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.category_tv)
        public TextView categoryTv;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public static void onCategoryClick(EasyPopup popup, View v) {
            // The category comes from the view tag set in bind, so the static handler needs no
            // holder state.
            TabCategory category = (TabCategory)v.getTag();
            Logger.info("select category" + category.getDisplayName());
            // The event carries the category's name, not its display name.
            EventBus.getDefault().post(new CategorySelectedEvent(category.getName()));
            // The popup is dismissed after the event is posted.
            popup.dismiss();
        }

        public void bind(TabCategory category, EasyPopup popup) {

            categoryTv.setText(category.getDisplayName());
            // Stored as the tag for onCategoryClick to read back.
            categoryTv.setTag(category);
            categoryTv.setOnClickListener(v -> onCategoryClick(popup, v));
        }
    }


}
