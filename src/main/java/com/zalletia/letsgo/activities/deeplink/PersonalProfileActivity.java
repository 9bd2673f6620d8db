/*
 * Edits the logged-in user's own profile: avatar, nickname, introduction, mobile, city, sex and
 * birthday. bindUserInfo copies the session user into the views on create and keeps it in
 * userInfo, which later edits change. Mobile, city and avatar edits go to other screens and come
 * back through onActivityResult. The avatar path is album picker (1003) → startImageCrop → UCrop
 * result → handleCroppedUri → uploadAvatar → onAvatarUploaded. The birthday and the save menu both
 * send data through saveProfile, which shows a loading dialog until the request ends. Successful
 * changes are written back to UserSession, and avatar uploads and menu saves also post a
 * LoginStateEvent so other screens can refresh.
 */
package com.zalletia.letsgo.activities.deeplink;

import app.cache.UserService;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.deeplinkdispatch.DeepLink;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.LoginProxyActivity;
import com.zalletia.letsgo.activities.MobileInputActivity;
import com.zalletia.letsgo.activities.PoiCitySearchActivity;
import com.zalletia.letsgo.activities.base.BaseABarWithBackActivity;
import com.zalletia.letsgo.pojo.proto.config.CityInfo;
import com.zalletia.letsgo.pojo.proto.user.UserInfo;
import com.zalletia.letsgo.views.dialog.DialogFactory;
import com.yalantis.ucrop.UCrop;

import app.bean.LoginStateEvent;
import app.bean.WebPageNotifyEvent;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Map;

import app.notification.PushSender;

import okhttp3.RequestBody;

import permission.PermissionHelper;

import logging.Logger;

import io.reactivex.Observable;

import app.service.ServiceLocator;

import app.im.UserSession;

import app.util.BitmapCompressor;
import app.util.CommonUtils;
import app.util.GlideImageLoader;
import app.util.PostActions;
import app.util.PreferenceUtils;
import app.util.RxUtils;
import app.util.StringUtils2;

@DeepLink("letsgo://v1/edit_profile")
public class PersonalProfileActivity extends BaseABarWithBackActivity implements DatePickerDialog.OnDateSetListener {
    @BindView(R.id.profile_avatar_iv)
    public ImageView avatarImageView;
    @BindView(R.id.personal_profile_nick_name_et)
    public EditText nickNameEt;
    @BindView(R.id.personal_profile_mobile_tv)
    public TextView mobileTv;
    @BindView(R.id.personal_profile_introduce_et)
    public EditText introduceEt;
    @BindView(R.id.personal_profile_city_tv)
    public TextView cityTv;
    @BindView(R.id.personal_profile_male_iv)
    public ImageView maleIv;
    @BindView(R.id.personal_profile_female_iv)
    public ImageView femaleIv;
    @BindView(R.id.personal_profile_birthday_tv)
    public TextView birthdayTv;
    @BindView(R.id.profile_scroll_view)
    public ScrollView scrollView;

    public UserService userService;
    public UserInfo userInfo;

    /**
     * Without an auth token the built intent is handed to LoginProxyActivity.launchLogin instead
     * of being started here.
     */
    public static void launch(Activity context) {
        Intent intent = new Intent();
        intent.setClass(context, PersonalProfileActivity.class);
        if (!UserSession.getInstance().hasAuthToken()) {
            LoginProxyActivity.launchLogin(context, intent);
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * Only builds the intent: it targets the login screen when there is no token and this screen
     * otherwise, and the caller must start it.
     */
    public static Intent buildIntent(Context context) {
        Intent intent = new Intent();
        if (UserSession.getInstance().hasAuthToken()) {
            intent.setClass(context, PersonalProfileActivity.class);
        } else {
            intent.setClass(context, LoginProxyActivity.class);
        }
        return intent;
    }

    @Override
    public int getContentLayout() {
        return R.layout.personal_profile_activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.tag("PersonalProfileUI");

        // Fills the views from the session user; userService is not needed until a save or upload.
        bindUserInfo();
        userService = ServiceLocator.getCacheStore();
    }

    public final void onMobileBound(Intent data) {
        Logger.info("bind mobile successfully");
        // An empty or missing number leaves the label and the session unchanged.
        String mobile = data.getStringExtra("SmsVerifyActivity:mobileNum");
        if (StringUtils2.isNotEmpty(mobile)) {
            mobileTv.setText(mobile);
            userInfo.setMobile(mobile);
            UserSession.getInstance().updateUserInfo(userInfo);
        }
    }

    public final void onCitySelected(Intent data) {
        Logger.info("select city successfully");
        CityInfo info = data.getParcelableExtra("PoiCitySearchActivity:cityInfo");
        if (CommonUtils.isPresent(info)) {
            // The label gets the display name but the stored district is the plain name, so
            // showCity later shows the plain name.
            cityTv.setText(info.getDisplayName());
            userInfo.setDistrict(info.getName());
            UserSession.getInstance().updateUserInfo(userInfo);
        }
    }

    public final void handleCroppedUri(Uri croppedUri) {
        try {
            // A decode failure is logged and reported, and no upload is attempted.
            Bitmap bitmap = BitmapCompressor.decodeUri(croppedUri, 400, 400);
            uploadAvatar(bitmap);
        } catch (IOException e) {
            Logger.error(e, "handleImageCrop Error");
            PushSender.sendException(e);
        }
    }

    public final void clearInputFocus() {
        nickNameEt.clearFocus();
        introduceEt.clearFocus();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than OK, including a cancelled crop or picker, is logged and dropped.
        if (resultCode != Activity.RESULT_OK) {
            Logger.error("error onActivityResult: %d", resultCode);
            return;
        }

        switch (requestCode) {
            case UCrop.REQUEST_CROP:
                Uri croppedUri = UCrop.getOutput(data);
                handleCroppedUri(croppedUri);
                break;
            case 2002:
                onMobileBound(data);
                break;
            case 3000:
                onCitySelected(data);
                break;
            case 1003:
                // 1003 is the request code given to the album picker; only the first photo is
                // cropped, and an empty result triggers the pick-failed notice.
                ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                boolean selectedOriginal = data.getBooleanExtra("keyOfEasyPhotosResultSelectedOriginal", false);
                if (CommonUtils.isNotEmptyList(resultPhotos)) {
                    startImageCrop(resultPhotos.get(0).uri);
                } else {
                    PushSender.sendCritical(getString(R.string.pick_up_image_from_album_error));
                }
                break;
            default:
                Logger.error("Unsupported");
        }
    }

    public final void startImageCrop(Uri uri) {
        try {
            // If resolving fails, the picked URI is used as it is.
            uri = BitmapCompressor.resolveUri(uri);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The crop is forced square and always written to the same "cropped" file in the cache
        // directory, replacing the previous one.
        UCrop cropper = UCrop.of(uri, Uri.fromFile(new File(getCacheDir(), "cropped"))).withAspectRatio(1, 1);
        PostActions.applyCropStyle(this, cropper).start(this);
    }

    public final void uploadAvatar(Bitmap bitmap) {
        RequestBody requestBody = BitmapCompressor.toRequestBody(bitmap, "avatar");
        showLoadingDialog(R.string.upload_info);
        userService.uploadImage(requestBody)
                .doOnTerminate(this::dismissLoadingDialog)
                .map(PersonalProfileActivity::getFileUrl)
                .compose(bindToLifecycle())
                .subscribe(this::onAvatarUploaded, this::onAvatarUploadError);
    }

    private void onAvatarUploadError(Throwable throwable) throws Exception {
        RxUtils.handleError(throwable, this);
    }

    public static String getFileUrl(Map map) throws Exception {
        // A non-string value under "file_url" throws ClassCastException inside map and reaches the
        // error handler.
        String url = (String) map.get("file_url");
        return url;
    }

    private void onAvatarUploaded(String result) throws Exception {
        Logger.info("update avatar: " + result);
        // Updates the session user, not this.userInfo, then sends LoginStateEvent once the
        // session holds the new avatar.
        UserInfo userInfo = UserSession.getInstance().getUserOrLogin();
        userInfo.setAvatar(result);
        UserSession.getInstance().updateUserInfo(userInfo);
        com.bumptech.glide.Glide.with(this).load(result).circleCrop().into(avatarImageView);
        EventBus.getDefault().post(new LoginStateEvent(true));
    }

    public final void showAvatar(UserInfo user) {
        String url = user.getAvatarThumbnail();
        com.bumptech.glide.Glide.with(this).load(url).circleCrop().into(avatarImageView);
        // The click listener is set only here, so the avatar is tappable only when bindUserInfo
        // found a user.
        avatarImageView.setOnClickListener(this::onAvatarClicked);
    }

    private void onAvatarClicked(View v) {
        pickPhoto2();
    }

    // On first use, explain the album access before opening the picker
    public void pickPhoto2() {
        // The flag is set only when the explanation dialog is confirmed; cancelling leaves it
        // unset, so the dialog shows again next time.
        if (!PreferenceUtils.getBoolean("has_show_read_file_dialog")) {
            String title = "允许“走起Go”使用您的相册？";
            String message = "更改头像需要选择相册中的图片";
            DialogFactory.showConfirmDialog(this, title, message, null,
                    this::requestStoragePermission);
        } else {
            com.huantansheng.easyphotos.EasyPhotos.createAlbum(this, false, false, GlideImageLoader.getInstance()).start(1003);
        }
    }

    private void requestStoragePermission() {
        PreferenceUtils.putBoolean("has_show_read_file_dialog", true);
        com.huantansheng.easyphotos.EasyPhotos.createAlbum(this, false, false, GlideImageLoader.getInstance()).start(1003);
    }

    private void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", this.getPackageName(), null));
        this.startActivity(intent);
    }

    public void pickPhoto() {
        com.huantansheng.easyphotos.EasyPhotos.createAlbum(this, false, false, GlideImageLoader.getInstance()).start(1003);
    }

    public final void showNickName(UserInfo user) {
        String name = user.getName();
        nickNameEt.setText(name);
    }

    public final void showMobile(UserInfo user) {
        if (TextUtils.isEmpty(user.getMobile())) {
            mobileTv.setText(R.string.personal_profile_set_mobile);
        } else {
            mobileTv.setText(user.getMobile());
        }
    }

    public final void showIntroduction(UserInfo user) {
        String introduction = user.getIntroduction();
        introduceEt.setText(introduction);
    }

    public final void showCity(UserInfo user) {
        if (TextUtils.isEmpty(user.getDistrict())) {
            cityTv.setText("选择城市");
        } else {
            cityTv.setText(user.getDistrict());
        }
    }

    public static void saveUserInfo(UserInfo result) throws Exception {
        Logger.debug("update user info");
        // Stores the server's returned user, not the local copy, before telling listeners the
        // login state changed.
        UserSession.getInstance().updateUserInfo(result);
        EventBus.getDefault().post(new LoginStateEvent(true));
    }

    public final void showSex(UserInfo user) {
        // "1" marks the male icon and "2" the female icon; no value or any other value clears
        // both.
        if (!CommonUtils.isPresent(user.getSex())) {
            maleIv.setImageResource(R.mipmap.icon_unselected);
            femaleIv.setImageResource(R.mipmap.icon_unselected);
            return;
        }

        switch (user.getSex()) {
            case "2":
                maleIv.setImageResource(R.mipmap.icon_unselected);
                femaleIv.setImageResource(R.mipmap.icon_selected);
                break;
            case "1":
                maleIv.setImageResource(R.mipmap.icon_selected);
                femaleIv.setImageResource(R.mipmap.icon_unselected);
                break;
            default:
                maleIv.setImageResource(R.mipmap.icon_unselected);
                femaleIv.setImageResource(R.mipmap.icon_unselected);
        }
    }

    @OnClick(R.id.personal_profile_mobile_ll)
    public void clickMobile() {
        MobileInputActivity.launchMobileBind(this);
    }

    @OnClick(R.id.personal_profile_city_ll)
    public void clickCitySelect() {
        PoiCitySearchActivity.launchForResult(this);
    }

    public static void noOp() {
    }

    @OnClick(R.id.personal_profile_birthday_tv)
    public void clickBirthday() {
        String birthday = UserSession.getInstance().getUserOrLogin().getBirthday();
        // Only an unset birthday can be chosen; once one is stored, tapping does nothing.
        if (!CommonUtils.isPresent(birthday)) {
            String content = getString(R.string.set_birthday_prompt);
            DialogFactory.createConfirmDialog(this, getString(R.string.set_birthday), content, this::showBirthdayPicker, PersonalProfileActivity::noOp);
        }
    }

    public void selectMale(View view) {
        // Changes only the local copy; the sex is sent when the save menu item is tapped.
        userInfo.setSex("1");
        showSex(userInfo);
    }

    public void selectFemale(View view) {
        userInfo.setSex("2");
        showSex(userInfo);
    }

    public final Observable<UserInfo> saveProfile(UserInfo user) {
        // The caller must subscribe; onUploadFinished closes the dialog and clears input focus
        // whether the request succeeds or fails.
        showLoadingDialog(R.string.upload_info);
        return userService
                .updateProfile(user)
                .doOnTerminate(this::onUploadFinished)
                .compose(bindToLifecycle());
    }

    private void showBirthdayPicker() {
        Calendar defaultDate = Calendar.getInstance();
        // The picker opens on 1 January 1990; Calendar months start at 0.
        defaultDate.set(1990, 0, 1);
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(this,
                defaultDate.get(Calendar.YEAR),
                defaultDate.get(Calendar.MONTH),
                defaultDate.get(Calendar.DAY_OF_MONTH)
        );
        datePickerDialog.show(getSupportFragmentManager(), "日期选择");
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int month, int day) {
        Calendar cal = Calendar.getInstance();
        // The month from the picker is 0-based like Calendar's, so year 2000, month 2, day 5
        // formats as "2000-03-05".
        cal.set(year, month, day);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String date = sdf.format(cal.getTime());
        UserInfo user = new UserInfo().withBirthday(date);
        // Only the birthday is sent. On success the server's result is shown, and userInfo and
        // the session copy get the new birthday.
        saveProfile(user).subscribe(result -> onBirthdayUpdated(date, result), this::onBirthdayUpdateError);
    }

    private void onBirthdayUpdated(String date, UserInfo result) {
        userInfo.setBirthday(date);
        UserSession.getInstance().updateUserInfo(userInfo);
        // The label shows the birthday as returned by the server, and stays unchanged if the
        // server sends none.
        showBirthday(result);
    }

    private void onBirthdayUpdateError(Throwable throwable) throws Exception {
        RxUtils.handleError(throwable, this);
    }

    public final void showBirthday(UserInfo result) {
        if (!TextUtils.isEmpty(result.getBirthday())) {
            birthdayTv.setText(result.getBirthday());
        }
    }

    public final void onUploadFinished() {
        dismissLoadingDialog();
        clearInputFocus();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.profile_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    private void onProfileSaveError(Throwable throwable) throws Exception {
        RxUtils.handleError(throwable, this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_finish_post) {
            // Nickname and introduction are read from the fields only on save; changed sex, city
            // and mobile values already held in userInfo go in the same request.
            if (CommonUtils.isPresent(userInfo)) {
                userInfo.setIntroduction(introduceEt.getText().toString());
                userInfo.setName(nickNameEt.getText().toString());
                saveProfile(userInfo).subscribe(PersonalProfileActivity::saveUserInfo, this::onProfileSaveError);
            }
        }

        return super.onOptionsItemSelected(item);
    }

    public final void bindUserInfo() {
        userInfo = UserSession.getInstance().getUserOrLogin();

        nickNameEt.getBackground().clearColorFilter();

        if (CommonUtils.isPresent(userInfo)) {
            showAvatar(userInfo);
            showNickName(userInfo);
            showMobile(userInfo);
            showIntroduction(userInfo);
            showSex(userInfo);
            showBirthday(userInfo);
            showCity(userInfo);
        }
    }

    @Override
    public void onStop() {
        // Posted on every stop, including when the picker, crop or city screens cover this one.
        EventBus.getDefault().post(new WebPageNotifyEvent("{\"event\": \"profileComplete\"}"));
        super.onStop();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are handled by PermissionHelper after the base class has seen them.
        PermissionHelper.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    public void showStoragePermissionDialog() {
        String title = getString(R.string.storage_permission_denied);
        String message = "上传头像需要读写手机存储权限，否则无法正常运行";
        // Confirming opens this app's system settings page; cancel has no action.
        DialogFactory.createConfirmDialog(this, title, message, this::openAppSettings, null);
    }
}
