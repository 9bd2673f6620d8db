/*
 * A FrameLayout that exposes four child views, two images and two text views, as public fields for
 * callers to fill. It inflates nothing itself: the children must come from the layout that
 * declares it, and the fields stay null until onFinishInflate binds them.
 */
package com.zalletia.letsgo.views.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalletia.letsgo.R;

public class AccountView extends FrameLayout {
    @BindView(R.id.iv_user_avatar)
    public ImageView userAvatar;
    @BindView(R.id.iv_user_cover)
    public ImageView userCover;
    @BindView(R.id.user_remark)
    public TextView userRemark;
    @BindView(R.id.user_name)
    public TextView userName;


    public final Context context;

    public AccountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }
}
