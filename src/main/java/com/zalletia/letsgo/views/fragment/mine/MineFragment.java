/*
 * Runs the profile tab's two flows. The first loads the profile: onCreateView binds the views,
 * picks a state, and for a signed-in user asks the user service for fresh info, saves it in
 * AccountManager and draws it into the views. The second changes the cover image: tapping the
 * cover opens a bottom sheet, the picked photo comes back through onActivityResult, is cropped to
 * 16:9, decoded, uploaded, and its URL is patched onto the user and refreshed in AccountManager.
 * The two service fields are set in onCreate, which runs before any of this. EventBus registration
 * in onCreateView is paired with unregistration in onDestroyView.
 */
package com.zalletia.letsgo.views.fragment.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.avos.avoscloud.AVPersistenceUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.flaviofaria.kenburnsview.KenBurnsView;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.InAppWebViewActivity;
import com.zalletia.letsgo.activities.LoginProxyActivity;
import com.zalletia.letsgo.activities.MessageCenterActivity;
import com.zalletia.letsgo.activities.MineFavoritesActivity;
import com.zalletia.letsgo.activities.MinePostsListViewActivity;
import com.zalletia.letsgo.activities.OrdersActivity;
import com.zalletia.letsgo.activities.PromotionActivity;
import com.zalletia.letsgo.activities.SettingsActivity;
import com.zalletia.letsgo.activities.UserListActivity;
import com.zalletia.letsgo.activities.base.basic.BaseABarActivity;
import com.zalletia.letsgo.activities.deeplink.InviteFriendActivity;
import app.bean.LoginStateEvent;
import com.zalletia.letsgo.managers.AccountManager;
import com.zalletia.letsgo.utils.ReportUtil;
import app.util.RxUtils;
import com.zalletia.letsgo.utils.StringUtil;
import com.zalletia.letsgo.utils.NavigationUtils;
import app.util.CommonUtils;
import com.zalletia.letsgo.utils.ImageUtils;
import com.zalletia.letsgo.network.APIManager;
import com.zalletia.letsgo.network.post.PostService;
import com.zalletia.letsgo.network.user.UserService;
import com.zalletia.letsgo.pojo.proto.Cover;
import com.zalletia.letsgo.pojo.proto.user.UserInfo;
import com.zalletia.letsgo.views.widget.ToastUtils;
import com.zalletia.letsgo.views.fragment.base.BaseFragment;
import com.yalantis.ucrop.UCrop;

import logging.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import okhttp3.RequestBody;

/**
 * Profile tab. It shows either a login prompt or the signed-in user's profile, settings rows and
 * cover upload. The choice is read from AccountManager when the view is created and again on every
 * LoginStateEvent.
 */
public class MineFragment extends BaseFragment {


    /**
     * These view fields are filled by MineFragment_ViewBinding and set back to null when unbind
     * runs, which is why bindUserInfo checks several of them before use.
     */
    @BindView(R.id.personal_info_ll) ViewGroup personalContainer;
    @BindView(R.id.personal_cover) KenBurnsView personalCoverView;
    @BindView(R.id.account_type_icon) ImageView accountTypeIcon;
    @BindView(R.id.zalletia_plan_bg) ImageView zalletiaPlanBG;
    @BindView(R.id.zalletia_plan_tv) TextView zalletiaPlanTV;
    @BindView(R.id.zalletia_plan_container) View zalletiaPlanContainer;
    @BindView(R.id.avatar_iv) ImageView avatarImageView;
    @BindView(R.id.user_name_tv) TextView userNameTextView;
    @BindView(R.id.user_intro_tv) TextView userIntroTextView;

    @BindView(R.id.setting_order) View settingOrder;
    @BindView(R.id.setting_promotion) View settingPromotion;
    @BindView(R.id.setting_invite) View settingInvite;

    @BindView(R.id.setting_favorite) View settingFav;
    @BindView(R.id.setting_mine_posts) View settingSendPost;
    @BindView(R.id.setting_message_center) View settingMsgCenter;

    @BindView(R.id.setting_following) View settingFollowing;
    @BindView(R.id.setting_follower) View settingFollower;
    @BindView(R.id.setting_more) View settingMore;

    /**
     * Shown only in the logged-out state; its visibility is always the opposite of
     * personalContainer and settingsContainer.
     */
    @BindView(R.id.personal_info_login_ll) ViewGroup personalLoginContainer;
    @BindView(R.id.settings_ll) ViewGroup settingsContainer;
    @BindView(R.id.login_btn) Button loginBtn;

    /**
     * The arguments Bundle is empty; nothing shown here reads it back.
     */
    public static MineFragment newInstance() {
        Bundle args = new Bundle();
        MineFragment fragment = new MineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Both services are set once in onCreate; showLoggedInView, uploadCover and onCoverUploaded
     * call them, so they must not run before onCreate.
     */
    private UserService userService;
    private PostService postService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.tag("MineFragment");
        userService = APIManager.getUserService();
        postService = APIManager.getPostService();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        // Binding has to come before the state choice, because both show methods write straight
        // into the bound fields.
        unbinder = ButterKnife.bind(this, view);
        boolean login = AccountManager.getInstance().isLoggedIn();
        if (login) {
            showLoggedInView();
        } else {
            showLoggedOutView();
        }
        // Registered after the first state is drawn. Each view creation registers once and
        // onDestroyView unregisters once; EventBus throws if the same subscriber registers twice,
        // so the two calls must stay paired.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering before unbind means onEvent can no longer be called once the view fields
        // have been nulled.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    private void showLoggedOutView() {
        personalLoginContainer.setVisibility(View.VISIBLE);
        personalContainer.setVisibility(View.GONE);
        settingsContainer.setVisibility(View.GONE);
        userIntroTextView.setVisibility(View.GONE);
        if (personalCoverView != null) {
            // Loading the bundled drawable through Glide replaces any user cover that an earlier
            // logged-in state put into the same view.
            Glide.with(getActivity()).load(Integer.valueOf(R.drawable.profile_bg)).into(personalCoverView);
        }
        // The login button gets its listener here rather than in the binding class, and it is set
        // again on every logged-out switch.
        loginBtn.setOnClickListener(this::onLoginClicked);
    }

    void onLoginClicked(View view) {
        LoginProxyActivity.launchLogin(getActivity(), null);
    }

    private void showLoggedInView() {
        personalLoginContainer.setVisibility(View.GONE);
        personalContainer.setVisibility(View.VISIBLE);
        settingsContainer.setVisibility(View.VISIBLE);
        // The intro is hidden in both states, so the text that bindUserInfo writes into it stays
        // invisible unless something else changes its visibility.
        userIntroTextView.setVisibility(View.GONE);
        initSettingIcons();

        // getCurrentUser is taken to be non-null here, because both callers only reach this after
        // isLoggedIn returned true.
        int uid = AccountManager.getInstance().getCurrentUser().getId();
        userService.getUserInfo(uid, true)
                .compose(applyLifecycle())
                .subscribe(this::onUserInfoLoaded, this::onUserInfoError);
    }

    /**
     * The fresh info is stored before it is drawn, so later row clicks such as gotoFavorite read
     * the id from the updated user.
     */
    void onUserInfoLoaded(UserInfo data) {
        AccountManager.getInstance().setCurrentUser(data);
        bindUserInfo(data);
    }

    void onUserInfoError(Throwable throwable) {
        RxUtils.handleError(throwable, getActivity());
    }

    @OnClick(R.id.setting_order)
    public void gotoOrders() {
        OrdersActivity.launch(getActivity());
    }

    @OnClick(R.id.setting_promotion)
    public void gotoPromotion() {
        PromotionActivity.launch(getActivity());
    }

    @OnClick(R.id.setting_invite)
    public void gotoInvite() {
        InviteFriendActivity.launch(getActivity());
    }

    @OnClick(R.id.setting_favorite)
    public void gotoFavorite() {
        // This row is only visible in the logged-in state, so a current user is expected to exist
        // when it is clicked.
        MineFavoritesActivity.launch(getActivity(), AccountManager.getInstance().getCurrentUser().getId());
    }

    @OnClick(R.id.setting_mine_posts)
    public void gotoSendPost() {
        MinePostsListViewActivity.launch(getActivity());
    }

    @OnClick(R.id.setting_following)
    public void gotoFollowing() {
        int uid = AccountManager.getInstance().getCurrentUser().getId();
        UserListActivity.launchFollowing(getActivity(), uid);
    }

    @OnClick(R.id.setting_follower)
    public void gotoFollower() {
        int uid = AccountManager.getInstance().getCurrentUser().getId();
        UserListActivity.launchFollower(getActivity(), uid);
    }

    @OnClick(R.id.setting_message_center)
    public void gotoMsgCenter() {
        MessageCenterActivity.launch(getActivity());
    }


    @OnClick(R.id.setting_more)
    public void gotoSettingMore() {
        SettingsActivity.launch(getActivity());
    }

    @OnClick(R.id.personal_cover)
    public void gotoUploadCover() {
        // The sheet is built new on each tap. Its two buttons get their listeners after show, on
        // the inflated dialogView.
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(getActivity());
        View dialogView = getActivity().getLayoutInflater().inflate(R.layout.fragment_upload_cover_bottom_sheet, null);
        bottomSheetDialog.setContentView(dialogView);
        bottomSheetDialog.show();
        dialogView.findViewById(R.id.upload_cover).setOnClickListener(v -> onPickImageClicked(bottomSheetDialog, v));
        dialogView.findViewById(R.id.cancel_sheet).setOnClickListener(v -> bottomSheetDialog.dismiss());
    }

    void onPickImageClicked(BottomSheetDialog bottomSheetDialog, View view) {
        // The host Activity must be a BaseABarActivity or this cast throws. The sheet is dismissed
        // only after the pick has been started.
        NavigationUtils.pickImage((BaseABarActivity) getActivity(), 1);
        bottomSheetDialog.dismiss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A non-OK result is only logged, so data, which can be null on cancel, is read only for
        // OK results.
        if (resultCode != Activity.RESULT_OK) {
            Logger.error("error onActivityResult: %d", resultCode);
            return;
        }
        switch (requestCode) {
            // Crop result from Pick Image Result
            case UCrop.REQUEST_CROP: {
                // The output URI is the one cropImage passed to UCrop, the cache file named
                // "cropped".
                handleCropResult(UCrop.getOutput(data));
                break;
            }
            // Picked image result, to be cropped
            case 1003: {
                // The result is a list of file paths and only the first one is cropped. When the
                // list has no entries, a toast is shown and nothing is cropped.
                ArrayList<String> pickedPhotos = data.getStringArrayListExtra("select_result");
                if (CommonUtils.isNotEmptyList(pickedPhotos)) {
                    cropImage(Uri.fromFile(new File(pickedPhotos.get(0))));
                } else {
                    ToastUtils.showToast(getString(R.string.no_pic_wording));
                }
                break;
            }
            default:
                Logger.error("Unsupported");
        }
    }

    private void cropImage(Uri sourceUri) {
        try {
            // If normalizing fails, the exception is only printed and the crop goes ahead with the
            // URI as given.
            sourceUri = ImageUtils.normalizeUri(sourceUri);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Every crop writes to the same "cropped" file in the cache dir, so each one overwrites
        // the last; the 16:9 ratio gives the cover its wide shape.
        ImageUtils.applyCropOptions(UCrop.of(sourceUri, Uri.fromFile(new File(AVPersistenceUtils.getCacheDir(), "cropped"))).withAspectRatio(16, 9))
                .start(getActivity());
    }

    private void handleCropResult(Uri resultUri) {
        try {
            // A decode failure is logged and shown as an error toast, and nothing is uploaded in
            // that case.
            Bitmap bitmap = ImageUtils.decodeBitmap(resultUri, 720, 480);
            uploadCover(bitmap);
        } catch (IOException e) {
            Logger.logException(e, "handleImageCrop Error");
            ToastUtils.showError(e);
        }
    }

    private void uploadCover(Bitmap bitmap) {
        // The bitmap is turned into a multipart body under the name "user_cover".
        RequestBody body = ImageUtils.toRequestBody(bitmap, "user_cover");

        ((BaseABarActivity) getActivity()).showLoadingDialog(getString(R.string.upload_cover_ing));
        // The cropped bitmap is shown at once, before the upload result is known.
        personalCoverView.setImageBitmap(bitmap);
        // doOnTerminate closes the loading dialog on both success and error. The cover URL is then
        // saved in a second request in onCoverUploaded.
        postService.uploadImage(body)
                .doOnTerminate(this::dismissUploadDialog)
                .compose(applyLifecycle())
                .subscribe(this::onCoverUploaded, this::onCoverUploadError);
    }

    void dismissUploadDialog() {
        ((BaseABarActivity) getActivity()).dismissLoadingDialog();
    }

    /**
     * 照片上传成功. 进一步保存
     *
     * @param cover cover
     */
    void onCoverUploaded(Cover cover) {
        ToastUtils.showSuccess(getString(R.string.upload_success));
        // The patch body is a fresh UserInfo carrying only the new background URL, so only that
        // field is sent.
        UserInfo userInfo = new UserInfo().withBgImgUrl(cover.getUrl());
        // The server's reply to the patch is passed to refreshCurrentUser, so AccountManager ends
        // up holding the new cover URL.
        userService.patchUserInfo(userInfo)
                .compose(applyLifecycle())
                .flatMap(info -> AccountManager.getInstance().refreshCurrentUser(info))
                .subscribe(info -> {
                    Logger.debug("User cover url is %s", info.getBgImgUrl());
                    Logger.info("patch Device Token Successfully");
                }, this::onCoverSaveError);
    }

    /**
     * Upload errors and save errors go to the same handler but are kept as two methods, one for
     * each stage.
     */
    void onCoverUploadError(Throwable throwable) {
        RxUtils.handleError(throwable, getActivity());
    }

    void onCoverSaveError(Throwable throwable) {
        RxUtils.handleError(throwable, getActivity());
    }

    /**
     * Each row layout holds the child ids setting_item_icon, setting_item_text and separator. The
     * separator is hidden only on the invite, posts, follower and more rows. This runs on every
     * logged-in switch and sets the same values each time.
     */
    private void initSettingIcons() {
        ((ImageView) settingOrder.findViewById(R.id.setting_item_icon)).setImageResource(R.drawable.icon_order);
        ((ImageView) settingPromotion.findViewById(R.id.setting_item_icon)).setImageResource(R.drawable.icon_promotion);
        ((ImageView) settingInvite.findViewById(R.id.setting_item_icon)).setImageResource(R.drawable.icon_invite);
        settingInvite.findViewById(R.id.separator).setVisibility(View.GONE);

        ((ImageView) settingFav.findViewById(R.id.setting_item_icon)).setImageResource(R.drawable.icon_setting_favorite);
        ((ImageView) settingSendPost.findViewById(R.id.setting_item_icon)).setImageResource(R.drawable.icon_setting_sendpost);
        settingSendPost.findViewById(R.id.separator).setVisibility(View.GONE);
        ((ImageView) settingMsgCenter.findViewById(R.id.setting_item_icon)).setImageResource(R.drawable.icon_message_center);

        ((ImageView) settingFollowing.findViewById(R.id.setting_item_icon)).setImageResource(R.drawable.icon_following);
        ((ImageView) settingFollower.findViewById(R.id.setting_item_icon)).setImageResource(R.drawable.icon_follower);
        settingFollower.findViewById(R.id.separator).setVisibility(View.GONE);
        ((ImageView) settingMore.findViewById(R.id.setting_item_icon)).setImageResource(R.drawable.icon_setting);
        settingMore.findViewById(R.id.separator).setVisibility(View.GONE);

        ((TextView) settingOrder.findViewById(R.id.setting_item_text)).setText(R.string.order);
        ((TextView) settingPromotion.findViewById(R.id.setting_item_text)).setText(R.string.promotion);
        ((TextView) settingInvite.findViewById(R.id.setting_item_text)).setText(R.string.invite_friend);

        ((TextView) settingFav.findViewById(R.id.setting_item_text)).setText(R.string.favorite);
        ((TextView) settingSendPost.findViewById(R.id.setting_item_text)).setText(R.string.send_post);
        ((TextView) settingMsgCenter.findViewById(R.id.setting_item_text)).setText(R.string.message);

        ((TextView) settingFollowing.findViewById(R.id.setting_item_text)).setText(R.string.following);
        ((TextView) settingFollower.findViewById(R.id.setting_item_text)).setText(R.string.follower);
        ((TextView) settingMore.findViewById(R.id.setting_item_text)).setText(R.string.app_setting);

    }

    /**
     * A null userInfo draws nothing. The view null-checks keep this from failing if it runs after
     * onDestroyView has cleared the bindings.
     */
    private void bindUserInfo(UserInfo userInfo) {
        if (userInfo != null) {
            if (personalCoverView != null) {
                // profile_bg is passed as the placeholder, the same drawable the logged-out state
                // shows.
                Glide.with(getActivity()).load(userInfo.getBgImgUrl()).a(R.drawable.profile_bg).d().a().into(personalCoverView);
            }
            if (avatarImageView != null) {
                Glide.with(getActivity())
                        .load(userInfo.getAvatarThumbnail())
                        .a(R.drawable.avatar)
                        .d()
                        .a(new Transformation[]{new jp.wasabeef.a.a.b_2(Glide.with((Context) getActivity()).a())})
                        .into(avatarImageView);
                // The thumbnail is drawn, but a tap opens the full avatar URL from the same
                // userInfo.
                avatarImageView.setOnClickListener(v -> onAvatarClicked(userInfo, v));
            }

            // The account icon is loaded only when a URL is present; otherwise the view keeps
            // whatever it showed before.
            if (accountTypeIcon != null && CommonUtils.isPresent(userInfo.getAccountIconUrl())) {
                Glide.with(getActivity())
                        .load(userInfo.getAccountIconUrl())
                        .a(new Transformation[]{new jp.wasabeef.a.a.b_2(Glide.with((Context) getActivity()).a())})
                        .into(accountTypeIcon);
            }

            if (userNameTextView != null) {
                userNameTextView.setText(userInfo.getName());
            }
            if (userIntroTextView != null) {
                // An empty or missing introduction falls back to the intro_empty string.
                userIntroTextView.setText(StringUtil.isNotEmpty(userInfo.getIntroduction()) ? userInfo.getIntroduction() : getString(R.string.intro_empty));
            }

            // The membership views are only filled when membership info exists; without it they
            // keep their earlier content and click handler.
            if (zalletiaPlanContainer != null && userInfo.getMembershipInfo() != null) {
                Glide.with(getActivity())
                        .load(userInfo.getMembershipInfo().getProfileJumpBtnBgUrl())
                        .into(zalletiaPlanBG);
                zalletiaPlanContainer.setOnClickListener(v -> onPlanClicked(userInfo, v));
                // The energy value is put into the energy_value format string through
                // String.format.
                zalletiaPlanTV.setText(String.format(getString(R.string.energy_value), userInfo.getMembershipInfo().getEnergyValue()));
            }
        }

    }

    void onAvatarClicked(UserInfo userInfo, View view) {
        NavigationUtils.showImage(getActivity(), userInfo.getAvatar());
    }

    void onPlanClicked(UserInfo userInfo, View view) {
        // The detail URL comes from the userInfo captured at bind time, not from AccountManager.
        // The event is reported after the web view is launched.
        InAppWebViewActivity.launchByUrl(getActivity(), userInfo.getMembershipInfo().getDetailUrl());
        ReportUtil.reportEvent("zalletia_plan_click_from_profile");
    }

    /**
     * EventBus calls this by reflection, hence the unused suppression. event.value is only logged,
     * and the state is read again from AccountManager.
     */
    @SuppressWarnings("unused")
    @Subscribe
    public void onEvent(LoginStateEvent event) {
        Logger.info("[onEvent] LoginStateEvent: %b", event.value);
        boolean login = AccountManager.getInstance().isLoggedIn();
        if (login) {
            showLoggedInView();
        } else {
            showLoggedOutView();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Only request code 101 is handled here, and only the first grant result is checked; any
        // other code goes to the superclass.
        switch (requestCode) {
            case 101:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    NavigationUtils.pickImage((BaseABarActivity) getActivity(), 6);
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }


}
