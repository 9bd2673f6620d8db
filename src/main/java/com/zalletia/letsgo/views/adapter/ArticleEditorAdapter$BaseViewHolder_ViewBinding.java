package com.zalletia.letsgo.views.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.views.custom.AddComponentMenu;

/**
 * Looks up the add-component menu shared by every row. Each row layout must contain view
 * R.id.smart_menu as an AddComponentMenu, or construction throws.
 */
public class ArticleEditorAdapter$BaseViewHolder_ViewBinding implements Unbinder {
  public ArticleEditorAdapter.BaseViewHolder target;

  @UiThread
  public ArticleEditorAdapter$BaseViewHolder_ViewBinding(ArticleEditorAdapter.BaseViewHolder target,
      View source) {
    this.target = target;

    target.smartMenu = Utils.findRequiredViewAsType(source, R.id.smart_menu, "field 'smartMenu'", AddComponentMenu.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleEditorAdapter.BaseViewHolder target = this.target;
    // Unbinding is allowed once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartMenu = null;
  }
}
