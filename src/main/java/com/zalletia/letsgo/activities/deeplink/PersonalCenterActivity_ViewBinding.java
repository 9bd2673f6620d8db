/*
 * Wires PersonalCenterActivity's profile header, tabs, pager, counters and plan badge to views in
 * its layout, and routes taps on the avatar to clickAvatar. The constructor assigns each target
 * field from its view id. unbind later nulls those fields, detaches the avatar listener and drops
 * the target. Calls must follow the order construct, then unbind once; a second unbind throws
 * IllegalStateException because target is already null.
 */
package com.zalletia.letsgo.activities.deeplink;

import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flaviofaria.kenburnsview.KenBurnsView;
import com.zalletia.letsgo.R;

public class PersonalCenterActivity_ViewBinding<T extends PersonalCenterActivity> implements Unbinder {

    /**
     * Set in the constructor and cleared at the end of unbind; its being null marks the bindings
     * as already released.
     */
    protected T target;

    /**
     * Kept only so unbind can remove the click listener from the avatar view after the target's
     * own field has been nulled.
     */
    private View avatarView;

    public PersonalCenterActivity_ViewBinding(final T target, View view) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(view, R.id.personal_pager, "field 'viewPager'", ViewPager.class);
        target.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tabLayout = Utils.findRequiredViewAsType(view, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
        target.userCoverView = Utils.findRequiredViewAsType(view, R.id.kenBurnsView, "field 'userCoverView'", KenBurnsView.class);
        target.headerImageDarkLayerView = Utils.findRequiredView(view, R.id.headerImageDarkLayer, "field 'headerImageDarkLayerView'");
        // The view is looked up once and used both for the avatarImageView field and for the click
        // listener, so the description names both.
        View view1 = Utils.findRequiredView(view, R.id.avatar_iv, "field 'avatarImageView' and method 'clickAvatar'");
        // castView fails with the given description if the view at avatar_iv is not an ImageView.
        target.avatarImageView = Utils.castView(view1, R.id.avatar_iv, "field 'avatarImageView'", ImageView.class);
        avatarView = view1;
        // DebouncingOnClickListener drops taps that arrive while a previous click is still being
        // handled, so a quick double tap calls clickAvatar once.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The captured target is the constructor's final parameter, not this.target, so a
                // tap that reaches this listener would still call through after unbind.
                target.clickAvatar();
            }
        });
        target.userNameTextView = Utils.findRequiredViewAsType(view, R.id.user_name_tv, "field 'userNameTextView'", TextView.class);
        target.userIntroTextView = Utils.findRequiredViewAsType(view, R.id.user_intro_tv, "field 'userIntroTextView'", TextView.class);
        target.userZanNumTv = Utils.findRequiredViewAsType(view, R.id.user_zan_num_tv, "field 'userZanNumTv'", TextView.class);
        target.followerNum = Utils.findRequiredViewAsType(view, R.id.follower_num, "field 'followerNum'", TextView.class);
        target.followingNum = Utils.findRequiredViewAsType(view, R.id.following_num, "field 'followingNum'", TextView.class);
        target.socialInfoRL = Utils.findRequiredViewAsType(view, R.id.social_info_rl, "field 'socialInfoRL'", RelativeLayout.class);
        target.accountTypeIcon = Utils.findRequiredViewAsType(view, R.id.account_type_icon, "field 'accountTypeIcon'", ImageView.class);
        target.zalletiaPlanBG = Utils.findRequiredViewAsType(view, R.id.zalletia_plan_bg, "field 'zalletiaPlanBG'", ImageView.class);
        target.zalletiaPlanTV = Utils.findRequiredViewAsType(view, R.id.zalletia_plan_tv, "field 'zalletiaPlanTV'", TextView.class);
        target.zalletiaPlanContainer = Utils.findRequiredView(view, R.id.zalletia_plan_container, "field 'zalletiaPlanContainer'");
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Guards against double unbind, since target is nulled at the end of the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.viewPager = null;
        target.toolbar = null;
        target.tabLayout = null;
        target.userCoverView = null;
        target.headerImageDarkLayerView = null;
        target.avatarImageView = null;
        target.userNameTextView = null;
        target.userIntroTextView = null;
        target.userZanNumTv = null;
        target.followerNum = null;
        target.followingNum = null;
        target.socialInfoRL = null;
        target.accountTypeIcon = null;
        target.zalletiaPlanBG = null;
        target.zalletiaPlanTV = null;
        target.zalletiaPlanContainer = null;

        // Removing the listener breaks the link from the view back to the activity, so the
        // listener no longer holds the target once the bindings are cleared.
        avatarView.setOnClickListener(null);
        avatarView = null;

        this.target = null;
    }
}
