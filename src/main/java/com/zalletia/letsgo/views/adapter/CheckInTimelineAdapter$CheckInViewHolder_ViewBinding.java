/*
 * Looks up the thirteen timeline views of a CheckInViewHolder by id and stores them in the
 * holder's public fields. It then releases them all on unbind. The constructor is the only place
 * the fields are filled. Unbind may run once: it swaps the stored target for null before clearing,
 * so a repeated call fails fast with IllegalStateException instead of silently doing nothing. The
 * subclass binding for the activity-style holder calls this constructor and this unbind, so both
 * shapes of holder share this field set.
 */
package com.zalletia.letsgo.views.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.vipulasri.timelineview.TimelineView;
import com.zalletia.letsgo.R;

public class CheckInTimelineAdapter$CheckInViewHolder_ViewBinding implements Unbinder {
  public CheckInTimelineAdapter.CheckInViewHolder target;

  @UiThread
  public CheckInTimelineAdapter$CheckInViewHolder_ViewBinding(CheckInTimelineAdapter.CheckInViewHolder target,
      View source) {
    // Kept so unbind can reach the same holder later; null here afterwards marks the bindings as
    // cleared.
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from source or the view cannot be cast,
    // so every layout inflated for this holder must contain all these ids.
    target.yearTv = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'yearTv'", TextView.class);
    target.monthTv = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'monthTv'", TextView.class);
    target.dayTv = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'dayTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.check_in_time, "field 'timeTv'", TextView.class);
    target.timeMarker = Utils.findRequiredViewAsType(source, R.id.marker, "field 'timeMarker'", TimelineView.class);
    target.spotNameTv = Utils.findRequiredViewAsType(source, R.id.spot_name, "field 'spotNameTv'", TextView.class);
    target.coverIv = Utils.findRequiredViewAsType(source, R.id.cover_iv, "field 'coverIv'", ImageView.class);
    target.checkContentTv = Utils.findRequiredViewAsType(source, R.id.feed_check_content, "field 'checkContentTv'", TextView.class);
    target.daySuffixTv = Utils.findRequiredViewAsType(source, R.id.day_suffix_tv, "field 'daySuffixTv'", TextView.class);
    // These four are looked up as plain View, with no type check, because the holder only toggles
    // their visibility or click listener.
    target.daySupplementLine = Utils.findRequiredView(source, R.id.line_iv2, "field 'daySupplementLine'");
    target.daySupplementLine2 = Utils.findRequiredView(source, R.id.line_iv3, "field 'daySupplementLine2'");
    target.checkInCardView = Utils.findRequiredView(source, R.id.check_in_actionbar_card, "field 'checkInCardView'");
    target.dayRl = Utils.findRequiredView(source, R.id.rl_day, "field 'dayRl'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckInTimelineAdapter.CheckInViewHolder target = this.target;
    // A second unbind lands here because the first one already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the state reads as unbound even if a later step throws.
    this.target = null;

    target.yearTv = null;
    target.monthTv = null;
    target.dayTv = null;
    target.timeTv = null;
    target.timeMarker = null;
    target.spotNameTv = null;
    target.coverIv = null;
    target.checkContentTv = null;
    target.daySuffixTv = null;
    target.daySupplementLine = null;
    target.daySupplementLine2 = null;
    target.checkInCardView = null;
    target.dayRl = null;
  }
}
