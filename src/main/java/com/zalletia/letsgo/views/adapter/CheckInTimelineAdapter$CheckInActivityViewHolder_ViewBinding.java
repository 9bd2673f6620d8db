/*
 * Attaches the avatar image and sender name views of a CheckInActivityViewHolder on top of the
 * views that the parent binding already attaches, and clears them again on unbind. The parent
 * constructor runs first, so all parent fields are set before these two lookups. Unbind clears
 * this class's fields and then delegates to the parent, so a second unbind throws here before
 * anything is touched.
 */
package com.zalletia.letsgo.views.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class CheckInTimelineAdapter$CheckInActivityViewHolder_ViewBinding extends CheckInTimelineAdapter$CheckInViewHolder_ViewBinding {
  public CheckInTimelineAdapter.CheckInActivityViewHolder target;

  @UiThread
  public CheckInTimelineAdapter$CheckInActivityViewHolder_ViewBinding(
      CheckInTimelineAdapter.CheckInActivityViewHolder target, View source) {
    // The parent binding fills the shared timeline fields and keeps its own target reference,
    // which its unbind later clears.
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another class; the
    // quoted field name only feeds that error message.
    target.avatarIv = Utils.findRequiredViewAsType(source, R.id.user_avatar_iv, "field 'avatarIv'", ImageView.class);
    target.senderName = Utils.findRequiredViewAsType(source, R.id.senderName, "field 'senderName'", TextView.class);
  }

  @Override
  public void unbind() {
    CheckInTimelineAdapter.CheckInActivityViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarIv = null;
    target.senderName = null;

    // Called last so the parent's own target check and field clearing still run after this class
    // has released its two views.
    super.unbind();
  }
}
