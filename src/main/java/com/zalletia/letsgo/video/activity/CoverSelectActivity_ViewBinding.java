/*
 * Looks up five views in the given root by id and stores them in the matching fields of a
 * CoverSelectActivity. unbind later sets those fields back to null. The constructor must run
 * first, because unbind can succeed only once.
 */
package com.zalletia.letsgo.video.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.video.view.VideoThumbDragFrameLayout;
import com.zalletia.letsgo.views.custom.TextureVideoView;

public class CoverSelectActivity_ViewBinding implements Unbinder {
  public CoverSelectActivity target;

  @UiThread
  public CoverSelectActivity_ViewBinding(CoverSelectActivity target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws if the id is absent or the view has another
    // type. The quoted field name is only used in that error message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_cover, "field 'recyclerView'", RecyclerView.class);
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.tv_preview, "field 'videoPlayer'", TextureVideoView.class);
    target.hintTv = Utils.findRequiredViewAsType(source, R.id.hint_tv, "field 'hintTv'", TextView.class);
    target.seekFrameLayout = Utils.findRequiredViewAsType(source, R.id.seek_sfl, "field 'seekFrameLayout'", VideoThumbDragFrameLayout.class);
    target.thumbnailIv = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'thumbnailIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoverSelectActivity target = this.target;
    // A second unbind fails loudly instead of passing silently. The binding drops its own
    // reference first, then nulls each view field so the activity no longer holds the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.videoPlayer = null;
    target.hintTv = null;
    target.seekFrameLayout = null;
    target.thumbnailIv = null;
  }
}
