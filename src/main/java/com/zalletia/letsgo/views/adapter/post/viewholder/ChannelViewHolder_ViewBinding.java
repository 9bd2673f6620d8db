/*
 * Fills the four ChannelViewHolder view fields from an inflated channel item and nulls them again
 * when unbind is called.
 */
package com.zalletia.letsgo.views.adapter.post.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class ChannelViewHolder_ViewBinding implements Unbinder {
  public ChannelViewHolder target;

  /**
   * Every lookup is required: a missing id, or a view of another type, throws here with the
   * field's name in the message.
   */
  @UiThread
  public ChannelViewHolder_ViewBinding(ChannelViewHolder target, View source) {
    this.target = target;

    target.channelImage = Utils.findRequiredViewAsType(source, R.id.channel_image, "field 'channelImage'", ImageView.class);
    target.channelTitle = Utils.findRequiredViewAsType(source, R.id.channel_title, "field 'channelTitle'", TextView.class);
    target.channelDesc = Utils.findRequiredViewAsType(source, R.id.channel_desc, "field 'channelDesc'", TextView.class);
    target.channelLl = Utils.findRequiredViewAsType(source, R.id.channel_ll, "field 'channelLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared before the fields. A second call throws IllegalStateException because
    // the target is already null.
    ChannelViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.channelImage = null;
    target.channelTitle = null;
    target.channelDesc = null;
    target.channelLl = null;
  }
}
