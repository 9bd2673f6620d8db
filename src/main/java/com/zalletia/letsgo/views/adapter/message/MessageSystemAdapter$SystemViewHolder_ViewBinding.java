/*
 * Wires the four view fields of a system-message holder to views found by id in an item view, and
 * nulls them again on unbind. The constructor is marked for the UI thread, and each binding can be
 * unbound once.
 */
package com.zalletia.letsgo.views.adapter.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class MessageSystemAdapter$SystemViewHolder_ViewBinding implements Unbinder {
  public MessageSystemAdapter.SystemViewHolder target;

  @UiThread
  public MessageSystemAdapter$SystemViewHolder_ViewBinding(
      MessageSystemAdapter.SystemViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field when the id is missing from the
    // layout or the view has another type.
    target.itemMsgCover = Utils.findRequiredViewAsType(source, R.id.item_msg_cover, "field 'itemMsgCover'", ImageView.class);
    target.itemMsgContent = Utils.findRequiredViewAsType(source, R.id.item_msg_content, "field 'itemMsgContent'", TextView.class);
    target.itemMsgTime = Utils.findRequiredViewAsType(source, R.id.item_msg_time, "field 'itemMsgTime'", TextView.class);
    target.itemArea = Utils.findRequiredViewAsType(source, R.id.item_area, "field 'itemArea'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageSystemAdapter.SystemViewHolder target = this.target;
    // Because target is nulled before the fields are cleared, a second unbind throws here and does
    // not touch the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemMsgCover = null;
    target.itemMsgContent = null;
    target.itemMsgTime = null;
    target.itemArea = null;
  }
}
