/*
 * Runs the ticket purchase screen: the user picks a play, then a price and quantity or seats, a
 * shipping method, extra form fields, and a coupon or incentive fund, and the result is posted as
 * an order whose response goes to the payment screen. The static launch checks the feed detail and
 * login, fetches ticket info behind a loading dialog, and then starts the activity. onCreate reads
 * the intent extras, wires views and reactive bindings in setupViews, and builds the play grid and
 * extra fields from the ticket info, fetching it first if it was not passed. Choosing a play
 * resets price, seats and amount, then loads either a price list (type 0) or shipping info plus a
 * seat picker (type 1). Selections land in shared fields (selectedPlay, selectedPrice,
 * webviewAction, shippingType, extraInfoValues), which placeOrder validates and serializes, while
 * the total label is recomputed from amount, coupon, fund or seat price.
 */
package com.zalletia.letsgo.activities;

import app.cache.UserService;

import com.zalletia.letsgo.R;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.zalletia.letsgo.activities.base.BaseABarWithBackActivity;
import com.zalletia.letsgo.activities.base.basic.BaseABarActivity;
import com.zalletia.letsgo.activities.deeplink.CouponSelectActivity;
import com.zalletia.letsgo.network.ticket.TicketService;
import com.zalletia.letsgo.pojo.proto.IncentiveFund;
import com.zalletia.letsgo.pojo.proto.RetInfo;
import com.zalletia.letsgo.pojo.proto.coupon.Coupon;
import com.zalletia.letsgo.pojo.proto.feed.FeedDetail;
import com.zalletia.letsgo.pojo.proto.ticket.GetPriceInfoResp;
import com.zalletia.letsgo.pojo.proto.ticket.OrderBody;
import com.zalletia.letsgo.pojo.proto.ticket.OrderRet;
import com.zalletia.letsgo.pojo.proto.ticket.Play;
import com.zalletia.letsgo.pojo.proto.ticket.Price;
import com.zalletia.letsgo.pojo.proto.ticket.TicketInfo;
import com.zalletia.letsgo.pojo.proto.ticket.WebviewAction;
import com.zalletia.letsgo.pojo.proto.user.Express;
import com.zalletia.letsgo.pojo.proto.user.UserInfo;
import com.zalletia.letsgo.views.adapter.SingleSelectedGridViewAdapter;
import com.zalletia.letsgo.views.widget.ExpendedGridView;

import app.util.AnalyticsEvents;
import app.util.RxUtils;
import app.util.StringUtils2;
import app.util.CommonUtils;

import app.notification.PushSender;

import app.bean.WechatShareResultEvent;

import app.service.ServiceLocator;

import app.im.UserSession;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.jakewharton.rxbinding2.widget.RxTextView;

import com.jakewharton.rxbinding2.view.RxView;

import config.ApiConfig;

import com.zalletia.letsgo.views.adapter.base.SelectSimpleAdapter;

import com.bumptech.glide.Glide;

import logging.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class BuyTicketActivity extends BaseABarWithBackActivity {
  /**
   * Intent extra keys. INTENT_TRANS_VIEW also serves as the shared-element transition name:
   * onCreate sets it on the cover image and startActivityWithTransition passes it to
   * makeSceneTransitionAnimation.
   */
  public static final String INTENT_TRANS_VIEW = "BuyTicketActivity:transView";
  public static final String INTENT_FEED_DETAIL = "BuyTicketActivity:feedDetail";
  public static final String INTENT_IMAGE_URL = "BuyTicketActivity:imageUrl";
  public static final String INTENT_TICKET_INFO = "BuyTicketActivity:ticketInfo";
  /**
   * Request codes that onActivityResult uses to tell apart results from the coupon picker, the
   * mobile entry screen and the seat-selection web view.
   */
  private static final int REQUEST_SELECT_COUPON = 1004;
  private static final int REQUEST_INSERT_MOBILE = 1011;
  private static final int REQUEST_SELECT_SEAT = 1008;
  @BindView(R.id.cover_image_view) public ImageView coverImageView;
  @BindView(R.id.title_tv) public TextView titleTextView;
  @BindView(R.id.address_tv) public TextView addressTextView;
  @BindView(R.id.ticket_info_layout) public ViewGroup ticketInfoLayout;
  @BindView(R.id.ticket_receiver_info_tv) public TextView ticketReceiverInfoTextView;
  @BindView(R.id.select_amount_area) public View selectAmountArea;
  @BindView(R.id.price_info_tv) public TextView priceInfoTextView;
  @BindView(R.id.amount_tv) public TextView amountTextView;
  @BindView(R.id.minus_button) public Button minusButton;
  @BindView(R.id.plus_button) public Button plusButton;
  @BindView(R.id.order_btn) public Button orderBtn;
  @BindView(R.id.bind_mobile_hint_layout) public ViewGroup bindMobileHintLayout;
  @BindView(R.id.fill_express_address_hint_layout) public ViewGroup fillExpressAddressHintLayout;
  @BindView(R.id.express_info_layout) public ViewGroup expressInfoLayout;
  @BindView(R.id.provider_logo_image_view) public ImageView providerLogoImageView;
  @BindView(R.id.provider_contact_info_tv) public TextView providerContactInfoTextView;
  @BindView(R.id.coupon_cnt_tv) public TextView couponTv;
  @BindView(R.id.coupon_iv) public ImageView couponIv;
  @BindView(R.id.ticket_layout) public ViewGroup ticketLayout;
  @BindView(R.id.express_address_tv) public TextView expressReceiverAddressTextView;
  @BindView(R.id.express_info_tv) public TextView expressReceiverInfoTextView;
  @BindView(R.id.express_layout) public ViewGroup expressLayout;
  @BindView(R.id.limit_desc_tv) public TextView limitDescTextView;
  @BindView(R.id.select_extra_info_header) public LinearLayout selectExtraInfoHeader;
  @BindView(R.id.select_amount_header) public LinearLayout selectAmountHeader;
  @BindView(R.id.select_shipping_way_header) public LinearLayout selectShippingWayHeader;
  @BindView(R.id.select_play_header) public LinearLayout selectPlayHeader;
  @BindView(R.id.select_price_header) public LinearLayout selectPriceHeader;
  @BindView(R.id.select_extra_info_layout) public LinearLayout extraInfoLayout;
  @BindView(R.id.select_price_grid_view) public ExpendedGridView selectPriceGridView;
  @BindView(R.id.select_play_grid_view) public ExpendedGridView selectPlayGridView;
  @BindView(R.id.coupon_header) public LinearLayout couponHeader;
  @BindView(R.id.coupon_selector) public LinearLayout couponSelector;
  @BindView(R.id.price_remark_tv) public TextView priceRemarkTextView;
  @BindView(R.id.play_remark_tv) public TextView playRemarkTv;
  @BindView(R.id.bonus_layout) public LinearLayout bonusSelector;
  @BindView(R.id.bonus_tv) public TextView bonusTv;
  @BindView(R.id.coupon_title_tv) public TextView couponTitleTv;
  @BindView(R.id.bonus_title_tv) public TextView bonusTitleTv;
  @BindView(R.id.bonus_iv) public ImageView bonusIv;
  @BindView(R.id.enter_seat_btn) public View enterSeatBtn;
  @BindView(R.id.seat_wording) public TextView seatWording;
  /**
   * Number of usable coupons read from the cache service. refreshCouponView displays it, and
   * disableIncentiveFund treats zero, with no coupon chosen, as a reason to leave the fund
   * untouched.
   */
  public int couponCount;
  public FeedDetail feedDetail;
  public TicketInfo ticketInfo;
  public UserInfo userInfo;
  /**
   * Current grid selections. selectedPrice returns to null whenever a play is picked and stays
   * null for seat plays, where webviewAction carries the price instead.
   */
  public Play selectedPlay;
  public Price selectedPrice;
  public TicketService ticketService;
  /**
   * JSON object built from extraInfoValues in placeOrder, written only when at least one value
   * exists; otherwise it keeps its current content, initially the empty string.
   */
  public String extraInfoJson = "";
  /**
   * Mobile that receives tickets: seeded from the logged-in user's profile when that has one, and
   * replaced by the result of the mobile entry screen.
   */
  public String mobile = "";
  public Coupon coupon;
  /**
   * Extra form values keyed by each field's hint, which is stored as the EditText tag. Only
   * non-empty values are kept, so placeOrder can require as many entries as ticketInfo has extras.
   */
  public Map<String, String> extraInfoValues = new HashMap<>();
  public SingleSelectedGridViewAdapter playAdapter;
  public SingleSelectedGridViewAdapter priceAdapter;
  /**
   * Shipping choice: -1 means none chosen (set by loadExtraInfoFields), 0 means tickets to the
   * mobile, 1 means express delivery. The two layout click handlers set it. Before
   * loadExtraInfoFields runs it holds the int default 0.
   */
  public int shippingType;
  public IncentiveFund incentiveFund;
  /**
   * Switched on only by toggleIncentiveFund and off by disableIncentiveFund.
   * getIncentiveFundAmount sends the fund only when this is set and a fund has loaded.
   */
  public boolean useIncentiveFund;
  public UserService incentiveService;
  /**
   * Prices for the current play, in the same order as the price grid cells, so a grid position
   * indexes straight into this list in onPriceItemSelected.
   */
  public List<Price> priceList;
  public TextView selectedPriceTextView;
  /**
   * Result of the seat-selection web view. When it is non-null, placeOrder skips the price and
   * amount checks and posts through postSeatOrder, and the total comes from its native total
   * price.
   */
  public WebviewAction webviewAction;

  /**
   * Builds the intent that carries the feed detail, plus the cover image URL only when it is
   * non-empty. FLAG_ACTIVITY_CLEAR_TOP makes Android close any activities above an existing
   * instance of this screen in the task instead of stacking a second copy.
   */
  @NonNull
  public static Intent createIntent(Activity activity, String imageUrl,
      FeedDetail feedDetail) {
    Intent transitIntent = new Intent();
    transitIntent.setClass(activity, BuyTicketActivity.class);
    transitIntent.putExtra(INTENT_FEED_DETAIL, feedDetail);
    transitIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

    if (StringUtils2.isNotEmpty(imageUrl)) {
      transitIntent.putExtra(INTENT_IMAGE_URL, imageUrl);
    }
    return transitIntent;
  }

  /**
   * Entry point. A null feed detail is rejected with a critical notice. A user without an auth
   * token is handed to the login flow together with the built intent. Otherwise it shows a loading
   * dialog, fetches ticket info and launches with it. The casts require the caller to be both a
   * BaseABarActivity and an RxAppCompatActivity, and the request is bound to the caller's
   * lifecycle.
   */
  public static void launch(Activity activity, View view, String imgUrl, FeedDetail feedDetail,
      TicketService ticketService) {
    if (feedDetail == null) {
      Logger.warn("feed detail is null");
      PushSender.sendCritical(activity.getString(R.string.error_feed_info_insufficient));
      return;
    }

    final Intent transitIntent = createIntent(activity, imgUrl, feedDetail);
    if (!UserSession.getInstance().hasAuthToken()) {
      LoginProxyActivity.launchLogin(activity, transitIntent);
      return;
    }

    ((BaseABarActivity) activity).showLoadingDialog(R.string.loading_bar_getting_ticket_info);
    final int feedId = feedDetail.getId();
    // doOnNext closes the dialog before launchWithTicket starts the new screen, and doOnError
    // closes it before onLaunchError reports the failure, so the dialog never outlives the
    // request.
    ticketService.getTicketsInfo(feedId)
        .compose(((RxAppCompatActivity) activity).bindToLifecycle())
        .doOnError(throwable -> dismissLoadingOnError(activity, throwable))
        .doOnNext(info -> ((BaseABarActivity) activity).dismissLoadingDialog())
        .subscribe(ticketInfo -> BuyTicketActivity.launchWithTicket(transitIntent, activity, view, ticketInfo),
            throwable -> onLaunchError(activity, throwable));
  }

  /**
   * Puts the fetched ticket info into the intent, so onCreate finds it and skips its own fetch.
   */
  public static void launchWithTicket(Intent transitIntent, Activity activity, View view,
      TicketInfo ticketInfo) throws Exception {
    transitIntent.putExtra(INTENT_TICKET_INFO, ticketInfo);
    startActivityWithTransition(activity, view, transitIntent);
  }

  /**
   * Uses a shared-element transition only when a source view was given; with a null view the
   * activity starts plainly.
   */
  public static void startActivityWithTransition(Activity activity, View view, Intent transitIntent) {
    ActivityOptionsCompat transitionBundle = null;
    if (view != null) {
      transitionBundle = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, view, INTENT_TRANS_VIEW);
    }

    if (transitionBundle != null) {
      ContextCompat.startActivity(activity, transitIntent, transitionBundle.toBundle());
    } else {
      activity.startActivity(transitIntent);
    }
  }

  /**
   * Handles results from three child screens. Results other than RESULT_OK are ignored in every
   * case.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    switch (requestCode) {
      case REQUEST_SELECT_COUPON:
        if (resultCode == RESULT_OK) {
          Coupon selected = data.getParcelableExtra("CouponSelectActivity:coupon");
          if (selected == null) {
            return;
          }
          // Choosing a coupon turns off the incentive fund. disableIncentiveFund goes ahead
          // because coupon is now non-null, and its refreshCouponView call shows the new coupon.
          this.coupon = selected;
          disableIncentiveFund();
        }
        break;
      case REQUEST_INSERT_MOBILE:
        if (resultCode == RESULT_OK) {
          // Android delivers this result before onResume, so refreshInfoViews there displays the
          // new number.
          mobile = data.getStringExtra("AddMobileActivity:mobile");
        }
        break;
      case REQUEST_SELECT_SEAT:
        if (resultCode == RESULT_OK) {
          webviewAction = data.getParcelableExtra("InAppWebViewActivity:webAction");
          List<String> seatList = webviewAction.getNative().getSeatList();
          // Joins the chosen seats for display, e.g. ["A1", "A2"] becomes "A1, A2". Setting this
          // text fires the seatWording textChanges binding from setupViews, which recomputes the
          // total from the seat price.
          String wordingText = TextUtils.join(", ", seatList);
          seatWording.setVisibility(View.VISIBLE);
          seatWording.setText(wordingText);
        }
        break;
      default:
        break;
    }
  }

  /**
   * Order matters here. ButterKnife.bind must run before any bound view is touched, the service is
   * needed by setupViews and the fetch below, and mobile must be seeded before onResume's
   * refreshInfoViews. The EventBus registration here is balanced by unregister in onDestroy.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
    Logger.init("BuyTicketActivity");
    ticketService = ServiceLocator.getTicketService();

    feedDetail = getIntent().getParcelableExtra(INTENT_FEED_DETAIL);
    String imageUrl = getIntent().getStringExtra(INTENT_IMAGE_URL);
    ticketInfo = getIntent().getParcelableExtra(INTENT_TICKET_INFO);
    userInfo = UserSession.getInstance().getUserInfo();
    // Overwrites mobile only when the profile has a non-empty number, so it stays "" otherwise and
    // shipping type 0 then fails validation.
    if (CommonUtils.isPresent(userInfo)) {
      if (!TextUtils.isEmpty(userInfo.getMobile())) {
        mobile = userInfo.getMobile();
      }
    }

    // The transition name is set only when an image URL was passed, so the shared-element
    // animation from launch lands on the cover image.
    if (StringUtils2.isNotEmpty(imageUrl)) {
      ViewCompat.setTransitionName(coverImageView, INTENT_TRANS_VIEW);
      Glide.with(this).load(imageUrl).into(coverImageView);
    }

    setupViews();
    // When launch passed ticket info it is used directly. Otherwise it is fetched here, and
    // onTicketInfoLoaded builds the grid and fields once it arrives. loadExtraInfoFields itself
    // returns early when feedDetail is null.
    if (ticketInfo == null && feedDetail != null) {
      ticketService.getTicketsInfo(feedDetail.getId())
          .compose(this.bindToLifecycle())
          .subscribe(this::onTicketInfoLoaded, error -> RxUtils.handleError(error, this));
    } else {
      loadExtraInfoFields();
    }

    EventBus.getDefault().register(this);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  /**
   * Reports a share for this feed when the event value is 0. The report's outcome is only logged.
   */
  @Subscribe
  public void onEvent(WechatShareResultEvent event) {
    if (event.value == 0 && CommonUtils.isPresent(feedDetail)) {
      ServiceLocator.getConfigService().reportShare(0, String.valueOf(feedDetail.getId()))
          .subscribe(retInfo -> logShareResult(retInfo),
              throwable -> logShareError(throwable));
    }
  }

  /**
   * Refreshes the mobile and address panels, which the add-mobile and add-address screens may have
   * changed, then subscribes to order clicks. throttleFirst passes the first tap and drops the
   * rest within one second, so a double tap posts one order. bindToLifecycle called during
   * onResume ends this subscription at the matching onPause, so each resume creates exactly one
   * live subscription.
   */
  @Override
  public void onResume() {
    super.onResume();
    refreshInfoViews();

    RxView.clicks(orderBtn)
        .compose(this.bindToLifecycle())
        .throttleFirst(1, TimeUnit.SECONDS)
        .subscribe(
            this::onPlaceOrderClicked,
            this::onPlaceOrderClickError);
  }

  /**
   * Stores the fetched info and continues down the same path used when the info came with the
   * intent.
   */
  private void onTicketInfoLoaded(TicketInfo info) throws Exception {
    ticketInfo = info;
    loadExtraInfoFields();
  }

  private void onPlaceOrderClicked(Object aVoid) throws Exception {
    placeOrder();
  }

  private void onPlaceOrderClickError(Throwable error) throws Exception {
    RxUtils.handleError(error, this);
  }

  /**
   * Shipping type 0 gives the receiving-mobile line. Any other type gives receiver name and phone
   * and, on a new line, province, city, district and street joined together. express must be
   * non-null even for type 0, because the address is joined before the choice is made;
   * fillOrderDetails passes an empty Express when the user has no saved address.
   */
  public final String buildContactInfo(Express express) {
    String fullAddress =
        StringUtils2.joinNames(express.getProvince(), express.getCity(), express.getDistrict(),
            express.getAddress());

    return shippingType == 0 ?
        "接收手机号：" + mobile :
        "接收人：" + express.getName() + "  电话：" + express.getMobile() + "\n" + fullAddress;
  }

  /**
   * Sends analytics, validates, shows a loading dialog, serializes the extra values, picks the
   * first saved address, builds the OrderBody and posts either a seat order or a price order. The
   * guards below reject the request before any network call, and showOrderError turns the first
   * failing condition into a specific warning. amountTextView always holds a number written by
   * this class, so the parsing succeeds.
   */
  public void placeOrder() {
    AnalyticsEvents.sendEvent("place_order");
    AnalyticsEvents.logFeedTitleEvent("order_place", feedDetail.getId(), feedDetail.getTitle());

    // Check the status
    if (shippingType == -1 ||
        (shippingType == 0 && StringUtils2.isEmpty(mobile)) ||
        selectedPlay == null ||
        (selectedPrice == null && webviewAction == null) ||
        (Integer.parseInt(amountTextView.getText().toString()) <= 0 && webviewAction == null) ||
        extraInfoValues.size() < ticketInfo.getExtra().size()) {
      // This guard requires a mobile for shipping type 0, a play, a price or seat action, an
      // amount above 0 unless seats were picked, and one value for every extra field.
      Logger.warn("place order conditions not satisfied");
      showOrderError();
      return;
    }

    // This guard adds the express requirement: shipping type 1 needs at least one saved address.
    // For seat orders the amount stays "0" because onPlayItemSelected reset it and the amount area
    // is hidden, and webviewAction lets it pass.
    if (shippingType == -1 ||
        (shippingType == 1 && userInfo.getExpresses().size() == 0) ||
        selectedPlay == null ||
        (selectedPrice == null && webviewAction == null) ||
        (Integer.parseInt(amountTextView.getText().toString()) <= 0 && webviewAction == null) ||
        extraInfoValues.size() < ticketInfo.getExtra().size()) {
      Logger.warn("place order conditions not satisfied");
      showOrderError();
      return;
    }

    // The dialog is closed by doOnTerminate on whichever request is posted below.
    showLoadingDialog(R.string.loading_bar_creating_order);

    try {
      if (extraInfoValues.size() > 0) {
        extraInfoJson = new ObjectMapper().writeValueAsString(extraInfoValues);
      }
    } catch (JsonProcessingException e) {
      e.printStackTrace();
    }

    if (ticketInfo == null) {
      PushSender.sendCritical(getString(R.string.error_ticket_info_insufficient));
      return;
    }

    // Uses the first saved address. With none, a new empty Express gives buildContactInfo an
    // object to read.
    Express defaultExpress;
    if (userInfo.getExpresses().size() > 0) {
      defaultExpress = userInfo.getExpresses().get(0);
    } else {
      defaultExpress = new Express();
    }

    // Coupon id is 0 when no coupon is chosen, and the incentive fund is 0 unless it is switched
    // on and loaded. For seat orders the price is null and the amount 0.
    OrderBody order = new OrderBody().withFeedId(feedDetail.getId())
        .withPlay(selectedPlay)
        .withPrice(selectedPrice)
        .withAmount(Integer.valueOf(amountTextView.getText().toString()))
        .withMobile(mobile)
        .withProviderType(feedDetail.getProviderType())
        .withShippingType(shippingType)
        .withExtra(extraInfoJson)
        .withCouponId(getCouponId())
        .withIncentiveFund(getIncentiveFundAmount());

    // Seat orders attach the web view's backend payload and go to postSeatOrder. Their success
    // path, onOrderSucceeded, sets neither price nor amount on the result, whereas onOrderCreated
    // does.
    if (this.webviewAction != null) {
      order = order.withWebExtra(this.webviewAction.getBackend());
      final Express finalDefaultExpress = defaultExpress;
      ticketService.postSeatOrder(order)
          .doOnTerminate(this::dismissLoadingDialog)
          .compose(this.bindToLifecycle())
          .subscribe(
              payment -> onOrderSucceeded(finalDefaultExpress, payment),
              this::onWebOrderError);
    } else {
      final Express finalDefaultExpress = defaultExpress;
      ticketService.postOrder(order)
          .doOnTerminate(this::dismissLoadingDialog)
          .compose(this.bindToLifecycle())
          .subscribe(
              orderRet -> onOrderCreated(finalDefaultExpress, orderRet),
              this::onOrderError);
    }
  }

  /**
   * Checks the same conditions as placeOrder in a fixed order and warns about the first one that
   * fails, so earlier conditions take priority. For example, with shipping type 0, no mobile and
   * no play selected, only the missing mobile is reported. The last branch gives a generic warning
   * when none of the checks match.
   */
  public final void showOrderError() {
    if (shippingType == -1) {
      PushSender.sendWarning(getString(R.string.error_no_shipping_type));
    } else if (shippingType == 0 && StringUtils2.isEmpty(mobile)) {
      PushSender.sendWarning(getString(R.string.error_no_mobile));
    } else if (shippingType == 1 && userInfo.getExpresses().size() == 0) {
      PushSender.sendWarning(getString(R.string.error_no_express_address));
    } else if (selectedPlay == null) {
      PushSender.sendWarning(getString(R.string.error_invalid_id_on_selecting_play));
    } else if (selectedPrice == null && webviewAction == null) {
      PushSender.sendWarning(getString(R.string.error_invalid_id_on_selecting_price));
    } else if (Integer.parseInt(amountTextView.getText().toString()) <= 0 && webviewAction == null) {
      PushSender.sendWarning(getString(R.string.error_invalid_amount));
    } else if (extraInfoValues.size() < ticketInfo.getExtra().size()) {
      PushSender.sendWarning(getString(R.string.error_extra_info_incomplete));
    } else {
      PushSender.sendWarning(getString(R.string.error_order_conditions));
    }
  }

  /**
   * Returns 0 when no coupon is chosen.
   */
  public final int getCouponId() {
    return coupon != null ? coupon.getId() : 0;
  }

  /**
   * Returns the fund amount only when the user switched it on and a fund has loaded; otherwise 0.
   */
  public final int getIncentiveFundAmount() {
    if (useIncentiveFund && incentiveFund != null) {
      return incentiveFund.getIncentiveFund();
    }
    return 0;
  }

  /**
   * Needs both feedDetail and ticketInfo. It resets the shipping choice to none, builds the play
   * grid from each play's description in list order (so grid positions index ticketInfo plays),
   * and then builds the extra input rows.
   */
  public final void loadExtraInfoFields() {
    if (feedDetail == null) {
      return;
    }
    shippingType = -1;

    Observable.fromIterable(ticketInfo.getPlays())
        .map(Play::getDesc)
        .toList()
        .compose(this.bindToLifecycle())
        .subscribe(this::setupPlayGrid,
            this::onPlayLoadError);

    // just emits the whole extras list once. filter drops an empty list, so the layout stays
    // hidden; otherwise doOnNext reveals it and flatMapIterable splits the list into hints, one
    // input row each.
    Observable.just(ticketInfo.getExtra())
        .compose(this.bindToLifecycle())
        .filter(CommonUtils::isNotEmptyList)
        .doOnNext(this::showExtraInfoLayout)
        .flatMapIterable(BuyTicketActivity::asIterable)
        .flatMap(this::addExtraInfoField)
        .subscribe(this::bindExtraInfoField,
            this::onExtraInfoLoadError);
  }

  private void onExtraInfoLoadError(Throwable error) throws Exception {
    RxUtils.handleError(error, this);
  }

  /**
   * Values reach extraInfoValues only after typing pauses for 300 ms, so an order placed within
   * that window after the last keystroke reads the value from before it.
   */
  private void bindExtraInfoField(TextInputEditText editText) throws Exception {
    RxTextView.textChanges(editText)
        .compose(this.bindToLifecycle())
        .debounce(300, TimeUnit.MILLISECONDS)
        .subscribe(
            charSequence -> onExtraInfoChanged(editText, charSequence),
            this::onExtraFieldError);
  }

  private void onExtraFieldError(Throwable error) throws Exception {
    RxUtils.handleError(error, this);
  }

  private void showExtraInfoLayout(List<String> list) throws Exception {
    extraInfoLayout.setVisibility(View.VISIBLE);
  }

  /**
   * Inflates one input row and uses the hint both as the visible label and as the EditText tag,
   * which onExtraInfoChanged turns into the map key. For hints ["Name", "ID"] the keys are "Name"
   * and "ID", and fields with the same hint share one key.
   */
  private ObservableSource<TextInputEditText> addExtraInfoField(String hint) throws Exception {
    View row = LayoutInflater.from(this).inflate(R.layout.extra_info_item, null);
    TextInputLayout textInputLayout = row.findViewById(R.id.text_input_layout);
    TextInputEditText editText = row.findViewById(R.id.extra_info_item);
    textInputLayout.setHint(hint);
    editText.setTag(hint);
    extraInfoLayout.addView(row);

    return Observable.just(editText);
  }

  private void onPlayLoadError(Throwable error) throws Exception {
    RxUtils.handleError(error, this);
  }

  /**
   * clickChildAt is called on the first visible position and the adapter marks that same position
   * as selected.
   */
  private void setupPlayGrid(List<String> desc) throws Exception {
    playAdapter = new SingleSelectedGridViewAdapter(this, desc);
    selectPlayGridView.setAdapter(playAdapter);
    selectPlayGridView.clickChildAt(selectPlayGridView.getFirstVisiblePosition());
    playAdapter.setSelectedPosition(selectPlayGridView.getFirstVisiblePosition());
  }

  /**
   * Does nothing without feedDetail. Sets the headers, single-choice grids, provider logo and
   * phone, then wires the click and text-change streams and requests the incentive fund and the
   * coupon count from the cache service.
   */
  public final void setupViews() {
    if (feedDetail == null) {
      return;
    }
    // "0" must be in place before the bindings below, because RxTextView.textChanges emits the
    // current text on subscribe and each stream parses it as an integer.
    amountTextView.setText("0");
    titleTextView.setText(feedDetail.getTitle());
    if (CommonUtils.isPresent(feedDetail.getBusiness())) {
      addressTextView.setText(feedDetail.getBusiness().getAddress());
    }
    TextView playHeader = selectPlayHeader.findViewById(R.id.header_text_view);
    playHeader.setText(R.string.select_play_header);
    TextView priceHeader = selectPriceHeader.findViewById(R.id.header_text_view);
    priceHeader.setText(R.string.select_price_header);
    selectedPriceTextView = (TextView) selectPriceHeader.findViewById(R.id.optional_text_view);
    selectedPriceTextView.setVisibility(View.VISIBLE);
    ((TextView) selectAmountHeader.findViewById(R.id.header_text_view)).setText(R.string.select_amount_header);
    ((TextView) selectShippingWayHeader.findViewById(R.id.header_text_view)).setText(R.string.select_shipping_way_header);
    ((TextView) selectExtraInfoHeader.findViewById(R.id.header_text_view)).setText(R.string.extra_info_header);
    ((TextView) couponHeader.findViewById(R.id.header_text_view)).setText(R.string.select_coupon_header);
    selectPlayGridView.setChoiceMode(ExpendedGridView.CHOICE_MODE_SINGLE);
    selectPriceGridView.setChoiceMode(ExpendedGridView.CHOICE_MODE_SINGLE);

    Glide.with(this).load(feedDetail.getProviderLogoUrl()).into(providerLogoImageView);
    providerContactInfoTextView.setText(feedDetail.getProviderTel());
    RxView.clicks(ticketLayout)
        .compose(this.bindToLifecycle())
        .subscribe(
            this::onTicketLayoutClicked,
            this::onTicketLayoutError);

    RxView.clicks(expressLayout)
        .compose(this.bindToLifecycle())
        .subscribe(
            this::onExpressLayoutClicked,
            this::onExpressLayoutError);

    // Plus and minus compute the new amount from the current label, e.g. "3" becomes "4" or "2".
    // The enable bindings below keep each step within range.
    RxView.clicks(plusButton)
        .map(this::incrementAmount)
        .compose(this.bindToLifecycle())
        .subscribe(amountTextView::setText, this::onIncrementError);

    RxView.clicks(minusButton)
        .map(this::decrementAmount)
        .compose(this.bindToLifecycle())
        .subscribe(amountTextView::setText, this::onDecrementError);

    // Minus is enabled only above 1, so the button never takes the amount from 1 to 0.
    RxTextView.textChanges(amountTextView)
        .map(BuyTicketActivity::isAmountAboveOne)
        .compose(this.bindToLifecycle())
        .subscribe(minusButton::setEnabled, this::onDecrementEnableError);

    RxTextView.textChanges(amountTextView)
        .map(this::canIncreaseAmount)
        .compose(this.bindToLifecycle())
        .subscribe(plusButton::setEnabled, this::onIncrementEnableError);
    // The three total-price streams fire on changes to amount, coupon text and seat text. The
    // emitted text itself is ignored, and computeTotalPriceText reads the shared fields.
    RxTextView.textChanges(amountTextView)
        .map(this::computeTotalPriceText)
        .compose(this.bindToLifecycle())
        .subscribe(priceInfoTextView::setText, this::onTotalPriceError);
    RxTextView.textChanges(couponTv)
        .map(this::computeTotalPriceText)
        .compose(this.bindToLifecycle())
        .subscribe(priceInfoTextView::setText, this::onCouponTextError);
    RxTextView.textChanges(seatWording)
        .map(this::computeTotalPriceText)
        .compose(this.bindToLifecycle())
        .subscribe(priceInfoTextView::setText, this::onSeatWordingError);
    selectPlayGridView.setOnItemClickListener(this::onPlayItemSelected);
    selectPriceGridView.setOnItemClickListener(this::onPriceItemSelected);
    couponSelector.setOnClickListener(this::onCouponSelectorClick);
    bonusSelector.setOnClickListener(this::onBonusSelectorClick);

    incentiveService = ServiceLocator.getCacheStore();
    // The results fill bonusTv and couponTv. The coupon count also decides what
    // disableIncentiveFund does.
    incentiveService.getIncentiveFund(feedDetail.getId(), 0, 0)
        .compose(this.bindToLifecycle())
        .subscribe(this::showIncentiveFund, this::onIncentiveLoadError);

    incentiveService.getCouponCount(feedDetail.getId())
        .compose(this.bindToLifecycle())
        .subscribe(this::onCouponCountLoaded, this::onCouponCountError);
  }

  private void onBonusSelectorClick(View view) {
    toggleIncentiveFund();
  }

  private void onIncentiveLoadError(Throwable error) throws Exception {
    RxUtils.handleError(error, this);
  }

  private void onCouponCountError(Throwable error) throws Exception {
    RxUtils.handleError(error, this);
  }

  /**
   * Stores the fund. A positive amount shows its message in the highlight color. Zero or less
   * greys the title and message and shows the unused icon; toggleIncentiveFund also refuses to
   * switch on a zero fund.
   */
  private void showIncentiveFund(IncentiveFund fund) throws Exception {
    this.incentiveFund = fund;

    if (fund.getIncentiveFund() > 0) {
      bonusTv.setTextColor(ContextCompat.getColor(this, R.color.shujuke));
      bonusTv.setText(this.incentiveFund.getMessage());
    } else {
      bonusTitleTv.setTextColor(Color.parseColor("#ff979797"));
      bonusTv.setTextColor(Color.parseColor("#ff979797"));
      bonusTv.setText(this.incentiveFund.getMessage());
      bonusIv.setImageResource(R.drawable.icon_coupons_no_used);
    }
  }

  /**
   * Reads "coupon_count" from the response's extra properties. A missing or non-Integer value
   * throws inside onNext, and RxJava passes that to onCouponCountError.
   */
  private void onCouponCountLoaded(RetInfo retInfo) throws Exception {
    couponCount = (int) retInfo.getAdditionalProperties().get("coupon_count");
    refreshCouponView();
  }

  private void onTotalPriceError(Throwable error) throws Exception {
    RxUtils.handleError(error, this);
  }

  private void onCouponTextError(Throwable error) throws Exception {
    RxUtils.handleError(error, this);
  }

  private void onSeatWordingError(Throwable error) throws Exception {
    RxUtils.handleError(error, this);
  }

  private void onIncrementEnableError(Throwable error) throws Exception {
    RxUtils.handleError(error, this);
  }

  private void onDecrementEnableError(Throwable error) throws Exception {
    RxUtils.handleError(error, this);
  }

  /**
   * "2" gives true, while "1" and "0" give false and so disable minus.
   */
  public static Boolean isAmountAboveOne(CharSequence text) throws Exception {
    return Integer.parseInt(String.valueOf(text)) > 1;
  }

  private void onDecrementError(Throwable error) throws Exception {
    RxUtils.handleError(error, this);
  }

  /**
   * Both step functions parse the label at click time rather than keeping a counter, so the label
   * is the only record of the amount.
   */
  private String decrementAmount(Object o) throws Exception {
    return String.valueOf(Integer.parseInt(amountTextView.getText().toString()) - 1);
  }

  private void onIncrementError(Throwable error) throws Exception {
    RxUtils.handleError(error, this);
  }

  private String incrementAmount(Object o) throws Exception {
    return String.valueOf(Integer.parseInt(amountTextView.getText().toString()) + 1);
  }

  private void onExpressLayoutError(Throwable error) throws Exception {
    RxUtils.handleError(error, this);
  }

  private void onTicketLayoutError(Throwable error) throws Exception {
    RxUtils.handleError(error, this);
  }

  /**
   * Requires a feed, a play and either a price or a seat action before opening the coupon picker.
   * It passes the pre-discount total of converted unit price times ticket count; for seat orders
   * the price id and total are 0.
   */
  private void onCouponSelectorClick(View view) {
    if (feedDetail == null) {
      PushSender.sendCritical(getString(R.string.error_feed_info_missing));
      return;
    }

    if (selectedPlay == null) {
      PushSender.sendCritical(getString(R.string.error_invalid_id_on_selecting_play));
      return;
    }

    if (selectedPrice == null && webviewAction == null) {
      PushSender.sendCritical(getString(R.string.error_invalid_id_on_selecting_price));
      return;
    }

    AnalyticsEvents.sendSimpleEvent("feed_coupon_click");
    int ticketCount = Integer.parseInt(amountTextView.getText().toString());
    int priceInCent = selectedPrice == null ? 0 : CommonUtils.yuanToFen(selectedPrice.getPrice()) * ticketCount;
    int feedId = feedDetail.getId();
    int playId = selectedPlay.getId();
    int priceId = selectedPrice == null ? 0 : selectedPrice.getId();
    CouponSelectActivity.launch(this, feedId, playId, priceId, priceInCent);
  }

  /**
   * The trigger is ignored. For priced plays: converted unit price times amount, minus the coupon
   * only when the total reaches its requirement, minus the fund when enabled, never below 0.
   * Example: 5000 × 2 = 10000; a 2000 coupon with requirement 8000 applies, giving 8000; a fund of
   * 500 leaves 7500, shown as "75.00". useIncentiveFund can only be true after toggleIncentiveFund
   * checked that the fund is non-null. Seat plays use the web view's total, and no selection shows
   * 0.00.
   */
  public final String computeTotalPriceText(CharSequence trigger) {
    int totalFen = 0;
    if (selectedPlay != null && selectedPrice != null) {
      int amount = Integer.parseInt(amountTextView.getText().toString());
      totalFen = CommonUtils.yuanToFen(selectedPrice.getPrice()) * amount;
      int bonusFen = useIncentiveFund ? incentiveFund.getIncentiveFund() : 0;
      int couponFen = coupon != null && totalFen >= coupon.getDiscountRequirement() ?
          coupon.getAmountCents() : 0;
      totalFen -= couponFen;
      totalFen -= bonusFen;
      totalFen = totalFen > 0 ? totalFen : 0;
    } else if (selectedPlay != null && webviewAction != null) {
      totalFen = CommonUtils.yuanToFen(String.valueOf(webviewAction.getNative().getTotalPrice()));
    }
    return String.format(getString(R.string.price_with_total), String.format("%.2f", totalFen * 1.0 / 100));
  }

  /**
   * Clears the price, seat action, limit and remark labels and resets the amount to "0" before
   * loading the new play. The amount text change refreshes the buttons and the total.
   */
  private void onPlayItemSelected(AdapterView<?> parent, View view, int position,
      long id) {
    playAdapter.setSelectedPosition(position);
    selectedPrice = null;
    webviewAction = null;
    limitDescTextView.setVisibility(View.GONE);
    priceRemarkTextView.setVisibility(View.GONE);
    amountTextView.setText("0");
    selectedPlay = ticketInfo.getPlays().get(position);

    if (TextUtils.isEmpty(selectedPlay.getRemark())) {
      playRemarkTv.setVisibility(View.GONE);
    } else {
      playRemarkTv.setVisibility(View.VISIBLE);
      playRemarkTv.setText(selectedPlay.getRemark());
    }

    loadPriceForPlay(selectedPlay);
  }

  /**
   * Type 0 loads priced tickets into the grid. Type 1 fetches shipping info and wires the seat
   * button. Any other type is only logged, and updateTypeViews also leaves the views as they were.
   */
  public final void loadPriceForPlay(Play selected) {
    updateTypeViews(selected.getType());

    switch (selected.getType()) {
      case 0:
        loadPrices(selected);
        break;
      case 1:
        loadSeatInfo(selected);
        enterSeatBtn.setOnClickListener(v -> openSeatSelection(selected, v));
        break;
      default:
        Logger.warn("Current Client Version Didn't Support Price Type = %d", selected.getType());
    }
  }

  /**
   * Passes the play to the seat web page as JSON. If serialization fails, the error is logged and
   * no page opens.
   */
  private void openSeatSelection(Play selected, View view) {
    try {
      String serializedPlay = new ObjectMapper().writeValueAsString(selected);
      InAppWebViewActivity.launchSeat(this, ApiConfig.seatUrl, serializedPlay);
    } catch (JsonProcessingException e) {
      Logger.error(e, "BuyTicketActivity");
    }
  }

  /**
   * Type 0 shows the amount area and price grid and hides the seat controls. Type 1 does the
   * reverse and relabels the price header as the seat header.
   */
  public final void updateTypeViews(int type) {
    switch (type) {
      case 0:
        selectAmountArea.setVisibility(View.VISIBLE);
        selectPriceGridView.setVisibility(View.VISIBLE);
        TextView priceHeader = selectPriceHeader.findViewById(R.id.header_text_view);
        priceHeader.setText(R.string.select_price_header);
        enterSeatBtn.setVisibility(View.GONE);
        seatWording.setVisibility(View.GONE);
        break;
      case 1:
        selectAmountArea.setVisibility(View.GONE);
        selectPriceGridView.setVisibility(View.GONE);
        TextView seatHeader = selectPriceHeader.findViewById(R.id.header_text_view);
        seatHeader.setText(R.string.select_seat_header);
        enterSeatBtn.setVisibility(View.VISIBLE);
        seatWording.setVisibility(View.VISIBLE);
        break;
      default:
        Logger.warn("Unsupported type %d", type);
    }
  }

  /**
   * Seat plays need only the shipping options, which go straight to updateShippingViews; no price
   * grid is built. The dialog closes when the request ends.
   */
  public final void loadSeatInfo(final Play selected) {
    showLoadingDialog(R.string.loading_bar_gettting_price);
    ticketService.getShippingList(selected.getId(), feedDetail.getProviderType())
        .doOnTerminate(this::dismissLoadingDialog)
        .compose(this.bindToLifecycle())
        .subscribe(this::updateShippingViews, this::onSeatInfoError);
  }

  private void onSeatInfoError(Throwable error) throws Exception {
    RxUtils.handleError(error, this);
  }

  /**
   * doOnNext stores priceList and updates the shipping views before the titles are extracted. The
   * titles keep the list order, so grid positions match priceList indexes. On failure a single
   * error cell replaces the grid.
   */
  public final void loadPrices(final Play selected) {
    showLoadingDialog(R.string.loading_bar_gettting_price);
    ticketService.getPriceList(selected.getId(), feedDetail.getProviderType())
        .doOnNext(this::onPriceInfoLoaded)
        .doOnTerminate(this::dismissLoadingDialog)
        .flatMap(BuyTicketActivity::toPriceItems)
        .map(Price::getTitle)
        .toList()
        .compose(this.bindToLifecycle())
        .subscribe(this::setupPriceGrid, this::showPriceLoadError);
  }

  /**
   * Flattens the response into its individual prices.
   */
  public static ObservableSource<Price> toPriceItems(GetPriceInfoResp resp) throws Exception {
    return Observable.fromIterable(resp.getPriceList());
  }

  private void onPriceInfoLoaded(GetPriceInfoResp resp) throws Exception {
    priceList = resp.getPriceList();
    updateShippingViews(resp);
  }

  /**
   * Shows one cell holding a load-error message under the key "desc" and calls disablePosition on
   * position 0.
   */
  private void showPriceLoadError(Throwable e) throws Exception {
    RxUtils.handleError(e, this);

    HashMap<String, String> bean = new HashMap<String, String>() {
      {
        put("desc", getString(R.string.error_load_price_error));
      }
    };
    List<HashMap<String, String>> list = new ArrayList<>();
    list.add(bean);
    SelectSimpleAdapter errorAdapter = new SelectSimpleAdapter(this, list, R.layout.spinner_item_grid,
        new String[]{"desc"}, new int[]{R.id.tag_grid_tv});
    selectPriceGridView.setAdapter(errorAdapter);
    ((SelectSimpleAdapter) selectPriceGridView.getAdapter()).disablePosition(0);
  }

  /**
   * Shipping types arrive as strings "0" and "1". Both selections are cleared and only the offered
   * layouts are shown. Then ticket-to-mobile is auto-selected when offered and a mobile is known,
   * otherwise express when offered and an address exists. Example: ["0", "1"] with mobile "" and
   * one address selects express. If neither applies, shippingType is not changed here. callOnClick
   * runs the RxView click listener; because selection was cleared first, onTicketLayoutClicked
   * does not open the mobile entry screen.
   */
  public final void updateShippingViews(GetPriceInfoResp ret) {
    List<String> type = ret.getShippingTypeList();
    ticketLayout.setSelected(false);
    expressLayout.setSelected(false);
    ticketLayout.setVisibility(type.contains(String.valueOf(0)) ? View.VISIBLE : View.GONE);
    expressLayout.setVisibility(type.contains(String.valueOf(1)) ? View.VISIBLE : View.GONE);

    if (ticketLayout.getVisibility() == View.VISIBLE && StringUtils2.isNotEmpty(mobile)) {
      ticketLayout.callOnClick();
    } else if (expressLayout.getVisibility() == View.VISIBLE && userInfo.getExpresses().size() > 0) {
      expressLayout.callOnClick();
    }
  }

  /**
   * Builds the price grid the same way setupPlayGrid builds the play grid.
   */
  private void setupPriceGrid(List<String> desc) throws Exception {
    priceAdapter = new SingleSelectedGridViewAdapter(this, desc);
    selectPriceGridView.setAdapter(priceAdapter);
    selectPriceGridView.clickChildAt(selectPriceGridView.getFirstVisiblePosition());
    priceAdapter.setSelectedPosition(selectPriceGridView.getFirstVisiblePosition());
  }

  /**
   * The position indexes priceList. The amount starts at "1" when the price is on sale with
   * allowNum above 0; the maxBuy part holds for any maxBuy of zero or more. Otherwise it starts at
   * "0", e.g. allowNum 0 gives "0" and canIncreaseAmount then keeps plus disabled. The limit label
   * is shown, but its text is replaced only when a stock description exists.
   */
  private void onPriceItemSelected(AdapterView<?> parent, View view, int position, long id) {
    priceAdapter.setSelectedPosition(position);
    selectedPrice = priceList.get(position);

    if (selectedPrice.getStatus() &&
        (selectedPrice.getAllowNum() > 0 && (selectedPrice.getMaxBuy() > 0 || selectedPrice.getMaxBuy() == 0))) {
      amountTextView.setText("1");
    } else {
      amountTextView.setText("0");
    }

    limitDescTextView.setVisibility(View.VISIBLE);
    if (selectedPrice.getStockDesc() != null) {
      limitDescTextView.setVisibility(View.VISIBLE);
      limitDescTextView.setText(selectedPrice.getStockDesc());
    }

    if (TextUtils.isEmpty(selectedPrice.getRemark())) {
      priceRemarkTextView.setVisibility(View.GONE);
    } else {
      priceRemarkTextView.setVisibility(View.VISIBLE);
      priceRemarkTextView.setText(selectedPrice.getRemark());
    }

    selectedPriceTextView.setText(String.format(getString(R.string.price_included_price), selectedPrice.getPrice()));
  }

  /**
   * The first click only selects this option. A click while it is already selected opens the
   * mobile entry screen so the number can be changed. Either way the shipping type becomes 0.
   */
  private void onTicketLayoutClicked(Object aVoid) throws Exception {
    if (ticketLayout.isSelected()) {
      AddMobileActivity.launch(this);
    }
    ticketLayout.setSelected(true);
    expressLayout.setSelected(false);
    shippingType = 0;
  }

  /**
   * Opens the address screen when expressInfoLayout is selected or the user has no first address,
   * then selects express and sets the shipping type to 1.
   */
  private void onExpressLayoutClicked(Object aVoid) throws Exception {
    if (expressInfoLayout.isSelected() || CommonUtils.getFirstExpress(userInfo.getExpresses()) == null) {
      AddExpressAddressActivity.launch(this);
    }
    expressLayout.setSelected(true);
    ticketLayout.setSelected(false);
    shippingType = 1;
  }

  /**
   * Shows either the bind-mobile hint or the mobile panel, and either the fill-address hint or the
   * first saved address. Province, city and district are resolved to names through
   * parseAdministrativeUnit before they are joined with the street.
   */
  public final void refreshInfoViews() {
    if (TextUtils.isEmpty(mobile)) {
      bindMobileHintLayout.setVisibility(View.VISIBLE);
      ticketInfoLayout.setVisibility(View.GONE);
    } else {
      bindMobileHintLayout.setVisibility(View.GONE);
      ticketInfoLayout.setVisibility(View.VISIBLE);
      ticketReceiverInfoTextView.setText(String.format(getString(R.string.contact_info_example), mobile));
    }

    if (CommonUtils.isEmptyList(userInfo.getExpresses())) {
      fillExpressAddressHintLayout.setVisibility(View.VISIBLE);
      expressInfoLayout.setVisibility(View.GONE);
    } else {
      fillExpressAddressHintLayout.setVisibility(View.GONE);
      expressInfoLayout.setVisibility(View.VISIBLE);

      Express express = userInfo.getExpresses().get(0);
      expressReceiverInfoTextView.setText(String.format("%s %s", express.getName(), express.getMobile()));

      String address = String.format("%s %s %s %s",
          CommonUtils.parseAdministrativeUnit(express.getProvince()).getName(),
          CommonUtils.parseAdministrativeUnit(express.getCity()).getName(),
          CommonUtils.parseAdministrativeUnit(express.getDistrict()).getName(),
          express.getAddress());
      expressReceiverAddressTextView.setText(address);
    }
  }

  /**
   * Opens the fund help page only when the loaded fund provides a URL.
   */
  public void gotoIncentiveHelp(View view) {
    if (CommonUtils.isPresent(incentiveFund.getIncentiveFundHelpUrl())) {
      WebBrowserActivity.launch(this, incentiveFund.getIncentiveFundHelpUrl());
    }
  }

  /**
   * Only ever switches the fund on, and returns when no fund has loaded or its amount is 0.
   * refreshCouponView changes couponTv, which recomputes the total while useIncentiveFund is still
   * false, so the explicit recompute after setting the flag is what includes the fund.
   */
  public final void toggleIncentiveFund() {
    if (this.incentiveFund == null || this.incentiveFund.getIncentiveFund() == 0) {
      return;
    }

    bonusIv.setImageResource(R.drawable.icon_coupons_use);
    this.coupon = null;
    refreshCouponView();
    this.useIncentiveFund = true;
    priceInfoTextView.setText(computeTotalPriceText(""));
  }

  public final void disableIncentiveFund() {
    // With no coupons counted and none chosen, the fund setting stays as it was.
    if (this.couponCount == 0 && this.coupon == null) {
      return;
    }

    // refreshCouponView changes couponTv, which fires the total recompute, now without the fund.
    this.useIncentiveFund = false;
    bonusIv.setImageResource(R.drawable.icon_coupons_unselected);
    refreshCouponView();
  }

  /**
   * Seat orders: the local selections are added to the result before it goes to payment.
   */
  private void onOrderSucceeded(Express defaultExpress, OrderRet orderRet) throws Exception {
    fillOrderDetails(defaultExpress, orderRet);
    PayActivity.launch(this, orderRet);
  }

  private void onWebOrderError(Throwable error) throws Exception {
    RxUtils.handleError(error, this);
  }

  /**
   * Copies the local selections onto the server result. The feed is attached only when the result
   * carries none.
   */
  public final void fillOrderDetails(Express defaultExpress, OrderRet orderRet) {
    orderRet.setPlay(selectedPlay);
    orderRet.setShippingType(shippingType);
    orderRet.setContactInfo(buildContactInfo(defaultExpress));
    orderRet.setExtraInfo(extraInfoJson);
    if (CommonUtils.isEmpty(orderRet.getFeed())) {
      orderRet.setFeed(feedDetail);
    }
  }

  /**
   * Price orders also get the selected price and the amount, which is parsed from the label at
   * response time.
   */
  private void onOrderCreated(Express defaultExpress, OrderRet orderRet) throws Exception {
    fillOrderDetails(defaultExpress, orderRet);
    orderRet.setPrice(selectedPrice);
    orderRet.setAmount(Integer.valueOf(amountTextView.getText().toString()));
    PayActivity.launch(this, orderRet);
  }

  private void onOrderError(Throwable error) throws Exception {
    RxUtils.handleError(error, this);
  }

  /**
   * A chosen coupon shows its amount in yuan (cents / 100, e.g. 1500 gives 15.0 through the format
   * string) and logs an analytics event on each refresh. Without one, the text reads "no usable
   * coupons" or "N coupons available". Every text change here also fires the total recompute.
   */
  public final void refreshCouponView() {
    if (coupon != null) {
      couponIv.setImageResource(R.drawable.icon_coupons_use);
      couponTv.setTextColor(Color.parseColor("#ff333333"));
      couponTv.setText(String.format(getString(R.string.coupon_with_desc),
          coupon.getAmountCents() * 1.0 / 100));
      AnalyticsEvents.logCouponSelectClick(coupon);
    } else {
      if (couponCount == 0) {
        couponIv.setImageResource(R.drawable.icon_coupons_no_used);
        couponTv.setText("无可用优惠券");
        couponTitleTv.setTextColor(ContextCompat.getColor(this, R.color.gray));
      } else {
        couponIv.setImageResource(R.drawable.icon_coupons_unselected);
        couponTv.setText(String.format("%d张优惠券可用", couponCount));
      }
      couponTv.setTextColor(Color.parseColor("#ff979797"));
    }
  }

  /**
   * True only with a price selected, amount below allowNum, and amount below maxBuy or maxBuy
   * equal to 0, which imposes no cap. Examples: allowNum 5, maxBuy 3, amount 3 gives false; maxBuy
   * 0, amount 4 gives true.
   */
  private Boolean canIncreaseAmount(CharSequence text) throws Exception {
    int amount = Integer.parseInt(String.valueOf(text));
    return selectedPrice != null &&
        amount < selectedPrice.getAllowNum() &&
        ((amount < selectedPrice.getMaxBuy()) || selectedPrice.getMaxBuy() == 0);
  }

  /**
   * Static helpers for launch, whose callbacks run against the caller activity rather than an
   * instance of this screen.
   */
  public static void dismissLoadingOnError(Activity activity, Throwable throwable) throws Exception {
    ((BaseABarActivity) activity).dismissLoadingDialog();
  }

  public static void onLaunchError(Activity activity, Throwable error) throws Exception {
    RxUtils.handleError(error, activity);
  }

  /**
   * The share report's code and failures are only logged.
   */
  public static void logShareResult(RetInfo ret) throws Exception {
    Logger.info(String.valueOf(ret.getCode()));
  }

  public static void logShareError(Throwable throwable) throws Exception {
    Logger.warn("report share error");
  }

  /**
   * The key is the field's hint taken from its tag. A value that CommonUtils.isPresent rejects
   * removes the key, so the map size counts filled fields only.
   */
  private void onExtraInfoChanged(TextInputEditText view, CharSequence str) throws Exception {
    String key = String.valueOf(view.getTag());
    String value = String.valueOf(str);

    if (!CommonUtils.isPresent(value)) {
      extraInfoValues.remove(key);
    } else {
      extraInfoValues.put(key, value);
    }
  }

  /**
   * Returns the list unchanged as an Iterable so flatMapIterable can split the extras into hints.
   */
  public static Iterable<String> asIterable(List<String> o) throws Exception {
    return o;
  }

  /**
   * Content layout whose views ButterKnife binds in onCreate.
   */
  @Override public int getContentLayout() {
    return R.layout.activity_buy_ticket;
  }
}
