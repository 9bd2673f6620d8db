/*
 * Adds the title and cover lookups for SystemMessageViewHolder on top of the base binding's
 * content and time. unbind clears all four, its own fields first.
 */
package com.zalletia.letsgo.views.adapter.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class SubMessageAdapter$SystemMessageViewHolder_ViewBinding extends SubMessageAdapter$BaseMessageViewHolder_ViewBinding {
  public SubMessageAdapter.SystemMessageViewHolder target;

  @UiThread
  public SubMessageAdapter$SystemMessageViewHolder_ViewBinding(
      SubMessageAdapter.SystemMessageViewHolder target, View source) {
    super(target, source);

    this.target = target;

    // Runs after super, so the base fields are already bound; a missing title or cover id fails
    // with the quoted field text.
    target.itemMsgTitle = Utils.findRequiredViewAsType(source, R.id.item_msg_title, "field 'itemMsgTitle'", TextView.class);
    target.itemMsgCover = Utils.findRequiredViewAsType(source, R.id.item_msg_cover, "field 'itemMsgCover'", ImageView.class);
  }

  @Override
  public void unbind() {
    SubMessageAdapter.SystemMessageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemMsgTitle = null;
    target.itemMsgCover = null;

    super.unbind();
  }
}
