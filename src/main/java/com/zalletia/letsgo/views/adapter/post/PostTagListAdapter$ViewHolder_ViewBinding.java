/*
 * Binds a tag row's title text view and its tap area to a PostTagListAdapter.ViewHolder, and nulls
 * both on unbind, which may run only once.
 */
package com.zalletia.letsgo.views.adapter.post;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class PostTagListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public PostTagListAdapter.ViewHolder target;

  @UiThread
  public PostTagListAdapter$ViewHolder_ViewBinding(PostTagListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.post_tag_title, "field 'titleView'", TextView.class);
    // The tap area is looked up as a plain View, so any view class under that id is accepted; a
    // missing id still throws.
    target.itemAreaView = Utils.findRequiredView(source, R.id.post_tag_item_area, "field 'itemAreaView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PostTagListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.itemAreaView = null;
  }
}
