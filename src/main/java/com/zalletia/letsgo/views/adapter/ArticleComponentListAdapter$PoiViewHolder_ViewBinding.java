/*
 * Assigns the place card views of a PoiViewHolder (container, image, name, address and count text)
 * from the inflated row and releases them on unbind. The constructor must run before unbind, and
 * unbind may be called once; a repeat call throws.
 */
package com.zalletia.letsgo.views.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.zalletia.letsgo.R;

public class ArticleComponentListAdapter$PoiViewHolder_ViewBinding implements Unbinder {
  public ArticleComponentListAdapter.PoiViewHolder target;

  @UiThread
  public ArticleComponentListAdapter$PoiViewHolder_ViewBinding(
      ArticleComponentListAdapter.PoiViewHolder target, View source) {
    this.target = target;

    // Every lookup throws with the field name if the view id is absent or its type differs.
    target.poiLl = Utils.findRequiredViewAsType(source, R.id.item_poi_ll, "field 'poiLl'", LinearLayout.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.item_poi_image, "field 'image'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.item_poi_name, "field 'name'", TextView.class);
    target.place = Utils.findRequiredViewAsType(source, R.id.item_poi_place, "field 'place'", TextView.class);
    target.collectCount = Utils.findRequiredViewAsType(source, R.id.item_collect_count, "field 'collectCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleComponentListAdapter.PoiViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row's views.
    target.poiLl = null;
    target.image = null;
    target.name = null;
    target.place = null;
    target.collectCount = null;
  }
}
