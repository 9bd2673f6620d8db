/*
 * Stores the section header's TextView in the holder and clears it again. The constructor finds
 * section_header_tv under the source view; unbind nulls the field and target, and a second call
 * throws because target is already null.
 */
package com.zalletia.letsgo.views.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class AtUserListAdapter$SectionHeaderViewHolder_ViewBinding implements Unbinder {
  public AtUserListAdapter.SectionHeaderViewHolder target;

  @UiThread
  public AtUserListAdapter$SectionHeaderViewHolder_ViewBinding(
      AtUserListAdapter.SectionHeaderViewHolder target, View source) {
    this.target = target;

    target.sectionHeaderTv = Utils.findRequiredViewAsType(source, R.id.section_header_tv, "field 'sectionHeaderTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AtUserListAdapter.SectionHeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sectionHeaderTv = null;
  }
}
