/*
 * Drives the event detail and topic screens in Robolectric against the shared backend. Each
 * activity starts from the same intent extras its launcher uses, and the tests poll with settle
 * until network-loaded views appear. Tests log in through Screens when the server needs a user.
 * They then check results both on screen and by calling the server's Retrofit APIs directly. The
 * buy and share tests also replay the ticket page's JavaScript bridge call by hand and swap the
 * WeChat SDK handle for a recording proxy.
 */
package com.zalletia.letsgo.activities.deeplink;

import static com.zalletia.letsgo.Screens.find;
import static com.zalletia.letsgo.Screens.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import app.im.WeChatShareHelper;
import app.service.ApiClient;
import app.webview.BridgeWebViewClient;
import backend.Backend;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.Screens;
import com.zalletia.letsgo.activities.PayActivity;
import com.zalletia.letsgo.activities.WebBrowserActivity;
import com.zalletia.letsgo.network.feed.FeedAPI;
import com.zalletia.letsgo.network.post.PostAPI;
import com.zalletia.letsgo.pojo.proto.Cover;
import com.zalletia.letsgo.pojo.proto.post.XMPost;
import com.zalletia.letsgo.pojo.proto.feed.FeedDetail;
import com.zalletia.letsgo.pojo.proto.ticket.OrderRet;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.IntStream;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Event detail (job 16) with its buy button, ticket page and share sheet, and a topic's events (job 17), started as their launchers do. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h4000dp")
public class FeedScreensTest extends Screens {
  @Test
  public void eventDetailShowsTheEventAndCollectsIt() throws Exception {
    Screens.login("13800000004");
    // The feed id extra selects event 2; its title appearing on screen is the sign that the detail
    // request has returned.
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeedDetailActivity.class).putExtra(FeedDetailActivity.INTENT_FEED_ID, 2);
    FeedDetailActivity detail = Robolectric.buildActivity(FeedDetailActivity.class, intent).setup().get();
    View root = detail.getWindow().getDecorView();
    settle(() -> find(root, "光影艺术特展") != null);
    assertNotNull(find(root, "光影艺术特展"));

    tap(root.findViewById(R.id.collect_feed_iv)); // the collect icon in the bottom bar
    FeedAPI api = ApiClient.getInstance().getRetrofit().create(FeedAPI.class);
    // The collect request runs asynchronously, so the server's first favourites page is polled
    // until event 2 is on it before asserting.
    settle(() -> api.getFavoriteFeeds(1).blockingFirst().stream().anyMatch(f -> f.getId() == 2));
    List<FeedDetail> favorites = api.getFavoriteFeeds(1).blockingFirst();
    assertTrue(favorites.stream().anyMatch(f -> f.getId() == 2));
  }

  @Test
  public void eventCoversTurnWhileTheDetailIsShown() throws Exception {
    FeedDetailActivity detail = open(2);
    View root = detail.getWindow().getDecorView();
    settle(() -> find(root, "光影艺术特展") != null);
    ConvenientBanner<?> covers = detail.findViewById(R.id.cover_banner);
    assertEquals(0, covers.getCurrentItem());
    // Advancing the main looper's clock by six seconds lets the banner's timed page turn run;
    // settle then waits for the view to report page 1.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
    settle(() -> covers.getCurrentItem() == 1);
    assertEquals("the second of three covers after one turn", 1, covers.getCurrentItem());
  }

  @Test
  public void topicListsItsEventsAndOpensOne() throws Exception {
    // The group id and title extras are what the topic screen reads; group 1 is expected to list
    // the event tapped below.
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicFeedsActivity.class)
        .putExtra(TopicFeedsActivity.INTENT_GROUP_ID, 1).putExtra(TopicFeedsActivity.INTENT_GROUP_TITLE, "本周必去");
    TopicFeedsActivity topic = Robolectric.buildActivity(TopicFeedsActivity.class, intent).setup().get();
    View root = topic.getWindow().getDecorView();
    settle(() -> find(root, "脱口秀之夜") != null);
    tap(find(root, "脱口秀之夜")); // the card's title, as a finger does
    // Tapping the card starts the detail activity; the recorded intent must carry event 5's id,
    // and the default 0 would mean no id was put.
    Intent opened = shadowOf(topic).getNextStartedActivity();
    assertEquals(FeedDetailActivity.class.getName(), opened.getComponent().getClassName());
    assertEquals(5, opened.getIntExtra(FeedDetailActivity.INTENT_FEED_ID, 0));
  }

  /** The event's post strip shows the pictures of its posts that came, in the server's order: two of two posts, then five of five. */
  @Test
  public void postStripShowsThePicturesOfTheEventsPosts() throws Exception {
    Screens.login("13800000004");
    PostAPI posts = ApiClient.getInstance().getRetrofit().create(PostAPI.class);
    // Five posts are sent to event 5 one by one, and the strip is checked after the second and the
    // fifth, so it is tested both partly filled and full.
    for (int n = 1; n <= 5; n++) {
      XMPost post = new XMPost().withType(0).withTitle("脱口秀现场 " + n)
          .withPics(Collections.singletonList(new Cover().withUrl(Backend.shared().url() + String.format("/img/%02x0000/300x300.png", n * 40))));
      post.setFeedId(5);
      posts.sendPost(post).blockingFirst();
      if (n != 2 && n != 5) continue;
      // count copies n into an effectively final local so the lambdas below can use it.
      int count = n;
      // The server's own cover list for event 5 sets the expected order and must hold exactly as
      // many covers as posts sent so far.
      List<Cover> sent = ApiClient.getInstance().getRetrofit().create(FeedAPI.class).getPostCoversInFeed(5, 5).blockingFirst();
      assertEquals(count, sent.size());
      // A fresh detail screen is opened each round so it loads the covers as they now stand.
      FeedDetailActivity detail = open(5);
      settle(() -> detail.findViewById(R.id.post_image_5) != null);
      ImageView[] strip = IntStream.of(R.id.post_image_1, R.id.post_image_2, R.id.post_image_3, R.id.post_image_4, R.id.post_image_5)
          .mapToObj(id -> (ImageView) detail.findViewById(id)).toArray(ImageView[]::new);
      int[] covers = sent.stream() // the server's covers, by their colours
          .mapToInt(c -> 0xff000000 | Integer.parseInt(c.getUrl().replaceAll(".*/img/(..)0000/.*", "$1"), 16) << 16).toArray();
      // Waits until the first count image views show the expected colours in server order.
      settle(() -> IntStream.range(0, count).allMatch(i -> colourOf(strip[i]) == covers[i]));
      for (int i = 0; i < 5; i++) {
        assertTrue(strip[i].isShown() && strip[i].getWidth() > 0);
        // All five slots must be visible with a width even when empty, and slots past count must
        // read colour 0; with two posts, pictures 3 to 5 show nothing.
        assertEquals("picture " + (i + 1) + " of " + count, i < count ? covers[i] : 0, colourOf(strip[i]));
      }
    }
  }

  /**
   * Starts the detail screen for feedId through the full setup lifecycle without logging in;
   * callers log in first when the test needs a user.
   */
  private static FeedDetailActivity open(int feedId) {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeedDetailActivity.class).putExtra(FeedDetailActivity.INTENT_FEED_ID, feedId);
    return Robolectric.buildActivity(FeedDetailActivity.class, intent).setup().get();
  }

  /** The event's buy button, once its text starts with text (or after the settling time). */
  private static Button buyButton(FeedDetailActivity detail, String text) throws InterruptedException {
    // The null check comes first because the button may not be inflated yet, and && keeps getText
    // from running on null. The button is returned even if the wait ran out, so the caller's
    // assertion reports the actual text.
    settle(() -> detail.findViewById(R.id.detail_letsgo_buy_btn) != null
        && ((Button) detail.findViewById(R.id.detail_letsgo_buy_btn)).getText().toString().startsWith(text));
    return detail.findViewById(R.id.detail_letsgo_buy_btn);
  }

  @Test
  public void buyButtonShowsTheSaleStateAndTheTicketPagePlacesAnOrder() throws Exception {
    Screens.login("13800000004");
    Button soon = buyButton(open(8), "即将开售"); // its sales open in two days
    assertTrue(soon.getText().toString(), soon.getText().toString().startsWith("即将开售"));
    assertFalse(soon.isEnabled());

    // Event 1 is on sale, so its button reads exactly the buy label and is enabled.
    FeedDetailActivity detail = open(1);
    Button buy = buyButton(detail, "购票");
    assertEquals("购票", buy.getText().toString());
    assertTrue(buy.isEnabled());
    tap(buy);
    // The tap starts the in-app browser; building it from the recorded intent loads the event's
    // ticket page in its bridged WebView.
    WebBrowserActivity browser = Robolectric.buildActivity(WebBrowserActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
    WebView page = (WebView) browser.bridgeWebView.getView();
    String url = Backend.shared().url() + "/feeds/1/tickets";
    assertEquals(url, shadowOf(page).getLastLoadedUrl());

    // the page's first ticket button is tapped: the page queues its placeOrder call, the bridge fetches the queue
    Matcher button = Pattern.compile("data-order='([^']*)'").matcher(new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8));
    assertTrue(button.find());
    ((BridgeWebViewClient) browser.bridgeWebView.getWebViewClient()).shouldOverrideUrlLoading(browser.bridgeWebView, "jsbridge://__QUEUE_MESSAGE__/");
    JSONArray queue = new JSONArray().put(new JSONObject().put("handlerName", "placeOrder").put("data", button.group(1)).put("callbackId", "cb_1"));
    // That request's callback gets the queue as a JSON-quoted string, the form in which
    // evaluateJavascript returns a string value. The queue carries one placeOrder message with
    // callback id cb_1.
    shadowOf(page).getLastEvaluatedJavascriptCallback().onReceiveValue(JSONObject.quote(queue.toString()));
    // Placing the order is asynchronous; peek leaves the started intent in place for the next line
    // to take.
    settle(() -> shadowOf(browser).peekNextStartedActivity() != null);
    Intent pay = shadowOf(browser).getNextStartedActivity();
    assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
    // The pay screen receives the created order as a parcelable extra, and it must be for event 1.
    OrderRet order = pay.getParcelableExtra(PayActivity.INTENT_ORDER_INFO);
    assertEquals(1, (int) order.getFeed().getId());
    assertEquals("unpaid: the pay screen pays it (PayActivityTest)", 0, (int) order.getState());
  }

  @Test
  public void shareSheetHandsTheEventWithItsThumbnailToWeChat() throws Exception {
    Screens.login("13800000004");
    List<BaseReq> sent = new ArrayList<>(); // WeChat's SDK handle, recording what the app hands it
    // The WeChat helper's singleton keeps its SDK handle in the api field; replacing it by
    // reflection lets the test capture requests without the WeChat app.
    Field api = WeChatShareHelper.class.getField("api");
    api.setAccessible(true);
    api.set(WeChatShareHelper.getInstance(), Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[] {IWXAPI.class}, (proxy, m, args) -> {
      if (m.getName().equals("sendReq")) sent.add((BaseReq) args[0]);
      // The proxy records each sendReq argument and answers methods returning boolean with true,
      // int with 0, and everything else with null.
      return m.getReturnType() == boolean.class ? Boolean.TRUE : m.getReturnType() == int.class ? (Object) 0 : null;
    }));
    FeedDetailActivity detail = open(2);
    settle(() -> find(detail.getWindow().getDecorView(), "光影艺术特展") != null);
    tap(detail.findViewById(R.id.menu_share_ll));
    // The share icon opens the sheet as a dialog, taken here as the latest one shown.
    View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
    // Waiting for a nonzero height ensures the sheet has been laid out before sizes are checked.
    settle(() -> sheet.findViewById(R.id.ll_share_to_friend).getHeight() > 0);
    // each control reads the word of what it does: save the long image, send to a WeChat friend, post to the timeline
    int[] ids = {R.id.ll_save_img, R.id.ll_share_to_friend, R.id.ll_share_to_times};
    String[] words = {"保存到相册", "微信好友", "朋友圈"};
    for (int i = 0; i < ids.length; i++) {
      // Each label's parent is expected to be the control with the matching id, and it must be
      // visible with a nonzero size.
      View control = (View) find(sheet, words[i]).getParent();
      assertEquals(words[i], ids[i], control.getId());
      assertTrue(words[i], control.isShown() && control.getWidth() > 0 && control.getHeight() > 0);
    }
    // The friend entry is tapped through its label; the share is sent asynchronously, so the
    // recorded list is polled.
    tap(find(sheet, "微信好友"));
    settle(() -> !sent.isEmpty());
    // The first recorded request must be a message send whose title is the event's and which
    // carries thumbnail bytes.
    SendMessageToWX.Req req = (SendMessageToWX.Req) sent.get(0);
    assertEquals("光影艺术特展", req.message.title);
    assertNotNull("the thumbnail", req.message.thumbData);
  }
}
