/*
 * Wires the six views a draft row shows (whole row, cover, type label, update time, title and
 * content) into the draft holder by id, and nulls them again on unbind. The whole-row view is
 * looked up without a type check, while each of the other five must be an ImageView or TextView or
 * the lookup throws, naming the field. Unbind may run once; a second call throws because target is
 * already null.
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

public class PostDraftListAdapter$PostDraftViewHolder_ViewBinding implements Unbinder {
  public PostDraftListAdapter.PostDraftViewHolder target;

  @UiThread
  public PostDraftListAdapter$PostDraftViewHolder_ViewBinding(PostDraftListAdapter.PostDraftViewHolder target,
      View source) {
    this.target = target;

    target.wholeView = Utils.findRequiredView(source, R.id.wholeView, "field 'wholeView'");
    target.postCoverIv = Utils.findRequiredViewAsType(source, R.id.post_coverIv, "field 'postCoverIv'", ImageView.class);
    target.postTypeTv = Utils.findRequiredViewAsType(source, R.id.post_typeTv, "field 'postTypeTv'", TextView.class);
    target.postLastUpdateTimeTv = Utils.findRequiredViewAsType(source, R.id.post_last_update_timeTv, "field 'postLastUpdateTimeTv'", TextView.class);
    target.postTitleTv = Utils.findRequiredViewAsType(source, R.id.post_titleTv, "field 'postTitleTv'", TextView.class);
    target.postContentTv = Utils.findRequiredViewAsType(source, R.id.post_contentTv, "field 'postContentTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostDraftListAdapter.PostDraftViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The same six fields the constructor filled are nulled, so no holder field keeps a detached
    // view.
    target.wholeView = null;
    target.postCoverIv = null;
    target.postTypeTv = null;
    target.postLastUpdateTimeTv = null;
    target.postTitleTv = null;
    target.postContentTv = null;
  }
}
