/*
 * Assigns the banner image and title views of a SubjectDetailAdapter banner row by id. unbind
 * nulls them and marks the binding as used.
 */
package com.zalletia.letsgo.views.adapter.subject;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class SubjectDetailAdapter$SubjectBannerViewHolder_ViewBinding implements Unbinder {
  public SubjectDetailAdapter.SubjectBannerViewHolder target;

  @UiThread
  public SubjectDetailAdapter$SubjectBannerViewHolder_ViewBinding(
      SubjectDetailAdapter.SubjectBannerViewHolder target, View source) {
    this.target = target;

    // Lookups throw when an id is absent or the view has the wrong type, so the banner row layout
    // must hold both ids.
    target.bannerImg = Utils.findRequiredViewAsType(source, R.id.banner_img, "field 'bannerImg'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubjectDetailAdapter.SubjectBannerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind fails.
    this.target = null;

    target.bannerImg = null;
    target.titleTv = null;
  }
}
