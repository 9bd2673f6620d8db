/*
 * Binds GalleryFragment's zoomable image view and title text from an inflated layout, and clears
 * them again. Both views are required, so a missing or wrongly typed view fails the lookup in the
 * constructor. unbind drops the fragment reference first, so a second call throws instead of
 * clearing again; it then nulls both fields.
 */
package com.zalletia.letsgo.views.fragment.image;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.zalletia.letsgo.R;

public class GalleryFragment_ViewBinding implements Unbinder {
  public GalleryFragment target;

  @UiThread
  public GalleryFragment_ViewBinding(GalleryFragment target, View source) {
    this.target = target;

    target.galleryViewPagerItem = Utils.findRequiredViewAsType(source, R.id.gallery_view_pager_item, "field 'galleryViewPagerItem'", SubsamplingScaleImageView.class);
    target.galleryViewPagerText = Utils.findRequiredViewAsType(source, R.id.gallery_view_pager_text, "field 'galleryViewPagerText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GalleryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.galleryViewPagerItem = null;
    target.galleryViewPagerText = null;
  }
}
