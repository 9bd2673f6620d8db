/*
 * Assigns the background image and title views of HotSceneGridAdapter.HotSceneItemViewHolder from
 * a source view. Both are cleared on unbind, which throws IllegalStateException if repeated.
 */
package com.zalletia.letsgo.views.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class HotSceneGridAdapter$HotSceneItemViewHolder_ViewBinding implements Unbinder {
  public HotSceneGridAdapter.HotSceneItemViewHolder target;

  @UiThread
  public HotSceneGridAdapter$HotSceneItemViewHolder_ViewBinding(
      HotSceneGridAdapter.HotSceneItemViewHolder target, View source) {
    this.target = target;

    // A missing id or a wrong view type makes the lookup throw with the quoted field name.
    target.sceneBgIv = Utils.findRequiredViewAsType(source, R.id.scene_bg, "field 'sceneBgIv'", ImageView.class);
    target.sceneTitleTv = Utils.findRequiredViewAsType(source, R.id.scene_title, "field 'sceneTitleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotSceneGridAdapter.HotSceneItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first marks this binding as spent.
    this.target = null;

    target.sceneBgIv = null;
    target.sceneTitleTv = null;
  }
}
