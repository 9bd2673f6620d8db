/*
 * Feeds hand-built WeChat responses to WXEntryActivity.onResp and checks where each one goes. An
 * auth response whose state is the login state starts LoginProxyActivity with its code. One with
 * the bind state posts its code on the EventBus. A share response posts its error code and
 * finishes the activity. Listener collects both event kinds in arrival order, so one list shows
 * both routing and order.
 */
package com.zalletia.letsgo.thirdpart;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import app.bean.WechatShareResultEvent;
import app.bean.WechatAuthCodeEvent;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.zalletia.letsgo.Screens;
import com.zalletia.letsgo.activities.LoginProxyActivity;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** WeChat's callback (job 14): an auth code goes to login or to the bind subscriber by its state, a share result is posted. */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest extends Screens {
  public static class Listener {
    final List<Object> got = new ArrayList<>();
    @Subscribe public void on(WechatAuthCodeEvent e) { got.add(e.value); }
    @Subscribe public void on(WechatShareResultEvent e) { got.add(e.value); }
  }

  /**
   * Each response goes to its own fully set-up activity, so each can be checked for what that
   * response alone started or finished.
   */
  private static WXEntryActivity answer(BaseResp resp) {
    WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
    entry.onResp(resp);
    return entry;
  }

  private static SendAuth.Resp auth(String state, String code) {
    SendAuth.Resp resp = new SendAuth.Resp();
    resp.errCode = BaseResp.ErrCode.ERR_OK;
    resp.state = state;
    resp.code = code;
    return resp;
  }

  @Test
  public void authCodeIsRoutedByItsStateAndShareResultIsPosted() {
    WXEntryActivity login = answer(auth("zalletia.letsgo.wechat.auth", "c0de1"));
    Intent next = shadowOf(login).getNextStartedActivity();
    assertEquals(LoginProxyActivity.class.getName(), next.getComponent().getClassName());
    assertEquals("c0de1", next.getStringExtra("LoginProxyActivity:wechatCode"));

    // The listener is registered only after the login case, so its list can hold nothing from that
    // case; it is unregistered before asserting, so it does not catch events from other tests.
    Listener listener = new Listener();
    EventBus.getDefault().register(listener);
    answer(auth("zalletia.letsgo.wechat.auth.bind", "c0de2"));
    SendMessageToWX.Resp share = new SendMessageToWX.Resp();
    share.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
    WXEntryActivity shared = answer(share);
    EventBus.getDefault().unregister(listener);
    // Order matters: the bind code comes first, then the share error code, boxed as an Integer in
    // the list.
    assertEquals(List.of("c0de2", BaseResp.ErrCode.ERR_USER_CANCEL), listener.got);
    assertEquals(true, shared.isFinishing());
  }
}
