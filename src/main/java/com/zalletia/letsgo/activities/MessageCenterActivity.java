/*
 * Hosts the message-center list fragment in the simple list layout and tells NotificationUtil
 * whether the message center is on screen: true from onStart, false in onStop before super.onStop
 * runs.
 */
package com.zalletia.letsgo.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.base.BaseABarWithBackActivity;
import com.zalletia.letsgo.views.fragment.message.MessageCenterListFragment;

import com.zalletia.letsgo.utils.NotificationUtil;

import logging.Logger;

public class MessageCenterActivity extends BaseABarWithBackActivity {

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Logger.tag("MessageCenterActivity");
    setFragment();
  }

  @Override
  public int getContentLayout() {
    return R.layout.activity_simplelist;
  }

  @Override
  public void onStart() {
    super.onStart();
    NotificationUtil.setMessageCenterVisible(true);
  }

  @Override
  public void onStop() {
    NotificationUtil.setMessageCenterVisible(false);
    super.onStop();
  }

  public static void launch(Activity activity) {
    activity.startActivity(new Intent(activity, MessageCenterActivity.class));
  }

  public void setFragment() {
    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
    // Runs on every onCreate, recreation included, so any restored fragment in main_content_view
    // is replaced by a fresh MessageCenterListFragment.
    ft.replace(R.id.main_content_view, MessageCenterListFragment.newInstance());
    ft.commit();
  }

}
