/*
 * Connects a FeedMainCategoryAdapter.CategoryViewHolder's icon, title and clickable container to
 * views in its layout, and clears them on unbind.
 */
package com.zalletia.letsgo.views.adapter.feed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class FeedMainCategoryAdapter$CategoryViewHolder_ViewBinding implements Unbinder {
  private FeedMainCategoryAdapter.CategoryViewHolder holder;

  public FeedMainCategoryAdapter$CategoryViewHolder_ViewBinding(FeedMainCategoryAdapter.CategoryViewHolder holder,
      View source) {
    this.holder = holder;

    holder.iconImg = Utils.findRequiredViewAsType(source, R.id.icon, "field 'iconImg'", ImageView.class);
    holder.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
    // findRequiredView is used without a type check because mainCategoryRl is declared as a plain
    // View.
    holder.mainCategoryRl = Utils.findRequiredView(source, R.id.main_category_rl, "field 'mainCategoryRl'");
  }

  @Override
  public void unbind() {
    FeedMainCategoryAdapter.CategoryViewHolder holder = this.holder;
    // A second unbind throws because holder has already been set to null.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.iconImg = null;
    holder.titleTv = null;
    holder.mainCategoryRl = null;
  }
}
