/*
 * Full-screen pager over a list of gallery items. It opens at a given position, and the bar title
 * shows the current position as "n of total". launch passes the items and start index in the
 * intent and adds a shared-element transition when a source view is given. onCreate reads them
 * back into the adapter. A page listener that updates the title is added in onStart and removed in
 * onStop.
 */
package com.zalletia.letsgo.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.base.BaseABarWithBackActivity;
import com.zalletia.letsgo.pojo.proto.feed.GroupItem;
import com.zalletia.letsgo.views.adapter.image.GalleryAdapter;

import java.util.ArrayList;

import logging.Logger;

public class GalleryViewPagerActivity extends BaseABarWithBackActivity {
  @BindView(R.id.vp_gallery)
  public ViewPager galleryViewPager;

  public ArrayList<GroupItem> groupItems;

  /**
   * Used as the shared-element transition name; the key value differs in spelling from the other
   * keys but is used consistently in this class.
   */
  public static final String INTENT_IMAGE = "GalleryViewPagerAcitivty:image";
  public static final String INTENT_POSITION = "GalleryViewPagerActivity:position";
  public static final String INTENT_ITEMS = "GalleryViewPagerActivity:items";

  public static void launch(Activity launcher,
                            ArrayList<GroupItem> items,
                            int position,
                            View imageView) {
    ActivityOptionsCompat activityOptionsCompat = null;
    // With a null view there is no transition, and the plain startActivity branch below runs.
    if (null != imageView) {
      activityOptionsCompat =
          ActivityOptionsCompat.makeSceneTransitionAnimation(launcher, imageView, INTENT_IMAGE);
    }
    Intent intent = new Intent();
    intent.setClass(launcher, GalleryViewPagerActivity.class);
    intent.putParcelableArrayListExtra(INTENT_ITEMS, items);
    intent.putExtra(INTENT_POSITION, position);

    if (null != activityOptionsCompat) {
      ContextCompat.startActivity(launcher, intent, activityOptionsCompat.toBundle());
    } else {
      launcher.startActivity(intent);
    }
  }

  /**
   * Requires groupItems to have been read in onCreate.
   */
  public int getChildCount() {
    return groupItems.size();
  }

  public int getCurrentIndex() {
    return galleryViewPager.getCurrentItem();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
    Logger.logScreen("GalleryViewPager");

    groupItems = getIntent().getParcelableArrayListExtra(INTENT_ITEMS);
    // adapter for current group
    GalleryAdapter adapter = new GalleryAdapter(this, groupItems);
    galleryViewPager.setAdapter(adapter);
    // Keeps one page on each side of the current page alive.
    galleryViewPager.setOffscreenPageLimit(1);
    // Without a position extra the pager opens at the first item.
    galleryViewPager.setCurrentItem(getIntent().getIntExtra(INTENT_POSITION, 0));
    // Position is zero-based, so index 2 of 5 items reads "3 of 5".
    setBarTitle(String.format("%d of %d", getCurrentIndex() + 1, getChildCount()));
  }

  @Override
  public void onStart() {
    super.onStart();
    // Added on every onStart and cleared in onStop, so only one listener is active at a time.
    galleryViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override
      public void onPageSelected(int position) {
        setBarTitle(String.format("%d of %d", getCurrentIndex() + 1, getChildCount()));
      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });
  }

  @Override
  public void onStop() {
    super.onStop();
    galleryViewPager.clearOnPageChangeListeners();
  }

  @Override
  public int getContentLayout() {
    return R.layout.activity_gallery;
  }

}
