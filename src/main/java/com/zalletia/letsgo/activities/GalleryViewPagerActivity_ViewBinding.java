/*
 * Binds GalleryViewPagerActivity's pager to its field on top of the base bindings. unbind clears
 * the pager first and then lets the base class release its own.
 */
package com.zalletia.letsgo.activities;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.base.BaseABarWithBackActivity_ViewBinding;

public class GalleryViewPagerActivity_ViewBinding extends BaseABarWithBackActivity_ViewBinding {

  public GalleryViewPagerActivity target;

  @UiThread
  public GalleryViewPagerActivity_ViewBinding(GalleryViewPagerActivity target, View view) {
    super(target, view);
    this.target = target;

    // Fails with a message naming the field if vp_gallery is missing or is not a ViewPager.
    target.galleryViewPager = Utils.findRequiredViewAsType(view, R.id.vp_gallery, "field 'galleryViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    GalleryViewPagerActivity tar = target;
    if (tar == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulled before the fields, so a repeated unbind throws at the check above.
    target = null;

    tar.galleryViewPager = null;

    super.unbind();
  }
}
