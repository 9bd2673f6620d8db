package com.zalletia.letsgo.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.util.DeepLinkRouter;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.Screens;
import com.zalletia.letsgo.views.fragment.CheckInDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Check-in flow (job 38): a spot's link shows its card; checking in opens the editor for that spot. */
@RunWith(RobolectricTestRunner.class)
public class CheckInFlowTest extends Screens {
  @Test
  public void spotLinkShowsTheSpotAndCheckingInOpensTheEditor() throws Exception {
    login("13800000002");
    Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    DeepLinkRouter.handleJumpUrl(host, "letsgo://v1/checkin_spots/s1");
    settle(() -> host.getFragmentManager().findFragmentByTag("checkInDialogFragment") != null);
    CheckInDialogFragment dialog = (CheckInDialogFragment) host.getFragmentManager().findFragmentByTag("checkInDialogFragment");
    View card = dialog.getDialog().getWindow().getDecorView();
    assertNotNull(await(card, "外滩观景台"));
    assertNotNull(find(card, "黄浦区中山东一路"));

    tap(card.findViewById(R.id.normalCheckInBtn));
    Intent edit = shadowOf(host).getNextStartedActivity();
    assertEquals(CheckInEditActivity.class.getName(), edit.getComponent().getClassName());
    CheckInEditActivity editor = Robolectric.buildActivity(CheckInEditActivity.class, edit).setup().get();
    assertEquals("外滩观景台", editor.getTitle().toString());
  }

  @Test
  public void spotListSearchFindsASpotByAWordOfItsName() throws Exception {
    Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    CheckInSpotListActivity.launch(host);
    CheckInSpotListActivity spots = Robolectric.buildActivity(CheckInSpotListActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    shadowOf(spots).clickMenuItem(R.id.menu_search);
    SearchActivity search = Robolectric.buildActivity(SearchActivity.class, shadowOf(spots).getNextStartedActivity()).setup().get();
    search.searchEditText.setText("武康");
    assertNotNull(await(search.getWindow().getDecorView(), "武康大楼"));
  }
}
