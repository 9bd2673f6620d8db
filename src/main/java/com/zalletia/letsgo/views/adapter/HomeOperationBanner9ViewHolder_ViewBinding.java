/*
 * Fills the sixteen view fields of a HomeOperationBanner9ViewHolder from its item layout, with a
 * picture, title, icon and subtitle per slot, and clears them on unbind. Every lookup is typed, so
 * each one throws, with the field's name in its message, if the id is missing from the layout or
 * points at a view of another type.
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

public class HomeOperationBanner9ViewHolder_ViewBinding implements Unbinder {
  public HomeOperationBanner9ViewHolder target;

  @UiThread
  public HomeOperationBanner9ViewHolder_ViewBinding(HomeOperationBanner9ViewHolder target,
      View source) {
    this.target = target;

    // The ids tv_title_1 to tv_title_4 are also used by HomeOperationBanner17ViewHolder's binding.
    // Each holder resolves them within its own item view, so the shared names do not clash.
    target.pic1Iv = Utils.findRequiredViewAsType(source, R.id.iv_pic_1, "field 'pic1Iv'", ImageView.class);
    target.title1Tv = Utils.findRequiredViewAsType(source, R.id.tv_title_1, "field 'title1Tv'", TextView.class);
    target.icon1Iv = Utils.findRequiredViewAsType(source, R.id.iv_icon_1, "field 'icon1Iv'", ImageView.class);
    target.subTitle1Tv = Utils.findRequiredViewAsType(source, R.id.tv_subtitle_1, "field 'subTitle1Tv'", TextView.class);
    target.pic2Iv = Utils.findRequiredViewAsType(source, R.id.iv_pic_2, "field 'pic2Iv'", ImageView.class);
    target.title2Tv = Utils.findRequiredViewAsType(source, R.id.tv_title_2, "field 'title2Tv'", TextView.class);
    target.icon2Iv = Utils.findRequiredViewAsType(source, R.id.iv_icon_2, "field 'icon2Iv'", ImageView.class);
    target.subTitle2Tv = Utils.findRequiredViewAsType(source, R.id.tv_subtitle_2, "field 'subTitle2Tv'", TextView.class);
    target.pic3Iv = Utils.findRequiredViewAsType(source, R.id.iv_pic_3, "field 'pic3Iv'", ImageView.class);
    target.title3Tv = Utils.findRequiredViewAsType(source, R.id.tv_title_3, "field 'title3Tv'", TextView.class);
    target.icon3Iv = Utils.findRequiredViewAsType(source, R.id.iv_icon_3, "field 'icon3Iv'", ImageView.class);
    target.subTitle3Tv = Utils.findRequiredViewAsType(source, R.id.tv_subtitle_3, "field 'subTitle3Tv'", TextView.class);
    target.pic4Iv = Utils.findRequiredViewAsType(source, R.id.iv_pic_4, "field 'pic4Iv'", ImageView.class);
    target.title4Tv = Utils.findRequiredViewAsType(source, R.id.tv_title_4, "field 'title4Tv'", TextView.class);
    target.icon4Iv = Utils.findRequiredViewAsType(source, R.id.iv_icon_4, "field 'icon4Iv'", ImageView.class);
    target.subTitle4Tv = Utils.findRequiredViewAsType(source, R.id.tv_subtitle_4, "field 'subTitle4Tv'", TextView.class);
  }

  /**
   * Can be called only once: target is cleared before the fields, so a second call sees null and
   * throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeOperationBanner9ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the holder's fields are null, so bindBanners must not be called on it again with
    // a non-empty list.
    target.pic1Iv = null;
    target.title1Tv = null;
    target.icon1Iv = null;
    target.subTitle1Tv = null;
    target.pic2Iv = null;
    target.title2Tv = null;
    target.icon2Iv = null;
    target.subTitle2Tv = null;
    target.pic3Iv = null;
    target.title3Tv = null;
    target.icon3Iv = null;
    target.subTitle3Tv = null;
    target.pic4Iv = null;
    target.title4Tv = null;
    target.icon4Iv = null;
    target.subTitle4Tv = null;
  }
}
