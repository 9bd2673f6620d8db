/*
 * Shows and edits the signed-in user's profile: avatar, nickname, mobile number, introduction and
 * sex, each in a row of the activity's layout. Rows are labelled and filled from ProfileManager at
 * creation. Clicks open a photo chooser, an edit dialog, a sex picker or the mobile-binding
 * screen. Photo results come back through onActivityResult, have their orientation fixed, are
 * cropped square, then compressed into the cache and uploaded. Text and sex edits go through
 * updateUserInfo, which patches the server, saves the returned user via ProfileManager and shows a
 * loading dialog while the request runs.
 */
package com.zalletia.letsgo.activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import androidx.appcompat.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.soundcloud.android.crop.Crop;
import com.trello.rxlifecycle.ActivityEvent;
import config.ApiConfig;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.base.BaseABarWithBackActivity;
import com.zalletia.letsgo.managers.ProfileManager;
import com.zalletia.letsgo.network.APIManager;
import com.zalletia.letsgo.network.user.UserService;
import com.zalletia.letsgo.pojo.proto.user.UserInfo;
import com.zalletia.letsgo.utils.BitmapUtil;
import com.zalletia.letsgo.utils.FileUtil;
import com.zalletia.letsgo.utils.RxUtil;
import com.zalletia.letsgo.utils.StringUtil;
import com.zalletia.letsgo.views.dialog.DialogFactory;
import com.zalletia.letsgo.views.notification.SnackBarFactory;
import com.zalletia.letsgo.views.notification.ToastFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;

import timber.log.Timber;

public class PersonalProfileActivity extends BaseABarWithBackActivity {
    @BindView(R.id.avatar) ImageView avatarImageView;
    @BindView(R.id.profile_name) View nameItem;
    @BindView(R.id.profile_mobile) View mobileItem;
    @BindView(R.id.profile_intro) View introItem;
    @BindView(R.id.profile_sex) View sexItem;

    /**
     * Set in clickSex and read by onSexSelected, so it holds the user as it was when the sex
     * dialog last opened.
     */
    private UserInfo userInfo;
    private UserService userService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initLabels and refreshViews read the row views; neither uses userService, so assigning
        // it after them makes no difference.
        initLabels();
        refreshViews();
        userService = APIManager.getUserService();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_personal_profile;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK result returns here, so the handlers below only see OK results; a camera
        // result can still carry null data, which handlePickPhoto handles.
        if (resultCode != Activity.RESULT_OK) {
            Timber.e("error onActivityResult: %d", resultCode);
            return;
        }

        // 1001 is the request code pickPhoto gives its chooser and 1000 is routed to
        // onMobileBound. Crop.REQUEST_CROP carries the image cropped by cropImage, and a
        // Crop.REQUEST_PICK result is passed on to cropping.
        switch (requestCode) {
            case 1001:
                handlePickPhoto(data);
                break;
            case Crop.REQUEST_CROP:
                handleCropResult(data);
                break;
            case Crop.REQUEST_PICK:
                cropImage(data.getData());
                break;
            case 1000:
                onMobileBound(data);
                break;
            default:
                Timber.e("Unsupported");
        }
    }

    private void refreshViews() {
        // Reads the current user from ProfileManager rather than the userInfo field, which is only
        // set once the sex dialog opens.
        UserInfo userInfo = ProfileManager.getInstance().getUser();
        showAvatar(userInfo);
        showName(userInfo);
        showMobile(userInfo);
        showIntro(userInfo);
        showSex(userInfo);
    }

    private void showMobile(UserInfo userInfo) {
        TextView mobileTextView = mobileItem.findViewById(R.id.setting_item_detail);
        mobileTextView.setVisibility(View.VISIBLE);
        // TextUtils.isEmpty covers both null and empty, and either shows a prompt to bind a number
        // instead of blank text.
        if (TextUtils.isEmpty(userInfo.getMobile())) {
            mobileTextView.setText(R.string.click_bind_mobile);
        } else {
            mobileTextView.setText(userInfo.getMobile());
        }
    }

    private void showName(UserInfo userInfo) {
        TextView nameTextView = nameItem.findViewById(R.id.setting_item_detail);
        nameTextView.setVisibility(View.VISIBLE);
        nameTextView.setText(userInfo.getName());
    }

    private void showIntro(UserInfo userInfo) {
        TextView introTextView = introItem.findViewById(R.id.setting_item_detail);
        introTextView.setVisibility(View.VISIBLE);
        introTextView.setText(userInfo.getIntroduction());
    }

    private void showSex(UserInfo userInfo) {
        TextView sexTextView = sexItem.findViewById(R.id.setting_item_detail);
        sexTextView.setVisibility(View.VISIBLE);
        String mainSex = userInfo.getSex();
        int flag;
        // "1" is male, "2" is female, anything else is unset
        switch (mainSex) {
            case "1":
                flag = 0;
                break;
            case "2":
                flag = 1;
                break;
            default:
                flag = -1;
                break;
        }
        // Example: sex "2" gives flag 1 and the female label, while "" or "3" gives -1 and the
        // unset label.
        switch (flag) {
            case 0:
                sexTextView.setText(R.string.male);
                break;
            case 1:
                sexTextView.setText(R.string.female);
                break;
            default:
                sexTextView.setText(R.string.unsetted);
                break;
        }
    }

    private void initLabels() {
        setLabel(nameItem, getString(R.string.nickname));
        setLabel(mobileItem, getString(R.string.mobile));
        setLabel(introItem, getString(R.string.introduction));
        setLabel(sexItem, getString(R.string.sex));
        // Only the sex row's separator is hidden; the other three rows keep theirs.
        sexItem.findViewById(R.id.separator).setVisibility(View.GONE);
    }

    /**
     * Hides the row's icon and sets its label text; it is static because it touches only the given
     * row view.
     */
    private static void setLabel(View itemView, String label) {
        itemView.findViewById(R.id.setting_item_icon).setVisibility(View.GONE);
        TextView labelTextView = (TextView) itemView.findViewById(R.id.setting_item_text);
        labelTextView.setText(label);
    }

    private void showAvatar(UserInfo userInfo) {
        // Loads the thumbnail URL and crops it to a circle; the full avatar URL is only loaded
        // after an upload, in onAvatarUpdated.
        Glide.with(this)
                .load(userInfo.getAvatarThumbnail())
                .transform(new CropCircleTransformation())
                .into(avatarImageView);
    }

    private void saveAndUploadAvatar(Bitmap bitmap) {
        // Each upload writes a new timestamped file under the cache's Avatar folder, e.g.
        // avatar-<millis>.jpg, so earlier files keep their own names.
        File avatarDir = new File(getCacheDir(), "Avatar");
        if (!avatarDir.exists()) avatarDir.mkdirs();
        File avatar = new File(avatarDir, "avatar-" + System.currentTimeMillis() + ".jpg");

        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(avatar);
            // Compresses at quality 80 in the format set by ApiConfig; flush pushes the bytes out
            // before the stream is closed in finally.
            bitmap.compress(ApiConfig.IMAGE_COMPRESS_FORMAT, 80, fileOutputStream);
            fileOutputStream.flush();
        } catch (IOException e) {
            Timber.e(e, "Failed to convert image to JPEG");
        } finally {
            FileUtil.closeQuietly(fileOutputStream);
        }
        // The upload is attempted even if writing the file failed
        MediaType mediaType =  MediaType.parse("image/webp");
        // The request body reads from the file on disk, so the file contents must be written
        // before the request is sent.
        RequestBody body = RequestBody.create(mediaType, avatar);
        showLoadingDialog(R.string.updating);
        // The reply is a map whose file_url entry becomes the new avatar URL. doOnTerminate hides
        // the loading dialog on success or error, and bindToLifecycle ends the subscription with
        // the activity's lifecycle.
        userService.updateAvatar(body)
                .doOnTerminate(this::dismissLoadingDialog)
                .map(result -> (String) result.get("file_url"))
                .compose(bindToLifecycle())
                .subscribe(this::onAvatarUpdated, this::handleError);
    }

    /**
     * Stores the uploaded URL on the ProfileManager user and saves it synchronously before loading
     * the new image into the avatar view.
     */
    void onAvatarUpdated(String fileUrl){
        Timber.i("update avatar: " + fileUrl);
        UserInfo userInfo = ProfileManager.getInstance().getUser();
        userInfo.setAvatar(fileUrl);
        ProfileManager.getInstance().saveUserSync(userInfo);
        Glide.with(this).load(fileUrl)
                .transform(new CropCircleTransformation())
                .transform(new CropCircleTransformation())
                .into(avatarImageView);
    }

    void handleError(Throwable error){
        RxUtil.handleError(error, this);
    }

    private void cropImage(Uri sourceUri) {
        try {
            // If fixing the orientation fails, the original URI is still cropped.
            sourceUri = BitmapUtil.fixImageOrientation(sourceUri);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The crop always targets the same cropped file in the cache. asSquare forces a 1:1 crop,
        // whose result comes back under Crop.REQUEST_CROP.
        Uri destination = Uri.fromFile(new File(getCacheDir(), "cropped"));
        Crop.of(sourceUri, destination)
                .asSquare().start(this);
    }

    private void handleCropResult(Intent result) {
        try {
            // Decodes the cropped file with a 400 by 400 target size before upload; on failure the
            // error is logged and shown as a toast, and nothing is uploaded.
            Bitmap bitmap = BitmapUtil.decodeSampledBitmap(Crop.getOutput(result), 400, 400);
            saveAndUploadAvatar(bitmap);
        } catch (IOException e) {
            Timber.e(e, "handleImageCrop Error");
            ToastFactory.makeExceptionToast(e).show();
        }
    }

    private void onMobileBound(Intent data) {
        Timber.i("bind mobile successfully");
        // Only the displayed number changes here; the ProfileManager user is left as it was, and a
        // missing or empty extra leaves the row unchanged.
        String mobileNum = data.getStringExtra("SmsVerifyActivity:mobileNum");
        if (StringUtil.isNotEmpty(mobileNum)) {
            TextView mobileTextView = mobileItem.findViewById(R.id.setting_item_detail);
            mobileTextView.setText(mobileNum);
        }
    }

    private void handlePickPhoto(Intent data) {
        try {
            // No result data means the photo was taken with the camera into the temp file
            Uri source =
                    data == null ? Uri.fromFile(createTempPhotoFile()) : data.getData();
            cropImage(source);
        } catch (IOException e) {
            Timber.e(e, "handlerPickPhoto");
        }
    }

    private File createTempPhotoFile() throws IOException {
        File storageDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES);
        // The name is fixed, so pickPhoto and handlePickPhoto build the same path without passing
        // it between them, and each camera photo replaces the last.
        return new File(storageDir, "JPEG_ZalletiaAvatar_TMP" + ".jpg");
    }

    @OnClick(R.id.avatar)
    public void pickPhoto() {
        // The gallery intent is the chooser's main target and the camera intent is added as an
        // extra choice, so both come back with request code 1001.
        Intent pickPhoto = new Intent(Intent.ACTION_GET_CONTENT);
        pickPhoto.setType("image/*");
        Intent takePhoto = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            // If the temp file can't be made, the camera option is still offered, only without an
            // output location.
            takePhoto.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(createTempPhotoFile()));
        } catch (IOException e) {
            Timber.e(e, "createImageFile");
        }

        Intent finalIntent =
                Intent.createChooser(pickPhoto, getString(R.string.select_photo));
        finalIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[] { takePhoto });
        startActivityForResult(finalIntent, 1001);
    }


    @OnClick(R.id.profile_name)
    public void clickName() {
        EditText editText = new EditText(this);
        editText.setTextColor(getResources().getColor(R.color.system_black));

        // The lambda captures this EditText, so saveNickName reads whatever was typed at the
        // moment the dialog is confirmed.
        DialogFactory.showEditTextDialog(this,
                getString(R.string.change_nick_name),
                editText,
                () -> this.saveNickName(editText),
                null);
    }

    void saveNickName(EditText editText){
        String newName = editText.getText().toString();
        // Whitespace-only names are rejected, but a valid name is sent untrimmed, e.g. " Ann "
        // keeps its spaces.
        if (TextUtils.isEmpty(newName.trim())){
            SnackBarFactory.showError(this, getString(R.string.error_invalid_nickname));
            return;
        }
        // The request object carries only the new name, not the rest of the profile.
        UserInfo requestInfo = new UserInfo().withName(newName);
        // Unlike the other updates, this subscription ends at onPause, so a reply arriving after
        // the activity pauses is not shown.
        updateUserInfo(requestInfo)
                .compose(bindUntilEvent(ActivityEvent.PAUSE))
                .subscribe(this::showName, this::handleNameError);
    }

    void handleNameError(Throwable error){
        RxUtil.handleError(error, this);
    }

    @OnClick(R.id.profile_mobile)
    public void clickMobile() {
        MobileInputActivity.launchMobileBind(this);
    }

    @OnClick(R.id.profile_intro)
    public void clickIntro() {
        EditText tv = new EditText(this);
        tv.setTextColor(getResources().getColor(R.color.system_black));

        DialogFactory.showEditTextDialog(this,
                getString(R.string.change_intro),
                tv,
                () -> this.saveIntro(tv),
                null);
    }

    void saveIntro(EditText editText){
        String newIntro = editText.getText().toString();
        // There is no empty check, so empty text is sent as the new introduction. The object
        // returned by getUser is changed before the request is sent, whatever the request's
        // outcome.
        ProfileManager.getInstance().getUser().setIntroduction(newIntro);

        UserInfo requestInfo = new UserInfo().withIntroduction(newIntro);
        updateUserInfo(requestInfo)
                .compose(bindToLifecycle())
                .subscribe(info -> this.onIntroUpdated(info), error -> this.handleIntroError(error));
    }

    void onIntroUpdated(UserInfo info){
        showIntro(info);
    }

    void handleIntroError(Throwable error){
        RxUtil.handleError(error, this);
    }

    @OnClick(R.id.profile_sex)
    public void clickSex(){
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle(R.string.select_sex)
                .setSingleChoiceItems(new String[]{
                                getString(R.string.male),
                                getString(R.string.female)
                        },
                        0,
                        (dialog, which) -> {
                            this.onSexSelected(dialog, which);
                        })
                .show();
        // Assigned after show() but before performItemClick below, which calls onSexSelected and
        // reads this field.
        userInfo = ProfileManager.getInstance().getUser();
        // Preselect the user's current sex in the list
        ListView listView = alertDialog.getListView();
        // Example: sex "2" selects index 1, and "1" selects index 0.
        int selectedIndex = "2".equals(userInfo.getSex()) ? 1 : 0;
        // This click goes through onSexSelected like a user tap, and is made only when a sex is set.
        if ("1".equals(userInfo.getSex()) || "2".equals(userInfo.getSex())) {
            listView.performItemClick(listView, selectedIndex, 0);
        }
    }

    void onSexSelected(DialogInterface dialog, int which){
        // Example: with sex "2", tapping female (which 1) gives "2", equal to the current value,
        // so newSex is 0 and the method returns with the dialog still open. Tapping male gives
        // newSex 1. The preselecting click from clickSex always takes this early return.
        int newSex = !String.valueOf(which + 1).equals(userInfo.getSex()) ? which + 1 : 0;
        if (newSex == 0) return;
        dialog.dismiss();
        // The whole cached user, now with the new sex, is sent as the patch rather than a sex-only
        // request.
        userInfo.setSex(String.valueOf(which + 1));

        updateUserInfo(userInfo)
                .compose(bindToLifecycle())
                .subscribe(this::onSexUpdated, this::handleSexError);
    }

    void onSexUpdated(UserInfo newInfo){
        Timber.i("updated user info: " + newInfo);
        showSex(newInfo);
    }

    void handleSexError(Throwable error) {
        RxUtil.handleError(error, this);
    }

    private Observable<UserInfo> updateUserInfo(UserInfo info){
        // The loading dialog appears when this method is called, not when subscribed, and
        // doOnTerminate hides it after success or error. Subscribers receive what
        // ProfileManager.saveUser emits, not the raw server reply.
        showLoadingDialog(R.string.updating);
        return userService.patchUserInfo(info)
                .flatMap(newInfo -> ProfileManager.getInstance().saveUser(newInfo))
                .doOnTerminate(this::dismissLoadingDialog)
                .compose(bindToLifecycle());
    }

    public static void launch(Activity activity){
        // Starts this screen with an explicit intent and no extras.
        Intent intent = new Intent();
        intent.setClass(activity, PersonalProfileActivity.class);
        activity.startActivity(intent);
    }

}
