/*
 * Binds the one text view of a TextViewHolder by id and clears it on unbind, which throws if
 * called a second time.
 */
package com.zalletia.letsgo.views.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.zalletia.letsgo.R;

public class ArticleComponentListAdapter$TextViewHolder_ViewBinding implements Unbinder {
  public ArticleComponentListAdapter.TextViewHolder target;

  @UiThread
  public ArticleComponentListAdapter$TextViewHolder_ViewBinding(
      ArticleComponentListAdapter.TextViewHolder target, View source) {
    this.target = target;

    // The lookup throws, naming field 'textView', when the row lacks this id or the view is not a
    // TextView.
    target.textView = Utils.findRequiredViewAsType(source, R.id.text_view, "field 'textView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleComponentListAdapter.TextViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
  }
}
