/*
 * Shows interest labels in a RecyclerView and lets the user turn each one on and off by tapping.
 * The adapter owns the selection as a list of labels. onBindViewHolder checks each row's label
 * against that list, and the holder draws the selected or normal background and mark. The holder
 * then sets a click that calls back into toggleSelection, which changes the selection and asks for
 * that one row to be rebound.
 */
package com.zalletia.letsgo.views.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalletia.letsgo.R;

import java.util.ArrayList;
import java.util.List;

public class InterestAdapter extends RecyclerView.Adapter<InterestAdapter.InterestViewHolder> {
    public List<String> items;
    /**
     * Holds labels, not positions, so equal strings in items share one selected state; a label is
     * stored at most once because toggleSelection adds it only when absent.
     */
    public List<String> selectedItems;
    public Activity activity;

    public InterestAdapter(List<String> items, Activity activity) {
        this.items = items;
        this.activity = activity;
        selectedItems = new ArrayList<>();
    }

    /**
     * Adds or removes the label at position, then rebinds only that row; e.g. tapping position 2
     * of [Art, Food, Music] with nothing selected makes selectedItems [Music], and tapping it
     * again empties it.
     */
    public void toggleSelection(int position) {
        String label = items.get(position);
        if (selectedItems.contains(label)) {
            selectedItems.remove(label);
        } else {
            selectedItems.add(label);
        }
        notifyItemChanged(position);
    }

    @NonNull
    @Override
    public InterestViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.interest_item_layout, parent, false);
        return new InterestViewHolder(view);
    }

    /**
     * Returns the live list, so later taps change what the caller holds.
     */
    public List<String> getSelectedItems() {
        return selectedItems;
    }

    @Override
    public void onBindViewHolder(@NonNull InterestViewHolder holder, int position) {
        holder.bind(items.get(position), selectedItems.contains(items.get(position)), position, this, activity);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class InterestViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.interestTv)
        public TextView interestTv;
        @BindView(R.id.selectedIv)
        public ImageView selectedIv;

        public InterestViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(String item, boolean isSelected, int position, InterestAdapter adapter, Activity activity) {
            // Both branches set the background and the mark, so a recycled row never keeps the
            // look of the label it showed before.
            if (isSelected) {
                interestTv.setBackground(ContextCompat.getDrawable(activity, R.drawable.icon_interest_selected_bg));
                selectedIv.setVisibility(View.VISIBLE);
            } else {
                interestTv.setBackground(ContextCompat.getDrawable(activity, R.drawable.icon_interest_normal_bg));
                selectedIv.setVisibility(View.GONE);
            }
            interestTv.setText(item);

            // Set again on every bind so a recycled row's listener toggles the position it now
            // shows, not the one it was first bound to.
            itemView.setOnClickListener(v -> onItemClick(adapter, position, v));
        }

        public static void onItemClick(InterestAdapter adapter, int position, View v) {
            adapter.toggleSelection(position);
        }
    }
}
