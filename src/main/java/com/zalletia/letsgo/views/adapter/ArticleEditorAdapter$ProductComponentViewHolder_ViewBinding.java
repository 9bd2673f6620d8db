/*
 * Binds the product row's cover, title, price, container and delete views on top of the menu set
 * by the base binding, and clears all five plus the base fields on unbind. Any missing view throws
 * during construction.
 */
package com.zalletia.letsgo.views.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;
import com.zalletia.letsgo.R;

public class ArticleEditorAdapter$ProductComponentViewHolder_ViewBinding extends ArticleEditorAdapter$BaseViewHolder_ViewBinding {
  public ArticleEditorAdapter.ProductComponentViewHolder target;

  @UiThread
  public ArticleEditorAdapter$ProductComponentViewHolder_ViewBinding(
      ArticleEditorAdapter.ProductComponentViewHolder target, View source) {
    super(target, source);

    this.target = target;

    // The header row uses the same cover_iv id; lookups are scoped to this row's source view.
    target.coverIv = Utils.findRequiredViewAsType(source, R.id.cover_iv, "field 'coverIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    // The container is bound as a plain View, so any view type under product_ll is accepted.
    target.productView = Utils.findRequiredView(source, R.id.product_ll, "field 'productView'");
    target.deleteIv = Utils.findRequiredViewAsType(source, R.id.delete_iv, "field 'deleteIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    ArticleEditorAdapter.ProductComponentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coverIv = null;
    target.titleTv = null;
    target.priceTv = null;
    target.productView = null;
    target.deleteIv = null;

    super.unbind();
  }
}
