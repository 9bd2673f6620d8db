/*
 * Attaches the whole card view and its five content views to PostSubjectBannerViewHolder, then
 * clears all six on unbind. Every id is required, so the card layout must define each one.
 */
package com.zalletia.letsgo.views.adapter.post.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class PostSubjectBannerViewHolder_ViewBinding implements Unbinder {
  public PostSubjectBannerViewHolder target;

  @UiThread
  public PostSubjectBannerViewHolder_ViewBinding(PostSubjectBannerViewHolder target, View source) {
    this.target = target;

    // Uses findRequiredView without a type because wholeView is a plain View that only receives
    // the click listener.
    target.wholeView = Utils.findRequiredView(source, R.id.whole_view, "field 'wholeView'");
    target.coverIv = Utils.findRequiredViewAsType(source, R.id.cover_iv, "field 'coverIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.subjectTitleTv = Utils.findRequiredViewAsType(source, R.id.subject_title_tv, "field 'subjectTitleTv'", TextView.class);
    target.subTitleTv = Utils.findRequiredViewAsType(source, R.id.sub_title_tv, "field 'subTitleTv'", TextView.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.desc_tv, "field 'descTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostSubjectBannerViewHolder target = this.target;
    // After target is nulled, any further unbind throws, so each binding can be released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be collected while the holder object itself may
    // live on.
    target.wholeView = null;
    target.coverIv = null;
    target.titleTv = null;
    target.subjectTitleTv = null;
    target.subTitleTv = null;
    target.descTv = null;
  }
}
