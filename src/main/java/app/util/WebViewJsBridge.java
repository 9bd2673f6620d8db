/*
 * Connects a BridgeWebView's JavaScript bridge to native actions. registerHandlers installs a
 * default handler and a set of named handlers, each forwarding the page's JSON string and its
 * reply callback to a private handler. Handlers parse the data with org.json or Jackson, then
 * launch screens, post EventBus events, load images through Glide for sharing, or start
 * TicketService requests bound to the activity lifecycle. Replies go back through ValueCallback as
 * successJson or errorJson strings, while payment outcomes are reported by calling the page's own
 * paySuccess and payFailed handlers. The only state comes from the caller: the activity, web view,
 * initial state string and navigation listener.
 */
package app.util;

import static app.util.CommonUtils.errorJson;
import static app.util.CommonUtils.successJson;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.pingplusplus.android.Pingpp;
import com.tencent.smtt.sdk.ValueCallback;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.LoginProxyActivity;
import com.zalletia.letsgo.activities.MapViewActivity;
import com.zalletia.letsgo.activities.PayActivity;
import com.zalletia.letsgo.activities.base.basic.BaseABarActivity;
import com.zalletia.letsgo.network.ticket.TicketService;
import com.zalletia.letsgo.pojo.proto.ServerError;
import com.zalletia.letsgo.pojo.proto.ShareInfo;
import com.zalletia.letsgo.pojo.proto.ticket.DataProxy;
import com.zalletia.letsgo.pojo.proto.ticket.OrderRet;
import com.zalletia.letsgo.pojo.proto.ticket.WebviewAction;
import com.zalletia.x5jsbridge.BridgeWebView;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.bean.ShareByH5Event;
import app.bean.WebViewHeightEvent;
import app.im.UserSession;
import app.im.WeChatShareHelper;
import app.notification.PushSender;
import app.service.ServiceLocator;
import app.share.ShareDialogHelper;
import app.webview.DefaultBridgeHandler;

import org.greenrobot.eventbus.EventBus;
import com.bumptech.glide.Glide;
import logging.Logger;
import io.reactivex.Observable;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import retrofit2.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewJsBridge {
  /**
   * Receives the title and url sent by the page's setNavigation call; both are empty strings when
   * the page sends an empty object.
   */
  public interface NavigationListener {
    void update(String backTitle, String url);
  }

  /**
   * The default handler is installed first. setBarTitle and share are registered only for a
   * BaseABarActivity, because they call its bar title and sharing methods. getToken depends on the
   * page URL at the moment of this call, so calling this before the page's URL is set skips it.
   */
  public static void registerHandlers(final BridgeWebView webView, final RxAppCompatActivity activity, NavigationListener navigationListener, String initState, boolean enabledShareByH5) {
    webView.setDefaultHandler(new DefaultBridgeHandler());
    registerGetInitState(webView, initState);
    registerGetDataProxy(activity, webView);
    registerSetState(activity, webView);

    if (activity instanceof BaseABarActivity) {
      BaseABarActivity barActivity = (BaseABarActivity) activity;
      registerSetBarTitle(barActivity, webView);
      registerShare(barActivity, webView);
    }

    registerPlaceOrder(activity, webView);
    registerOrderPay(activity, webView);

    registerToast(webView);
    registerLog(webView);
    registerSetNavigation(navigationListener, webView);
    registerEvent(webView);
    registerJumpUrl(activity, webView);
    registerShareImage(activity, webView);
    registerShareByH5(webView);
    registerUpdateContentHeight(activity, webView);
    registerDialPhone(activity, webView);
    registerGotoNavigation(activity, webView);
    registerTokenHandler(activity, webView);
    registerLogin(activity, webView);
  }

  public static void registerTokenHandler(Activity activity, BridgeWebView webView) {
    // only pages on the trusted host or its subdomains may read the auth token
    if (isTrustedHost(webView.getUrl())) {
      webView.registerHandler("getToken", (da, function) -> {
        // The host is checked again on every call because the page may have navigated away since
        // registration.
        if (isTrustedHost(webView.getUrl())) {
          handleGetToken(da, function);
        }
      });
    }
  }

  /**
   * Accepts the exact host or any subdomain. "a.webapp.example" passes, while "xwebapp.example"
   * fails because the suffix test needs the leading dot. A URL that cannot be parsed is logged and
   * yields false.
   */
  private static boolean isTrustedHost(String pageUrl) {
    try {
      String host = new URL(pageUrl).getHost();
      return host.equals("webapp.example") || host.endsWith(".webapp.example");
    } catch (MalformedURLException e) {
      Logger.info(e.getMessage());
      return false;
    }
  }

  public static void registerPlaceOrder(final RxAppCompatActivity rxActivity, BridgeWebView webView) {
    webView.registerHandler("placeOrder", (da, function) -> {
      handlePlaceOrder(rxActivity, da, function);
    });
  }

  /**
   * Reads place_order_url from the page data and posts the entire data string to that URL. A
   * missing field or invalid JSON is answered with errorJson before any dialog or request starts.
   */
  private static void handlePlaceOrder(
      RxAppCompatActivity rxActivity, String data, ValueCallback<String> function) {
    Logger.debug("[JSWebView] placeOrder: %s", data);

    try {
        final TicketService service = ServiceLocator.getTicketService();
        JSONObject object = new JSONObject(data);
        String placeOrderUrl = object.getString("place_order_url");
        Logger.info("placeOrderUrl " + placeOrderUrl);

        // Only a BaseABarActivity has the loading dialog; both result paths dismiss it under the
        // same check.
        if (rxActivity instanceof BaseABarActivity) {
            ((BaseABarActivity) rxActivity).showLoadingDialog(null);
        }

        // bindToLifecycle ends the stream at the matching lifecycle event of the activity, so
        // neither result callback runs after that.
        service.
                postThirdPartyOrder(placeOrderUrl, data).compose(rxActivity.<Response<OrderRet>>bindToLifecycle())
                .subscribe(
                        response -> handlePlaceOrderResponse(rxActivity, function, response),
                        throwable -> handlePlaceOrderError(rxActivity, function, throwable)
                );

    } catch (JSONException e) {
        function.onReceiveValue(errorJson(e));
        Logger.error(e, "[JSWebView] toast JSON ERROR: %s", data);
    }
  }

  /**
   * Dismisses the dialog, passes the throwable to the shared RxUtils error handling, then answers
   * the page with errorJson.
   */
  private static void handlePlaceOrderError(RxAppCompatActivity rxActivity, ValueCallback<String> function, Throwable throwable) throws Exception {
    if (rxActivity instanceof BaseABarActivity) {
        ((BaseABarActivity) rxActivity).dismissLoadingDialog();
    }
    RxUtils.handleError(throwable, rxActivity);
    function.onReceiveValue(errorJson(throwable));
  }

  /**
   * Only HTTP 200 counts as success; any other code, including 201, takes the error branch.
   */
  private static void handlePlaceOrderResponse(
          RxAppCompatActivity rxActivity, ValueCallback<String> function, Response<OrderRet> response) throws Exception {
    if (rxActivity instanceof BaseABarActivity) {
        ((BaseABarActivity) rxActivity).dismissLoadingDialog();
    }

    // On success the order is handed to PayActivity and the page is told "done". successJson takes
    // a JSON value, hence the inner quotes.
    if (response.code() == 200) {
        OrderRet orderRet = response.body();
        PayActivity.launch(rxActivity, orderRet);
        function.onReceiveValue(successJson("\"done\""));
    } else {
        // The error body is parsed as a ServerError and its message is pushed to the user. The
        // page then gets an error naming the code, e.g. "place order failed: HTTP 500". If the
        // body cannot be read or parsed, that IOException is reported instead.
        try {
            PushSender.sendCritical(
                    new ObjectMapper()
                            .readValue(response.errorBody().string(), ServerError.class)
                            .getMessage());
            function.onReceiveValue(errorJson(new IOException("place order failed: HTTP " + response.code())));
        } catch (IOException e) {
            PushSender.sendException(e);
            Logger.error(e, "Unmarshal server_error error");
            function.onReceiveValue(errorJson(e));
        }

    }
  }

  public static void registerSetBarTitle(final BaseABarActivity activity, BridgeWebView webView) {
    webView.registerHandler("setBarTitle", (da, function) -> handleSetBarTitle(activity, da, function));
  }

  public static void registerShare(final BaseABarActivity activity, BridgeWebView webView) {
    webView.registerHandler("share", (da, function) -> handleShare(activity, da, function));
  }

  /**
   * initState is captured once at registration and returned unchanged on every getInitState call.
   */
  public static void registerGetInitState(final BridgeWebView webView, String initState) {
    webView.registerHandler("getInitState", (da, function) -> handleGetInitState(initState, da, function));
  }

  public static void registerGetDataProxy(
      final RxAppCompatActivity activity, BridgeWebView webView) {
    webView.registerHandler("getDataProxy", (da, function) -> handleGetDataProxy(activity, da, function));
  }

  /**
   * Jackson maps the page data onto a DataProxy, and TicketService performs the request. Malformed
   * data throws an IOException subtype and is answered with errorJson without any request.
   */
  private static void handleGetDataProxy(
      RxAppCompatActivity rxActivity, String data, ValueCallback<String> function) {
    Logger.info("[JSWebView]getDataProxy: %s", data);
    try {
      ObjectMapper mapper = new ObjectMapper();
      DataProxy proxyRet = mapper.readValue(data, DataProxy.class);
      ServiceLocator.getTicketService()
          .postDataProxy(proxyRet)
          .compose(rxActivity.bindToLifecycle())
          .subscribe(
              response -> respondWithData(function, response),
              throwable -> respondWithError(function, rxActivity, throwable));
    } catch (IOException e) {
      Logger.error(e, "[JSWebView]getDataProxy");
      function.onReceiveValue(CommonUtils.errorJson(e));
    }
  }

  /**
   * The page is answered before the shared error handling runs.
   */
  private static void respondWithError(ValueCallback<String> function, RxAppCompatActivity rxActivity, Throwable throwable) throws Exception {
    function.onReceiveValue(CommonUtils.errorJson(throwable));
    RxUtils.handleError(throwable, rxActivity);
  }

  /**
   * Serialises whatever the service returned back to a JSON string as the success payload. A
   * serialisation failure becomes an errorJson reply.
   */
  private static void respondWithData(ValueCallback<String> function, Object ret) throws Exception {
    try {
      ObjectMapper mapper = new ObjectMapper();
      function.onReceiveValue(CommonUtils.successJson(mapper.writeValueAsString(ret)));
    } catch (JsonProcessingException e) {
      function.onReceiveValue(CommonUtils.errorJson(e));
      Logger.error(e, "postDataProxy");
    }
  }

  public static void registerEvent(BridgeWebView webView) {
    webView.registerHandler("event", (da, function) -> handleEvent(da, function));
  }

  public static void registerToast(BridgeWebView webView) {
    webView.registerHandler("toast", (da, function) -> handleToast(da, function));
  }

  public static void registerLog(BridgeWebView webView) {
    webView.registerHandler("log", (da, function) -> handleLog(da, function));
  }

  public static void registerLogin(Activity activity, BridgeWebView webView) {
    webView.registerHandler("login", (da, function) -> handleLogin(activity, da, function));
  }

  public static void registerSetNavigation(final NavigationListener navigationListener, BridgeWebView webView) {
    webView.registerHandler("setNavigation", (da, function) -> handleSetNavigation(navigationListener,da, function));
  }

  public static void registerUpdateContentHeight(final Activity activity, BridgeWebView webView) {
    webView.registerHandler("updateContentHeight", (da, function) -> handleUpdateContentHeight(da, function));
  }

  public static void registerJumpUrl(final Activity activity, BridgeWebView webView) {
    webView.registerHandler("jumpUrl", (da, function) -> handleJumpUrl(activity,da, function));
  }

  public static void registerShareImage(final RxAppCompatActivity activity, BridgeWebView webView) {
    webView.registerHandler("shareImage", (da, function) -> handleShareImage(activity,da, function));
  }

  public static void registerShareByH5(BridgeWebView webView) {
    webView.registerHandler("shareByH5", (da, function) -> handleShareByH5(da, function));
  }

  public static void registerDialPhone(final Activity activity, BridgeWebView webView) {
    webView.registerHandler("dialPhoneNumber", (da, function) -> handleDialPhoneNumber(activity,da, function));
  }

  public static void registerGotoNavigation(final Activity activity, BridgeWebView webView) {
    webView.registerHandler("gotoNavigation", (da, function) -> handleGotoNavigation(activity,da, function));
  }

  public static void registerSetState(final RxAppCompatActivity activity, BridgeWebView webView) {
    webView.registerHandler("setState", (da, function) -> handleSetState(activity,da, function));
  }

  public static void registerOrderPay(final RxAppCompatActivity mRxActivity, BridgeWebView webView) {
    // The web view is passed along so the payment flow can call the page's paySuccess and
    // payFailed handlers.
    webView.registerHandler("orderPay", (da, function) -> handleOrderPay(mRxActivity,webView,da, function));
  }

  /**
   * Needs channel, fee, order_id and title in the data. The fee arrives as a string and is parsed
   * to an int before any check. A zero fee skips the charge, a negative fee is rejected, and a
   * positive fee requests a charge whose JSON is handed to startPayment.
   */
  private static void handleOrderPay(final RxAppCompatActivity activity, BridgeWebView webView, String data, ValueCallback<String> function) {
    Logger.debug("[JSWebView] orderPay: %s", data);
    try {
      JSONObject rootObject = new JSONObject(data);
      String channel = rootObject.getString("channel");
      String feeString = rootObject.getString("fee");
      int fee = Integer.parseInt(feeString);
      final String orderId = rootObject.getString("order_id");
      String title = rootObject.getString("title");

      // With fee "0" no network call is made; the page's paySuccess handler is called with the
      // order id and the reply callback is not used.
      if (fee == 0) {
        webView.callHandler("paySuccess", orderId, s1 -> {
          logPaySuccess(s1);
        });
        return;
      }
      if(fee < 0) {
        function.onReceiveValue(errorJson(new IllegalArgumentException("invalid fee: " + fee)));
        return;
      }
      if (activity instanceof BaseABarActivity) {
        ((BaseABarActivity) activity).showLoadingDialog(R.string.requesting_order);
      }

      // The charge request is bound to the activity lifecycle like the other TicketService calls.
      Observable<Map> mapObservable =
              ServiceLocator.getTicketService()
                      .createPayCharge(channel,
                              fee,
                              orderId, title)
                      .compose(activity.bindToLifecycle());

      // doOnTerminate fires on both completion and error, so the loading dialog shown above is
      // always dismissed once the request finishes.
      if (activity instanceof BaseABarActivity) {
        mapObservable = mapObservable
                .doOnTerminate(() -> ((BaseABarActivity) activity).dismissLoadingDialog());
      }

      // If toJson returns null, RxJava 2's map signals an error that reaches handlePayFailure.
      // filter drops an empty string, so no payment starts and the page gets no callback.
      mapObservable.map(map -> toJson(map))
              .filter(s -> isNotEmpty(s))
              .subscribe(s -> startPaymentFromString(activity, s),
                            throwable -> handlePayFailure(activity, webView, orderId, throwable));
    } catch (JSONException exception) {
      function.onReceiveValue(errorJson(exception));
      Logger.error(exception, "[JSWebView] orderPay JSON ERROR: %s", data);
    }
  }

  /**
   * ACTION_DIAL only opens the dialer with the number filled in; phone_number is required, and no
   * success reply is sent.
   */
  private static void handleDialPhoneNumber(Activity activity, String data, ValueCallback<String> function) {
    Logger.info("[JSWebView]dialPhoneNumber: %s", data);
    try {
      JSONObject rootObject = new JSONObject(data);
      String phoneNumber = rootObject.getString("phone_number");
      Intent intent = new Intent(Intent.ACTION_DIAL);
      intent.setData(Uri.parse(String.format("tel:%s", phoneNumber)));
      activity.startActivity(intent);
    } catch (JSONException e) {
      function.onReceiveValue(errorJson(e));
      Logger.error(e, "[JSWebView] dialPhoneNumber");
    }
  }

  /**
   * A missing "enabled" defaults to false. The flag is broadcast through EventBus to whoever
   * subscribes to ShareByH5Event, and the page gets an empty-string success.
   */
  private static void handleShareByH5(String data, ValueCallback<String> function) {
    Logger.info("[JSWebView]jsbridge_shareByH5: %s", data);
    try {
      JSONObject rootObject = new JSONObject(data);
      boolean enabled = rootObject.optBoolean("enabled",false);
      EventBus.getDefault().post(new ShareByH5Event(enabled));
      function.onReceiveValue(successJson("\"\""));
    } catch (JSONException exc) {
      function.onReceiveValue(errorJson(exc));
      Logger.error(exc,"[JSWebView] handleJumpUrl");
    }
  }

  /**
   * place and address are optional and become empty strings, while lat and lng are required
   * doubles. A missing coordinate is answered with errorJson and the map is not opened.
   */
  private static void handleGotoNavigation(Activity activity, String data, ValueCallback<String> function) {
    Logger.info("[JSWebView]gotoNavigation: %s", data);
    try {
      JSONObject rootObject = new JSONObject(data);
      String place = rootObject.optString("place");
      String address = rootObject.optString("address");
      double lat = rootObject.getDouble("lat");
      double lng = rootObject.getDouble("lng");
      MapViewActivity.launch(activity, lat, lng, place, address);
    } catch (JSONException e) {
      function.onReceiveValue(errorJson(e));
      Logger.error(e, "[JSWebView] gotoNavigation");
    }
  }

  /**
   * content_height must be an int. The value goes out as a WebViewHeightEvent, and only failures
   * produce a reply.
   */
  private static void handleUpdateContentHeight(String da, ValueCallback<String> function) {
    Logger.info("[JSWebView]handleUpdateContentHeight: %s", da);
    try {
      JSONObject rootObject = new JSONObject(da);
      int webViewContentHeight = rootObject.getInt("content_height");
      Logger.info("update webview content height " + webViewContentHeight);
      EventBus.getDefault().post(new WebViewHeightEvent(webViewContentHeight));
    } catch (JSONException exc) {
      function.onReceiveValue(errorJson(exc));
      Logger.error(exc,"[JSWebView] handleJumpUrl");
    }
  }

  /**
   * With no listener the call is ignored without any reply.
   */
  private static void handleSetNavigation(NavigationListener navigationListener,String data, ValueCallback<String> function) {
    if (navigationListener == null) {
      return;
    }
    Logger.debug("[JSWebView] setNavigation: %s", data);
    try {
      JSONObject rootObject = new JSONObject(data);
      // An empty object {} clears the navigation. Any other object must carry both title and url,
      // or it is answered with errorJson.
      if (rootObject.length() == 0) {
        navigationListener.update("","");
      } else {
        String title = rootObject.getString("title");
        String wikiUrl = rootObject.getString("url");
        navigationListener.update(title,wikiUrl);
      }
    } catch (JSONException e) {
      function.onReceiveValue(errorJson(e));
      e.printStackTrace();
    }
  }

  /**
   * jump_url is optional, so an absent key passes an empty string to DeepLinkRouter.
   */
  private static void handleJumpUrl(Activity activity, String data, ValueCallback<String> function) {
      Logger.info("[JSWebView]handleJumpUrl: %s", data);
      try {
        JSONObject rootObject = new JSONObject(data);
        String jumpUrl = rootObject.optString("jump_url");
        DeepLinkRouter.handleJumpUrl(activity, jumpUrl);
      } catch (JSONException exc) {
        function.onReceiveValue(errorJson(exc));
        Logger.error(exc,"[JSWebView] handleJumpUrl");
      }
  }

  /**
   * scene defaults to 0 and the image URL to an empty string. The page is told "done" as soon as
   * the image load is started, before the bitmap arrives.
   */
  private static void handleShareImage(final RxAppCompatActivity activity, String data, ValueCallback<String> function) {
    Logger.debug("[JSWebView] shareImage: %s", data);
    try {
      JSONObject rootObject = new JSONObject(data);
      final int scene = rootObject.optInt("scene");
      String hdImageUrl = rootObject.optString("hd_image_url");
      Glide.with(activity)
              .asBitmap()
              .load(hdImageUrl)
              .into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                  // Runs only after Glide delivers the bitmap; if the load fails, nothing is
                  // shared.
                  WeChatShareHelper.getInstance().shareImageToScene(scene,resource);
                }
              });
    } catch (JSONException exc) {
      function.onReceiveValue(errorJson(exc));
      Logger.error(exc,"[JSWebView] shareImage JSON ERROR: %s", data);
      return;
    }
    function.onReceiveValue(successJson("\"done\""));
  }

  /**
   * Jackson maps the data onto a WebviewAction. Only native action "close" does anything: it
   * returns the action to the caller with RESULT_OK and finishes the activity. Other actions are
   * logged, and both cases reply "done".
   */
  private static void handleSetState(RxAppCompatActivity activity, String data, ValueCallback<String> function) {
      Logger.debug("[JSWebView] setState: %s", data);
      try {
          ObjectMapper mapper = new ObjectMapper();
          WebviewAction action = mapper.readValue(data, WebviewAction.class);
          if (action.getNative().getAction().equals("close")) {
              Intent intent = new Intent();
              intent.putExtra("InAppWebViewActivity:webAction", action);
              activity.setResult(Activity.RESULT_OK, intent);
              activity.finish();
          } else {
              Logger.warn("Unsupported Action");
          }

      } catch (IOException e) {
          function.onReceiveValue(errorJson(e));
          Logger.error(e, "[JSWebView] setState");
          return;
      }
      function.onReceiveValue(successJson("\"done\""));

  }

    /**
     * Reads share fields with optX, so missing ones become 0 or empty strings. The share dialog
     * opens once the image_url bitmap loads, and the reply and the bar title change happen
     * immediately.
     */
    private static void handleShare(BaseABarActivity activity, String data, ValueCallback<String> function) {
        Logger.debug("[JSWebView] share: %s", data);
        try {
            JSONObject rootObject = new JSONObject(data);
            final int scene = rootObject.optInt("scene");

            // maps the page's scene value to the share target used by ShareDialogHelper
            int shareScene;
            // A page that omits scene gets optInt's default 0 and so shareScene 2; scene 1 stays
            // 1, and any other value such as 5 gives 0.
            if(scene ==0) {
                shareScene = 2;
            } else if(scene == 1) {
                shareScene = 1;
            } else {
                shareScene = 0;
            }
            String title = rootObject.optString("title");
            String desc = rootObject.optString("desc");
            String url = rootObject.optString("url");
            final String imageUrl = rootObject.optString("image_url");
            final String userName = rootObject.optString("user_name");
            final String path = rootObject.optString("path");

            final ShareInfo shareInfo = new ShareInfo()
                    .withTitle(title)
                    .withDesc(desc)
                    .withUrl(url)
                    .withImageUrl(imageUrl);
            Glide.with(activity).asBitmap()
                    .load(imageUrl)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                          // A non-empty path selects the mini-program share with user_name;
                          // otherwise the default share is used.
                          if(CommonUtils.isPresent(path)) {
                            ShareDialogHelper.shareMiniProgram(userName, path, shareScene, shareInfo, resource, activity);
                          } else {
                            ShareDialogHelper.shareDefault(shareScene, shareInfo, resource, activity);
                          }
                        }
                    });

            // The bar title is set to the share title right away, independent of the image load.
            activity.setBarTitle(title);
        } catch (JSONException exc) {
            function.onReceiveValue(errorJson(exc));
            Logger.error(exc,"[JSWebView] share JSON ERROR: %s", data);
            return;
        }
        function.onReceiveValue(successJson("\"done\""));
    }

    /**
     * title is required; a missing title is answered with errorJson and the bar is left unchanged.
     */
    private static void handleSetBarTitle(BaseABarActivity activity, String data, ValueCallback<String> function) {
        Logger.debug("[JSWebView] setBarTitle: %s", data);
        try {
            JSONObject rootObject = new JSONObject(data);
            String title = rootObject.getString("title");
            activity.setBarTitle(title);
        } catch (JSONException exc) {
            function.onReceiveValue(errorJson(exc));
            Logger.error(exc,"[JSWebView] setBarTitle JSON ERROR: %s", data);
            return;
        }
        function.onReceiveValue(successJson("\"done\""));
    }

  /**
   * Returns initState as the raw success payload, so it must already be a JSON value. When it is
   * empty, the page gets no reply at all.
   */
  private static void handleGetInitState(String initState, String data, ValueCallback<String> function) {
    Logger.info("[JSWebView]getInitState: %s", data);
    if (StringUtils2.isNotEmpty(initState)) {
      function.onReceiveValue(successJson(initState));
    }
  }

  /**
   * Builds the reply by hand instead of with successJson. JSONObject.quote escapes quotes and
   * backslashes in the token. When no token is present, nothing is sent back.
   */
  private static void handleGetToken(String data, ValueCallback<String> function) {
    Logger.info("[JSWebView]getToken: %s", data);
    if(CommonUtils.isPresent(UserSession.getInstance().getAuthToken())) {
      String token = UserSession.getInstance().getAuthToken();
      function.onReceiveValue(String.format("{\"token\":%s, \"status\":\"success\"}", JSONObject.quote(token)));
    }
  }

  /**
   * Starts the login screen and sends no reply; the page data is only logged.
   */
  private static void handleLogin(Activity activity, String data, ValueCallback<String> function) {
    Logger.info("[JSWebView]login: %s", data);
    LoginProxyActivity.launchLogin(activity, null);
  }

  /**
   * name and params are required. Each params value is read with getString, which turns numbers
   * and booleans into strings, e.g. {"n":3} sends "3". JSON errors are only printed, with no
   * reply.
   */
  private static void handleEvent(String data, ValueCallback<String> function) {
    Logger.debug("[JSWebView] event: %s", data);
    try {
      JSONObject rootObject = new JSONObject(data);
      String eventName = rootObject.getString("name");
      JSONObject params = rootObject.getJSONObject("params");
      Iterator<String> keys = params.keys();
      HashMap<String, String> paramsMap = new HashMap<>();
      while (keys.hasNext()) {
        String key = keys.next();
        paramsMap.put(key,params.getString(key));
      }
      AnalyticsEvents.sendEventWithMap(eventName, paramsMap);
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  private static void handleLog(String data, ValueCallback<String> function) {
    Logger.debug("[JSWebView] log: %s", data);
  }

  /**
   * message is optional and defaults to an empty string. It is shown through PushSender.sendInfo
   * before the page is told "done".
   */
  private static void handleToast(String data, ValueCallback<String> function) {
    Logger.debug("[JSWebView] toast: %s", data);
    try {
      JSONObject rootObject = new JSONObject(data);
      String message = rootObject.optString("message");
      PushSender.sendInfo(message);
    } catch (JSONException exc) {
      function.onReceiveValue(errorJson(exc));
      Logger.error(exc,"[JSWebView] toast JSON ERROR: %s",data);
      return;
    }
    function.onReceiveValue(successJson("\"done\""));
  }

  private static void logPaySuccess(String s) {
    Logger.debug(s);
  }

  /**
   * Used as the Rx filter predicate; null and "" both give false.
   */
  private static boolean isNotEmpty(String s) throws Exception {
    return !TextUtils.isEmpty(s);
  }

  private static void startPaymentFromString(RxAppCompatActivity activity, String s) throws Exception {
    startPayment(activity, s);
  }

  /**
   * Public so other code can start a payment from a charge JSON string. The string is passed
   * unchanged to Pingpp.createPayment.
   */
  public static void startPayment(Activity context, String mapJson) {
    Pingpp.createPayment(context, mapJson);
  }

  private static void logPayFailure(String s) {
    Logger.debug(s);
  }

  /**
   * Runs the shared error handling, then calls the page's payFailed handler with the order id so
   * the page can react.
   */
  private static void handlePayFailure(RxAppCompatActivity activity, BridgeWebView webView, String orderId, Throwable throwable) throws Exception {
    RxUtils.handleError(throwable, activity);
    webView.callHandler("payFailed", orderId, s1 -> {
      logPayFailure(s1);
    });
  }

  /**
   * Returns null when Jackson cannot serialise the map; the stack trace is printed and not
   * rethrown.
   */
  private static String toJson(Map map) throws Exception {
    String json = null;
    try {
      ObjectMapper mapper = new ObjectMapper();
      json = mapper.writeValueAsString(map);

    } catch (JsonProcessingException e) {
      e.printStackTrace();
    }
    return json;
  }
}
