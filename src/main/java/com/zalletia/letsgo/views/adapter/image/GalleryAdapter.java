/*
 * Supplies a view pager with one GalleryFragment per GroupItem, read from a copy of the given
 * list, so later edits to the caller's list leave the pages unchanged.
 */
package com.zalletia.letsgo.views.adapter.image;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.util.CommonUtils;

import com.zalletia.letsgo.pojo.proto.feed.GroupItem;
import com.zalletia.letsgo.views.fragment.image.GalleryFragment;

import java.util.ArrayList;
import java.util.List;

/** 图片画廊Adapter */
public class GalleryAdapter extends FragmentStatePagerAdapter {

  public final List<GroupItem> items;

  public GalleryAdapter(AppCompatActivity activity, ArrayList<GroupItem> data) {
    super(activity.getSupportFragmentManager());
    items = new ArrayList<>(data);
  }

  @Override
  public int getCount() {

    if (CommonUtils.isNotEmptyList(items)) {
      return items.size();
    }
    return 0;
  }

  @Override
  public Fragment getItem(int position) {

    // Runs only when a page's fragment must be built; position runs from 0 to getCount() minus 1.
    return GalleryFragment.newInstance(items.get(position));
  }
}
