/*
 * Looks up the selection mark, icon and name views of an interest-tag cell and stores them in the
 * holder, and clears them on unbind. Construction throws if selected_icon, tag_icon or tag_name is
 * absent or is of the wrong view class.
 */
package com.zalletia.letsgo.views.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class InterestTagGridViewAdapter$InfoViewHolder_ViewBinding implements Unbinder {
  private InterestTagGridViewAdapter.InfoViewHolder target;

  @UiThread
  public InterestTagGridViewAdapter$InfoViewHolder_ViewBinding(
      InterestTagGridViewAdapter.InfoViewHolder target, View source) {
    this.target = target;

    // The field names differ from the ids: selectedIconImg is selected_icon, iconImg is tag_icon
    // and nameTv is tag_name.
    target.selectedIconImg = Utils.findRequiredViewAsType(source, R.id.selected_icon, "field 'selectedIconImg'", ImageView.class);
    target.iconImg = Utils.findRequiredViewAsType(source, R.id.tag_icon, "field 'iconImg'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tag_name, "field 'nameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InterestTagGridViewAdapter.InfoViewHolder target = this.target;
    // A cleared target means unbind has already run, so it throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectedIconImg = null;
    target.iconImg = null;
    target.nameTv = null;
  }
}
