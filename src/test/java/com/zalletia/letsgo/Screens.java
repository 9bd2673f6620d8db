package com.zalletia.letsgo;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.im.UserSession;
import app.service.ApiClient;
import app.util.CommonUtils;
import backend.Backend;
import com.ta.utdid2.device.UTDevice;
import com.zalletia.letsgo.app.XmApplication;
import com.zalletia.letsgo.network.auth.AuthAPI;
import com.zalletia.letsgo.network.mobile.MobileAPI;
import com.zalletia.letsgo.pojo.proto.auth.AuthReq;
import com.zalletia.letsgo.pojo.proto.user.UserInfo;
import java.util.List;
import java.util.function.BooleanSupplier;

/** What the job tests share: running the main looper while the backend stand-in answers, finding shown text, a signed-in user. */
public final class Screens {
  private Screens() {}

  /** Runs the main looper until done holds (the backend answers on other threads), at most 5 s. */
  public static void settle(BooleanSupplier done) throws InterruptedException {
    for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(50);
    }
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** The shown view whose text is text, or null. */
  public static TextView find(View v, String text) {
    if (v instanceof TextView && ((TextView) v).getText().toString().equals(text) && v.isShown()) return (TextView) v;
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) {
        TextView found = find(g.getChildAt(i), text);
        if (found != null) return found;
      }
    }
    return null;
  }

  /** Signs the mobile's user in as a finished SMS log-in leaves the session (token and user stored). */
  public static UserInfo signIn(String mobile) throws Exception {
    CommonUtils.setPrivacyAgreed(true);
    String device = UTDevice.getUtdid(XmApplication.getInstance());
    ApiClient.getInstance().getRetrofit().create(MobileAPI.class).requestSms(mobile, CommonUtils.sign(new java.util.HashMap<>(java.util.Collections.singletonMap("mobile", mobile)))).blockingFirst();
    List<String> sms = Backend.shared().smsSentTo(mobile);
    String code = sms.get(sms.size() - 1).replaceAll("\\D*(\\d{6}).*", "$1");
    UserInfo me = ApiClient.getInstance().getRetrofit().create(AuthAPI.class)
        .auth(new AuthReq().withType("mobile").withMobile(mobile).withCode(code).withIdentifier(device)).blockingFirst();
    UserSession.getInstance().setAuthToken(me.getKeyString());
    UserSession.getInstance().saveUserInfo(me).blockingFirst();
    return me;
  }
}
