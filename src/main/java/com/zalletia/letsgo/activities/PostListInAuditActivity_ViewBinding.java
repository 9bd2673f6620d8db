/*
 * Wires PostListInAuditActivity's list and five tab views to the layout. The constructor looks up
 * each view, stores it in the activity's field and attaches a debouncing click listener that calls
 * the matching tab method. The tab views are also kept here so that unbind can detach their
 * listeners. unbind must run once, after the constructor: it clears the activity's view fields,
 * removes every listener and then lets the base binding clean up.
 */
package com.zalletia.letsgo.activities;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.base.BaseABarWithBackActivity_ViewBinding;

public class PostListInAuditActivity_ViewBinding extends BaseABarWithBackActivity_ViewBinding {
    /**
     * Held until unbind; null marks bindings that are already cleared.
     */
    public PostListInAuditActivity target;

    public View allButton;
    public View mineButton;
    public View passButton;
    public View deleteButton;
    public View hideButton;

    @UiThread
    public PostListInAuditActivity_ViewBinding(final PostListInAuditActivity target, View source) {
        // The base binding runs first, so the views it owns are bound before this class's.
        super(target, source);

        this.target = target;

        // findRequiredView fails with the given description if the id is missing from the layout,
        // so every one of these views must exist.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.superRV, "field 'recyclerView'", SuperRecyclerView.class);
        // The same found view serves as the typed field on the activity and as the click target
        // kept here.
        View view = Utils.findRequiredView(source, R.id.all_tv, "field 'allTv' and method 'seeAllAuditPosts'");
        target.allTv = Utils.castView(view, R.id.all_tv, "field 'allTv'", TextView.class);
        allButton = view;
        // DebouncingOnClickListener ignores a click that follows another too closely, so a quick
        // double tap does not start two loads.
        allButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.seeAllAuditPosts();
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_tv, "field 'mineTv' and method 'seeMineAuditPosts'");
        target.mineTv = Utils.castView(view, R.id.mine_tv, "field 'mineTv'", TextView.class);
        mineButton = view;
        mineButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.seeMineAuditPosts();
            }
        });
        view = Utils.findRequiredView(source, R.id.pass_tv, "field 'passTv' and method 'seePassAuditPosts'");
        target.passTv = Utils.castView(view, R.id.pass_tv, "field 'passTv'", TextView.class);
        passButton = view;
        passButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.seePassAuditPosts();
            }
        });
        view = Utils.findRequiredView(source, R.id.delete_tv, "field 'deleteTv' and method 'seeDeletedAuditPosts'");
        target.deleteTv = Utils.castView(view, R.id.delete_tv, "field 'deleteTv'", TextView.class);
        deleteButton = view;
        deleteButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.seeDeletedAuditPosts();
            }
        });
        view = Utils.findRequiredView(source, R.id.hide_tv, "field 'hideTv' and method 'seeHiddenAuditPosts'");
        target.hideTv = Utils.castView(view, R.id.hide_tv, "field 'hideTv'", TextView.class);
        hideButton = view;
        hideButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.seeHiddenAuditPosts();
            }
        });
    }

    @Override
    public void unbind() {
        PostListInAuditActivity target = this.target;
        // A second unbind is an error, not a no-op.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerView = null;
        target.allTv = null;
        target.mineTv = null;
        target.passTv = null;
        target.deleteTv = null;
        target.hideTv = null;

        // Each listener holds a reference to the activity, so it is detached before the stored
        // view is dropped.
        allButton.setOnClickListener(null);
        this.allButton = null;

        mineButton.setOnClickListener(null);
        this.mineButton = null;

        passButton.setOnClickListener(null);
        this.passButton = null;

        deleteButton.setOnClickListener(null);
        this.deleteButton = null;

        hideButton.setOnClickListener(null);
        this.hideButton = null;

        // Base cleanup runs last, after this class has released its own views.
        super.unbind();
    }
}
