package com.zalletia.letsgo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import app.im.AvImClientManager;
import app.im.UserSession;
import app.service.ServiceLocator;
import app.util.CommonUtils;

import backend.Backend;

import com.zalletia.letsgo.pojo.proto.user.UserInfo;

import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.BeforeClass;

/** Steps the job tests share: wait for the backend's answers on the main looper, find shown text, log in by SMS. */
public abstract class Screens {
  /** Job tests extend this class: the backend stand-in starts before the Application. */
  @BeforeClass
  public static void startBackend() throws Exception {
    Backend.shared();
  }

  /** The session is process-wide; each test of a subclass starts signed out. */
  @After
  public void signOut() {
    UserSession.instance = null;
  }

  /** Runs the main looper until done holds (the backend answers on other threads), at most 10 s. */
  public static void settle(BooleanSupplier done) throws InterruptedException {
    for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(50);
    }
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** The shown view under v whose text contains text (input fields aside), or null. */
  public static TextView find(View v, String text) {
    if (v instanceof TextView && !(v instanceof EditText) && v.isShown() && ((TextView) v).getText().toString().contains(text)) return (TextView) v;
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) {
        TextView found = find(g.getChildAt(i), text);
        if (found != null) return found;
      }
    }
    return null;
  }

  /** Waits until v shows text; returns its view, or null when it never does. */
  public static TextView await(View v, String text) throws InterruptedException {
    settle(() -> find(v, text) != null);
    return find(v, text);
  }

  /** A control a user can tap: shown and of some size. */
  public static View shown(View v) {
    assertTrue(v.isShown() && v.getWidth() > 0 && v.getHeight() > 0);
    return v;
  }

  /** The colour an image view shows (its picture's top-left pixel); 0 while it shows no picture. */
  public static int colourOf(ImageView v) {
    return v.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) v.getDrawable()).getBitmap().getPixel(0, 0) : 0;
  }

  /** Taps v as a finger would: the click goes to v or its nearest clickable parent. */
  public static void tap(View v) {
    while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
    v.performClick();
  }

  /** Logs in a seeded user who agreed to the privacy terms, with the code the backend texted; keeps the session and opens the chat client as the SMS screen does. */
  public static UserInfo login(String mobile) throws Exception {
    CommonUtils.setPrivacyAgreed(true);
    Backend server = Backend.shared();
    int sent = server.smsSentTo(mobile).size();
    ServiceLocator.smsApi().sendSmsCode(mobile).subscribe(r -> {}, e -> {});
    settle(() -> server.smsSentTo(mobile).size() > sent);
    List<String> sms = server.smsSentTo(mobile);
    String code = sms.get(sms.size() - 1).replaceAll("\\D*(\\d{6}).*", "$1");
    UserInfo[] me = new UserInfo[1];
    ServiceLocator.loginApi().mobileLogin(mobile, code).subscribe(u -> me[0] = u, e -> {});
    settle(() -> me[0] != null);
    UserSession.getInstance().setAuthToken(me[0].getKeyString());
    UserSession.getInstance().updateUserInfo(me[0]);
    String id = me[0].getId().toString();
    AvImClientManager.getInstance().login(id);
    settle(() -> AvImClientManager.getInstance().getClient() != null && id.equals(AvImClientManager.getInstance().getClient().getClientId()));
    return me[0];
  }

  /** The list row (a RecyclerView's child) that holds v. */
  public static View rowOf(View v) {
    while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
    return v;
  }
}
