/*
 * Wires the detail holder's four view fields to views in its item layout and later clears them.
 * The constructor looks each one up by id in source; unbind nulls them and drops target, so a
 * second unbind throws.
 */
package com.zalletia.letsgo.views.adapter.post;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class SubjectDetailAdapter$DetailViewHolder_ViewBinding<T extends SubjectDetailAdapter.DetailViewHolder> implements Unbinder {
  protected T target;

  public SubjectDetailAdapter$DetailViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of another type fails here, with the quoted field name in the error
    // message.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.subTitleTv = Utils.findRequiredViewAsType(source, R.id.sub_title_tv, "field 'subTitleTv'", TextView.class);
    target.coverIv = Utils.findRequiredViewAsType(source, R.id.cover_iv, "field 'coverIv'", ImageView.class);
    target.desTv = Utils.findRequiredViewAsType(source, R.id.subject_des_tv, "field 'desTv'", TextView.class);
  }

  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTv = null;
    target.subTitleTv = null;
    target.coverIv = null;
    target.desTv = null;

    this.target = null;
  }
}
