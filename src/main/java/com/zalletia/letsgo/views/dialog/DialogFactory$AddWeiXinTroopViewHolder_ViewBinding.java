/*
 * Copies the QR code image view from an inflated dialog layout into a
 * DialogFactory.AddWeiXinTroopViewHolder and later releases it. ButterKnife.bind in the holder's
 * constructor creates this Unbinder, and the holder stays reachable through target until unbind
 * runs.
 */
package com.zalletia.letsgo.views.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.zalletia.letsgo.R;

/**
 * The constructor looks up the required image view by id; unbind clears it and may run only once.
 */
public class DialogFactory$AddWeiXinTroopViewHolder_ViewBinding implements Unbinder {
  public DialogFactory.AddWeiXinTroopViewHolder target;

  @UiThread
  public DialogFactory$AddWeiXinTroopViewHolder_ViewBinding(DialogFactory.AddWeiXinTroopViewHolder target,
      View source) {
    this.target = target;

    // Throws if the layout lacks this id or the view is not an ImageView, so a mismatch fails
    // while the holder is being built rather than later.
    target.troopQrcodeImage = Utils.findRequiredViewAsType(source, R.id.troop_qrcode_image, "field 'troopQrcodeImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogFactory.AddWeiXinTroopViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.troopQrcodeImage = null;
  }
}
