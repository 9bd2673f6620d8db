/*
 * Dialog activity for one check-in spot, identified by the id extra. It loads the spot and its
 * operation together, then fills in the address, name, count, a fixed map, up to six avatars and a
 * travel-time estimate from the device location. Based on QR check-in, login state and whether the
 * operation already records a check-in, showSpot reveals one of four rows: login, QR code panel,
 * operation button or normal check-in button. While the QR panel shows, pollOperation refetches
 * the operation every 3 seconds, and onOperationUpdated swaps the panel for the operation button
 * once the check-in is seen. The MapView gets the activity lifecycle calls forwarded by the
 * overrides at the end.
 */
package com.zalletia.letsgo.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.base.basic.BaseActivity;
import com.bumptech.glide.Glide;
import com.zalletia.letsgo.manager.UserSession;
import app.util.CommonUtils;
import app.util.RxUtils;
import com.zalletia.letsgo.utils.LocationTracker;
import app.util.PostActions;
import com.zalletia.letsgo.utils.UrlOpener;
import com.zalletia.letsgo.network.ApiProvider;
import com.zalletia.letsgo.network.checkin.CheckInService;
import com.zalletia.letsgo.pojo.proto.CheckInOperation;
import com.zalletia.letsgo.pojo.proto.CheckInSpot;
import com.zalletia.letsgo.pojo.proto.CheckInUser;

import logging.Logger;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;

@Deprecated
public class CheckInDialogActivity extends BaseActivity {

    public static String INTENT_SPOT_ID = "CheckInDialogActivity:spotId";

    @BindView(R.id.address_tv)
    TextView addressTv;

    @BindView(R.id.time_desc_tv)
    TextView timeDescTv;

    @BindView(R.id.transfer_style_iv)
    ImageView transferStyleIv;

    @BindView(R.id.map_view)
    MapView mapView;

    @BindView(R.id.title_tv)
    TextView titleTv;

    @BindView(R.id.check_in_count_tv)
    TextView checkInCountTv;

    @BindView(R.id.image1)
    ImageView userAvatar1;

    @BindView(R.id.image2)
    ImageView userAvatar2;

    @BindView(R.id.image3)
    ImageView userAvatar3;

    @BindView(R.id.image4)
    ImageView userAvatar4;

    @BindView(R.id.image5)
    ImageView userAvatar5;

    @BindView(R.id.image6)
    ImageView userAvatar6;

    @BindView(R.id.login_ll)
    View loginLl;

    @BindView(R.id.check_in_qr_code_ll)
    View checkInLl;

    @BindView(R.id.normal_check_in_btn)
    Button normalCheckInBtn;

    @BindView(R.id.qr_code_iv)
    ImageView qrCodeIv;

    @BindView(R.id.qr_code_title_tv)
    TextView qrCodeTitleTv;

    @BindView(R.id.operation_check_in_jump_btn)
    Button operationCheckInBtn;

    private String spotId;

    /**
     * Stays null until the zipped load succeeds. gotoCheckIn and gotoDetail do nothing before
     * that.
     */
    private CheckInSpot spot;
    private CheckInService checkInService;

    /**
     * Holds only the latest polled operation. The operation from the first load is passed to
     * showSpot as a parameter and not stored, so this is null until the first poll returns.
     */
    private CheckInOperation operation;

    private LocationTracker locationTracker;

    public void gotoCheckIn(View view) {
        //只有能够获取到 spot，我们才认为可以去签到
        if (CommonUtils.isPresent(spot)) {
            CheckInEditActivity.launch(this, spot);
            finish();
        }
    }

    /**
     * Available whether or not a spot has loaded, unlike the other two handlers.
     */
    public void gotoLogin(View view) {
        LoginProxyActivity.launchLogin();
    }

    public void gotoDetail(View view) {
        if (CommonUtils.isPresent(spot)) {
            UrlOpener.open(this, spot.getJumpUrl());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_check_in_view;
    }

    @Override
    protected void initView() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);

        spotId = getIntent().getStringExtra(INTENT_SPOT_ID);

        Window window = getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.width = PostActions.getScreenWidth() - (int) PostActions.dpToPx(40.0F);
        wlp.gravity = Gravity.CENTER;
        window.setAttributes(wlp);

        // The MapView must get onCreate with the saved state before getMap is used in showSpot.
        mapView.onCreate(savedInstanceState);

        checkInService = ApiProvider.getCheckInService();

        showLoading(getString(R.string.loading));
        // zipWith emits one Pair only after both requests succeed. If either fails, handleError
        // runs and showSpot never does, while doOnTerminate hides the loading indicator in both
        // cases.
        checkInService.getSpot(spotId)
                .zipWith(checkInService.getOperation(spotId), Pair::new)
                .compose(bindToLifecycle())
                .doOnTerminate(() -> hideLoading())
                .subscribe(pair -> showSpot(pair.first, pair.second),
                        error -> RxUtils.handleError(error, this));

        locationTracker = new LocationTracker();
    }

    private void showSpot(CheckInSpot spot, CheckInOperation operation) {
        this.spot = spot;

        addressTv.setText(spot.getAddress());
        titleTv.setText(spot.getName());
        checkInCountTv.setText(String.valueOf(spot.getCheckinCount()));

        // The coordinates arrive as strings. A value that is not numeric makes Double.valueOf
        // throw a NumberFormatException here.
        double lat = Double.valueOf(spot.getLat());
        double lng = Double.valueOf(spot.getLng());

        LatLng pointLatLng = new LatLng(lat, lng);
        // The camera is centred 0.001 degree west of the spot, so the marker appears right of
        // centre. Gestures and zoom controls are turned off, which keeps that framing fixed.
        LatLng uiLatLng = new LatLng(lat, lng - 0.001);

        LatLng target = uiLatLng;
        mapView.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(target, 17.0F));
        mapView.getMap().getUiSettings().setZoomControlsEnabled(false);
        mapView.getMap().getUiSettings().setAllGesturesEnabled(false);

        mapView.getMap().addMarker(new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .position(pointLatLng)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_card_destination))
                .draggable(false)
                .period(50)).showInfoWindow();

        // The callback rewrites the icon and text each time a location arrives, using the distance
        // from that location to the spot's marker point.
        locationTracker.requestLocation(location -> {
            float distance = AMapUtils.calculateLineDistance(new LatLng(location.getLatitude(), location.getLongitude()), pointLatLng);
            // Distances over 3000 get the car icon at 1 minute per 1000, rounded: 4000 gives
            // 4min. Otherwise the walk icon is used at 15 per 1000: 2000 gives 30min.
            if (distance > 3000) {
                transferStyleIv.setImageResource(R.drawable.icon_card_car);
                timeDescTv.setText(String.format("%dmin 出发", (int) (0.5 + distance / 1000)));
            } else {
                transferStyleIv.setImageResource(R.drawable.icon_card_walk);
                timeDescTv.setText(String.format("%dmin 出发", (int) (0.5 + 15 * distance / 1000)));
            }
        });

        if (null != locationTracker) {
            locationTracker.start();
        }

        // At most six users are shown, one per avatar view in list order. With fewer users the
        // remaining views are left as the layout set them.
        List<CheckInUser> checkInUsers = spot.getCheckinUsers();

        if (checkInUsers.size() >= 1) {
            Glide.with(this)
                    .load(checkInUsers.get(0).getAvatar())
                    .a(R.drawable.avatar)
                    .g()
                    .h()
                    .a(userAvatar1);
        }
        if (checkInUsers.size() >= 2) {
            Glide.with(this)
                    .load(checkInUsers.get(1).getAvatar())
                    .a(R.drawable.avatar)
                    .g()
                    .h()
                    .a(userAvatar2);
        }
        if (checkInUsers.size() >= 3) {
            Glide.with(this)
                    .load(checkInUsers.get(2).getAvatar())
                    .a(R.drawable.avatar)
                    .g()
                    .h()
                    .a(userAvatar3);
        }
        if (checkInUsers.size() >= 4) {
            Glide.with(this)
                    .load(checkInUsers.get(3).getAvatar())
                    .a(R.drawable.avatar)
                    .g()
                    .h()
                    .a(userAvatar4);
        }
        if (checkInUsers.size() >= 5) {
            Glide.with(this)
                    .load(checkInUsers.get(4).getAvatar())
                    .a(R.drawable.avatar)
                    .g()
                    .h()
                    .a(userAvatar5);
        }
        if (checkInUsers.size() >= 6) {
            Glide.with(this)
                    .load(checkInUsers.get(5).getAvatar())
                    .a(R.drawable.avatar)
                    .g()
                    .h()
                    .a(userAvatar6);
        }

        // Only a QR spot, for a logged-in user with no check-in yet, shows the QR panel and starts
        // polling. A QR spot already checked in shows the operation button, a logged-out user sees
        // the login row, and a non-QR spot gets the normal button.
        if (spot.getIsQrcodeCheckin()) {
            if (UserSession.getInstance().isLoggedIn()) {
                if (operation.getHasCheckin()) {
                    operationCheckInBtn.setVisibility(View.VISIBLE);
                } else {
                    checkInLl.setVisibility(View.VISIBLE);
                    Glide.with(this).load(spot.getQrcodeUrl()).a(qrCodeIv);
                    qrCodeTitleTv.setText(spot.getQrcodeTitle());
                    pollOperation();
                }
            } else {
                loginLl.setVisibility(View.VISIBLE);
            }

        } else {
            normalCheckInBtn.setVisibility(View.VISIBLE);
        }

    }

    private void onOperationUpdated(CheckInOperation operation) {
        this.operation = operation;

        // Repeats the showSpot conditions, so the operation button replaces the QR panel once the
        // server reports a check-in. spot is set here because polling only starts from showSpot.
        if (spot.getIsQrcodeCheckin() && UserSession.getInstance().isLoggedIn() && operation.getHasCheckin()) {
            operationCheckInBtn.setVisibility(View.VISIBLE);
            checkInLl.setVisibility(View.GONE);
        }
    }

    private void pollOperation() {
        // Ticks count 0, 1, 2 at 3-second spacing. The stop test reads the operation field that
        // onOperationUpdated writes, so polling ends at the first tick after a checked-in result
        // has been stored. bindToLifecycle also ends it with the activity.
        Observable.interval(3L, TimeUnit.SECONDS)
                .takeUntil(aLong -> {
                    //最多轮训 60 次
                    return aLong == 60 || (CommonUtils.isPresent(operation) && operation.getHasCheckin());
                })
                .flatMap(aLong -> checkInService.getOperation(spotId))
                .compose(ErrorHandler.scheduler())
                .compose(bindToLifecycle())
                .subscribe(operation -> {
                    Logger.debug("----tryGetCheckInOperation");
                    onOperationUpdated(operation);
                }, error -> RxUtils.handleError(error, this));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map's own state is saved into the same bundle that onCreate later passes back to
        // mapView.onCreate.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }


    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        // Location updates stop on pause. They are started only in showSpot, so nothing here
        // restarts them on resume.
        if (null != locationTracker) {
            locationTracker.stop();
        }
    }

    /**
     * Starts the dialog for a spot id, which onCreate uses for both the spot request and the
     * operation request.
     */
    public static void launch(Activity activity, String spotId) {
        Intent intent = new Intent(activity, CheckInDialogActivity.class);
        intent.putExtra(INTENT_SPOT_ID, spotId);
        activity.startActivity(intent);
    }
}
