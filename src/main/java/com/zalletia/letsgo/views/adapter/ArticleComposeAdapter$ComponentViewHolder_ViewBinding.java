/*
 * Connects a component row's three views to the holder's fields and detaches them again. The
 * constructor looks each view up by id under the source view and stores it as the expected type;
 * unbind nulls the same fields and can run only once per binding.
 */
package com.zalletia.letsgo.views.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class ArticleComposeAdapter$ComponentViewHolder_ViewBinding implements Unbinder {
  public ArticleComposeAdapter.ComponentViewHolder target;

  @UiThread
  public ArticleComposeAdapter$ComponentViewHolder_ViewBinding(ArticleComposeAdapter.ComponentViewHolder target,
      View source) {
    this.target = target;

    target.imageComponentIv = Utils.findRequiredViewAsType(source, R.id.component_image_iv, "field 'imageComponentIv'", ImageView.class);
    target.textComponentTv = Utils.findRequiredViewAsType(source, R.id.component_text_tv, "field 'textComponentTv'", TextView.class);
    target.deleteIv = Utils.findRequiredViewAsType(source, R.id.delete_iv, "field 'deleteIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleComposeAdapter.ComponentViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageComponentIv = null;
    target.textComponentTv = null;
    target.deleteIv = null;
  }
}
