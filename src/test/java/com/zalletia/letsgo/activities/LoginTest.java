/*
 * Covers three sign-in paths against the shared backend: mobile number with SMS code, a session
 * the server has ended, and WeChat sign-in of a new account. Each step's activity is built by hand
 * from the intent the previous one recorded, and settle from Screens pumps the looper while
 * requests complete. UserSession is the shared store checked after each flow. The backend records
 * the texts it sends and can mint WeChat codes and end sessions, which lets the tests act as the
 * other side.
 */
package com.zalletia.letsgo.activities;

import static com.zalletia.letsgo.Screens.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import app.im.UserSession;
import backend.Backend;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.Screens;
import com.zalletia.letsgo.thirdpart.WXEntryActivity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Log-in (jobs 11-13, 15): login screen → mobile number → SMS code; the session then holds the user. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends Screens {
  @Test
  public void mobileLoginWithTheTextedCodeStoresTheUser() throws Exception {
    LoginProxyActivity login = Robolectric.buildActivity(LoginProxyActivity.class).setup().get();
    login.findViewById(R.id.mobile_login).performClick();
    assertNull("the privacy box is not ticked", shadowOf(login).getNextStartedActivity());
    settle(() -> true); // clicks are debounced until the looper runs
    // privacyRegisterCb is read directly as a field; once it is ticked, the second click goes on
    // to the mobile input screen.
    login.privacyRegisterCb.setChecked(true);
    login.findViewById(R.id.mobile_login).performClick();
    // Started for a result; requestCode is kept to hand the result back to the login screen at the
    // end.
    ShadowActivity.IntentForResult toInput = shadowOf(login).getNextStartedActivityForResult();

    MobileInputActivity input = Robolectric.buildActivity(MobileInputActivity.class, toInput.intent).setup().get();
    String mobile = "13900000077";
    ((EditText) input.findViewById(R.id.email_edit_text)).setText(mobile);
    input.findViewById(R.id.mobile_login_action_btn).performClick();
    // Sending the code is a network call, so wait until the input screen has started the verify
    // screen.
    settle(() -> shadowOf(input).peekNextStartedActivityForResult() != null);
    ShadowActivity.IntentForResult toVerify = shadowOf(input).getNextStartedActivityForResult();
    // The backend keeps every text sent to a number; exactly one proves a single code went out for
    // this login.
    List<String> sms = Backend.shared().smsSentTo(mobile);
    assertEquals(1, sms.size());

    SmsVerifyActivity verify = Robolectric.buildActivity(SmsVerifyActivity.class, toVerify.intent).setup().get();
    ((EditText) verify.findViewById(R.id.smscode_et)).setText(sms.get(0).replaceAll("\\D*(\\d{6}).*", "$1"));
    verify.findViewById(R.id.mobile_login_btn).performClick();
    // The verify screen finishes itself after the login call succeeds; its result and the session
    // are checked after that.
    settle(verify::isFinishing);
    assertEquals(Activity.RESULT_OK, shadowOf(verify).getResultCode());
    assertTrue(UserSession.getInstance().hasAuthToken());
    assertNotNull("the signed-in user is kept", UserSession.getInstance().getUserInfo());
    assertEquals(mobile, UserSession.getInstance().getUserInfo().getMobile());

    // Results are not passed between hand-built activities, so the OK result of the input screen
    // is delivered to the login screen's onActivityResult directly, with the request code it used.
    login.onActivityResult(toInput.requestCode, Activity.RESULT_OK, new Intent());
    assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
  }

  /** Job 15: once the server ends the session, the next request (401) shows the session-expired notice and opens the login screen. */
  @Test
  public void anEndedSessionShowsTheExpiredNoticeAndOpensLogin() throws Exception {
    // Screens.login signs the number in and returns the user; ending that user's sessions makes
    // the token held in UserSession invalid on the server.
    Backend.shared().endSessions(Screens.login("13800000004").getId());
    Robolectric.buildActivity(MainActivity.class).setup(); // the mine tab asks for the user's centre
    ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
    // Both the toast and the login start come from handling the 401, which happens only after the
    // response arrives, so the test waits for both.
    settle(() -> app.peekNextStartedActivity() != null && String.valueOf(ShadowToast.getTextOfLatestToast()).contains("登录已过期"));
    assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()).contains("登录已过期，请重新登录"));
    Intent next;
    // Other starts may be queued ahead of the login screen, so the queue is drained until its
    // intent is found or the queue runs out, leaving next null.
    do next = app.getNextStartedActivity(); while (next != null && !LoginProxyActivity.class.getName().equals(next.getComponent().getClassName()));
    assertNotNull("login screen opened", next);
    assertFalse(UserSession.getInstance().hasAuthToken());
  }

  @Test
  public void weChatLoginOfANewUserShowsTheWeChatNicknameOnTheMineTab() throws Exception {
    SendAuth.Resp agreed = new SendAuth.Resp(); // what WeChat answers after its user agrees
    agreed.errCode = BaseResp.ErrCode.ERR_OK;
    agreed.state = "zalletia.letsgo.wechat.auth";
    // The backend mints a code for the openid "o-newbie", which the test treats as a user not yet
    // registered.
    agreed.code = Backend.shared().wechatCode("o-newbie");
    WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
    // Called directly, as the WeChat SDK would call it; the entry activity then records a start of
    // the login screen, which is built from that intent.
    entry.onResp(agreed);
    LoginProxyActivity login = Robolectric.buildActivity(LoginProxyActivity.class, shadowOf(entry).getNextStartedActivity()).setup().get();
    // The backend login runs asynchronously, so wait until the login screen requests the main
    // screen.
    settle(() -> shadowOf(login).peekNextStartedActivity() != null);
    assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());

    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    ((BottomNavigationView) main.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.disco_nav_discover);
    View mine = main.getSupportFragmentManager().findFragmentByTag("2").getView();
    assertNotNull("the WeChat nickname", await(mine, "新朋友"));
  }
}
