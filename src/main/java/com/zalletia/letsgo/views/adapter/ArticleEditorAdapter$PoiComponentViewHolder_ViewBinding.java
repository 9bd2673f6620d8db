package com.zalletia.letsgo.views.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

public class ArticleEditorAdapter$PoiComponentViewHolder_ViewBinding extends ArticleEditorAdapter$BaseViewHolder_ViewBinding {
  public ArticleEditorAdapter.PoiComponentViewHolder target;

  @UiThread
  public ArticleEditorAdapter$PoiComponentViewHolder_ViewBinding(
      ArticleEditorAdapter.PoiComponentViewHolder target, View source) {
    // The base binding sets smartMenu first. The poi container, image, name, address and collect
    // count must all be present with these types, or construction throws.
    super(target, source);

    this.target = target;

    target.poiLl = Utils.findRequiredViewAsType(source, 2131297266, "field 'poiLl'", LinearLayout.class);
    target.image = Utils.findRequiredViewAsType(source, 2131297251, "field 'image'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, 2131297261, "field 'name'", TextView.class);
    target.place = Utils.findRequiredViewAsType(source, 2131297263, "field 'place'", TextView.class);
    target.collectCount = Utils.findRequiredViewAsType(source, 2131297240, "field 'collectCount'", TextView.class);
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

    // Base fields are cleared last; a second unbind throws at this class's check.
    super.unbind();
  }
}
