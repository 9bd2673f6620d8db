/*
 * Looks up the title, subtitle and cover views of a SubjectDetailAdapter cover row by id and
 * assigns them to the holder. unbind clears them again.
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

public class SubjectDetailAdapter$CoverViewHolder_ViewBinding implements Unbinder {
  public SubjectDetailAdapter.CoverViewHolder target;

  @UiThread
  public SubjectDetailAdapter$CoverViewHolder_ViewBinding(SubjectDetailAdapter.CoverViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view type does not match, so a layout change
    // surfaces as soon as the cover row is bound.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.subTitleTv = Utils.findRequiredViewAsType(source, R.id.sub_title_tv, "field 'subTitleTv'", TextView.class);
    target.coverIv = Utils.findRequiredViewAsType(source, R.id.cover_iv, "field 'coverIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubjectDetailAdapter.CoverViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind throws.
    this.target = null;

    target.titleTv = null;
    target.subTitleTv = null;
    target.coverIv = null;
  }
}
