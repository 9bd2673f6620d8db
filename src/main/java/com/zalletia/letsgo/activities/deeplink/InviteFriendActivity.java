package com.zalletia.letsgo.activities.deeplink;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.airbnb.deeplinkdispatch.DeepLink;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.base.BaseABarWithBackActivity;
import com.zalletia.letsgo.views.fragment.InviteFriendFragment;
import logging.Logger;

@DeepLink("letsgo://v1/invite")
public class InviteFriendActivity extends BaseABarWithBackActivity {
    @Override
    public int getContentLayout() {
        return R.layout.activity_invite_friends;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Logger.tag("InviteFriendActivity");
        setInviteFriendFragment();
    }

    public void setInviteFriendFragment() {
        InviteFriendFragment inviteFriendFragment = InviteFriendFragment.newInstance();
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        // replace swaps out any fragment already in the container, such as one restored after
        // recreation, instead of adding a second copy.
        fragmentTransaction.replace(R.id.container, inviteFriendFragment);
        fragmentTransaction.commit();
    }

    public static Intent buildIntent(Context context) {
        return new Intent(context, InviteFriendActivity.class);
    }

    /**
     * Builds the same intent as buildIntent and starts it directly.
     */
    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, InviteFriendActivity.class));
    }
}
