/*
 * Binds the third- and fourth-card views of HomeOperationBanner4ViewHolder after the parent
 * binding has bound its views. The constructor looks up eight views, and unbind nulls those eight
 * before calling the parent's unbind. A missing view, or a typed view of the wrong class, makes
 * construction throw.
 */
package com.zalletia.letsgo.views.adapter;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class HomeOperationBanner4ViewHolder_ViewBinding extends HomeOperationBanner2ViewHolder_ViewBinding {
  private HomeOperationBanner4ViewHolder target;

  @UiThread
  public HomeOperationBanner4ViewHolder_ViewBinding(HomeOperationBanner4ViewHolder target,
      View source) {
    // The parent binding runs first, so the inherited fields are set before this class adds its
    // own.
    super(target, source);

    this.target = target;

    target.title3Tv = Utils.findRequiredViewAsType(source, R.id.title3_tv, "field 'title3Tv'", TextView.class);
    target.subTitle3Tv = Utils.findRequiredViewAsType(source, R.id.sub_title3_tv, "field 'subTitle3Tv'", TextView.class);
    target.image3Iv = Utils.findRequiredViewAsType(source, R.id.image3_iv, "field 'image3Iv'", ImageView.class);
    target.itemWholeView3 = Utils.findRequiredView(source, R.id.item_whole_view3, "field 'itemWholeView3'");
    target.title4Tv = Utils.findRequiredViewAsType(source, R.id.title4_tv, "field 'title4Tv'", TextView.class);
    target.subTitle4Tv = Utils.findRequiredViewAsType(source, R.id.sub_title4_tv, "field 'subTitle4Tv'", TextView.class);
    target.image4Iv = Utils.findRequiredViewAsType(source, R.id.image4_iv, "field 'image4Iv'", ImageView.class);
    // The whole-card containers are bound as plain View, because only click listeners are attached
    // to them.
    target.itemWholeView4 = Utils.findRequiredView(source, R.id.item_whole_view4, "field 'itemWholeView4'");
  }

  @Override
  public void unbind() {
    HomeOperationBanner4ViewHolder target = this.target;
    // target is nulled before the fields, so a repeated unbind throws here without reaching the
    // parent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title3Tv = null;
    target.subTitle3Tv = null;
    target.image3Iv = null;
    target.itemWholeView3 = null;
    target.title4Tv = null;
    target.subTitle4Tv = null;
    target.image4Iv = null;
    target.itemWholeView4 = null;

    // The parent's unbind comes after this class's cleanup, mirroring the constructor's order.
    super.unbind();
  }
}
