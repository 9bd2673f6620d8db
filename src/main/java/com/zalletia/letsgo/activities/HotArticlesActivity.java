package com.zalletia.letsgo.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.base.BaseABarWithBackActivity;
import com.zalletia.letsgo.views.fragment.navi.PostFragment;

import logging.Logger;

/**
 * Hosts a PostFragment in content_container.
 */
public class HotArticlesActivity extends BaseABarWithBackActivity {
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
    Logger.logScreen("HotArticlesUI");

    // Tagged with getPageName(), which is the simple class name. A fragment is added only on
    // the first onCreate; after recreation the restored one is reused.
    if (savedInstanceState == null) {
      addFragment(R.id.content_container,
                  PostFragment.newTypeFragment(3, false, false),
                  getPageName(),
                  false);
    }
  }

  public static void launch(Activity launcher) {
    Intent intent = new Intent(launcher, HotArticlesActivity.class);
    launcher.startActivity(intent);
  }

  @Override
  public int getContentLayout() {
    return R.layout.activity_with_content_container;
  }

  @Override
  public String getPageName() {
    return getClass().getSimpleName();
  }
}
