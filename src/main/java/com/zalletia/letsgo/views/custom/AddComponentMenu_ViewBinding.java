/*
 * Binds and clears the six LinearLayout fields of AddComponentMenu. The menu's constructor passes
 * its inflated root as source, so the lookups search that layout. unbind nulls the same six fields
 * and drops target.
 */
package com.zalletia.letsgo.views.custom;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class AddComponentMenu_ViewBinding implements Unbinder {
    public AddComponentMenu target;

    @UiThread
    public AddComponentMenu_ViewBinding(AddComponentMenu target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing under source or the view is not a LinearLayout,
        // and names the field in the message.
        target.addLl = Utils.findRequiredViewAsType(source, R.id.add_ll, "field 'addLl'", LinearLayout.class);
        target.addTextLl = Utils.findRequiredViewAsType(source, R.id.add_text_ll, "field 'addTextLl'", LinearLayout.class);
        target.addImageLl = Utils.findRequiredViewAsType(source, R.id.add_image_ll, "field 'addImageLl'", LinearLayout.class);
        target.addPoiLl = Utils.findRequiredViewAsType(source, R.id.add_poi_ll, "field 'addPoiLl'", LinearLayout.class);
        target.addFeedLl = Utils.findRequiredViewAsType(source, R.id.add_feed_ll, "field 'addFeedLl'", LinearLayout.class);
        target.addProductLl = Utils.findRequiredViewAsType(source, R.id.add_product_ll, "field 'addProductLl'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddComponentMenu target = this.target;
        // Clearing target before the fields makes a second unbind throw instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.addLl = null;
        target.addTextLl = null;
        target.addImageLl = null;
        target.addPoiLl = null;
        target.addFeedLl = null;
        target.addProductLl = null;
    }
}
