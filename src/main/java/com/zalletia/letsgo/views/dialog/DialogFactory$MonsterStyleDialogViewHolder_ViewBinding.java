/*
 * Binds the header image, title, message and two buttons of a
 * DialogFactory.MonsterStyleDialogViewHolder from the dialog_monster_style content view, so that
 * bindContent can fill them. Unbind nulls all five fields. The holder's ButterKnife.bind call
 * builds the binding, and a second unbind throws.
 */
package com.zalletia.letsgo.views.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.zalletia.letsgo.R;

public class DialogFactory$MonsterStyleDialogViewHolder_ViewBinding implements Unbinder {
  public DialogFactory.MonsterStyleDialogViewHolder target;

  @UiThread
  public DialogFactory$MonsterStyleDialogViewHolder_ViewBinding(DialogFactory.MonsterStyleDialogViewHolder target,
      View source) {
    this.target = target;

    target.headerIv = Utils.findRequiredViewAsType(source, R.id.header_iv, "field 'headerIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.messageTv = Utils.findRequiredViewAsType(source, R.id.message_tv, "field 'messageTv'", TextView.class);
    // cancel_btn and ok_btn must be Buttons here; these are the same ids that onDialogButtonClick
    // switches on to pick which action to run.
    target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.cancel_btn, "field 'cancelBtn'", Button.class);
    target.okBtn = Utils.findRequiredViewAsType(source, R.id.ok_btn, "field 'okBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogFactory.MonsterStyleDialogViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerIv = null;
    target.titleTv = null;
    target.messageTv = null;
    target.cancelBtn = null;
    target.okBtn = null;
  }
}
