/*
 * Connects the settings layout to a SettingsActivity. ButterKnife.bind(activity) creates this
 * binding, and its parent binding runs first. After that, each of the twelve rows and the logout
 * button is looked up, stored into the activity's field and given a click listener that calls the
 * matching activity method. This class keeps its own copy of each view so unbind can remove those
 * listeners after it clears the activity's fields, and unbind ends with the parent's unbind. An
 * instance can be unbound only once.
 */
package com.zalletia.letsgo.activities;

import android.view.View;
import android.widget.Button;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.base.BaseABarWithBackActivity_ViewBinding;

public class SettingsActivity_ViewBinding extends BaseABarWithBackActivity_ViewBinding {

    /**
     * Non-null from construction until unbind, which uses null to detect a second call.
     */
    public SettingsActivity target;

    /**
     * Kept apart from the activity's fields because unbind clears those before it detaches the
     * listeners from these copies.
     */
    public View auditItem;
    public View profileItem;
    public View expressItem;
    public View audienceItem;
    public View privacyItem;
    public View pushItem;
    public View mobileItem;
    public View wechatItem;
    public View switchCityItem;
    public View addStampItem;
    public View feedbackItem;
    public View aboutItem;
    public View logoutButton;

    @UiThread
    public SettingsActivity_ViewBinding(SettingsActivity target, View source) {
        // The parent binding runs first, so whatever it binds for the base activity is in place
        // before these rows.
        super(target, source);

        this.target = target;

        View view;
        // Each lookup throws when the id is missing, with a message naming both the field and the
        // handler, so a layout change fails at bind time.
        view = Utils.findRequiredView(source, R.id.settings_audit_item, "field 'auditItem' and method 'gotoAuditPostListActivity'");
        target.auditItem = view;
        auditItem = view;
        // The debouncing listener drops taps that arrive in quick succession, so fast repeated
        // taps do not call the handler back to back.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Only gotoAuditPostListActivity, gotoProfile and gotoAudience take the clicked
                // view; the other handlers are called without it.
                target.gotoAuditPostListActivity(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.settings_profile_item, "field 'profileItem' and method 'gotoProfile'");
        target.profileItem = view;
        profileItem = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.gotoProfile(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.settings_express_address_item, "field 'expressItem' and method 'gotoExpressAddress'");
        target.expressItem = view;
        expressItem = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.gotoExpressAddress();
            }
        });
        view = Utils.findRequiredView(source, R.id.settings_audience_item, "field 'audienceItem' and method 'gotoAudience'");
        target.audienceItem = view;
        audienceItem = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.gotoAudience(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.settings_privacy_item, "field 'privacyItem' and method 'gotoPrivacySetting'");
        target.privacyItem = view;
        privacyItem = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.gotoPrivacySetting();
            }
        });
        view = Utils.findRequiredView(source, R.id.settings_push_item, "field 'pushItem' and method 'gotoPushSetting'");
        target.pushItem = view;
        pushItem = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.gotoPushSetting();
            }
        });
        view = Utils.findRequiredView(source, R.id.mobile_bind_item, "field 'mobileItem' and method 'bindMobileAccount'");
        target.mobileItem = view;
        mobileItem = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.bindMobileAccount();
            }
        });
        view = Utils.findRequiredView(source, R.id.wechat_bind_item, "field 'wechatItem' and method 'bindWechatAccount'");
        target.wechatItem = view;
        wechatItem = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.bindWechatAccount();
            }
        });
        view = Utils.findRequiredView(source, R.id.settings_switch_city_item, "field 'switchCityItem' and method 'switchCity'");
        target.switchCityItem = view;
        switchCityItem = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.switchCity();
            }
        });
        view = Utils.findRequiredView(source, R.id.settings_add_stamp_item, "field 'addStampItem' and method 'toggleAddStamp'");
        target.addStampItem = view;
        addStampItem = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toggleAddStamp();
            }
        });
        view = Utils.findRequiredView(source, R.id.settings_feedback_item, "field 'feedbackItem' and method 'gotoFeedback'");
        target.feedbackItem = view;
        feedbackItem = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.gotoFeedback();
            }
        });
        view = Utils.findRequiredView(source, R.id.settings_about_item, "field 'aboutItem' and method 'gotoAbout'");
        target.aboutItem = view;
        aboutItem = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.gotoAbout();
            }
        });
        view = Utils.findRequiredView(source, R.id.settings_logout, "field 'logoutButton' and method 'logout'");
        // The activity's field is typed Button, so the view is cast with a check that names the
        // field if the layout puts a different type there, while this class keeps a plain View
        // because it only needs the listener.
        target.logoutButton = Utils.castView(view, R.id.settings_logout, "field 'logoutButton'", Button.class);
        logoutButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.logout();
            }
        });
    }

    @Override
    public void unbind() {
        SettingsActivity target = this.target;
        // A second call throws because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity's fields are cleared before the listeners are removed; both steps use the
        // local target and this class's own view copies.
        target.auditItem = null;
        target.profileItem = null;
        target.expressItem = null;
        target.audienceItem = null;
        target.privacyItem = null;
        target.pushItem = null;
        target.mobileItem = null;
        target.wechatItem = null;
        target.switchCityItem = null;
        target.addStampItem = null;
        target.feedbackItem = null;
        target.aboutItem = null;
        target.logoutButton = null;

        auditItem.setOnClickListener(null);
        auditItem = null;
        profileItem.setOnClickListener(null);
        profileItem = null;
        expressItem.setOnClickListener(null);
        expressItem = null;
        audienceItem.setOnClickListener(null);
        audienceItem = null;
        privacyItem.setOnClickListener(null);
        privacyItem = null;
        pushItem.setOnClickListener(null);
        pushItem = null;
        mobileItem.setOnClickListener(null);
        mobileItem = null;
        wechatItem.setOnClickListener(null);
        wechatItem = null;
        switchCityItem.setOnClickListener(null);
        switchCityItem = null;
        addStampItem.setOnClickListener(null);
        addStampItem = null;
        feedbackItem.setOnClickListener(null);
        feedbackItem = null;
        aboutItem.setOnClickListener(null);
        aboutItem = null;
        logoutButton.setOnClickListener(null);
        logoutButton = null;

        // Parent cleanup comes last, after every row listener here has been detached.
        super.unbind();
    }
}
