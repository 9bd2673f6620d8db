/*
 * Connects a CategoryViewHolder's ViewPager and page indicator to views in the row layout, and
 * sets both fields back to null on unbind.
 */
package com.zalletia.letsgo.views.adapter.feed.viewholder;

import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

import me.relex.circleindicator.CircleIndicator;

public class CategoryViewHolder_ViewBinding implements Unbinder {
  private CategoryViewHolder holder;

  public CategoryViewHolder_ViewBinding(CategoryViewHolder holder, View source) {
    this.holder = holder;

    // Each lookup throws if its id is missing or the view has a different type.
    holder.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", ViewPager.class);
    holder.indicator = Utils.findRequiredViewAsType(source, R.id.category_page_indicator, "field 'indicator'", CircleIndicator.class);
  }

  @Override
  public void unbind() {
    CategoryViewHolder holder = this.holder;
    // Unbind can run only once, because the first call clears holder.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.viewPager = null;
    holder.indicator = null;
  }
}
