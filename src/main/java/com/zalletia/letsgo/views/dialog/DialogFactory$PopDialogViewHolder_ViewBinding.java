/*
 * Binds the container, close icon, cover image and title button of a
 * DialogFactory.PopDialogViewHolder from the pop dialog layout, and clears them on unbind, which
 * throws if repeated. The holder's constructor runs this through ButterKnife.bind.
 */
package com.zalletia.letsgo.views.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.zalletia.letsgo.R;

public class DialogFactory$PopDialogViewHolder_ViewBinding implements Unbinder {
  public DialogFactory.PopDialogViewHolder target;

  @UiThread
  public DialogFactory$PopDialogViewHolder_ViewBinding(DialogFactory.PopDialogViewHolder target,
      View source) {
    this.target = target;

    // These ids (whole_view_pop, close_pop_iv, pop_cover_iv) differ from the field names. They
    // come from the holder's @BindView annotations, which must change together with the layout.
    target.wholeView = Utils.findRequiredView(source, R.id.whole_view_pop, "field 'wholeView'");
    target.closeIv = Utils.findRequiredViewAsType(source, R.id.close_pop_iv, "field 'closeIv'", ImageView.class);
    target.coverIv = Utils.findRequiredViewAsType(source, R.id.pop_cover_iv, "field 'coverIv'", ImageView.class);
    target.dialogTitleBtn = Utils.findRequiredViewAsType(source, R.id.dialog_title_btn, "field 'dialogTitleBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogFactory.PopDialogViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wholeView = null;
    target.closeIv = null;
    target.coverIv = null;
    target.dialogTitleBtn = null;
  }
}
