/*
 * Holds one row made of a ViewPager of category pages and a CircleIndicator. Each call to
 * bindCategories builds a new CategoryPagerAdapter from the given categories and the activity.
 */
package com.zalletia.letsgo.views.adapter.feed.viewholder;

import android.app.Activity;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.pojo.proto.config.CategoryInfo;
import com.zalletia.letsgo.views.adapter.feed.CategoryPagerAdapter;

import java.util.List;

import me.relex.circleindicator.CircleIndicator;

public class CategoryViewHolder extends RecyclerView.ViewHolder {

  @BindView(R.id.pager) ViewPager viewPager;
  @BindView(R.id.category_page_indicator) CircleIndicator indicator;

  public CategoryViewHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }

  public void bindCategories(List<CategoryInfo> categories, Activity activity) {
    CategoryPagerAdapter adapter = new CategoryPagerAdapter(categories, activity);
    // Order matters here: the indicator builds its dots from the pager's adapter, so the adapter
    // is set before setViewPager.
    viewPager.setAdapter(adapter);
    indicator.setViewPager(viewPager);
  }
}
