/*
 * Fills the poi row holder's container, image, name, place and collect-count views from the row
 * after the base binding has set the menu, and nulls them in unbind before handing off to the base
 * unbind. Every lookup is required, so a row layout missing any of these ids fails at
 * construction.
 */
package com.zalletia.letsgo.views.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;
import com.zalletia.letsgo.R;

public class ArticleEditorAdapter$PoiComponentViewHolder_ViewBinding extends ArticleEditorAdapter$BaseViewHolder_ViewBinding {
  /**
   * Narrower shadow of the base target; each level nulls its own copy, so a second unbind throws
   * at this level's null check.
   */
  public ArticleEditorAdapter.PoiComponentViewHolder target;

  @UiThread
  public ArticleEditorAdapter$PoiComponentViewHolder_ViewBinding(
      ArticleEditorAdapter.PoiComponentViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.poiLl = Utils.findRequiredViewAsType(source, R.id.item_poi_ll, "field 'poiLl'", LinearLayout.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.item_poi_image, "field 'image'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.item_poi_name, "field 'name'", TextView.class);
    target.place = Utils.findRequiredViewAsType(source, R.id.item_poi_place, "field 'place'", TextView.class);
    target.collectCount = Utils.findRequiredViewAsType(source, R.id.item_collect_count, "field 'collectCount'", TextView.class);
  }

  @Override
  public void unbind() {
    ArticleEditorAdapter.PoiComponentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.poiLl = null;
    target.image = null;
    target.name = null;
    target.place = null;
    target.collectCount = null;

    super.unbind();
  }
}
