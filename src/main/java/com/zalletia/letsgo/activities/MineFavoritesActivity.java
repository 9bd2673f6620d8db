/*
 * Shows a user's favorites pager: launch puts the user id under "OrdersUI:uid", and onCreate reads
 * it back before placing a FavoritePagerTabFragment, built from the shared tab titles and that id,
 * into main_content_view.
 */
package com.zalletia.letsgo.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.base.BaseABarWithBackActivity;
import com.zalletia.letsgo.views.fragment.FavoritePagerTabFragment;

import logging.Logger;

public class MineFavoritesActivity extends BaseABarWithBackActivity {

  public int userId;

  public static void launch(Activity activity, Integer uid) {
    Intent intent = new Intent(activity, MineFavoritesActivity.class);
    intent.putExtra("OrdersUI:uid", uid);
    activity.startActivity(intent);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Logger.tag("OrdersUI");
    // Read before setFragment, which passes it to the fragment; a missing extra gives 0.
    userId = getIntent().getIntExtra("OrdersUI:uid", 0);
    setFragment();
  }

  @Override
  public int getContentLayout() {
    return R.layout.activity_simplelist;
  }

  public void setFragment() {
    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
    ft.replace(R.id.main_content_view, FavoritePagerTabFragment.newInstance(FavoritePagerTabFragment.tabTitles, userId));
    ft.commit();
  }

}
