/*
 * Connects ArticleAddTextActivity to its layout by looking up the required et_content view as an
 * EditText and storing it in contentEt. unbind clears that field and the target, then defers to
 * the base binding. A second unbind throws.
 */
package com.zalletia.letsgo.activities;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.base.BaseABarWithBackActivity_ViewBinding;

public class ArticleAddTextActivity_ViewBinding extends BaseABarWithBackActivity_ViewBinding {
  public ArticleAddTextActivity target;

  @UiThread
  public ArticleAddTextActivity_ViewBinding(ArticleAddTextActivity target, View source) {
    super(target, source);

    this.target = target;

    target.contentEt = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'contentEt'", EditText.class);
  }

  @Override
  public void unbind() {
    ArticleAddTextActivity target = this.target;
    // Clearing target makes a repeated unbind detectable.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentEt = null;

    super.unbind();
  }
}
