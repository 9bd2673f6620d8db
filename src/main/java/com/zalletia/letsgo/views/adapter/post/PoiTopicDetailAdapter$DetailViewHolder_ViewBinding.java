/*
 * Connects a PoiTopicDetailAdapter.DetailViewHolder to the title, subtitle, cover image,
 * description text and description block found by id in its header view, using required lookups.
 * unbind releases all five references and the holder itself; the binding is single-use, so a
 * second unbind call throws IllegalStateException.
 */
package com.zalletia.letsgo.views.adapter.post;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class PoiTopicDetailAdapter$DetailViewHolder_ViewBinding implements Unbinder {
  public PoiTopicDetailAdapter.DetailViewHolder target;

  @UiThread
  public PoiTopicDetailAdapter$DetailViewHolder_ViewBinding(
      PoiTopicDetailAdapter.DetailViewHolder target, View source) {
    this.target = target;

    // Each lookup also checks the view's class, so a layout using a different widget type for one
    // of these ids fails here at construction.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.subTitleTv = Utils.findRequiredViewAsType(source, R.id.sub_title_tv, "field 'subTitleTv'", TextView.class);
    target.coverIv = Utils.findRequiredViewAsType(source, R.id.cover_iv, "field 'coverIv'", ImageView.class);
    target.desTv = Utils.findRequiredViewAsType(source, R.id.des_tv, "field 'desTv'", TextView.class);
    target.subjectDesLl = Utils.findRequiredViewAsType(source, R.id.subject_des_ll, "field 'subjectDesLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PoiTopicDetailAdapter.DetailViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.subTitleTv = null;
    target.coverIv = null;
    target.desTv = null;
    target.subjectDesLl = null;
  }
}
