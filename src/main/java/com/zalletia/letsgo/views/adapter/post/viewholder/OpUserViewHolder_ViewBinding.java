/*
 * Connects the nine annotated fields of an OpUserViewHolder to the matching children of its item
 * view, and drops those references on unbind. ButterKnife.bind in the holder's constructor leads
 * to this constructor. The holder field records whether the binding is still live.
 */
package com.zalletia.letsgo.views.adapter.post.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class OpUserViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and null afterwards.
   */
  public OpUserViewHolder holder;

  @UiThread
  public OpUserViewHolder_ViewBinding(OpUserViewHolder holder, View source) {
    this.holder = holder;

    // Lookups run in declaration order. The first id that is missing from source, or that names a
    // view of another class, throws an IllegalStateException quoting the field name, and the
    // fields after it stay unset.
    holder.wholeView = Utils.findRequiredViewAsType(source, R.id.whole_view, "field 'wholeView'", LinearLayout.class);
    holder.avatarIV = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatarIV'", ImageView.class);
    holder.followBtn = Utils.findRequiredViewAsType(source, R.id.follow_button, "field 'followBtn'", Button.class);
    holder.unfollowBtn = Utils.findRequiredViewAsType(source, R.id.unfollow_button, "field 'unfollowBtn'", Button.class);
    holder.userNameTV = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userNameTV'", TextView.class);
    holder.userIntroTV = Utils.findRequiredViewAsType(source, R.id.user_intro, "field 'userIntroTV'", TextView.class);
    holder.image1 = Utils.findRequiredViewAsType(source, R.id.one, "field 'image1'", ImageView.class);
    holder.image2 = Utils.findRequiredViewAsType(source, R.id.two, "field 'image2'", ImageView.class);
    holder.image3 = Utils.findRequiredViewAsType(source, R.id.three, "field 'image3'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpUserViewHolder holder = this.holder;
    // Calling unbind twice throws instead of silently doing nothing.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The local copy keeps the holder reachable for the field clearing below after the shared
    // reference is dropped.
    this.holder = null;

    holder.wholeView = null;
    holder.avatarIV = null;
    holder.followBtn = null;
    holder.unfollowBtn = null;
    holder.userNameTV = null;
    holder.userIntroTV = null;
    holder.image1 = null;
    holder.image2 = null;
    holder.image3 = null;
  }
}
