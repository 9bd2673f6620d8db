/*
 * Connects a MessageViewHolder to its row layout. The constructor looks up each of the twelve
 * views by id and stores it in the holder's matching public field, and unbind clears those fields
 * again. Utils.findRequiredViewAsType fails at once, naming the field in its message, when a view
 * is absent or has another type. A binding can be unbound only once, because unbind drops its
 * reference to the holder before it clears the fields.
 */
package com.zalletia.letsgo.views.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.views.widget.MaskedImageView;

public class MessageViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a second unbind is detected.
   */
  public MessageViewHolder target;

  @UiThread
  public MessageViewHolder_ViewBinding(MessageViewHolder target, View source) {
    this.target = target;

    target.contentTextView = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentTextView'", TextView.class);
    target.timeTextView = Utils.findRequiredViewAsType(source, R.id.time, "field 'timeTextView'", TextView.class);
    // The layout must provide a MaskedImageView here; a plain ImageView fails the type check.
    target.attachImageView = Utils.findRequiredViewAsType(source, R.id.attach_image, "field 'attachImageView'", MaskedImageView.class);
    target.attachTimeTextView = Utils.findRequiredViewAsType(source, R.id.attach_time, "field 'attachTimeTextView'", TextView.class);
    target.progressRelativeLayout = Utils.findRequiredViewAsType(source, R.id.progressRelativeLayout, "field 'progressRelativeLayout'", RelativeLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.imageButton = Utils.findRequiredViewAsType(source, R.id.imageButton, "field 'imageButton'", ImageButton.class);
    target.attachMessageRelativeLayout = Utils.findRequiredViewAsType(source, R.id.attachMessageRelativeLayout, "field 'attachMessageRelativeLayout'", RelativeLayout.class);
    target.textMessageLinearLayout = Utils.findRequiredViewAsType(source, R.id.textMessageLinearLayout, "field 'textMessageLinearLayout'", LinearLayout.class);
    target.photoTextMessageRelativeLayout = Utils.findRequiredViewAsType(source, R.id.photoTextMessageRelativeLayout, "field 'photoTextMessageRelativeLayout'", RelativeLayout.class);
    target.photoCoverImageView = Utils.findRequiredViewAsType(source, R.id.photo_cover, "field 'photoCoverImageView'", ImageView.class);
    target.textContent = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'textContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageViewHolder target = this.target;
    // A second unbind throws IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the views be released even while the holder object is still
    // referenced.
    target.contentTextView = null;
    target.timeTextView = null;
    target.attachImageView = null;
    target.attachTimeTextView = null;
    target.progressRelativeLayout = null;
    target.progressBar = null;
    target.imageButton = null;
    target.attachMessageRelativeLayout = null;
    target.textMessageLinearLayout = null;
    target.photoTextMessageRelativeLayout = null;
    target.photoCoverImageView = null;
    target.textContent = null;
  }
}
