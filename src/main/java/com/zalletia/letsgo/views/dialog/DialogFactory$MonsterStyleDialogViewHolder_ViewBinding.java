package com.zalletia.letsgo.views.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the header, title, message and both buttons. The button ids are also the ones
 * onDialogButtonClick switches on.
 */
public class DialogFactory$MonsterStyleDialogViewHolder_ViewBinding implements Unbinder {
  public DialogFactory.MonsterStyleDialogViewHolder target;

  @UiThread
  public DialogFactory$MonsterStyleDialogViewHolder_ViewBinding(DialogFactory.MonsterStyleDialogViewHolder target,
      View source) {
    this.target = target;

    target.headerIv = Utils.findRequiredViewAsType(source, 2131297105, "field 'headerIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, 2131298281, "field 'titleTv'", TextView.class);
    target.messageTv = Utils.findRequiredViewAsType(source, 2131297530, "field 'messageTv'", TextView.class);
    // cancelBtn and okBtn must be Buttons in the layout, since the type-checked lookup rejects
    // other views.
    target.cancelBtn = Utils.findRequiredViewAsType(source, 2131296557, "field 'cancelBtn'", Button.class);
    target.okBtn = Utils.findRequiredViewAsType(source, 2131297644, "field 'okBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogFactory.MonsterStyleDialogViewHolder target = this.target;
    // unbind may run only once, because the cleared target makes any repeat throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerIv = null;
    target.titleTv = null;
    target.messageTv = null;
    target.cancelBtn = null;
    target.okBtn = null;
  }
}
