/*
 * Shows a dialog card for one check-in spot. It fetches the spot and the current user's check-in
 * operation together, then fills in the map image, address, visitor list, travel estimate and one
 * of several action areas: a plain check-in button, a login prompt, or a QR code with a live
 * result. Loading starts once views are bound in onCreateView and runs again on each true
 * LoginStateEvent, and every load goes through bindSpot. For QR spots where a logged-in user has
 * not yet checked in, pollCheckInOperation re-fetches the operation until it reports a check-in.
 * showOperationResult then swaps the QR panel for the result panel. The spot and operation fields
 * hold the latest loaded data and are read by the click handlers and by the polling stop
 * condition.
 */
package com.zalletia.letsgo.views.fragment;

import dialog.BaseDialogFragment;

import android.Manifest;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.CheckInDetailActivity;
import com.zalletia.letsgo.activities.CheckInEditActivity;
import com.zalletia.letsgo.activities.LoginProxyActivity;
import com.zalletia.letsgo.activities.MapViewActivity;
import com.zalletia.letsgo.pojo.proto.CheckInOperation;
import com.zalletia.letsgo.pojo.proto.CheckInSpot;
import com.zalletia.letsgo.pojo.proto.CheckInUser;
import com.zalletia.letsgo.views.adapter.CheckInUserAdapter;
import com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration;

import app.location.LocationService;
import app.bean.LoginStateEvent;
import app.im.UserSession;
import app.service.ServiceLocator;
import app.util.CommonUtils;
import app.util.DeepLinkRouter;
import app.util.LocationHelper;
import app.util.PostActions;
import app.util.RxUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;
import java.util.concurrent.TimeUnit;

import com.bumptech.glide.Glide;

import io.reactivex.Observable;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

import logging.Logger;

public class CheckInDialogFragment extends BaseDialogFragment {

    @BindView(R.id.mapView)
    public ImageView mapView;
    @BindView(R.id.transferStyleIv)
    public ImageView transferStyleIv;
    @BindView(R.id.timeDescTv)
    public TextView timeDescTv;
    @BindView(R.id.durationLl)
    public View durationLl;
    @BindView(R.id.addressTv)
    public TextView addressTv;
    @BindView(R.id.titleTv)
    public TextView titleTv;
    @BindView(R.id.checkInCountTv)
    public TextView checkInCountTv;
    @BindView(R.id.usersRecyclerView)
    public RecyclerView usersRecyclerView;
    @BindView(R.id.checkInDetailTv)
    public View checkInDetailTv;
    @BindView(R.id.emptyViewPlaceholder)
    public ImageView emptyViewPlaceholder;
    @BindView(R.id.loginLl)
    public View loginLl;
    @BindView(R.id.qrCodeCheckInLl)
    public View qrCodeCheckInLl;
    @BindView(R.id.normalCheckInBtn)
    public Button normalCheckInBtn;
    @BindView(R.id.qrCodeIv)
    public ImageView qrCodeIv;
    @BindView(R.id.qrCodeTitleTv)
    public TextView qrCodeTitleTv;
    @BindView(R.id.operationCheckInJumpBtn)
    public Button operationCheckInJumpBtn;
    @BindView(R.id.operationCheckInResultView)
    public View operationCheckInResultView;
    @BindView(R.id.loginBtn)
    public Button loginBtn;
    @BindView(R.id.gotoDetailView)
    public View gotoDetailView;
    @BindView(R.id.operationCheckInDoneLl)
    public View operationCheckInDoneLl;

    /**
     * Argument key for the spot id. newInstance writes it and onCreate reads it, so both must use
     * this same key.
     */
    public static String spotIdKey = "CheckInDialogActivity:spotId";

    public String spotId;

    /**
     * Set by bindSpot and null until the first load succeeds, which is why several click handlers
     * check it before use.
     */
    public CheckInSpot spot;
    public LocationService spotService;
    /**
     * Only one helper runs at a time. startLocationUpdates stops the previous helper before
     * replacing it, and onPause and the first location fix also stop it.
     */
    public LocationHelper locationHelper;
    /**
     * Latest operation from either the initial load or polling. The stop condition in
     * pollCheckInOperation reads this field.
     */
    public CheckInOperation operation;


    /**
     * Passes the spot id through the arguments Bundle, which Android keeps when it re-creates the
     * fragment.
     */
    public static CheckInDialogFragment newInstance(String spotId) {
        Bundle args = new Bundle();
        args.putString(spotIdKey, spotId);
        CheckInDialogFragment fragment = new CheckInDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Shows the dialog through the activity's platform fragment manager under a fixed tag.
     */
    public static void show(Activity activity, String spotId) {
        CheckInDialogFragment.newInstance(spotId)
                .show(activity.getFragmentManager(), "checkInDialogFragment");
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.info("onCreate" + getPageName());
        Bundle data = getArguments();
        // Arguments must have been set by newInstance. Without them getArguments() returns null
        // and this line throws.
        spotId = data.getString(spotIdKey);

        spotService = ServiceLocator.getLocationService();
        // Registered here and unregistered in onDestroy, so login events can reload the dialog
        // while the fragment exists.
        EventBus.getDefault().register(this);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // A transparent window background lets the layout draw its own shape. The no-title feature
        // must be requested before the dialog's content is set.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_check_in_dialog, container, false);
        // Views must be bound before loadCheckInInfo, because its callbacks write straight into
        // these fields.
        unbinder = ButterKnife.bind(this, view);
        loadCheckInInfo();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any LoginStateEvent with a true value reloads both the spot and the operation; false values are
     * ignored.
     */
    @Subscribe
    public void onEvent(LoginStateEvent event) {
        if (event.value) {
            loadCheckInInfo();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops location updates when the fragment pauses. A new helper starts only from
        // startLocationUpdates, which runs on each bindSpot.
        if (locationHelper != null) {
            locationHelper.stop();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // With no dialog there is no window to size, so the method returns early.
        if (getDialog() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        int screenWidth = PostActions.getScreenWidth();
        int offsetWidth = (int) PostActions.dpToPx(40f);

        // Dialog width is the screen width minus 40 dp, centred. For example, on a 1080-pixel
        // screen where dpToPx(40f) gives 120, the dialog is 960 pixels wide.
        layoutParams.width = screenWidth - offsetWidth;
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
    }


    private void openMap(CheckInSpot spot, View view) {
        // Does nothing until a spot is loaded.
        if (CommonUtils.isPresent(spot)) {
            MapViewActivity.launch(getActivity(),
                    Double.valueOf(spot.getLat()),
                    Double.valueOf(spot.getLng()),
                    spot.getName(),
                    spot.getAddress());
        }

    }

    // Estimates the minutes to the spot: 1 min/km beyond 3 km, 15 min/km otherwise
    private void updateTransferStyle(LatLng cord,
                                     AMapLocation location) {
        // Stopping on the first fix means each start gives exactly one estimate.
        locationHelper.stop();
        LatLng from = new LatLng(location.getLatitude(), location.getLongitude());
        // Straight-line distance in metres between the fix and the spot, not a route distance.
        float dis = AMapUtils.calculateLineDistance(from, cord);
        // Worked values: 5,000 m gives (int)(5000 × 1 / 1000 + 1) = 6 with the drive icon. 2,000 m
        // gives (int)(2000 × 15 / 1000 + 1) = 31 with the walk icon. Exactly 3,000 m takes the
        // walk branch and gives 46. The +1 keeps the shortest estimate at 1 minute, and the cast
        // truncates.
        if (dis > 3000) {
            transferStyleIv.setImageResource(R.drawable.icon_drive);
            float durationPerKm = 1f;
            timeDescTv.setText(String.format("%dmin 出发", (int)(dis * durationPerKm / 1000f + 1f)));
        } else {
            transferStyleIv.setImageResource(R.drawable.icon_walk);
            float durationPerKm = 15f;
            timeDescTv.setText(String.format("%dmin 出发", (int)(dis * durationPerKm / 1000f + 1f)));
        }
    }

    public final void startLocationUpdates() {
        // Without coarse location permission, nothing starts and the time text is left unchanged.
        if (PostActions.hasPermission(this.getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)) {
            // Reads this.spot, so bindSpot must assign it before calling here.
            double lat = Double.valueOf(spot.getLat());
            double lng = Double.valueOf(spot.getLng());
            final LatLng cord = new LatLng(lat, lng);

            if (locationHelper != null) {
                locationHelper.stop();
            }
            this.locationHelper = new LocationHelper(LocationHelper.defaultMode);
            // The spot coordinate is captured once, and each fix is measured against it.
            locationHelper.setCallback(location -> updateTransferStyle(cord, location));
            if (locationHelper != null) {
                locationHelper.start();
            }
        }
    }

    public final void setupUsers(List<CheckInUser> spotUsers) {
        // With no users, only the placeholder is made visible and the list view is not touched.
        if (CommonUtils.isNotEmptyList(spotUsers)) {
            Activity activity = this.getActivity();
            LinearLayoutManager manager = new LinearLayoutManager(activity,
                    LinearLayoutManager.HORIZONTAL,
                    false);
            usersRecyclerView.setLayoutManager(manager);

            VerticalDividerItemDecoration itemDecoration =
                    new VerticalDividerItemDecoration.Builder(activity)
                            .color(ContextCompat.getColor(activity, R.color.transparent))
                            .size((int) PostActions.dpToPx(5f))
                            .build();
            // bindSpot can run several times, for example after a login event. The spacing
            // decoration is therefore added only when none exists, so gaps do not stack.
            if (usersRecyclerView.getItemDecorationCount() == 0) {
                usersRecyclerView.addItemDecoration(itemDecoration);
            }
            OverScrollDecoratorHelper.setUpOverScroll(usersRecyclerView, 1);
            usersRecyclerView.setVisibility(View.VISIBLE);

            // A fresh adapter replaces any earlier one, so a reload shows only the newly loaded
            // users.
            CheckInUserAdapter adapter = new CheckInUserAdapter(spotUsers, spotId, getActivity());
            usersRecyclerView.setAdapter(adapter);
        } else {
            emptyViewPlaceholder.setVisibility(View.VISIBLE);
        }
    }

    public final void showOperationResult(CheckInOperation operation) {
        // Stored even when the screen does not change, because the polling stop condition reads
        // this field.
        this.operation = operation;

        // Acts only once a logged-in user's QR check-in is recorded. It then shows the result
        // panel, with the jump button when the operation has a URL and the done row otherwise, and
        // hides the QR panel.
        if (spot.getIsQrcodeCheckin() && UserSession.getInstance().hasAuthToken() && operation.getHasCheckin()) {
            operationCheckInResultView.setVisibility(View.VISIBLE);
            if (CommonUtils.isPresent(operation.getUrl())) {
                operationCheckInJumpBtn.setVisibility(View.VISIBLE);
            } else {
                operationCheckInDoneLl.setVisibility(View.VISIBLE);
            }
            checkInDetailTv.setOnClickListener(view -> onCheckInDetailClick(operation, view));
            qrCodeCheckInLl.setVisibility(View.GONE);
        }
    }


    public void gotoLogin(View view) {
        LoginProxyActivity.launchLogin(getActivity(), null);
    }

    public void gotoCheckIn(View view) {
        // Logged-out users are sent to login. Logged-in users open the editor only once a spot is
        // loaded, and the dialog then closes.
        if (!UserSession.getInstance().hasAuthToken()) {
            gotoLogin(view);
        } else if (CommonUtils.isPresent(spot)) {
            CheckInEditActivity.launch(getActivity(), spot);
            dismiss();
        }
    }

    public void onOperationJumpClick(View view) {
        // Routes only when both the operation and its URL are present.
        if (CommonUtils.isPresent(operation) && CommonUtils.isPresent(operation.getUrl())) {
            DeepLinkRouter.handleJumpUrl(getActivity(), operation.getUrl());
        }
    }

    public void onGotoDetailClick(View view) {
        if (CommonUtils.isPresent(spot)) {
            DeepLinkRouter.handleJumpUrl(getActivity(), spot.getJumpUrl());
        }
    }

    public final void bindQrCodeOrCheckIn(CheckInSpot spot, final CheckInOperation operation) {
        // Set before branching, so the polling stop test sees this operation from the first tick.
        this.operation = operation;

        // Chooses the action area. A non-QR spot gets the plain check-in button. A QR spot gets
        // the login prompt when logged out, the result panel when already checked in, or otherwise
        // the QR code plus polling.
        if (spot.getIsQrcodeCheckin()) {
            if (UserSession.getInstance().hasAuthToken()) {
                // Hides the login prompt, which matters when this runs again after a login event.
                loginLl.setVisibility(View.GONE);
                if (operation.getHasCheckin()) {
                    operationCheckInResultView.setVisibility(View.VISIBLE);
                    if (CommonUtils.isPresent(operation.getUrl())) {
                        operationCheckInJumpBtn.setVisibility(View.VISIBLE);
                    } else {
                        operationCheckInDoneLl.setVisibility(View.VISIBLE);
                    }
                    checkInDetailTv.setOnClickListener(view -> onOperationDetailClick(operation, view));
                } else {
                    qrCodeCheckInLl.setVisibility(View.VISIBLE);
                    Glide.with(this).load(spot.getQrcodeUrl()).into(qrCodeIv);
                    qrCodeTitleTv.setText(spot.getQrcodeTitle());
                    // Polling starts only here: for a logged-in user at a QR spot who has not yet
                    // checked in.
                    pollCheckInOperation();
                }
            } else {
                loginLl.setVisibility(View.VISIBLE);
            }

        } else {
            normalCheckInBtn.setVisibility(View.VISIBLE);
        }
    }


    public final void bindSpot(CheckInSpot spot, CheckInOperation operation) {
        // Assigned first because startLocationUpdates and the click handlers read this field.
        this.spot = spot;

        addressTv.setText(spot.getAddress());
        titleTv.setText(spot.getName());
        checkInCountTv.setText(String.valueOf(spot.getCheckinCount()));

        Glide.with(this)
                .load(spot.getMapUrl())
                .placeholder(R.drawable.placeholder)
                .centerCrop()
                .fitCenter()
                .into(mapView);
        startLocationUpdates();

        setupUsers(spot.getCheckinUsers());
        bindQrCodeOrCheckIn(spot, operation);

        // Listeners are set on every bind. Each setter replaces the previous listener, so reloads
        // do not pile up handlers.
        loginBtn.setOnClickListener(this::gotoLogin);
        normalCheckInBtn.setOnClickListener(this::gotoCheckIn);
        gotoDetailView.setOnClickListener(this::onGotoDetailClick);
        operationCheckInJumpBtn.setOnClickListener(this::onOperationJumpClick);
        // The lambda captures this load's spot argument rather than reading the field later.
        durationLl.setOnClickListener(view -> openMap(spot, view));
    }




    public final void loadCheckInInfo() {
        // zipWith waits for both requests and emits a single pair. If either request fails,
        // onLoadError receives the error and bindSpot does not run.
        spotService
                .getSpot(spotId)
                .zipWith(spotService.getOperation(spotId), Pair::new)
                .compose(bindLifecycle())
                .subscribe(this::onSpotLoaded,
                        this::onLoadError);
    }

    private void onSpotLoaded(Pair<CheckInSpot, CheckInOperation> res) throws Exception {
        bindSpot(res.first, res.second);
    }

    private void onLoadError(Throwable error) throws Exception {
        RxUtils.handleError(error, getActivity());
    }

    // Re-queries the check-in operation every 3 seconds until the user has checked in
    public final void pollCheckInOperation() {
        // Each tick fires a fresh getOperation request.
        Observable.interval(3, TimeUnit.SECONDS)
                .takeUntil(tick -> CommonUtils.isPresent(operation) && operation.getHasCheckin())
                .flatMap(tick -> spotService.getOperation(spotId))
                .compose(RxUtils.ioToMainTransformer())
                .compose(bindLifecycle())
                .subscribe(this::onOperationLoaded, this::onPollError);
    }

    private void onOperationLoaded(CheckInOperation operation) throws Exception {
        Logger.debug("----tryGetCheckInOperation");
        showOperationResult(operation);
    }

    private void onPollError(Throwable error) throws Exception {
        // An error ends the polling stream. Polling restarts only when bindQrCodeOrCheckIn runs
        // again.
        RxUtils.handleError(error, getActivity());
    }

    private void onCheckInDetailClick(CheckInOperation operation, View view) {
        CheckInDetailActivity.launch(getActivity(), operation.getPostId());
    }

    private void onOperationDetailClick(CheckInOperation operation, View view) {
        CheckInDetailActivity.launch(getActivity(), operation.getPostId());
    }
}
