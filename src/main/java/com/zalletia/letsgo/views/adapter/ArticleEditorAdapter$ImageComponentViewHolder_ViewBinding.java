/*
 * Binds the single image view of an image row on top of the base menu binding and clears it on
 * unbind; construction throws if R.id.image is missing or is not an ImageView.
 */
package com.zalletia.letsgo.views.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class ArticleEditorAdapter$ImageComponentViewHolder_ViewBinding extends ArticleEditorAdapter$BaseViewHolder_ViewBinding {
  public ArticleEditorAdapter.ImageComponentViewHolder target;

  @UiThread
  public ArticleEditorAdapter$ImageComponentViewHolder_ViewBinding(
      ArticleEditorAdapter.ImageComponentViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    ArticleEditorAdapter.ImageComponentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;

    // Clears the base level last; calling unbind twice throws at the null check above.
    super.unbind();
  }
}
