/*
 * Drives two activities against a shared local backend. The category picker is built from an
 * intent that carries a list of categories, and the ticket checkout from a feed and its ticket
 * info fetched over HTTP from that backend. The picker test listens on the default EventBus for
 * the event a tapped tag posts. The checkout test first signs in through the same SMS-code
 * requests the app makes, then runs the main looper until the screen has chosen a price. The
 * session is cleared after every test, so no test depends on another's sign-in.
 */
package com.zalletia.letsgo.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import app.im.UserSession;
import app.service.ApiClient;
import app.util.CommonUtils;
import backend.Backend;
import co.lujun.androidtagview.TagContainerLayout;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.ta.utdid2.device.UTDevice;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.app.XmApplication;
import com.zalletia.letsgo.events.CategorySelectedEvent;
import com.zalletia.letsgo.network.auth.AuthAPI;
import com.zalletia.letsgo.network.mobile.MobileAPI;
import com.zalletia.letsgo.pojo.proto.TabCategory;
import com.zalletia.letsgo.pojo.proto.auth.AuthReq;
import com.zalletia.letsgo.pojo.proto.feed.FeedDetail;
import com.zalletia.letsgo.pojo.proto.ticket.TicketInfo;
import com.zalletia.letsgo.pojo.proto.user.UserInfo;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Screens of the manifest that nothing in the app starts yet: ticket checkout and the category picker. */
@RunWith(RobolectricTestRunner.class)
public class TicketCheckoutAndCategoryPickerTest {
  /**
   * One Jackson mapper serves every test: it reads JSON trees straight from backend URLs and binds
   * them to the app's pojo classes.
   */
  private static final ObjectMapper JSON = new ObjectMapper();
  /**
   * Holds the category name of each CategorySelectedEvent received while this instance is
   * registered; JUnit makes a new instance per test, so it starts empty each time.
   */
  private final List<String> picked = new ArrayList<>();

  @BeforeClass
  public static void startBackend() throws Exception {
    // Touches the shared backend once before any test, so it exists before the first request or
    // URL lookup.
    Backend.shared();
  }

  /** The session is a process-wide singleton: later tests start signed out. */
  @After
  public void signOut() {
    UserSession.clearSession();
  }

  /**
   * EventBus finds this handler through the annotation once the test registers this object; it
   * records whatever the picker posts.
   */
  @Subscribe
  public void onEvent(CategorySelectedEvent event) {
    picked.add(event.category);
  }

  @Test
  public void tappingATagPostsItsCategoryAndCloses() {
    ArrayList<TabCategory> categories = new ArrayList<>();
    // Each pair is a name and a display name; the tag at index 1 is the one tapped below, so the
    // expected event carries the second name.
    for (String[] c : new String[][] {{"food", "美食"}, {"music", "音乐"}}) {
      TabCategory category = new TabCategory();
      category.setName(c[0]);
      category.setDisplayName(c[1]);
      categories.add(category);
    }
    CategorySelectDialogActivity picker = Robolectric.buildActivity(CategorySelectDialogActivity.class,
        new Intent().putParcelableArrayListExtra(CategorySelectDialogActivity.INTENT_CATEGORY_LIST, categories))
        .setup().get();
    // Registering only around the click limits the list to events that tap caused, and
    // unregistering before the asserts leaves the default bus without this object for later tests.
    EventBus.getDefault().register(this);
    ((ViewGroup) picker.findViewById(R.id.tag_container_layout)).getChildAt(1).performClick();
    EventBus.getDefault().unregister(this);
    // A single-element list means one tap must post exactly one event, not one per tag.
    assertEquals(Collections.singletonList("music"), picked);
    assertTrue(picker.isFinishing());
  }

  @Test
  public void checkoutPreselectsTheFirstPlayAndItsFirstPrice() throws Exception {
    // Checkout is opened with a signed-in session, which signIn sets up through the backend.
    signIn("13800138111");
    String base = Backend.shared().url();
    // The first element of the first feed page is read as a tree and its JSON text bound to
    // FeedDetail, the same type the screen gets as an extra.
    FeedDetail feed = JSON.readValue(JSON.readTree(new URL(base + "/v2/main/feeds?page=1")).get(0).toString(), FeedDetail.class);
    TicketInfo tickets = JSON.readValue(new URL(base + "/v1/feeds/" + feed.getId() + "/tickets"), TicketInfo.class);
    BuyTicketActivity checkout = Robolectric.buildActivity(BuyTicketActivity.class, new Intent()
        .putExtra(BuyTicketActivity.INTENT_FEED_DETAIL, feed)
        .putExtra(BuyTicketActivity.INTENT_TICKET_INFO, tickets)).setup().get();
    // Polls for up to 100 rounds of about 50 ms, roughly five seconds, running pending main-thread
    // work each round, since the screen sets the price asynchronously; the loop stops early once
    // selectedPrice is set.
    for (int i = 0; i < 100 && checkout.selectedPrice == null; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(50);
    }
    int playId = tickets.getPlays().get(0).getId();
    // The expected price is read on its own from the price endpoint for the first play, so the
    // assert compares with the first entry of its price_list.
    JsonNode prices = JSON.readTree(new URL(base + "/v1/price?play_id=" + playId)).get("price_list");
    assertEquals(playId, (int) checkout.selectedPlay.getId());
    assertEquals(prices.get(0).get("id").asInt(), (int) checkout.selectedPrice.getId());
  }

  /** Signs in by SMS code as the app's mobile log-in does. */
  private static void signIn(String mobile) throws Exception {
    CommonUtils.setPrivacyAgreed(true);
    // The SMS request sends a signed parameter map, and blockingFirst waits for the response so
    // the backend has recorded the message before it is read.
    ApiClient.getInstance().getRetrofit().create(MobileAPI.class)
        .requestSms(mobile, CommonUtils.sign(new HashMap<>(Collections.singletonMap("mobile", mobile)))).blockingFirst();
    List<String> sms = Backend.shared().smsSentTo(mobile);
    // The code is the first run of six digits in the newest message, because the pattern drops
    // everything around it: "code 123456, valid" becomes "123456". With no such run, the text is
    // left unchanged.
    String code = sms.get(sms.size() - 1).replaceAll("\\D*(\\d{6}).*", "$1");
    UserInfo me = ApiClient.getInstance().getRetrofit().create(AuthAPI.class).auth(new AuthReq().withType("mobile")
        .withMobile(mobile).withCode(code).withIdentifier(UTDevice.getUtdid(XmApplication.getInstance()))).blockingFirst();
    // The returned key becomes the auth token, then the user is saved; waiting on the save means
    // the session is complete when signIn returns.
    UserSession.getInstance().setAuthToken(me.getKeyString());
    UserSession.getInstance().saveUserInfo(me).blockingFirst();
  }
}
