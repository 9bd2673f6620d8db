/*
 * Binds the hint text, link input, check button and cancel icon of a
 * DialogFactory.ProductCheckViewHolder from the product check layout, and clears them on unbind.
 * The holder's ButterKnife.bind call creates the binding, and bindProductCheck needs all four
 * fields set.
 */
package com.zalletia.letsgo.views.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.zalletia.letsgo.R;

public class DialogFactory$ProductCheckViewHolder_ViewBinding implements Unbinder {
  public DialogFactory.ProductCheckViewHolder target;

  @UiThread
  public DialogFactory$ProductCheckViewHolder_ViewBinding(DialogFactory.ProductCheckViewHolder target,
      View source) {
    this.target = target;

    target.productHintTv = Utils.findRequiredViewAsType(source, R.id.product_hint_tv, "field 'productHintTv'", TextView.class);
    // product_link_et must be an EditText: the holder adds a text watcher to it and reads its
    // editable text when checking the link.
    target.productLinkEt = Utils.findRequiredViewAsType(source, R.id.product_link_et, "field 'productLinkEt'", EditText.class);
    target.checkBtn = Utils.findRequiredViewAsType(source, R.id.check_btn, "field 'checkBtn'", Button.class);
    target.cancelIv = Utils.findRequiredViewAsType(source, R.id.cancel_iv, "field 'cancelIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogFactory.ProductCheckViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productHintTv = null;
    target.productLinkEt = null;
    target.checkBtn = null;
    target.cancelIv = null;
  }
}
