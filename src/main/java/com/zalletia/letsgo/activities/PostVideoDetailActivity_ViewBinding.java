/*
 * Binds PostVideoDetailActivity's pager, back button and operation label to its fields, and
 * connects four clickable views to the back, operation, edit and share methods through debouncing
 * listeners. The edit and share views are bound only for their clicks, so they are kept here but
 * not set on the activity. unbind runs once: it clears the three activity fields and detaches all
 * four listeners.
 */
package com.zalletia.letsgo.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tmall.ultraviewpager.UltraViewPager;
import com.zalletia.letsgo.R;

public class PostVideoDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set from construction until unbind; unbind treats null as a sign that it was already called.
     */
    public PostVideoDetailActivity target;

    public View backView;
    public View operationView;
    public View editView;
    public View shareView;

    @UiThread
    public PostVideoDetailActivity_ViewBinding(final PostVideoDetailActivity target, View source) {
        this.target = target;

        target.ultraViewPager = Utils.findRequiredViewAsType(source, R.id.video_vp, "field 'ultraViewPager'", UltraViewPager.class);
        View view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'clickBack'");
        target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
        backView = view;
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.operation_tv, "field 'operationTv' and method 'checkePost'");
        target.operationTv = Utils.castView(view, R.id.operation_tv, "field 'operationTv'", TextView.class);
        operationView = view;
        operationView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.checkePost();
            }
        });
        // Only the click is bound for this view; the activity has no field for it.
        editView = Utils.findRequiredView(source, R.id.edit_ll, "method 'editMyPost'");
        editView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.editMyPost();
            }
        });
        shareView = Utils.findRequiredView(source, R.id.share_ll, "method 'handleShare'");
        shareView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.handleShare();
            }
        });
    }

    /**
     * CallSuper requires any subclass that overrides unbind to call this version.
     */
    @CallSuper
    @Override
    public void unbind() {
        PostVideoDetailActivity target = this.target;
        // Calling unbind twice throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.ultraViewPager = null;
        target.backIv = null;
        target.operationTv = null;

        // Detaching each listener drops its reference to the activity before the view reference is
        // released.
        backView.setOnClickListener(null);
        this.backView = null;

        operationView.setOnClickListener(null);
        this.operationView = null;

        editView.setOnClickListener(null);
        this.editView = null;

        shareView.setOnClickListener(null);
        this.shareView = null;
    }
}
