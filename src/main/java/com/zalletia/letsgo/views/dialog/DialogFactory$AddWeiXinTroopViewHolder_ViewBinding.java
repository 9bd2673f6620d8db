package com.zalletia.letsgo.views.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.zalletia.letsgo.R;

/**
 * The constructor looks up the required image view by id, and unbind keeps no target between
 * calls.
 */
public class DialogFactory$AddWeiXinTroopViewHolder_ViewBinding implements Unbinder {

  @UiThread
  public DialogFactory$AddWeiXinTroopViewHolder_ViewBinding(DialogFactory.AddWeiXinTroopViewHolder target,
      View source) {
    // The holder has no field to receive this view.
    ImageView troopQrcodeImage = Utils.findRequiredViewAsType(source, R.id.troop_qrcode_image, "field 'troopQrcodeImage'", ImageView.class);
    throw null;
  }

  @Override
  @CallSuper
  public void unbind() {
    // No target is ever stored, so every call to unbind throws.
    throw new IllegalStateException("Bindings already cleared.");
  }
}
