/*
 * Binds the three extra views of the sent-message holder on top of the views set up by its parent
 * binding, and clears them again on unbind.
 */
package com.zalletia.letsgo.views.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class SendMessageViewHolder_ViewBinding extends MessageViewHolder_ViewBinding {
  public SendMessageViewHolder holder;

  @UiThread
  public SendMessageViewHolder_ViewBinding(SendMessageViewHolder sendHolder, View view) {
    // The parent binding runs first, so the shared message views are set before the sent-only
    // ones; each lookup below throws if the id is missing from the view.
    super(sendHolder, view);
    this.holder = sendHolder;
    sendHolder.statusImageView = Utils.findRequiredViewAsType(view, R.id.statusImageView, "field 'statusImageView'", ImageView.class);
    sendHolder.attachStatusImageView = Utils.findRequiredViewAsType(view, R.id.attachStatusImageView,
        "field 'attachStatusImageView'", ImageView.class);
    sendHolder.messageExtraInfo = Utils.findRequiredViewAsType(view, R.id.messageExtraInfo,
        "field 'messageExtraInfo'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SendMessageViewHolder target = this.holder;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Holder is cleared before anything else, so a repeat unbind throws here and never reaches the
    // parent a second time.
    this.holder = null;

    target.statusImageView = null;
    target.attachStatusImageView = null;
    target.messageExtraInfo = null;
    // The parent's fields are cleared last, after this subclass's own fields, which reverses the
    // order the constructor used.
    super.unbind();
  }
}
