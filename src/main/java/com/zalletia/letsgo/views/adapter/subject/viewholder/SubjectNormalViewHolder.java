/*
 * Fills a subject row with its cover image, title, picture count and an optional icon label, and
 * installs a click listener whose action depends on isSelectMode. Holders are reused, so bind sets
 * every view on each call, including the fallback cover, the empty title and the hidden label. A
 * click made inside MainActivity is also logged to analytics before the detail screen opens or the
 * selection event is posted.
 */
package com.zalletia.letsgo.views.adapter.subject.viewholder;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.MainActivity;
import com.zalletia.letsgo.activities.SubjectDetailActivity;
import com.zalletia.letsgo.pojo.proto.subject.Subject;

import app.util.AnalyticsEvents;
import app.util.CommonUtils;
import app.util.StringUtils2;

import org.greenrobot.eventbus.EventBus;

import app.bean.SubjectSelectedEvent;

import com.bumptech.glide.Glide;

public class SubjectNormalViewHolder extends BaseViewHolder {

  @BindView(R.id.subject_cover)
  public ImageView subjectCoverIv;

  @BindView(R.id.subject_title)
  public TextView subjectTitleTv;

  @BindView(R.id.subject_des)
  public TextView subjectDesTv;

  @BindView(R.id.iconTextTv)
  public TextView iconTextTv;

  public SubjectNormalViewHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }

  public void bind(Activity activity, Subject subject, boolean isSelectMode) {
    String coverUrl = subject.getCoverUrl();

    // Without a cover URL the bundled default image is loaded, so a reused row does not show the
    // previous subject's cover.
    if (CommonUtils.isPresent(coverUrl)) {
      Glide.with(activity)
          .load(coverUrl)
          .into(this.subjectCoverIv);
    } else {
      Glide.with(activity)
          .load(R.drawable.default_subject)
          .into(this.subjectCoverIv);
    }

    String title = subject.getTitle();
    if (CommonUtils.isPresent(title)) {
      this.subjectTitleTv.setText(StringUtils2.wrapHash(title));
    } else {
      // Set to empty explicitly so a reused row drops the old title.
      this.subjectTitleTv.setText("");
    }

    // Only the raw picture count is shown, converted to text.
    this.subjectDesTv.setText(String.valueOf(subject.getPicCount()));
    // The listener captures this subject and flag, replacing the one set by any earlier bind of
    // this holder.
    this.itemView.setOnClickListener(v -> onItemClick(activity, subject, isSelectMode, v));

    if (CommonUtils.isPresent(subject.getIconText())) {
      iconTextTv.setText(subject.getIconText());
      iconTextTv.setVisibility(View.VISIBLE);
    } else {
      // GONE rather than INVISIBLE, so the label takes no space when there is no icon text.
      iconTextTv.setVisibility(View.GONE);
    }
  }

  public static void onItemClick(Activity activity, Subject subject, boolean isSelectMode, View v) {
    // Analytics are logged only for taps made inside MainActivity.
    if (activity instanceof MainActivity) {
      AnalyticsEvents.logSubjectClick(subject.getId());
    }

    // Outside select mode a tap opens the detail screen. In select mode it posts a SubjectSelectedEvent
    // instead.
    if (isSelectMode == false) {
      SubjectDetailActivity.launch(activity, subject);
    } else {
      EventBus.getDefault()
          .post(new SubjectSelectedEvent(subject));
    }
  }
}
