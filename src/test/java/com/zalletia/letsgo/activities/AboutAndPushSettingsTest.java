package com.zalletia.letsgo.activities;

import static com.zalletia.letsgo.Screens.login;
import static com.zalletia.letsgo.Screens.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import app.im.UserSession;
import app.service.ApiClient;
import app.util.CommonUtils;
import app.util.PreferenceUtils;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.Screens;
import com.zalletia.letsgo.network.user.UserInfoAPI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The About screen with its withdrawal of consent (job 65); the push and privacy switches (job 66). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h1400dp")
public class AboutAndPushSettingsTest extends Screens {
  @Test
  public void aboutShowsTheVersionAndWithdrawingConsentLogsOut() throws Exception {
    login("13800000002");
    AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
    assertEquals("走起   1", about.versionTv.getText().toString()); // versionName 1.0 without its last part

    // Withdrawing takes three taps: the About button, the withdraw choice in the dialog it opens,
    // then ok on the notice that follows.
    about.findViewById(R.id.disapprove_btn).performClick();
    ShadowDialog.getLatestDialog().findViewById(R.id.disapprove_place).performClick();
    Dialog notice = ShadowDialog.getLatestDialog();
    notice.findViewById(R.id.ok_btn).performClick();
    // Waits until an activity has been started, peeking so that the check below can still read it.
    settle(() -> shadowOf(about).peekNextStartedActivity() != null);

    assertEquals(MainActivity.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
    assertFalse(CommonUtils.isPrivacyAgreed());
    assertNull(UserSession.getInstance().getUserInfo());
  }

  @Test
  public void pushAndPrivacySwitchesAreStored() throws Exception {
    login("13800000003"); // push flag 15: all kinds on
    PushSettingActivity push = Robolectric.buildActivity(PushSettingActivity.class).setup().get();
    push.activityStartCb.performClick();
    UserInfoAPI users = ApiClient.getInstance().getRetrofit().create(UserInfoAPI.class);
    // The flag is written on the backend, so each round asks getMyUserInfo again until the flag
    // differs from the seeded 15.
    settle(() -> users.getMyUserInfo().blockingFirst().getPushFlag() != 15);
    // From 15 the stored flag becomes 5 = 1 | 4: bit 2 of the tapped switch is cleared, and bit 8
    // of the seed is not kept.
    assertEquals(1 | 4, (int) users.getMyUserInfo().blockingFirst().getPushFlag()); // the three switches are bits 1, 2, 4

    PrivacySettingActivity privacy = Robolectric.buildActivity(PrivacySettingActivity.class).setup().get();
    privacy.globalRecommendCb.performClick();
    assertFalse(PreferenceUtils.isRecommendEnabled());
    // A second screen, built fresh, must read the stored preference and show the switch unchecked.
    assertFalse(Robolectric.buildActivity(PrivacySettingActivity.class).setup().get().globalRecommendCb.isChecked());
  }
}
