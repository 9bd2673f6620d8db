/*
 * Connects ArticleComposeActivity to its layout by looking up the required recycler_view as a
 * RecyclerView and hint_view as a HintView, storing them in the matching fields. unbind clears
 * both fields and the target before calling the base unbind. A second call throws
 * IllegalStateException.
 */
package com.zalletia.letsgo.activities;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.base.BaseABarWithBackActivity_ViewBinding;
import com.zalletia.letsgo.views.custom.HintView;

public class ArticleComposeActivity_ViewBinding extends BaseABarWithBackActivity_ViewBinding {
  public ArticleComposeActivity target;

  @UiThread
  public ArticleComposeActivity_ViewBinding(ArticleComposeActivity target, View source) {
    super(target, source);

    this.target = target;

    // The field names in the description strings identify which field a failed required lookup
    // belongs to.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.hintView = Utils.findRequiredViewAsType(source, R.id.hint_view, "field 'hintView'", HintView.class);
  }

  @Override
  public void unbind() {
    ArticleComposeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.hintView = null;

    super.unbind();
  }
}
