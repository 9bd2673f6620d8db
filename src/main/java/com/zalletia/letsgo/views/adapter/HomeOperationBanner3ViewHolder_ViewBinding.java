/*
 * Binds the third-card and countdown views of HomeOperationBanner3ViewHolder on top of its parent
 * binding. The constructor runs the parent binding first and then looks up its own ten views.
 * unbind clears those ten fields before delegating to the parent. Each lookup throws if its view
 * is missing or, for typed lookups, has the wrong class.
 */
package com.zalletia.letsgo.views.adapter;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class HomeOperationBanner3ViewHolder_ViewBinding extends HomeOperationBanner2ViewHolder_ViewBinding {
  private HomeOperationBanner3ViewHolder target;

  @UiThread
  public HomeOperationBanner3ViewHolder_ViewBinding(HomeOperationBanner3ViewHolder target,
      View source) {
    // The parent binding fills the inherited views first, so all fields are set by the time this
    // constructor returns.
    super(target, source);

    this.target = target;

    target.title3Tv = Utils.findRequiredViewAsType(source, R.id.title3_tv, "field 'title3Tv'", TextView.class);
    target.subTitle3Tv = Utils.findRequiredViewAsType(source, R.id.sub_title3_tv, "field 'subTitle3Tv'", TextView.class);
    target.image3Iv = Utils.findRequiredViewAsType(source, R.id.image3_iv, "field 'image3Iv'", ImageView.class);
    // These lookups carry no type, because the fields are declared as plain View.
    target.itemWholeView3 = Utils.findRequiredView(source, R.id.item_whole_view3, "field 'itemWholeView3'");
    target.expiredTimeFl = Utils.findRequiredView(source, R.id.expired_time_fl, "field 'expiredTimeFl'");
    target.countdownLl = Utils.findRequiredView(source, R.id.countdown_ll, "field 'countdownLl'");
    target.hourTv = Utils.findRequiredViewAsType(source, R.id.hour_tv, "field 'hourTv'", TextView.class);
    target.minuteTv = Utils.findRequiredViewAsType(source, R.id.minute_tv, "field 'minuteTv'", TextView.class);
    target.secondTv = Utils.findRequiredViewAsType(source, R.id.second_tv, "field 'secondTv'", TextView.class);
    target.countDownDesTv = Utils.findRequiredViewAsType(source, R.id.countdown_desc_tv, "field 'countDownDesTv'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeOperationBanner3ViewHolder target = this.target;
    // This class keeps its own target, so this check and the parent's check in super.unbind are
    // separate. A second unbind throws here before touching the parent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title3Tv = null;
    target.subTitle3Tv = null;
    target.image3Iv = null;
    target.itemWholeView3 = null;
    target.expiredTimeFl = null;
    target.countdownLl = null;
    target.hourTv = null;
    target.minuteTv = null;
    target.secondTv = null;
    target.countDownDesTv = null;

    // The parent unbinds last, after this class's fields are cleared, which reverses the order
    // used in the constructor.
    super.unbind();
  }
}
