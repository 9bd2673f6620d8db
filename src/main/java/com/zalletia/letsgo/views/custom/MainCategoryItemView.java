package com.zalletia.letsgo.views.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalletia.letsgo.R;

import app.util.CommonUtils;

import com.bumptech.glide.Glide;

public class MainCategoryItemView extends FrameLayout {

    @BindView(R.id.icon_iv)
    public ImageView iconIv;
    @BindView(R.id.title_tv)
    public TextView titleTv;

    public MainCategoryItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_main_category_view_item, this);
        ButterKnife.bind(view, this);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MainCategoryItemView);
        // Attribute index 2 holds the title, index 1 the icon (url or resource)
        final String title = a.getString(2);
        final String iconImg = a.getString(1);
        // getResourceId returns 0 when index 1 is not a resource reference, so 0 means "no
        // drawable".
        final Integer iconRes = a.getResourceId(1, 0);
        if (CommonUtils.isPresent(title)) {
            titleTv.setText(title);
        }
        // A drawable resource is used when no string value was read or the value is a resource
        // file path; otherwise Glide loads the string, which may be null.
        if (iconRes != 0 && (CommonUtils.isEmpty(iconImg) || iconImg.startsWith("res/"))) {
            iconIv.setImageResource(iconRes);
        } else {
            Glide.with(context).load(iconImg).into(iconIv);
        }
        // Recycle only after all reads; the TypedArray must not be touched afterwards.
        a.recycle();
    }

    public void setTitle(String text) {
        // Null or empty text keeps the current title instead of clearing it.
        if (CommonUtils.isPresent(text)) {
            titleTv.setText(text);
        }
    }

    public void setIcon(String url) {
        Glide.with(getContext()).load(url).into(iconIv);
    }
}
