/*
 * Shows a list of invitations by putting an InvitationListFragment into content_frame, configured
 * by two intent extras: a feed id and a flag for showing only the user's own invitations. The
 * launch methods differ only in those extras and in the analytics event sent by the plain entry.
 * onCreate reads both into fields, picks the title from them and installs the fragment; the create
 * menu is inflated only in the mine-only mode.
 */
package com.zalletia.letsgo.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.FragmentTransaction;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.base.BaseABarWithBackActivity;
import com.zalletia.letsgo.views.fragment.InvitationListFragment;

import app.util.AnalyticsEvents;

import logging.Logger;

public class InvitationsListViewActivity extends BaseABarWithBackActivity {
  private static final String INVITATION_FEED_ID_EXTRA = "InvitationsListViewActivity:feedId";
  private static final String INVITATION_MINE_ONLY = "InvitationsListViewActivity:isMyself";

  /**
   * A value of 0 means no feed was given; onCreate sets a title only for values above 0.
   */
  public int feedId;
  public boolean mineOnly;

  @Override
  public int getContentLayout() {
    return R.layout.activity_list_view;
  }

  public static void launch(Activity activity, int feedId) {
    Intent intent = new Intent(activity, InvitationsListViewActivity.class);
    intent.putExtra(INVITATION_FEED_ID_EXTRA, feedId);
    activity.startActivity(intent);
  }

  public static void launch(Activity activity) {
    // Only this no-argument entry sends the analytics event, then opens with feed id 0.
    AnalyticsEvents.sendSimpleEvent("invitation_center_click");
    launch(activity, 0);
  }

  public static void launchMyInvitation(Activity activity) {
    Intent intent = new Intent(activity, InvitationsListViewActivity.class);
    intent.putExtra(INVITATION_FEED_ID_EXTRA, 0);
    intent.putExtra(INVITATION_MINE_ONLY, true);
    activity.startActivity(intent);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Logger.setScreen("InvitationsListViewUI");
    feedId = getIntent().getIntExtra(INVITATION_FEED_ID_EXTRA, 0);
    mineOnly = getIntent().getBooleanExtra(INVITATION_MINE_ONLY, false);
    // With feedId 0 and mineOnly false neither title is set; when both apply, the mine-only title
    // set second wins.
    if (feedId > 0) {
      setTitle("约伴");
    }
    if (mineOnly) {
      setTitle("我的约伴");
    }
    // Runs on every onCreate, including recreation, so replace swaps any fragment already in
    // content_frame for a fresh one built from the current extras.
    setInvitationsFragment();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    if (mineOnly) {
      getMenuInflater().inflate(R.menu.menu_create_new_feed, menu);
    }

    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int i = item.getItemId();
    // Every branch still falls through to the superclass handler.
    if (i == R.id.menu_new_feed) {
      InvitationsListViewActivity.launch(this, 0);
    } else {
      Logger.logWarning("Unsupported onOptionsItemSelected");
    }

    return super.onOptionsItemSelected(item);
  }

  public void setInvitationsFragment() {
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    transaction.replace(R.id.content_frame, InvitationListFragment.newInstance(feedId, mineOnly));
    transaction.commit();
  }
}
