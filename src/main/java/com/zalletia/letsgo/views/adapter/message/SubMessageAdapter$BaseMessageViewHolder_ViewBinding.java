/*
 * Binds the content and time text views shared by the SubMessageAdapter holders. It is the parent
 * binding that the follow, normal and system holder bindings extend; they call this constructor
 * first and end their own unbind with this one.
 */
package com.zalletia.letsgo.views.adapter.message;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class SubMessageAdapter$BaseMessageViewHolder_ViewBinding implements Unbinder {
  public SubMessageAdapter.BaseMessageViewHolder target;

  @UiThread
  public SubMessageAdapter$BaseMessageViewHolder_ViewBinding(
      SubMessageAdapter.BaseMessageViewHolder target, View source) {
    this.target = target;

    // A missing or wrongly typed view here fails at construction, with the quoted field text in
    // the error.
    target.itemMsgContent = Utils.findRequiredViewAsType(source, R.id.item_msg_content, "field 'itemMsgContent'", TextView.class);
    target.itemMsgTime = Utils.findRequiredViewAsType(source, R.id.item_msg_time, "field 'itemMsgTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Subclass unbind methods must call this one, as marked, so the shared content and time fields
    // are released too.
    SubMessageAdapter.BaseMessageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemMsgContent = null;
    target.itemMsgTime = null;
  }
}
