/*
 * Base row holder for search results that binds the shared item area and divider views and toggles
 * the divider.
 */
package com.zalletia.letsgo.views.adapter.search.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalletia.letsgo.R;

public class BaseSearchItemViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.view)
    public View itemArea;

    @BindView(R.id.divisor_ll)
    public View divisorLl;

    public void setDividerVisible(Boolean visible) {
        divisorLl.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public BaseSearchItemViewHolder(View itemView) {
        super(itemView);
        // ButterKnife binds by runtime class, so a subclass gets its own fields bound here as
        // well.
        ButterKnife.bind(this, itemView);
    }
}
