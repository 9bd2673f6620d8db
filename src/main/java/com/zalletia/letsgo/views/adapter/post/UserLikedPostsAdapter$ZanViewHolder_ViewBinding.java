/*
 * Finds the five row views of a liked-post row by id in the item view, assigns them to the
 * holder's ImageView, TextView and LinearLayout fields, and clears them again on unbind. Every
 * lookup is required, so a row layout lacking one of the ids fails while the holder is being
 * constructed.
 */
package com.zalletia.letsgo.views.adapter.post;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class UserLikedPostsAdapter$ZanViewHolder_ViewBinding implements Unbinder {
  public UserLikedPostsAdapter.ZanViewHolder target;

  @UiThread
  public UserLikedPostsAdapter$ZanViewHolder_ViewBinding(UserLikedPostsAdapter.ZanViewHolder target,
      View source) {
    this.target = target;

    target.itemAvatar = Utils.findRequiredViewAsType(source, R.id.zan_avatar, "field 'itemAvatar'", ImageView.class);
    target.itemCover = Utils.findRequiredViewAsType(source, R.id.zan_cover, "field 'itemCover'", ImageView.class);
    target.itemTitle = Utils.findRequiredViewAsType(source, R.id.zan_title, "field 'itemTitle'", TextView.class);
    target.itemTime = Utils.findRequiredViewAsType(source, R.id.zan_time, "field 'itemTime'", TextView.class);
    target.itemArea = Utils.findRequiredViewAsType(source, R.id.zan_whole, "field 'itemArea'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserLikedPostsAdapter.ZanViewHolder target = this.target;
    // target is the only state. Once it is nulled, any further unbind throws here, so each binding
    // is unbound at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemAvatar = null;
    target.itemCover = null;
    target.itemTitle = null;
    target.itemTime = null;
    target.itemArea = null;
  }
}
