/*
 * Connects the seven view fields of an OpTagViewHolder to the matching children of its item view,
 * and later releases them. The constructor looks up each id in source and stores the typed view on
 * the holder. unbind clears those fields and can run only once per binding.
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

public class OpTagViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields this binding filled. unbind sets it to null, which marks the binding
   * as used up.
   */
  public OpTagViewHolder holder;

  @UiThread
  public OpTagViewHolder_ViewBinding(OpTagViewHolder holder, View source) {
    this.holder = holder;

    // Each lookup throws an IllegalStateException if the id is missing from source or the view is
    // not of the given class, and the quoted field name appears in the message.
    holder.wholeView = Utils.findRequiredViewAsType(source, R.id.whole_view, "field 'wholeView'", LinearLayout.class);
    holder.tagNameTV = Utils.findRequiredViewAsType(source, R.id.tag_name_tv, "field 'tagNameTV'", TextView.class);
    holder.postNumTV = Utils.findRequiredViewAsType(source, R.id.post_num_tv, "field 'postNumTV'", TextView.class);
    holder.bannerIV = Utils.findRequiredViewAsType(source, R.id.banner_iv, "field 'bannerIV'", ImageView.class);
    holder.image1IV = Utils.findRequiredViewAsType(source, R.id.image1_iv, "field 'image1IV'", ImageView.class);
    holder.image2IV = Utils.findRequiredViewAsType(source, R.id.image2_iv, "field 'image2IV'", ImageView.class);
    holder.image3IV = Utils.findRequiredViewAsType(source, R.id.image3_iv, "field 'image3IV'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpTagViewHolder holder = this.holder;
    // A second unbind call finds holder null and throws, so each binding is cleared at most once.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.wholeView = null;
    holder.tagNameTV = null;
    holder.postNumTV = null;
    holder.bannerIV = null;
    holder.image1IV = null;
    holder.image2IV = null;
    holder.image3IV = null;
  }
}
