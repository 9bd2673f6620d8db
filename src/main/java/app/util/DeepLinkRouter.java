/*
 * Routes in-app jump URLs to screens. handleJumpUrl records an analytics event, then sends
 * letsgo-scheme URIs to handleDeepLink and http or https URIs to a browser screen or an external
 * app. handleDeepLink matches the URI's authority and path against the static uriMatcher table and
 * opens the activity, dialog or chat for the matched code. Many routes first require a signed-in
 * user and open login instead when there is none. Several fetch data through ServiceLocator with
 * RxJava before launching, passing results and errors to the public open and show-error methods
 * below.
 */
package app.util;

import android.app.Activity;
import android.content.Intent;
import android.content.UriMatcher;
import android.net.Uri;
import android.util.Pair;

import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.ArticleDetailActivity;
import com.zalletia.letsgo.activities.BusinessDetailActivity;
import com.zalletia.letsgo.activities.CheckInDetailActivity;
import com.zalletia.letsgo.activities.InAppWebViewActivity;
import com.zalletia.letsgo.activities.InvitationsListViewActivity;
import com.zalletia.letsgo.activities.LoginProxyActivity;
import com.zalletia.letsgo.activities.MainActivity;
import com.zalletia.letsgo.activities.OrderDetailActivity;
import com.zalletia.letsgo.activities.PayActivity;
import com.zalletia.letsgo.activities.PaySuccessActivity;
import com.zalletia.letsgo.activities.PoiTopicDetailActivity;
import com.zalletia.letsgo.activities.PostDetailActivity;
import com.zalletia.letsgo.activities.PostVideoDetailActivity;
import com.zalletia.letsgo.activities.PostsInFeedActivity;
import com.zalletia.letsgo.activities.PostsInTopicsActivity;
import com.zalletia.letsgo.activities.PromotionActivity;
import com.zalletia.letsgo.activities.SceneActivity;
import com.zalletia.letsgo.activities.SearchActivity;
import com.zalletia.letsgo.activities.SubjectDetailActivity;
import com.zalletia.letsgo.activities.WebBrowserActivity;
import com.zalletia.letsgo.activities.deeplink.ChattingActivity;
import com.zalletia.letsgo.activities.deeplink.FeedDetailActivity;
import com.zalletia.letsgo.activities.deeplink.InviteFriendActivity;
import com.zalletia.letsgo.activities.deeplink.PersonalCenterActivity;
import com.zalletia.letsgo.activities.deeplink.PersonalProfileActivity;
import com.zalletia.letsgo.activities.deeplink.PostEditActivity;
import com.zalletia.letsgo.activities.deeplink.TopicFeedsActivity;
import com.zalletia.letsgo.pojo.proto.ShareInfo;
import com.zalletia.letsgo.pojo.proto.advertisement.Banner;
import com.zalletia.letsgo.pojo.proto.feed.FeedDetail;
import com.zalletia.letsgo.pojo.proto.post.Poi;
import com.zalletia.letsgo.pojo.proto.ticket.OrderRet;
import com.zalletia.letsgo.pojo.proto.user.UserInfo;
import com.zalletia.letsgo.views.fragment.CheckInDialogFragment;

import config.ApiConfig;

import app.ui.WxTroopRobotDialog;

import app.im.UserSession;
import app.im.WeChatShareHelper;

import app.service.ServiceLocator;

import logging.Logger;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

/**
 * DeepLink路由
 */

public class DeepLinkRouter {
  /**
   * Built once in the static block and read by both handleDeepLink and matchUri.
   */
  public static final UriMatcher uriMatcher;
  static {
    // UriMatcher compares the authority, here v1, and the path segments, not the scheme. A #
    // matches one segment of digits and * matches any one segment. Registering both the bare path
    // and path/# under one code makes, for example, explore and explore/12 route identically.
    uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    uriMatcher.addURI("v1", "users/#", 1);
    uriMatcher.addURI("v1", "feeds/#", 2);
    uriMatcher.addURI("v1", "topics/#", 3);
    uriMatcher.addURI("v1", "post_topics/#", 4);
    uriMatcher.addURI("v1", "edit_profile", 5);
    uriMatcher.addURI("v1", "edit_profile/#", 5);
    uriMatcher.addURI("v1", "explore", 6);
    uriMatcher.addURI("v1", "explore/#", 6);
    uriMatcher.addURI("v1", "feedback", 7);
    uriMatcher.addURI("v1", "feedback/#", 7);
    uriMatcher.addURI("v1", "invite", 8);
    uriMatcher.addURI("v1", "invite/#", 8);
    uriMatcher.addURI("v1", "businesses", 9);
    uriMatcher.addURI("v1", "businesses/#", 9);
    uriMatcher.addURI("v1", "subjects", 10);
    uriMatcher.addURI("v1", "subjects/#", 10);
    uriMatcher.addURI("v1", "business_topics", 11);
    uriMatcher.addURI("v1", "business_topics/#", 11);
    uriMatcher.addURI("v1", "article", 12);
    uriMatcher.addURI("v1", "article/#", 12);
    uriMatcher.addURI("v1", "membership_center", 13);
    uriMatcher.addURI("v1", "membership_center/#", 13);
    uriMatcher.addURI("v1", "videos", 14);
    uriMatcher.addURI("v1", "videos/#", 14);
    uriMatcher.addURI("v1", "native_articles", 15);
    uriMatcher.addURI("v1", "native_articles/#", 15);
    uriMatcher.addURI("v1", "posts", 16);
    uriMatcher.addURI("v1", "posts/#", 16);
    uriMatcher.addURI("v1", "checkin_spots/*", 17);
    uriMatcher.addURI("v1", "checkin_posts/#", 18);
    uriMatcher.addURI("v1", "coupon_list", 19);
    uriMatcher.addURI("v1", "scenes/#", 20);
    uriMatcher.addURI("v1", "wxmp", 21);
    uriMatcher.addURI("v1", "wx_troop_robots/#", 22);
    // These multi-segment feed routes stay distinct from feeds/# because the segment count must
    // match, so feeds/5/posts gives 23, not 2.
    uriMatcher.addURI("v1", "feeds/#/posts", 23);
    uriMatcher.addURI("v1", "feeds/#/custom_service", 24);
    uriMatcher.addURI("v1", "orders/*/custom_service", 25);
    uriMatcher.addURI("v1", "feeds/#/invitations", 26);
    uriMatcher.addURI("v1", "search_subject", 27);
    uriMatcher.addURI("v1", "orders/*", 28);
    uriMatcher.addURI("v1", "pay_orders/*", 29);
    uriMatcher.addURI("v1", "write_post", 30);
    uriMatcher.addURI("v1", "goto_category", 31);
    uriMatcher.addURI("v1", "buy_success", 32);
    uriMatcher.addURI("v1", "chat/#", 33);
    uriMatcher.addURI("v1", "chat_android/#", 34);
  }

  /**
   * Returns true for every URI, matched or not; an unmatched URI is only logged. Digit segments
   * are read with Integer.valueOf, so a digit string beyond int range throws NumberFormatException
   * out of this method.
   */
  public static boolean handleDeepLink(Activity activity, Uri deepLinkUri) {
    switch (uriMatcher.match(deepLinkUri)) {
      case 1: // users/#
        int userId = Integer.valueOf(deepLinkUri.getLastPathSegment());
        PersonalCenterActivity.launch(activity, userId);
        break;
      case 2: // feeds/#
        // utm_source is optional; getQueryParameter gives null when it is absent, and that null is
        // passed on.
        String utmSource = deepLinkUri.getQueryParameter("utm_source");
        int feedId = Integer.valueOf(deepLinkUri.getLastPathSegment());
        FeedDetailActivity.launch(activity, feedId, utmSource);
        break;
      case 3: // topics/#
        int topicId = Integer.valueOf(deepLinkUri.getLastPathSegment());
        TopicFeedsActivity.launch(activity, topicId, activity.getString(R.string.posts_in_topic));
        break;
      case 4: // post_topics/#
        int postsTopicsId = Integer.valueOf(deepLinkUri.getLastPathSegment());
        PostsInTopicsActivity.launch(activity, postsTopicsId);
        break;
      case 5: // edit_profile
        PersonalProfileActivity.launch(activity);
        break;
      case 6: // explore
        PostEditActivity.launch(activity);
        break;
      case 7: // feedback
        // This route and membership_center check for an auth token, while the later guarded routes
        // check for cached user info. A user who is not signed in gets the login screen instead of
        // the target.
        if (UserSession.getInstance().hasAuthToken()) {
          ChattingActivity.launch(activity, ApiConfig.defaultChatUserId);
        } else {
          LoginProxyActivity.launchLogin(activity, null);
        }
        break;
      case 8: // invite
        InviteFriendActivity.launch(activity);
        break;
      case 9: // businesses/#
        int businessId = Integer.valueOf(deepLinkUri.getLastPathSegment());
        BusinessDetailActivity.launch(activity, businessId);
        break;
      case 10: //subjects/#
        int subjectId = Integer.valueOf(deepLinkUri.getLastPathSegment());
        SubjectDetailActivity.launch(activity, subjectId);
        break;
      case 11: //business_topics/#
        int poiTopicId = Integer.valueOf(deepLinkUri.getLastPathSegment());
        PoiTopicDetailActivity.launch(activity, poiTopicId);
        break;
      case 12: //article/#
        int articleId = Integer.valueOf(deepLinkUri.getLastPathSegment());
        PostDetailActivity.launch(activity, articleId);
        break;
      case 13: // membership_center
        if (UserSession.getInstance().hasAuthToken()) {
          // Opens the detail URL from the signed-in user's membership info in the in-app web view.
          InAppWebViewActivity.launchByUrl(activity, UserSession.getInstance().getUserOrLogin().getMembershipInfo().getDetailUrl());
        } else {
          LoginProxyActivity.launchLogin(activity, null);
        }
        break;
      case 14: // videos/#
        int videoId = Integer.valueOf(deepLinkUri.getLastPathSegment());
        PostVideoDetailActivity.launch(activity, videoId);
        break;
      case 15: // native_articles/#
        int nativeArticleId = Integer.valueOf(deepLinkUri.getLastPathSegment());
        ArticleDetailActivity.launch(activity, nativeArticleId);
        break;
      case 16: // posts/#
        int postId = Integer.valueOf(deepLinkUri.getLastPathSegment());
        PostDetailActivity.launch(activity, postId);
        break;
      case 17: // checkin_spots/* 打卡点
        // Matched by *, so the token may be any text segment and is passed on unparsed.
        String token = deepLinkUri.getLastPathSegment();
        CheckInDialogFragment.show(activity, token);
        break;
      case 18: // checkin_posts/# 打卡详情
        int postIdFromCheckIn = Integer.valueOf(deepLinkUri.getLastPathSegment());
        CheckInDetailActivity.launch(activity, postIdFromCheckIn);
        break;
      case 19: // coupon_list
        PromotionActivity.launch(activity);
        break;
      case 20: // scenes/#
        int sceneId = Integer.valueOf(deepLinkUri.getLastPathSegment());
        SceneActivity.launchActivity(activity, sceneId);
        break;
      case 21: // wxmp 打开微信小程序
        String userName = deepLinkUri.getQueryParameter("user_name");
        String path = deepLinkUri.getQueryParameter("path");
        // Both query parameters are passed as read, and each is null when missing.
        WeChatShareHelper.getInstance().launchMiniProgram(userName, path);
        break;
      case 22: // open troop
        Integer feedIdForTroop = Integer.valueOf(deepLinkUri.getLastPathSegment());
        // Requires the activity to be an RxAppCompatActivity. Any other Activity makes this cast
        // throw ClassCastException, as in every asynchronous route below.
        WxTroopRobotDialog.loadRobot((RxAppCompatActivity) activity, feedIdForTroop);
        break;
      case 23: // feeds/#/posts
        List<String> paths = deepLinkUri.getPathSegments();
        Logger.log(paths.toString());
        // The segments are feeds, the id and posts, so the id is at index 1. The size check guards
        // that index read.
        if (paths.size() == 3) {
          String feedIdString = paths.get(1);
          PostsInFeedActivity.launch(activity, Integer.parseInt(feedIdString));
        }
        break;
      case 24: // feeds/#/custom_service
        // From here on, routes treat empty cached user info as signed out and open login, breaking
        // before any request is made.
        if (CommonUtils.isEmpty(UserSession.getInstance().getUserInfo())) {
          LoginProxyActivity.launchLogin(activity, null);
          break;
        }
        List<String> pathsForConversation = deepLinkUri.getPathSegments();
        Logger.log(pathsForConversation.toString());
        if (pathsForConversation.size() == 3) {
          String feedIdString = pathsForConversation.get(1);
          // combineLatest emits the Pair only after both the customer-service user (argument 0)
          // and the feed detail have emitted. bindToLifecycle ties the subscription to the
          // activity, so late results are dropped once it is torn down.
          Observable.combineLatest(ServiceLocator
              .getCacheStore()
              .getCustomerServiceUser(0), ServiceLocator
              .getFeedService()
              .getFeedDetail(Integer.parseInt(feedIdString)), Pair::new)
              .compose(((RxAppCompatActivity) activity).bindToLifecycle())
              .subscribe(roleIdAndFeedDetail -> {
           openChatWithFeed(activity, roleIdAndFeedDetail);
          }, throwable -> {
           showFeedChatError(activity, throwable);
          });
        }
        break;
      case 25: // 售后
        if (CommonUtils.isEmpty(UserSession.getInstance().getUserInfo())) {
          LoginProxyActivity.launchLogin(activity, null);
          break;
        }
        List<String> pathsForOrder = deepLinkUri.getPathSegments();
        Logger.log(pathsForOrder.toString());
        if (pathsForOrder.size() == 3) {
          String orderId = pathsForOrder.get(1);
          // Same pairing as the feed route, but with customer-service argument 1 and an order id.
          // The * pattern lets that id be non-numeric, and the order fills the second slot of the
          // Pair.
          Observable.combineLatest(ServiceLocator
              .getCacheStore()
              .getCustomerServiceUser(1), ServiceLocator
              .getTicketService()
              .getOrderDetail(orderId), Pair::new)
              .compose(((RxAppCompatActivity) activity).bindToLifecycle())
              .subscribe(roleIdAndOrder -> {
               openChatWithOrder(activity, roleIdAndOrder);
              }, throwable -> {
               showOrderChatError(activity, throwable);
              });
        }
        break;
      case 26:
        if (CommonUtils.isEmpty(UserSession.getInstance().getUserInfo())) {
          LoginProxyActivity.launchLogin(activity, null);
          break;
        }
        // feeds/#/invitations has the same three-segment layout as feeds/#/posts, with the feed id
        // at index 1.
        List<String> invitationsPath = deepLinkUri.getPathSegments();
        Logger.log(invitationsPath.toString());
        if (invitationsPath.size() == 3) {
          String feedIdString = invitationsPath.get(1);
          InvitationsListViewActivity.launch(activity, Integer.parseInt(feedIdString));
        }
        break;
      case 27:
        // Opens search with a fixed mode argument.
        SearchActivity.launch(activity, 4);
        break;
      case 28:
        // 订单详情页
        if (CommonUtils.isEmpty(UserSession.getInstance().getUserInfo())) {
          LoginProxyActivity.launchLogin(activity, null);
          break;
        }
        // The order id is the last segment, which * lets be any text; the first launch argument is
        // null.
        OrderDetailActivity.launch(activity, null, deepLinkUri.getLastPathSegment());
        break;
      case 29:
        if (CommonUtils.isEmpty(UserSession.getInstance().getUserInfo())) {
          LoginProxyActivity.launchLogin(activity, null);
          break;
        }
        PayActivity.launch(activity, deepLinkUri.getLastPathSegment());
        break;
      case 30:
        if (CommonUtils.isEmpty(UserSession.getInstance().getUserInfo())) {
          LoginProxyActivity.launchLogin(activity, null);
          break;
        }
        // Both query parameters are optional. With both, the feed and the Poi are fetched
        // together, and the editor opens only after each has arrived. With only one, just that one
        // is fetched; with neither, nothing opens.
        String fid = deepLinkUri.getQueryParameter("feed_id");
        String bizId = deepLinkUri.getQueryParameter("business_id");
        if (CommonUtils.isPresent(fid) && CommonUtils.isPresent(bizId)) {
          // The matcher does not check query values, so a non-numeric feed_id or business_id makes
          // Integer.valueOf throw here.
          Observable.combineLatest(ServiceLocator.getFeedService().getFeedDetail(Integer.valueOf(fid)), ServiceLocator.getPoiService().getPoiDetail(Integer.valueOf(bizId)), Pair::new)
              .compose(((RxAppCompatActivity) activity).bindToLifecycle())
              .subscribe(feedAndPoi -> openPostEditWithFeedAndPoi(activity, feedAndPoi), throwable -> showPostEditError(activity, throwable));
        } else if (CommonUtils.isPresent(fid)) {
          ServiceLocator.getFeedService().getFeedDetail(Integer.valueOf(fid))
                  .compose(((RxAppCompatActivity) activity).bindToLifecycle())
                  .subscribe(feedDetail -> openPostEdit(activity, feedDetail), throwable -> showFeedEditError(activity, throwable));
        } else if (CommonUtils.isPresent(bizId)) {
          ServiceLocator.getPoiService().getPoiDetail(Integer.valueOf(bizId))
                  .compose(((RxAppCompatActivity) activity).bindToLifecycle())
                  .subscribe(poi -> openPostEditWithPoi(activity, poi), throwable -> showPoiEditError(activity, throwable));
        }
        break;
      case 31:
        // Only MainActivity can switch the feed category. From any other activity the URI is
        // accepted and ignored.
        if (activity instanceof MainActivity) {
          String category = deepLinkUri.getQueryParameter("category");
          String subCategory = deepLinkUri.getQueryParameter("sub_category");
          ((MainActivity) activity).gotoFeedCategory(category, subCategory);
        }
        break;
      case 32:
        if (CommonUtils.isEmpty(UserSession.getInstance().getUserInfo())) {
          LoginProxyActivity.launchLogin(activity, null);
          break;
        }
        // order_id is a query parameter, null if absent, and is passed straight to the order
        // request. On success the pay-success screen opens with the fetched order.
        String orderId = deepLinkUri.getQueryParameter("order_id");

        ServiceLocator.getTicketService().getOrderDetail(orderId)
            .compose(((RxAppCompatActivity) activity).bindToLifecycle())
            .subscribe(orderRet -> {
             openPaySuccess(activity, orderRet);
            }, throwable -> {
             showPaySuccessError(activity, throwable);
            });
        break;
      case 33: // chat/#
        if (CommonUtils.isEmpty(UserSession.getInstance().getUserInfo())) {
          LoginProxyActivity.launchLogin(activity, null);
          break;
        }
        // chat/#: the digits become the chat role id.
        Integer roleId = Integer.valueOf(deepLinkUri.getLastPathSegment());
        if (CommonUtils.isPresent(roleId)) {
          ChattingActivity.launch(activity, roleId);
        }
        break;
      default:
        Logger.warn("unsupported uri " + deepLinkUri.toString());
    }
    return true;
  }

  /**
   * Returns false when the banner or its jump URL is absent. Otherwise it returns the result of
   * handleJumpUrl and forwards the banner's share info to the browser screen.
   */
  public static boolean handleBanner(Activity activity, Banner banner) {
    if (CommonUtils.isPresent(banner) && CommonUtils.isPresent(banner.getJumpUrl())) {
      return handleJumpUrl(activity, banner.getJumpUrl(), banner.getShareInfo());
    }
    return false;
  }

  public static boolean handleJumpUrl(Activity activity, String jumpUrl) {
    return handleJumpUrl(activity, jumpUrl, null);
  }

  /**
   * false means the URL was not handled: it was empty, had no scheme, or had a scheme other than
   * letsgo, http or https. The analytics event is sent before the scheme check, so it records
   * every non-empty URL, including ones that return false.
   */
  public static boolean handleJumpUrl(Activity activity, String jumpUrl, ShareInfo shareInfo) {
    if (CommonUtils.isEmpty(jumpUrl)) {
      return false;
    }

    HashMap<String, String> params = new HashMap<>();
    params.put("jump_url", jumpUrl);
    AnalyticsEvents.sendEventWithMap("handle_jump_url", params);

    Uri jumpUri = Uri.parse(jumpUrl);
    if (CommonUtils.isEmpty(jumpUri.getScheme())) {
      return false;
    }

    if (jumpUri.getScheme().equals("letsgo")) {
      return handleDeepLink(activity, jumpUri);
    } else if (jumpUri.getScheme().equals("http") || jumpUri.getScheme().equals("https")) {
      // For a host containing either listed domain, and only when that app's package is installed,
      // an explicit VIEW intent opens its detail activity with the URI. Every other web URL goes
      // to WebBrowserActivity with the share info.
      if ((jumpUri.getHost().contains("taobao.com")
          || jumpUri.getHost().contains("tmall.com"))
          && CommonUtils.isPackageInstalled(activity, "com.taobao.taobao")) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(jumpUri);
        intent.setClassName("com.taobao.taobao", "com.taobao.tao.detail.activity.DetailActivity");
        activity.startActivity(intent);
        return true;
      } else {
        WebBrowserActivity.launch(activity, jumpUrl, shareInfo);
        return true;
      }
    } else {
      return false;
    }
  }

  /**
   * Exposes the routing code without acting on it. UriMatcher returns NO_MATCH, which is -1, for
   * an unregistered URI.
   */
  public static int matchUri(Uri deepLinkUri) {
    return uriMatcher.match(deepLinkUri);
  }

  /**
   * Callback for the feeds/#/custom_service route. The Pair's first item is the customer-service
   * user, whose id is the chat target; the second is the feed detail attached to the chat. It
   * declares throws Exception to fit RxJava consumer callbacks, as do the other callbacks below.
   */
  public static void openChatWithFeed(Activity activity, Pair<UserInfo, FeedDetail> roleIdAndFeedDetail) throws Exception {
    ChattingActivity.launchWithFeed(activity, roleIdAndFeedDetail.first.getId(), roleIdAndFeedDetail.second);
  }

  /**
   * Each error callback here hands the throwable and the activity to RxUtils.handleError. The
   * variants differ only in which route subscribes them.
   */
  public static void showFeedChatError(Activity activity, Throwable e) throws Exception {
    RxUtils.handleError(e, activity);
  }

  /**
   * Order counterpart: opens a chat with the customer-service user about the fetched order.
   */
  public static void openChatWithOrder(Activity activity, Pair<UserInfo, OrderRet> roleIdAndOrder) throws Exception {
    ChattingActivity.launchWithOrder(activity, roleIdAndOrder.first.getId(), roleIdAndOrder.second);
  }

  public static void showOrderChatError(Activity activity, Throwable e) throws Exception {
    RxUtils.handleError(e, activity);
  }

  /**
   * Success callback for buy_success; it receives the order fetched by the order_id query
   * parameter.
   */
  public static void openPaySuccess(Activity activity, OrderRet orderRet) throws Exception {
    PaySuccessActivity.launch(activity, orderRet);
  }

  public static void showPaySuccessError(Activity activity, Throwable e) throws Exception {
    RxUtils.handleError(e, activity);
  }

  public static void openPostEdit(Activity activity, FeedDetail feedDetail) throws Exception {
    PostEditActivity.launch(activity, feedDetail);
  }

  public static void showFeedEditError(Activity activity, Throwable e) throws Exception {
    RxUtils.handleError(e, activity);
  }

  /**
   * Launches the editor with the feed as its third argument and the Poi as its fifth, leaving the
   * others null.
   */
  public static void openPostEditWithFeedAndPoi(Activity activity, Pair<FeedDetail, Poi> feedAndPoi) throws Exception {
    PostEditActivity.launch(activity, null, feedAndPoi.first, null, feedAndPoi.second);
  }

  public static void showPostEditError(Activity activity, Throwable throwable) throws Exception {
    RxUtils.handleError(throwable, activity);
  }

  /**
   * Used by write_post when only business_id is present.
   */
  public static void openPostEditWithPoi(Activity activity, Poi poi) throws Exception {
    PostEditActivity.launch(activity, poi);
  }

  public static void showPoiEditError(Activity activity, Throwable throwable) throws Exception {
    RxUtils.handleError(throwable, activity);
  }
}
