/*
 * Fills the highlighted recommend row with the cover, title, a formatted picture count and the
 * recommend reason, and attaches the click handler to the item layout. As in the normal row,
 * isSelectMode decides whether a tap opens the detail screen or posts a SubjectSelectedEvent, but
 * no analytics are logged here.
 */
package com.zalletia.letsgo.views.adapter.subject.viewholder;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.SubjectDetailActivity;
import com.zalletia.letsgo.pojo.proto.subject.Subject;

import app.util.CommonUtils;
import app.util.StringUtils2;

import org.greenrobot.eventbus.EventBus;

import app.bean.SubjectSelectedEvent;

import com.bumptech.glide.Glide;

public class SubjectRecommendViewHolder extends BaseViewHolder {

  @BindView(R.id.subject_cover)
  public ImageView subjectCoverIv;

  @BindView(R.id.subject_title)
  public TextView subjectTitleTv;

  @BindView(R.id.subject_des)
  public TextView subjectDesTv;

  @BindView(R.id.rl_subject_item)
  public RelativeLayout subjectItemRl;

  @BindView(R.id.subject_recommend_tv)
  public TextView subjectRecommendTv;

  public SubjectRecommendViewHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }

  public void bind(Activity activity, Subject subject, boolean isSelectMode) {
    String coverUrl = subject.getCoverUrl();
    // Without a URL, a null model is still loaded with the same placeholder, so the request
    // replaces any image a reused row held.
    if (CommonUtils.isPresent(coverUrl)) {
      Glide.with(activity)
          .load(coverUrl)
          .placeholder(R.drawable.placeholder_large)
          .into(subjectCoverIv);
    } else {
      Glide.with(activity)
          .load((String) null)
          .placeholder(R.drawable.placeholder_large)
          .into(subjectCoverIv);
    }

    String title = subject.getTitle();
    if (CommonUtils.isPresent(title)) {
      subjectTitleTv.setText(StringUtils2.wrapHash(title));
    } else {
      subjectTitleTv.setText("");
    }

    // String.format fills %d with the integer picture count; the surrounding text is fixed.
    subjectDesTv.setText(String.format("已产生%d张图", subject.getPicCount()));
    // The listener goes on the subjectItemRl layout rather than on the holder's itemView.
    subjectItemRl.setOnClickListener(v -> onItemClick(isSelectMode, activity, subject, v));
    // The reason is set without a presence check; SubjectInMainAdapter uses this row only when the
    // reason is present.
    subjectRecommendTv.setText(subject.getRecommendReason());
  }

  public static void onItemClick(boolean isSelectMode, final Activity activity, Subject subject, View v) {
    if (isSelectMode == false) {
      SubjectDetailActivity.launch(activity, subject);
    } else {
      EventBus.getDefault()
          .post(new SubjectSelectedEvent(subject));
    }
  }
}
