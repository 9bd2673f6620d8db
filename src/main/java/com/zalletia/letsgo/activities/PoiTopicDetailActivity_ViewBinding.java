/*
 * Adds the activity's recyclerview binding on top of the base back-button bindings. The
 * constructor runs the base bindings first. unbind clears this class's own field before delegating
 * to the base, and a second call throws.
 */
package com.zalletia.letsgo.activities;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.base.BaseABarWithBackActivity_ViewBinding;

public class PoiTopicDetailActivity_ViewBinding extends BaseABarWithBackActivity_ViewBinding {
    public PoiTopicDetailActivity target;

    @UiThread
    public PoiTopicDetailActivity_ViewBinding(PoiTopicDetailActivity target, View source) {
        super(target, source);

        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", SuperRecyclerView.class);
    }

    @Override
    public void unbind() {
        PoiTopicDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        super.unbind();
    }
}
