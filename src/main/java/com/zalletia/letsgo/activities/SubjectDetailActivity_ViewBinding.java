/*
 * Butter Knife binding that runs the base binding first and then looks up the write-post button
 * for the activity. unbind clears that button before the base unbinds, and a second unbind throws
 * IllegalStateException.
 */
package com.zalletia.letsgo.activities;

import android.view.View;
import android.widget.Button;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.base.BasePostsNestedActivity_ViewBinding;

public class SubjectDetailActivity_ViewBinding extends BasePostsNestedActivity_ViewBinding {
  public SubjectDetailActivity target;

  @UiThread
  public SubjectDetailActivity_ViewBinding(SubjectDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // Fails at bind time if the layout has no view with this id, or if that view is not a Button.
    target.writePostBtn = Utils.findRequiredViewAsType(source, R.id.btn_write_post, "field 'writePostBtn'", Button.class);
  }

  @Override
  public void unbind() {
    SubjectDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.writePostBtn = null;

    super.unbind();
  }
}
