/*
 * Connects a PostHeaderViewHolder's three count-header text views to views found by id under a
 * root view, and clears them on unbind. The constructor looks up each view and fails if one is
 * missing or of the wrong type. Unbind may run once, and after it the holder's fields are null.
 */
package com.zalletia.letsgo.views.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class PersonalCenterAdapter$PostHeaderViewHolder_ViewBinding implements Unbinder {
  public PersonalCenterAdapter.PostHeaderViewHolder target;

  @UiThread
  public PersonalCenterAdapter$PostHeaderViewHolder_ViewBinding(
      PersonalCenterAdapter.PostHeaderViewHolder target, View source) {
    this.target = target;

    target.postSectionTv = Utils.findRequiredViewAsType(source, R.id.post_section, "field 'postSectionTv'", TextView.class);
    target.allCountShowTv = Utils.findRequiredViewAsType(source, R.id.all_count_show, "field 'allCountShowTv'", TextView.class);
    target.videoCountShowTv = Utils.findRequiredViewAsType(source, R.id.video_count_show, "field 'videoCountShowTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalCenterAdapter.PostHeaderViewHolder target = this.target;
    // A second call finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.postSectionTv = null;
    target.allCountShowTv = null;
    target.videoCountShowTv = null;
  }
}
