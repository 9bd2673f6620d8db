/*
 * Binds the preview's RecyclerView and HintView by id into the activity's fields and nulls both on
 * unbind; both views are required, so a layout missing either one fails at binding time.
 */
package com.zalletia.letsgo.activities;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.base.BaseABarWithBackActivity_ViewBinding;
import com.zalletia.letsgo.views.custom.HintView;

public class ArticleNativeViewerActivity_ViewBinding extends BaseABarWithBackActivity_ViewBinding {
  public ArticleNativeViewerActivity target;

  @UiThread
  public ArticleNativeViewerActivity_ViewBinding(ArticleNativeViewerActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.hintView = Utils.findRequiredViewAsType(source, R.id.hint_view, "field 'hintView'", HintView.class);
  }

  @Override
  public void unbind() {
    ArticleNativeViewerActivity target = this.target;
    // Clearing target first makes a repeated unbind throw instead of touching fields that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.hintView = null;

    super.unbind();
  }
}
