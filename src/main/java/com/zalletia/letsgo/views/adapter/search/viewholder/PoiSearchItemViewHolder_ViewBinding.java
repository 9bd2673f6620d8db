/*
 * Fills the six PoiSearchItemViewHolder views by id after its base class fills the item area and
 * divider. On unbind it clears them in the reverse order.
 */
package com.zalletia.letsgo.views.adapter.search.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class PoiSearchItemViewHolder_ViewBinding extends BaseSearchItemViewHolder_ViewBinding {
    /**
     * Holds its own reference apart from the base class's, so each class clears its own on unbind.
     */
    public PoiSearchItemViewHolder target;

    @UiThread
    public PoiSearchItemViewHolder_ViewBinding(PoiSearchItemViewHolder target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not of the given type.
        target.coverIv = Utils.findRequiredViewAsType(source, R.id.cover_iv, "field 'coverIv'", ImageView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
        target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
        target.collectTv = Utils.findRequiredViewAsType(source, R.id.collect_tv, "field 'collectTv'", TextView.class);
        target.postTv = Utils.findRequiredViewAsType(source, R.id.post_tv, "field 'postTv'", TextView.class);
        target.distanceTv = Utils.findRequiredViewAsType(source, R.id.distance_tv, "field 'distanceTv'", TextView.class);
    }

    @Override
    public void unbind() {
        PoiSearchItemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.coverIv = null;
        target.nameTv = null;
        target.addressTv = null;
        target.collectTv = null;
        target.postTv = null;
        target.distanceTv = null;

        // Runs last so the base fields and the base target are cleared too. A repeated unbind has
        // already thrown above.
        super.unbind();
    }
}
