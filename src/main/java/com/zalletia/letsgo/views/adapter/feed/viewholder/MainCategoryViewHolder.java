/*
 * Holds one row made of a FlexboxLayout and three MainCategoryItemView entries. All four are found
 * by id, and none is filled with data here.
 */
package com.zalletia.letsgo.views.adapter.feed.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.flexbox.FlexboxLayout;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.views.custom.MainCategoryItemView;

/**
 * Binds its four fields from the item view through MainCategoryViewHolder_ViewBinding.
 */
public class MainCategoryViewHolder extends RecyclerView.ViewHolder {

  @BindView(R.id.main_category_fb) FlexboxLayout categoryFb;
  @BindView(R.id.find_activity_mv) MainCategoryItemView activityItemView;
  @BindView(R.id.find_poi_mv) MainCategoryItemView shopItemView;
  @BindView(R.id.find_invitation_mv) MainCategoryItemView invitationItemView;

  /**
   * The constructor is protected, so only subclasses or code in this package can create the
   * holder.
   */
  protected MainCategoryViewHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }
}
