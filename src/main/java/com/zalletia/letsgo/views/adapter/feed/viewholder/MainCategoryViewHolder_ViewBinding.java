/*
 * Connects the FlexboxLayout and the three MainCategoryItemView fields of a MainCategoryViewHolder
 * to views in its layout, and sets them back to null on unbind.
 */
package com.zalletia.letsgo.views.adapter.feed.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.views.custom.MainCategoryItemView;

public class MainCategoryViewHolder_ViewBinding implements Unbinder {
  private MainCategoryViewHolder holder;

  public MainCategoryViewHolder_ViewBinding(MainCategoryViewHolder holder, View source) {
    this.holder = holder;

    // Each lookup is independent, so the order here does not have to follow the order the fields
    // are declared. Each one throws if its id is missing or the view is not of the expected type.
    holder.activityItemView = Utils.findRequiredViewAsType(source, R.id.find_activity_mv, "field 'activityItemView'", MainCategoryItemView.class);
    holder.shopItemView = Utils.findRequiredViewAsType(source, R.id.find_poi_mv, "field 'shopItemView'", MainCategoryItemView.class);
    holder.invitationItemView = Utils.findRequiredViewAsType(source, R.id.find_invitation_mv, "field 'invitationItemView'", MainCategoryItemView.class);
    holder.categoryFb = Utils.findRequiredViewAsType(source, R.id.main_category_fb, "field 'categoryFb'", FlexboxLayout.class);
  }

  @Override
  public void unbind() {
    MainCategoryViewHolder holder = this.holder;
    // A second unbind throws because the first call already set holder to null.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.activityItemView = null;
    holder.shopItemView = null;
    holder.invitationItemView = null;
    holder.categoryFb = null;
  }
}
