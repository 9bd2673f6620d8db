package com.zalletia.letsgo.views.adapter.feed.viewholder;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.flexbox.FlexboxLayout;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.views.custom.MainCategoryItemView;

/**
 * The class never binds itself. Its four fields are only filled when a
 * MainCategoryViewHolder_ViewBinding is built for it with a source view.
 */
public class MainCategoryViewHolder extends RecyclerView.ViewHolder {

  @BindView(R.id.main_category_fb) FlexboxLayout categoryFb;
  @BindView(R.id.find_activity_mv) MainCategoryItemView activityItemView;
  @BindView(R.id.find_poi_mv) MainCategoryItemView shopItemView;
  @BindView(R.id.find_invitation_mv) MainCategoryItemView invitationItemView;

  protected MainCategoryViewHolder() {
    super(null);
  }
}
