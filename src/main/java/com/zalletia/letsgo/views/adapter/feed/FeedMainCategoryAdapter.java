/*
 * Lists CategoryInfo entries as tiles, each with an icon and a display name. Tapping a tile logs
 * it, reports a main_category_click event with the display name, and opens FeedsWithFilterActivity
 * with the category's name rather than its display name. onCreateViewHolder and onBindViewHolder
 * hand off to typed helpers, createCategoryViewHolder and bindViewHolder.
 */
package com.zalletia.letsgo.views.adapter.feed;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.FeedsWithFilterActivity;
import com.bumptech.glide.Glide;
import com.zalletia.letsgo.utils.ReportUtil;
import app.util.CommonUtils;
import com.zalletia.letsgo.pojo.proto.config.CategoryInfo;

import logging.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FeedMainCategoryAdapter extends RecyclerView.Adapter{

  private List<CategoryInfo> categories;
  private final Activity activity;

  public FeedMainCategoryAdapter(List<CategoryInfo> categoryList, Activity activity) {
    // The caller's list is kept by reference only when CommonUtils.isEmptyList does not flag it.
    // Otherwise categories starts as a new empty ArrayList, and the adapter shows no rows.
    if (CommonUtils.isEmptyList(categoryList)) {
      categories = new ArrayList<>();
    } else {
      categories = categoryList;
    }
    this.activity = activity;
  }

  /**
   * The layout is inflated with the parent's context and attachToRoot set to false, since
   * RecyclerView attaches the row itself.
   */
  public CategoryViewHolder createCategoryViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_main_category_in_feed_home, parent, false);
        return new CategoryViewHolder(view);
  }

  public void bindViewHolder(CategoryViewHolder holder, int position) {
    holder.bind(categories.get(position), activity);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createCategoryViewHolder(parent, viewType);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // This cast holds because createCategoryViewHolder is the only place holders are created.
    bindViewHolder((CategoryViewHolder)holder, position);
  }

  @Override
  public int getItemCount() {
    return categories.size();
  }

  public static class CategoryViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.main_category_rl) View mainCategoryRl;
    @BindView(R.id.icon) ImageView iconImg;
    @BindView(R.id.title) TextView titleTv;

    public CategoryViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    public void bind(CategoryInfo categoryInfo, Activity activity) {
      Glide.with(activity)
          .load(categoryInfo.getIconUrl())
          .into(iconImg);
      titleTv.setText(categoryInfo.getDisplayName());
      // The listener captures this row's categoryInfo and is set again on each bind, so a recycled
      // tile reports and opens its current category.
      mainCategoryRl.setOnClickListener(v -> {
        Logger.debug("launch sub feed activity " + categoryInfo.getDisplayName());

        // The display name goes into the report, while the launch below receives getName().
        HashMap<String, String> params = new HashMap<>();
        params.put("name", categoryInfo.getDisplayName());
        ReportUtil.reportEvent("main_category_click", params);

        FeedsWithFilterActivity.launch(activity, categoryInfo.getName());
      });
    }
  }
}
