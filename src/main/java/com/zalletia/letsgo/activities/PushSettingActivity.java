/*
 * Lets the user toggle push notifications globally and for three kinds of events. The global
 * switch reads and writes a stored preference and turns the push agent on or off. The three event
 * switches are packed into a bit field on the user's UserInfo, saved through the cache store, then
 * copied into the session. The event switches are usable only while global push is on. No listener
 * is attached unless user info is present when the screen loads.
 */
package com.zalletia.letsgo.activities;

import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.umeng.message.IUmengCallback;
import com.umeng.message.PushAgent;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.base.BaseABarWithBackActivity;
import com.zalletia.letsgo.pojo.proto.user.UserInfo;

import app.im.UserSession;
import app.service.ServiceLocator;
import app.util.CommonUtils;
import app.util.PreferenceUtils;
import app.util.RxUtils;

import logging.Logger;

public class PushSettingActivity extends BaseABarWithBackActivity {
    @BindView(R.id.global_push_tv)
    @Nullable
    public TextView globalTv;

    @BindView(R.id.global_cb)
    public SwitchCompat globalCb;

    @BindView(R.id.activity_cb)
    public SwitchCompat activityCb;

    @BindView(R.id.activity_start_cb)
    public SwitchCompat activityStartCb;

    @BindView(R.id.friend_attend_cb)
    public SwitchCompat friendAttendCb;

    @Override
    public int getContentLayout() {
        return R.layout.activity_push_setting;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        Logger.trackPage("PushSettingUI");
    }

    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        initPushSettings();
    }

    public final void initPushSettings() {
        boolean globalPushEnabled = PreferenceUtils.isGlobalPushEnabled();
        globalCb.setChecked(globalPushEnabled);

        // Each bit of pushFlag maps to one switch: 1 is activity, 2 is activity start and 4 is
        // friend attend. For example, a flag of 5 checks the first and third switches and leaves
        // activity start off.
        UserInfo userInfo = UserSession.getInstance().getUserOrLogin();
        if (CommonUtils.isPresent(userInfo)) {
            int pushFlag = userInfo.getPushFlag();
            activityCb.setChecked((pushFlag & 1) > 0);
            activityStartCb.setChecked((pushFlag & 2) > 0);
            friendAttendCb.setChecked((pushFlag & 4) > 0);

            // Sub-switches keep their saved bits but are disabled while global push is off.
            // Listeners are attached only after every setChecked call, so loading the screen
            // triggers no save or push change.
            activityCb.setEnabled(globalPushEnabled);
            activityStartCb.setEnabled(globalPushEnabled);
            friendAttendCb.setEnabled(globalPushEnabled);

            // update push state
            globalCb.setOnCheckedChangeListener(this::onGlobalPushChanged);
            activityCb.setOnCheckedChangeListener(this::onActivityPushChanged);
            activityStartCb.setOnCheckedChangeListener(this::onActivityStartChanged);
            friendAttendCb.setOnCheckedChangeListener(this::onFriendAttendChanged);
        }
    }

    private void onFriendAttendChanged(CompoundButton buttonView, boolean isChecked) {
        savePushFlags();
    }

    private void onActivityStartChanged(CompoundButton buttonView, boolean isChecked) {
        savePushFlags();
    }

    private void onActivityPushChanged(CompoundButton buttonView, boolean isChecked) {
        savePushFlags();
    }

    private void onGlobalPushChanged(CompoundButton buttonView, boolean isChecked) {
        applyPushEnabled(isChecked);
    }

    /**
     * Rebuilds the flag from all three switches rather than only the one that changed, so every
     * listener can call it.
     */
    public final void savePushFlags() {

        UserInfo userInfo = UserSession.getInstance().getUserOrLogin();
        if (CommonUtils.isEmpty(userInfo)) return;

        // Each checked switch contributes its bit. Activity on, start off and friend on gives 1 |
        // 0<<1 | 1<<2 = 5.
        int pushFlag = CommonUtils.toInt(activityCb.isChecked()) |
                CommonUtils.toInt(activityStartCb.isChecked()) << 1 |
                CommonUtils.toInt(friendAttendCb.isChecked()) << 2;


        // Only a changed flag is saved. The new flag is set on userInfo before the save is issued,
        // the subscription ends with the activity's lifecycle, and errors go to
        // RxUtils.handleError.
        if (pushFlag != userInfo.getPushFlag()) {
            userInfo.setPushFlag(pushFlag);
            ServiceLocator.getCacheStore().saveUserInfo(userInfo)
                    .compose(this.bindToLifecycle())
                    .subscribe(PushSettingActivity::persistUserInfo, this::onSaveError);
        }
    }

    /**
     * Runs after a successful save: hands the saved UserInfo to the session and logs what the
     * session then returns.
     */
    public static void persistUserInfo(UserInfo userInfo) throws Exception {
        Logger.info("update push flag successfully");
        UserSession.getInstance().updateUserInfo(userInfo);
        Logger.info("save user info to db: " + UserSession.getInstance().getUserOrLogin());
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Stores the preference, then asks the push agent to enable or disable push. The agent's
     * callbacks are empty, so its outcome does not affect the switches.
     */
    public final void applyPushEnabled(boolean enabled) {
        PreferenceUtils.setGlobalPushEnabled(enabled);
        if (enabled) {
            PushAgent.getInstance(this).enable(new IUmengCallback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onFailure(String s, String s1) {

                }
            });
        } else {
            PushAgent.getInstance(this).disable(new IUmengCallback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onFailure(String s, String s1) {

                }
            });
        }

        // update other push components
        activityCb.setEnabled(enabled);
        activityStartCb.setEnabled(enabled);
        friendAttendCb.setEnabled(enabled);
    }

    private void onSaveError(Throwable throwable) throws Exception {
        RxUtils.handleError(throwable, this);
    }
}
