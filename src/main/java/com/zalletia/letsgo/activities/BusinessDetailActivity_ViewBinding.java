/*
 * Binds the six @BindView fields of BusinessDetailActivity by looking up each id in the source
 * view, and clears them again in unbind. Every lookup is required, so a layout missing an id, or
 * holding the wrong view type, fails while binding. The base binding runs first in the constructor
 * and last in unbind.
 */
package com.zalletia.letsgo.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.base.BaseABarWithBackActivity_ViewBinding;

public class BusinessDetailActivity_ViewBinding extends BaseABarWithBackActivity_ViewBinding {
    /**
     * Non-null while bound; unbind sets it to null to mark the bindings as cleared.
     */
    public BusinessDetailActivity target;

    @UiThread
    public BusinessDetailActivity_ViewBinding(BusinessDetailActivity target, View source) {
        super(target, source);

        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SuperRecyclerView.class);
        target.menuCollectLl = Utils.findRequiredViewAsType(source, R.id.menu_collect_ll, "field 'menuCollectLl'", LinearLayout.class);
        target.collectIv = Utils.findRequiredViewAsType(source, R.id.collect_iv, "field 'collectIv'", ImageView.class);
        target.menuPublishPostLl = Utils.findRequiredViewAsType(source, R.id.menu_publish_post_ll, "field 'menuPublishPostLl'", LinearLayout.class);
        target.menuInviteLl = Utils.findRequiredViewAsType(source, R.id.menu_invite_ll, "field 'menuInviteLl'", LinearLayout.class);
        target.inviteTitleTv = Utils.findRequiredViewAsType(source, R.id.invite_title_tv, "field 'inviteTitleTv'", TextView.class);
    }

    @Override
    public void unbind() {
        BusinessDetailActivity target = this.target;
        // A second call to unbind throws instead of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.menuCollectLl = null;
        target.collectIv = null;
        target.menuPublishPostLl = null;
        target.menuInviteLl = null;
        target.inviteTitleTv = null;

        super.unbind();
    }
}
