/*
 * Hosts one SubMessageFragment, chosen by a sub-message type passed in the launch intent. launch
 * stores the type as an extra. onCreate reads it, defaulting to 5, builds the fragment, and places
 * it in the content container through initFragment.
 */
package com.zalletia.letsgo.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.base.BaseABarWithBackActivity;
import com.zalletia.letsgo.views.fragment.message.SubMessageFragment;

import logging.Logger;

public class NotificationMessageActivity extends BaseABarWithBackActivity {

  /**
   * The fragment being shown; onCreate assigns it before calling initFragment, so initFragment
   * sees the argument as the current fragment.
   */
  public Fragment fragment;

  public static void launch(Activity activity, int subMessageType){
    Intent intent = new Intent();
    intent.setClass(activity, NotificationMessageActivity.class);
    intent.putExtra("NotificationMessageActivity:subMessageType", subMessageType);
    activity.startActivity(intent);
  }

  public final void initFragment(Fragment fragment){
    if (fragment == null) {
      // Null is rejected up front, before any transaction is started.
      throw new RuntimeException("Fragment must not be empty");
    }

    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

    // A different previous fragment is removed explicitly; when called from onCreate the argument
    // equals this field, so only the replace runs.
    if (this.fragment != null && !fragment.equals(this.fragment)){
      transaction.remove(this.fragment);
    }
    // replace swaps whatever sits in content_container for the new fragment, and commit schedules
    // the transaction rather than running it immediately.
    transaction.replace(R.id.content_container, fragment).commit();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
    Logger.setTag("NotificationMessageUI");
    // 5 is the type used when the launch intent carries no extra.
    int subMessageType = getIntent().getIntExtra("NotificationMessageActivity:subMessageType", 5);
    fragment = SubMessageFragment.newInstance(subMessageType);
    initFragment(fragment);
  }

  @Override
  public int getContentLayout() {
    return R.layout.activity_container;
  }
}
