/*
 * Binds the four AccountView child fields by resource id and clears them again. The constructor
 * looks each id up under source and assigns the view to target. unbind nulls the same four fields
 * and drops target, so a binding can be cleared only once.
 */
package com.zalletia.letsgo.views.custom;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class AccountView_ViewBinding implements Unbinder {
    public AccountView target;

    @UiThread
    public AccountView_ViewBinding(AccountView target, View source) {
        this.target = target;

        // Each lookup throws if source has no view with that id or the view is not of the given
        // class; the quoted string names the field in that error.
        target.userAvatar = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'userAvatar'", ImageView.class);
        target.userCover = Utils.findRequiredViewAsType(source, R.id.iv_user_cover, "field 'userCover'", ImageView.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
        target.userRemark = Utils.findRequiredViewAsType(source, R.id.user_remark, "field 'userRemark'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AccountView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.userAvatar = null;
        target.userCover = null;
        target.userName = null;
        target.userRemark = null;
    }
}
