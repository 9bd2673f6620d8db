/*
 * Assigns the description container, text and rule button of a SubjectDetailAdapter description
 * row by id, and clears them on unbind.
 */
package com.zalletia.letsgo.views.adapter.subject;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class SubjectDetailAdapter$DetailDescViewHolder_ViewBinding implements Unbinder {
  public SubjectDetailAdapter.DetailDescViewHolder target;

  @UiThread
  public SubjectDetailAdapter$DetailDescViewHolder_ViewBinding(
      SubjectDetailAdapter.DetailDescViewHolder target, View source) {
    this.target = target;

    // descLl is bound as a plain View, so any view with this id passes. The other two must match
    // their types or the lookup throws.
    target.descLl = Utils.findRequiredView(source, R.id.desc_ll, "field 'descLl'");
    target.desTv = Utils.findRequiredViewAsType(source, R.id.des_tv, "field 'desTv'", TextView.class);
    target.ruleBtn = Utils.findRequiredViewAsType(source, R.id.rule_btn, "field 'ruleBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubjectDetailAdapter.DetailDescViewHolder target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.descLl = null;
    target.desTv = null;
    target.ruleBtn = null;
  }
}
