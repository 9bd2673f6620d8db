/*
 * Binds ImageActivity's image view to its field on top of the base bindings. unbind clears that
 * field and then calls the base unbind.
 */
package com.zalletia.letsgo.activities;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.base.BaseABarWithBackActivity_ViewBinding;

public class ImageActivity_ViewBinding extends BaseABarWithBackActivity_ViewBinding {
  public ImageActivity target;

  @UiThread
  public ImageActivity_ViewBinding(ImageActivity target, View view) {
    super(target, view);
    this.target = target;

    // Fails with a message naming the field if R.id.image is missing or is not an ImageView.
    target.image = Utils.findRequiredViewAsType(view, R.id.image, "field 'image'", ImageView.class);
  }

  @Override
  public void unbind() {
    ImageActivity tar = target;
    if (tar == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulled first, so a second unbind throws at the check above.
    target = null;

    tar.image = null;

    super.unbind();
  }
}
