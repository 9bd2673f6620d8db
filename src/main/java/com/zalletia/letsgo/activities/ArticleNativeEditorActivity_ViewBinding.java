/*
 * Looks up the editor's RecyclerView by R.id.recycler_view and stores it in the activity's field,
 * then clears it on unbind; a second unbind throws IllegalStateException because target is already
 * null.
 */
package com.zalletia.letsgo.activities;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.base.BaseABarWithBackActivity_ViewBinding;

public class ArticleNativeEditorActivity_ViewBinding extends BaseABarWithBackActivity_ViewBinding {
  public ArticleNativeEditorActivity target;

  @UiThread
  public ArticleNativeEditorActivity_ViewBinding(ArticleNativeEditorActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails when the layout lacks this id or when the view there is not a
    // RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ArticleNativeEditorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}
