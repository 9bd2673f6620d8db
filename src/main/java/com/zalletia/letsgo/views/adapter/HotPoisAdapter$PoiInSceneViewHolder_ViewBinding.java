/*
 * Binds the eight view fields of HotPoisAdapter.PoiInSceneViewHolder. These are the row title and
 * description plus, for each of two side slots, a container, an image and a caption. The
 * constructor looks each id up under the source view, and unbind clears all eight and refuses to
 * run twice.
 */
package com.zalletia.letsgo.views.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class HotPoisAdapter$PoiInSceneViewHolder_ViewBinding implements Unbinder {
  public HotPoisAdapter.PoiInSceneViewHolder target;

  @UiThread
  public HotPoisAdapter$PoiInSceneViewHolder_ViewBinding(
      HotPoisAdapter.PoiInSceneViewHolder target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.desc, "field 'descTv'", TextView.class);
    // The two slot containers are looked up as plain View, matching their declared type, so no
    // cast check is done.
    target.leftItemLl = Utils.findRequiredView(source, R.id.left_item, "field 'leftItemLl'");
    target.image1Iv = Utils.findRequiredViewAsType(source, R.id.image_1, "field 'image1Iv'", ImageView.class);
    target.title1Tv = Utils.findRequiredViewAsType(source, R.id.title_1, "field 'title1Tv'", TextView.class);
    target.rightItemLl = Utils.findRequiredView(source, R.id.right_item, "field 'rightItemLl'");
    target.image2Iv = Utils.findRequiredViewAsType(source, R.id.image_2, "field 'image2Iv'", ImageView.class);
    target.title2Tv = Utils.findRequiredViewAsType(source, R.id.title_2, "field 'title2Tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotPoisAdapter.PoiInSceneViewHolder target = this.target;
    // target is cleared before the fields, so a second call is rejected at the null check above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.descTv = null;
    target.leftItemLl = null;
    target.image1Iv = null;
    target.title1Tv = null;
    target.rightItemLl = null;
    target.image2Iv = null;
    target.title2Tv = null;
  }
}
