/*
 * Logs in, opens SettingsActivity through its launch method from a bare host and drives three of
 * its rows. Logout is confirmed in an overlay dialog, after which the user, the token and the chat
 * client are cleared and MainActivity is started. Feedback starts the web page with the user's
 * nickname and avatar in its params. For WeChat binding, a built WXEntryActivity is handed an
 * agreeing answer, after which the row reads bound and the loading dialog is gone. The first two
 * tests destroy their screen at the end.
 */
package com.zalletia.letsgo.activities;

import static com.zalletia.letsgo.Screens.login;
import static com.zalletia.letsgo.Screens.settle;
import static com.zalletia.letsgo.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import app.im.AvImClientManager;
import app.im.UserSession;

import backend.Backend;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.pojo.proto.user.UserInfo;
import com.zalletia.letsgo.thirdpart.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Logging out from the settings: confirmed in its dialog, it ends the session and the chat client and returns to the main screen. Feedback opens its page with the user's name and avatar. Binding WeChat marks its row bound. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h1400dp")
public class SettingsActivityTest {
  @BeforeClass
  public static void startBackend() throws Exception {
    // Obtains the shared backend before any test in the class; the returned value is not used.
    Backend.shared();
  }

  @Test
  public void confirmedLogoutEndsTheSession() throws Exception {
    login("13800000002");
    Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    SettingsActivity.launch(host);
    ActivityController<SettingsActivity> screen = Robolectric.buildActivity(SettingsActivity.class, shadowOf(host).getNextStartedActivity()).setup();
    SettingsActivity settings = screen.get();
    settings.findViewById(R.id.settings_logout).performClick();
    // The confirm dialog's ok button is added among the activity's own views, so the wait looks
    // for it there.
    settle(() -> settings.findViewById(R.id.ok_btn) != null);
    settings.findViewById(R.id.ok_btn).performClick();
    // Logout finishes asynchronously; it counts as done once the next screen has been started.
    settle(() -> shadowOf(settings).peekNextStartedActivity() != null);

    Intent next = shadowOf(settings).getNextStartedActivity();
    assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    assertNull(UserSession.getInstance().getUserInfo());
    assertFalse(UserSession.getInstance().hasAuthToken());
    assertNull(AvImClientManager.getInstance().getClient());
    screen.pause().stop().destroy(); // a closed screen no longer takes WeChat's answers
  }

  @Test
  public void feedbackOpensItsPageWithTheUsersNameAndAvatar() throws Exception {
    UserInfo me = login("13800000002");
    Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    SettingsActivity.launch(host);
    ActivityController<SettingsActivity> screen = Robolectric.buildActivity(SettingsActivity.class, shadowOf(host).getNextStartedActivity()).setup();
    tap(screen.get().findViewById(R.id.settings_feedback_item));
    settle(() -> true); // runs ButterKnife's posted re-enable of clicks, which a later test of this JVM needs
    Intent page = shadowOf(screen.get()).getNextStartedActivity();
    assertEquals(WebBrowserActivity.class.getName(), page.getComponent().getClassName());
    String form = page.getStringExtra(WebBrowserActivity.INTENT_PARAMS);
    // The params are shown as the failure message; nickname and avatar must both be URL-encoded
    // and follow each other in this order.
    assertTrue(form, form.contains("&nickname=" + Uri.encode("小鹿") + "&avatar=" + Uri.encode(me.getAvatar())));
    screen.pause().stop().destroy();
  }

  @Test
  public void weChatBindEndsItsLoadingAndShowsTheRowBound() throws Exception {
    login("13800000003");
    Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    SettingsActivity.launch(host);
    SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    tap(settings.findViewById(R.id.wechat_bind_item));
    // Tapping the row starts the bind and shows a loading dialog, kept here to check later that it
    // closes.
    Dialog loading = ShadowDialog.getLatestDialog();
    assertTrue(loading.isShowing());
    SendAuth.Resp agreed = new SendAuth.Resp(); // what WeChat answers after its user agrees to the bind
    agreed.errCode = BaseResp.ErrCode.ERR_OK;
    agreed.state = "zalletia.letsgo.wechat.auth.bind";
    // The code the backend issues for the WeChat user named here, so the bind reaches that user.
    agreed.code = Backend.shared().wechatCode("o-newbie");
    // The answer is delivered to a separately built WXEntryActivity, as WeChat would deliver it,
    // not to the settings screen itself.
    Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(agreed);
    TextView bound = settings.findViewById(R.id.wechat_bind_item).findViewById(R.id.settings_bind_info);
    settle(() -> "已绑定".contentEquals(bound.getText()));
    assertEquals("已绑定", bound.getText().toString());
    assertTrue(bound.isShown());
    // The loading dialog must be closed once the bind has been answered.
    assertFalse(loading.isShowing());
    assertTrue(settings.isWechatBound());
  }
}
