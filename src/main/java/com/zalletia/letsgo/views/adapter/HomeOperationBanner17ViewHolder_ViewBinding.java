/*
 * Fills the sixteen view fields of a HomeOperationBanner17ViewHolder from its item layout, four
 * per banner slot, and clears them all on unbind. Each lookup throws at once, naming the field, if
 * the id is absent from the layout or, for typed lookups, the view has another type. A layout
 * change that drops or retypes any of these ids therefore breaks binding of the whole holder.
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

public class HomeOperationBanner17ViewHolder_ViewBinding implements Unbinder {
  public HomeOperationBanner17ViewHolder target;

  @UiThread
  public HomeOperationBanner17ViewHolder_ViewBinding(HomeOperationBanner17ViewHolder target,
      View source) {
    this.target = target;

    // The slot containers are plain Views, so they are looked up without a type check. The image
    // and text views are cast to ImageView or TextView.
    target.banner1View = Utils.findRequiredView(source, R.id.banner1_view, "field 'banner1View'");
    target.cover1Iv = Utils.findRequiredViewAsType(source, R.id.iv_banner1_img, "field 'cover1Iv'", ImageView.class);
    target.title1Tv = Utils.findRequiredViewAsType(source, R.id.tv_title_1, "field 'title1Tv'", TextView.class);
    target.subTitle1Tv = Utils.findRequiredViewAsType(source, R.id.tv_banner1_sub_title, "field 'subTitle1Tv'", TextView.class);
    target.banner2View = Utils.findRequiredView(source, R.id.banner2_view, "field 'banner2View'");
    target.cover2Iv = Utils.findRequiredViewAsType(source, R.id.iv_banner2_img, "field 'cover2Iv'", ImageView.class);
    target.title2Tv = Utils.findRequiredViewAsType(source, R.id.tv_title_2, "field 'title2Tv'", TextView.class);
    target.subTitle2Tv = Utils.findRequiredViewAsType(source, R.id.tv_banner2_sub_title, "field 'subTitle2Tv'", TextView.class);
    target.banner3View = Utils.findRequiredView(source, R.id.banner3_view, "field 'banner3View'");
    target.cover3Iv = Utils.findRequiredViewAsType(source, R.id.iv_banner3_img, "field 'cover3Iv'", ImageView.class);
    target.title3Tv = Utils.findRequiredViewAsType(source, R.id.tv_title_3, "field 'title3Tv'", TextView.class);
    target.subTitle3Tv = Utils.findRequiredViewAsType(source, R.id.tv_banner3_sub_title, "field 'subTitle3Tv'", TextView.class);
    target.banner4View = Utils.findRequiredView(source, R.id.banner4_view, "field 'banner4View'");
    target.cover4Iv = Utils.findRequiredViewAsType(source, R.id.iv_banner4_img, "field 'cover4Iv'", ImageView.class);
    target.title4Tv = Utils.findRequiredViewAsType(source, R.id.tv_title_4, "field 'title4Tv'", TextView.class);
    target.subTitle4Tv = Utils.findRequiredViewAsType(source, R.id.tv_banner4_sub_title, "field 'subTitle4Tv'", TextView.class);
  }

  /**
   * Can be called only once: the target reference is cleared first, so a second call throws
   * IllegalStateException. Afterwards every field of the holder is null, so the holder must not be
   * bound again.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeOperationBanner17ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields means the holder no longer keeps the item's views reachable.
    target.banner1View = null;
    target.cover1Iv = null;
    target.title1Tv = null;
    target.subTitle1Tv = null;
    target.banner2View = null;
    target.cover2Iv = null;
    target.title2Tv = null;
    target.subTitle2Tv = null;
    target.banner3View = null;
    target.cover3Iv = null;
    target.title3Tv = null;
    target.subTitle3Tv = null;
    target.banner4View = null;
    target.cover4Iv = null;
    target.title4Tv = null;
    target.subTitle4Tv = null;
  }
}
