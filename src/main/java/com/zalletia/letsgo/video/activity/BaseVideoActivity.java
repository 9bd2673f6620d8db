/*
 * Abstract activity whose back press runs the default handling first and then the subclass's
 * doBack.
 */
package com.zalletia.letsgo.video.activity;

import com.zalletia.letsgo.activities.base.basic.BaseActivity;

public abstract class BaseVideoActivity extends BaseActivity {

  public abstract void doBack();

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    doBack();
  }

  @Override
  public void initViews() {
  }
}
