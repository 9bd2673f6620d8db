/*
 * Binds the feed RecyclerView and the banner ImageView by id onto the activity after the base
 * binding runs, and nulls them on unbind. A missing view or a view of the wrong type makes
 * findRequiredViewAsType fail.
 */
package com.zalletia.letsgo.activities;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.base.BaseABarWithBackActivity_ViewBinding;

public class BannerFeedsActivity_ViewBinding extends BaseABarWithBackActivity_ViewBinding {
  public BannerFeedsActivity target;

  @UiThread
  public BannerFeedsActivity_ViewBinding(BannerFeedsActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.bannerImg = Utils.findRequiredViewAsType(source, R.id.banner_img, "field 'bannerImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    BannerFeedsActivity target = this.target;
    // Unbinding twice throws, since target is cleared on the first call, before the fields and the
    // base binding are released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.bannerImg = null;

    super.unbind();
  }
}
