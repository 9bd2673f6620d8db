/*
 * Lets the user write a check-in post for one spot, either a new one or an edit of a post passed
 * in the launch intent. Images sit in a three-column grid that can be reordered by dragging, and
 * the adapter's path list is what the time checks and post building read. Whether the user counts
 * as on the spot comes from location permission, the saved post's flag, or the distance from the
 * user's city to the spot. That answer picks the menu icon and sets the post's on-spot flag.
 * doCheckIn turns the screen state into a type 6 post, wraps it in a draft, hands it to
 * PostSenderService and closes the screen. EventBus registration in onCreate is paired with
 * onDestroy so image-delete events reach onEvent.
 */
package com.zalletia.letsgo.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.kyleduo.switchbutton.SwitchButton;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.base.BaseABarWithBackActivity;
import com.zalletia.letsgo.pojo.proto.CheckInSpot;
import com.zalletia.letsgo.pojo.proto.Cover;
import com.zalletia.letsgo.pojo.proto.config.CityInfo;
import com.zalletia.letsgo.pojo.proto.post.PostDraft;
import com.zalletia.letsgo.pojo.proto.post.XMPost;
import com.zalletia.letsgo.service.PostSenderService;
import com.zalletia.letsgo.views.adapter.post.PostEditImageAdapter;
import com.zalletia.letsgo.views.dialog.DialogFactory;
import com.zalletia.letsgo.views.listener.SimpleItemTouchHelperCallback;
import com.yalantis.ucrop.UCrop;

import app.util.CommonUtils;
import app.util.DateUtils;
import app.util.BitmapCompressor;
import app.util.FileUtils;
import app.util.KeyboardUtils;
import app.util.PostActions;
import app.util.UrlUtils;

import app.notification.PushSender;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import listener.OnStartDragListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.bean.ImageDeleteEvent;

import app.im.UserSession;

import logging.Logger;

public class CheckInEditActivity extends BaseABarWithBackActivity implements OnStartDragListener {


    /**
     * Starts a new check-in: with no post extra, post stays null and the screen builds a post with
     * id 0.
     */
    public static void launch(Activity activity, CheckInSpot spot) {
        Intent intent = new Intent(activity, CheckInEditActivity.class);
        intent.putExtra(INTENT_CHECK_SPOT, spot);
        activity.startActivity(intent);
    }

    /**
     * Starts an edit: the post's own spot and the post go in, and initViews fills in images and
     * text from the post.
     */
    public static void launch(Activity activity, XMPost post) {
        Intent intent = new Intent(activity, CheckInEditActivity.class);
        intent.putExtra(INTENT_CHECK_SPOT, post.getCheckinSpot());
        intent.putExtra(INTENT_CHECK_IN_POST, post);
        activity.startActivity(intent);
    }

    @BindView(R.id.select_pics)
    RecyclerView selectPics;
    @BindView(R.id.et_content)
    EditText contentEt;

    /**
     * Row showing the adjusted check-in time; updateCheckInTimeView shows it only when
     * isTimeAdjustable is true.
     */
    @BindView(R.id.ll_checkin_time)
    View checkInTimeFl;
    @BindView(R.id.tv_adjust_time)
    TextView adjustTimeTv;
    /**
     * When checked, timeContainerLl is shown and buildPost stamps the post with the first image's
     * taken time.
     */
    @BindView(R.id.sb_update_image_time)
    SwitchButton imageCheckInTimeSb;
    @BindView(R.id.checkin_time_container)
    View timeContainerLl;

    public static final String INTENT_CHECK_SPOT = "CheckInEditActivity:spot";
    public static final String INTENT_CHECK_IN_POST = "CheckInEditActivity:checkInPost";


    /**
     * Spot being checked in; initViews and isNearSpot read it, so one of the launch paths must set
     * it.
     */
    private CheckInSpot spot;
    /**
     * Null for a new check-in; an id above 0 marks the edit of a saved post, which turns off time
     * adjustment and reuses the stored on-spot flag.
     */
    private XMPost post;
    /**
     * Paths taken from the edited post's cover URLs; onBackPressed reads it to decide whether
     * there is anything to lose.
     */
    private List<String> picPathList;

    private PostEditImageAdapter adapter;
    /**
     * Null until initViews runs, which is why onStartDrag checks it.
     */
    private ItemTouchHelper itemTouchHelper;


    @Override
    public int getContentLayout() {
        return R.layout.activity_checkin_edit;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both extras are read before initViews, which needs spot for the title and post for the
        // prefilled content.
        spot = getIntent().getParcelableExtra(INTENT_CHECK_SPOT);
        post = getIntent().getParcelableExtra(INTENT_CHECK_IN_POST);
        EventBus.getDefault().register(this);
        initViews(post);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is cleared first so each call shows exactly one of the two icons, the enabled
        // one only when isNearSpot holds at that moment.
        menu.clear();
        if (isNearSpot()) {
            getMenuInflater().inflate(R.menu.menu_checkin, menu);
        } else {
            getMenuInflater().inflate(R.menu.menu_checkin_disabled, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_disable_checkin_disabled:
                // When permission is already granted, the disabled icon explains that only an
                // on-site check-in lights it up. Otherwise it opens a dialog whose confirm action
                // opens app settings.
                if (PostActions.hasPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    PushSender.sendInfo("在现场实地签到才可点亮图标哦~");
                } else {
                    DialogFactory.showConfirmDialog(this, "权限申请", "在设置-应用-走起-权限中开启位置信息权限，以正常使用应用的功能", null, this::openAppSettings);
                }
                break;
            case R.id.menu_disable_checkin:
                PushSender.sendInfo("正在现场签到，干的漂亮！");
                break;
            default:
                // Other ids are logged and still passed to super.
                Logger.error("Unsupported onOptionsItemSelected");
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        // Unregistering before super stops delete events from reaching an activity that is being
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(ImageDeleteEvent event) {
        // Removing an image can change which picture comes first, so the time row is recomputed.
        adapter.removeImage(event.path);
        updateCheckInTimeView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, including the time refresh below.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == UCrop.REQUEST_CROP) {
            final Uri resultUri = UCrop.getOutput(data);
            if (resultUri != null) {
                for (int n = 0; n < adapter.getImagePaths().size(); n++) {
                    String sourcePath = adapter.getImagePaths().get(n);
                    // Each source path's file name is compared with the crop output's last segment
                    // minus its final 14 characters. Every match is replaced in place by the
                    // output path, so the grid order is kept.
                    String tempCompressPath = resultUri.getLastPathSegment();
                    String tempPath = tempCompressPath.substring(0, tempCompressPath.length() - 14);
                    if (FileUtils.getFileName(sourcePath).equals(tempPath)) {
                        adapter.getImagePaths().remove(n);
                        adapter.getImagePaths().add(n, resultUri.getPath());
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }
        // Runs for every successful result, since a new or cropped first image changes the taken
        // time.
        updateCheckInTimeView();
    }

    public void gotoImagePicker(View view) {
        KeyboardUtils.hideKeyboard(this, contentEt);
        // At nine or more images a critical message is sent; below that only the keyboard is
        // hidden.
        if (adapter.getImagePaths().size() >= 9) {
            PushSender.sendCritical(getString(R.string.hit_8_picture));
        }
    }

    private void initViews(XMPost post) {
        // A fresh list of cover URL strings feeds the adapter; for a new check-in it starts empty.
        List<String> tempPicPathList = new ArrayList<>();
        if (CommonUtils.isPresent(post)) {
            if (CommonUtils.isNotEmptyList(post.getPics())) {
                for (Cover cover : post.getPics()) {
                    tempPicPathList.add(cover.getUrl());
                }
            }
            if (CommonUtils.isPresent(post.getContent())) {
                contentEt.setText(post.getContent());
                // Puts the cursor after the prefilled text.
                contentEt.setSelection(post.getContent().length());
            }
            // For an edit, the post's spot replaces the one read from the intent.
            spot = post.getCheckinSpot();
        }
        picPathList = tempPicPathList;
        selectPics.setLayoutManager(new GridLayoutManager(this, 3));
        selectPics.setHasFixedSize(true);
        selectPics.setNestedScrollingEnabled(false);
        adapter = new PostEditImageAdapter(this, this, picPathList);
        selectPics.setAdapter(adapter);

        // Drag support uses the adapter as the callback target; onStartDrag forwards drag starts
        // to this helper.
        ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(adapter, false);
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(selectPics);
        // Needs a non-null spot.
        setTitle(spot.getName());
        imageCheckInTimeSb.setOnCheckedChangeListener((buttonView, isChecked) -> setTimeContainerVisible(buttonView, isChecked));
    }

    @Override
    public void onBackPressed() {
        // Exits without asking only when there are no images and the text is empty; otherwise the
        // user must confirm discarding the check-in.
        if (CommonUtils.isEmptyList(picPathList) && CommonUtils.isEmpty(contentEt.getText().toString())) {
            exit();
            return;
        }
        DialogFactory.showConfirmDialog(this, "退出", "确认放弃本次签到", null, this::exit);
    }

    private void exit() {
        finish();
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        if (itemTouchHelper != null) {
            itemTouchHelper.startDrag(viewHolder);
        }
    }

    // region private methods
    private void openAppSettings() {
        Logger.debug("goto setting");
        Intent intent = new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
        startActivity(intent);
    }

    /**
     * Formats the first image's taken time, or returns an empty string when there are no images.
     */
    private String getCheckInTimeText() {
        if (CommonUtils.isNotEmptyList(adapter.getImagePaths())) {
            return DateUtils.formatDateTime(BitmapCompressor.getTakenTime(adapter.getImagePaths().get(0)));
        }
        return "";
    }

    private void updateCheckInTimeView() {
        if (!isTimeAdjustable()) {
            checkInTimeFl.setVisibility(View.GONE);
        } else {
            checkInTimeFl.setVisibility(View.VISIBLE);
            // The prefix "签到调整至：" is six characters long, so the span from index 6 to the end
            // colours only the formatted time. For a time string of length n, the span covers 6 to
            // 6 + n.
            String adjustString = String.format("签到调整至：%s", getCheckInTimeText());
            SpannableString spannableString = new SpannableString(adjustString);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#d94648")), 6, adjustString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            adjustTimeTv.setText(spannableString);
        }
    }

    /**
     * Without coarse location permission the answer is false, and a saved post keeps its stored
     * flag. Otherwise the straight-line distance from the user's city coordinates (not a device
     * fix) to the spot decides: 800 m gives true, 1500 m gives false.
     */
    private boolean isNearSpot() {
        if (!PostActions.hasPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            return false;
        }
        if (post != null && post.getId() > 0) {
            return post.getIsOnSpot();
        }
        CityInfo cityInfo = UserSession.getInstance().getUserCity();
        LatLng cityLocation = new LatLng(Double.valueOf(cityInfo.getLat()), Double.valueOf(cityInfo.getLng()));
        LatLng spotLocation = new LatLng(Double.valueOf(spot.getLat()), Double.valueOf(spot.getLng()));
        float distance = AMapUtils.calculateLineDistance(cityLocation, spotLocation);
        return distance <= 1000;	//定位距离少于1km算现场签到，以城市定位做依据
    }

    /**
     * Offers the image's time only for a new check-in whose adapter reports more than one item.
     * The first image's time must be in the past and over five minutes old. When the user is on
     * the spot, it must also fall on a different calendar day. Example: a photo taken yesterday on
     * the spot passes, while one from three minutes ago, or one from this morning on the spot,
     * does not.
     */
    private boolean isTimeAdjustable() {
        if (CommonUtils.isPresent(post) && post.getId() > 0) { //编辑签到
            return false;
        }
        if (adapter.getItemCount() > 1) {
            long imageTime = BitmapCompressor.getTakenTime(adapter.getImagePaths().get(0));
            long nowTime = new Date().getTime();
            if (imageTime > nowTime) {
                return false;
            }
            if (nowTime - imageTime <= 5 * 60 * 1000) {		//不足五分钟不显示签到时间信息
                return false;
            }
            if (isNearSpot()) {
                Calendar nowTimeCanlendar = Calendar.getInstance();
                nowTimeCanlendar.setTimeInMillis(nowTime);
                Calendar imageTimeCalendar = Calendar.getInstance();
                imageTimeCalendar.setTimeInMillis(imageTime);
                // Year, month and day are compared in the device's default time zone, which
                // Calendar.getInstance uses.
                if (nowTimeCanlendar.get(Calendar.YEAR) == imageTimeCalendar.get(Calendar.YEAR) &&
                        nowTimeCanlendar.get(Calendar.MONTH) == imageTimeCalendar.get(Calendar.MONTH) &&
                        nowTimeCanlendar.get(Calendar.DATE) == imageTimeCalendar.get(Calendar.DATE)) {
                    return false;  //现场签到且当天，不显示
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Maps the screen state to a type 6 post with the given id, which is 0 for a new check-in.
     * Http URLs are looked up among the edited post's covers so existing Cover objects are reused,
     * and local paths get new Covers holding just the path. An empty list or blank content leaves
     * pics or content unset.
     */
    private XMPost buildPost(List<String> picPaths, String content, CheckInSpot spot, int postId) {
        XMPost xmPost = new XMPost().withType(6).withId(postId);
        List<Cover> covers = new ArrayList<>();
        if (CommonUtils.isNotEmptyList(picPaths)) {
            for (String picPath : picPaths) {
                if (UrlUtils.isHttpUrl(picPath)) {
                    Cover cover = findCover(picPath); //if module have existed, use the module.
                    if (cover == null) {
                        covers.add(new Cover().withUrl(picPath));
                    }
                    covers.add(cover);
                } else {
                    covers.add(new Cover().withUrl(picPath));
                }
            }
            xmPost.setPics(covers);
        }
        if (CommonUtils.isPresent(content)) {
            xmPost.setContent(content);
        }
        if (spot != null) {
            xmPost.setCheckinSpot(spot);
        }
        // The on-spot flag is computed only for new posts.
        if (postId == 0) {
            xmPost.setIsOnSpot(isNearSpot());
        }
        // The taken time is sent only when the row is visible, the switch is on and images exist.
        // Milliseconds become whole seconds: for example, 90,500 ms gives 90.
        if (checkInTimeFl.getVisibility() == View.VISIBLE && imageCheckInTimeSb.isChecked() && CommonUtils.isNotEmptyList(adapter.getImagePaths())) {
            xmPost.setTimestamp((int) (BitmapCompressor.getTakenTime(adapter.getImagePaths().get(0)) / 1000));
        }
        return xmPost;
    }

    /**
     * Returns the first cover of the edited post whose URL equals the path, or null when there is
     * no post, no covers or no match.
     */
    private Cover findCover(String picPath) {
        if (CommonUtils.isEmpty(post) || CommonUtils.isEmptyList(post.getPics())) {
            return null;
        }
        for (Cover cover : post.getPics()) {
            if (cover.getUrl().equals(picPath)) {
                return cover;
            }
        }
        return null;
    }
    // endregion

    // region button click listeners
    private void setTimeContainerVisible(CompoundButton buttonView, boolean isChecked) {
        // INVISIBLE rather than GONE keeps the container's space in the layout while it is hidden.
        timeContainerLl.setVisibility(isChecked ? View.VISIBLE : View.INVISIBLE);
    }

    public void doCancel(View view) {
        // Always asks before discarding, unlike onBackPressed, which skips the dialog for an empty
        // screen.
        DialogFactory.showConfirmDialog(this, "退出签到", "退出签到吗", null, this::exit);
    }

    public void doCheckIn(View view) {
        // An edit passes the saved post's id; a new check-in passes 0.
        XMPost xmPost = buildPost(adapter.getImagePaths(), contentEt.getText().toString(), spot, CommonUtils.isPresent(post) ? post.getId() : 0);
        PostDraft draft = new PostDraft()
                .withPost(xmPost)
                .withKey(String.valueOf(System.currentTimeMillis() / 1000));
        // The upload runs in PostSenderService, so the activity finishes right away without
        // waiting for the result.
        Intent intent = new Intent(Intent.ACTION_SYNC, null, this, PostSenderService.class);
        intent.putExtra("PostSenderService:postDraft", draft);
        startService(intent);
        finish();
    }
    // endregion
}
