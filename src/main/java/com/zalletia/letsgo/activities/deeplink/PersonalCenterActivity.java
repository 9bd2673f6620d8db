/*
 * Shows another user's profile page with their posts and a menu to block, unblock or report them,
 * opened by a deep link carrying the user id or by launch() with an int extra. onCreate resolves
 * userId and requests the profile. onUserInfoLoaded stores userInfo, starts the first page of
 * posts and, for a logged-in viewer looking at someone else, checks the block list. Posts flow
 * from getDataSourceObservable through loadData into onPostsLoaded, which rebuilds or extends the
 * adapter. Tab events change postType and tagIndex and reload, and the block and report actions
 * all go through the bottom sheet.
 */
package com.zalletia.letsgo.activities.deeplink;

import app.cache.UserService;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.airbnb.deeplinkdispatch.DeepLink;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.LoginProxyActivity;
import com.zalletia.letsgo.activities.WebBrowserActivity;
import com.zalletia.letsgo.activities.base.BasePostsNestedActivity;
import com.zalletia.letsgo.pojo.proto.RetInfo;
import com.zalletia.letsgo.pojo.proto.post.XMPost;
import com.zalletia.letsgo.pojo.proto.user.UserInfo;
import com.zalletia.letsgo.views.adapter.PersonalCenterAdapter;
import com.zalletia.letsgo.views.adapter.base.BasePostsNestedAppendedAdapter;
import com.zalletia.letsgo.views.dialog.DialogFactory;

import config.ApiConfig;

import app.bean.UserPostTabEvent;
import app.bean.PersonalMoreClickEvent;

import org.greenrobot.eventbus.Subscribe;

import java.util.List;

import app.notification.PushSender;

import logging.Logger;

import io.reactivex.Observable;

import app.service.ServiceLocator;

import app.im.UserSession;

import app.util.AnalyticsEvents;
import app.util.RxUtils;

@DeepLink("letsgo://v1/users/{id}")
public class PersonalCenterActivity extends BasePostsNestedActivity {
    /**
     * Extra keys read by onCreate (user id) and written by launch(); INTENT_USER_ID is also the
     * key for saving userId across recreation.
     */
    public static final String INTENT_USER_ID = "PersonalCenterActivity:userId";
    public static final String INTENT_SELECT_TAG = "PersonalCenterActivity:selectTagIndex";
    public UserService repository;

    public UserInfo userInfo;
    /**
     * Null until onCreate sets it, then 0 for a missing or bad id; every profile, block and posts
     * request uses it.
     */
    public Integer userId;
    /**
     * Type filter passed to getUserPosts: "video_post" for tab 1 and null for every other tab.
     */
    public String postType = null;
    public int tagIndex = 0;

    public static void launch(Activity context, int tagIndex, int userId) {
        Intent intent = new Intent();
        intent.setClass(context, PersonalCenterActivity.class);
        intent.putExtra(INTENT_SELECT_TAG, tagIndex);
        intent.putExtra(INTENT_USER_ID, userId);
        context.startActivity(intent);
    }

    /**
     * Opens the profile on tab 0.
     */
    public static void launch(Activity context, int userId) {
        launch(context, 0, userId);
    }

    /**
     * Runs only as the confirm callback of the block dialog in toggleBlock.
     */
    private void blockUser() {
        int userId = this.userId;
        ServiceLocator.getCacheStore().blockUser(userId)
                .compose(bindToLifecycle())
                .subscribe(this::onBlockSucceeded, this::onBlockError);
    }

    private void onBlockSucceeded(RetInfo info) throws Exception {
        PushSender.sendDebug("已屏蔽该用户");
        // Flips the flag rather than setting it, so the sheet label in showBottomSheet switches to
        // the unblock text.
        userInfo.setIsBlocked(!userInfo.getIsBlocked());
    }

    private void onUnblockSucceeded(RetInfo info) throws Exception {
        PushSender.sendDebug("取消屏蔽成功");
        userInfo.setIsBlocked(!userInfo.getIsBlocked());
    }

    /**
     * Assumes userInfo is loaded; its only caller is the sheet, which showBottomSheet builds only
     * after the profile arrives.
     */
    public final void toggleBlock() {
        if (!UserSession.getInstance().hasAuthToken()) {
            LoginProxyActivity.launchLogin(this, null);
            return;
        }

        // Blocking asks for confirmation first, while unblocking is sent right away.
        if (!userInfo.getIsBlocked()) {
            String title = getString(R.string.confirm_block_user);
            String content = getString(R.string.confirm_block_user_prompt);
            String cancelButton = getString(R.string.cancel);
            String confirmButton = getString(R.string.block);
            DialogFactory.showMonsterStyleDialog(this, title, content, cancelButton, confirmButton, 0, null, this::blockUser);
        } else {
            ServiceLocator.getCacheStore().unblockUser(userId)
                    .compose(bindToLifecycle())
                    .subscribe(this::onUnblockSucceeded, this::onUnblockError);
        }
    }

    public static void dismissDialog(BottomSheetDialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Each sheet item runs its action and then closes the dialog passed in from showBottomSheet.
     */
    private void onBlockItemClicked(BottomSheetDialog dialog, View v) {
        toggleBlock();
        dialog.dismiss();
    }

    private void onReportItemClicked(BottomSheetDialog dialog, View v) {
        report();
        dialog.dismiss();
    }

    public final void report() {
        // The millisecond timestamp in t gives each opened report page a distinct URL; item_id is
        // the shown user's id.
        String url = String.format("https://%s/vt/?t=%d#/complaint?type=%d&item_id=%d", ApiConfig.h5Host,
                System.currentTimeMillis(), 3, userId);
        WebBrowserActivity.launch(this, url);
    }

    @Override
    public void onInitData() {
        // Clears the base class's refresh flag; loading starts from onUserInfoLoaded instead of a
        // pull to refresh.
        refreshEnabled = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        Logger.tag("PersonalCenterUI");

        // With the toolbar hidden and the translucent status bar set below, the toolbar's parent
        // must not add system-window padding or a gap would show at the top.
        LinearLayout parent = (LinearLayout) toolbar.getParent();
        parent.setFitsSystemWindows(false);

        Intent intent = getIntent();
        if (intent.getBooleanExtra("is_deep_link_flag", false)) {
            // Deep links carry the id as a string extra "id". A missing or non-numeric value
            // falls back to 0, the same default as explicit launches.
            try {
                userId = Integer.parseInt(intent.getExtras().getString("id"));
            } catch (NumberFormatException e) {
                userId = 0;
            }
        } else {
            // Explicit launches pass an int extra, and 0 is used when it is absent.
            userId = getIntent().getIntExtra(INTENT_USER_ID, 0);
        }

        initActionBar();

        repository = ServiceLocator.getCacheStore();
        AnalyticsEvents.sendEvent("userProfile");
        toolbar.setVisibility(View.GONE);
        com.jaeger.library.StatusBarUtil.setTranslucentForImageView(this, null);
        // The posts can't load until this returns, because the adapter needs userInfo.
        repository.getUserInfo(userId, true).compose(bindToLifecycle()).subscribe(this::onUserInfoLoaded, this::onUserInfoError);
    }

    private void onUserInfoError(Throwable throwable) throws Exception {
        RxUtils.handleError(throwable, this);
    }

    private void onBlockError(Throwable throwable) throws Exception {
        RxUtils.handleError(throwable, this);
    }

    private void onUnblockError(Throwable throwable) throws Exception {
        RxUtils.handleError(throwable, this);
    }

    private void onUserInfoLoaded(UserInfo info) throws Exception {
        userInfo = info;
        loadUserPosts();
        UserInfo me = UserSession.getInstance().getUserInfo();
        // The block list is fetched only when someone is logged in and is viewing another user.
        if (me != null && me.getId().intValue() != userInfo.getId().intValue()) {
            repository.getBlockList(userId)
                    .compose(bindToLifecycle())
                    .subscribe(this::onBlockedListLoaded, this::onBlockedListError);
        }

        // When viewing your own profile, the fresh data also refreshes the cached session user.
        if (UserSession.isCurrentUser(userId)) {
            UserSession.getInstance().updateUserInfo(info);
        }
    }

    private void onBlockedListError(Throwable throwable) throws Exception {
        RxUtils.handleError(throwable, this);
    }

    // Marks the shown user as blocked when found in the returned list
    private void onBlockedListLoaded(List<UserInfo> result) throws Exception {
        for (UserInfo user : result) {
            // Integer ids are compared by value, and the loop stops at the first match; a user not
            // found keeps the blocked flag the server sent.
            if (user.getId().equals(userInfo.getId())) {
                userInfo.setIsBlocked(true);
                break;
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(INTENT_USER_ID, userId);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // This runs after onCreate, so the profile request already used the intent's id; the
        // restored id affects later post loads.
        userId = savedInstanceState.getInt(INTENT_USER_ID, 0);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.personal_center_action_setting:
                showBottomSheet();
                break;
            default:
                Logger.error("Unsupported onOptionsItemSelected");
        }

        // Every item, including the handled settings item, is also passed to the base class.
        return super.onOptionsItemSelected(item);
    }

    public void showBottomSheet() {
        // Nothing opens until the profile has loaded, since the label and actions need userInfo.
        if (userInfo == null) {
            return;
        }
        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        View sheetView = getLayoutInflater().inflate(R.layout.v_sheet_me, null);
        TextView blockItem = sheetView.findViewById(R.id.v_sheet_block_item);
        if (userInfo.getIsBlocked()) {
            blockItem.setText("取消屏蔽");
        } else {
            blockItem.setText("屏蔽");
        }

        blockItem.setOnClickListener(v -> onBlockItemClicked(dialog, v));
        dialog.setContentView(sheetView);
        dialog.show();
        View reportItem = sheetView.findViewById(R.id.v_sheet_report_item);
        reportItem.setOnClickListener(v -> onReportItemClicked(dialog, v));

        View cancelBtn = sheetView.findViewById(R.id.v_sheet_cancel_button);
        cancelBtn.setOnClickListener(v -> dismissDialog(dialog, v));
    }

    @Override
    public BasePostsNestedAppendedAdapter buildPostsNestedAppendedAdapter(List<XMPost> posts) {
        // Built from the current tagIndex and userInfo, so a page-1 reload after a tab change gets
        // a fresh adapter for that tab.
        return new PersonalCenterAdapter(tagIndex, userInfo, posts, this);
    }

    @Subscribe
    public void onEvent(PersonalMoreClickEvent event) {
        showBottomSheet();
    }

    @Subscribe
    public void onEvent(UserPostTabEvent event) {
        // Tab events before the first page of posts has arrived are ignored.
        if (adapter != null) {
            int position = event.value;
            if (position == 1) {
                postType = "video_post";
            } else {
                postType = null;
            }
            tagIndex = position;
            // Page 1 makes onPostsLoaded replace the adapter instead of appending.
            loadData(1);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.clear();
        getMenuInflater().inflate(R.menu.personal_center_menu, menu);
        return true;
    }

    @Override
    public int getContentLayout() {
        return R.layout.personal_center_activity;
    }

    public final void loadUserPosts() {
        if (userInfo == null) {
            return;
        }
        loadData(1);
    }

    @Override
    public void loadData(final int page) {
        getDataSourceObservable(page)
                .compose(this.bindToLifecycle())
                .doOnTerminate(this::stopRefreshing)
                .subscribe(xmPosts -> this.onPostsLoaded(page, xmPosts), this::onPostsLoadError);
    }

    private void onPostsLoadError(Throwable throwable) throws Exception {
        RxUtils.handleError(throwable, this);
    }

    private void stopRefreshing() throws Exception {
        if (recyclerView != null) {
            recyclerView.hideMoreProgress();
        }
    }

    private void onPostsLoaded(int page, List<XMPost> xmPosts) throws Exception {
        // A first load or any page-1 result replaces the adapter; later pages are appended with
        // their page number.
        if (adapter == null || page == 1) {
            BasePostsNestedAppendedAdapter temp = buildPostsNestedAppendedAdapter(xmPosts);
            adapter = temp;
            recyclerView.setAdapter(adapter);
            return;
        }

        adapter.addPage(xmPosts, page);
    }

    @Override
    public Observable<List<XMPost>> getDataSourceObservable(int page) {
        // Passes 0 as the third argument and the current postType filter.
        return repository.getUserPosts(userId, page, 0, postType);
    }
}
