/*
 * Holds a section header row whose single TextView shows the title the adapter passes to setTitle;
 * ButterKnife finds that view when the holder is built.
 */
package com.zalletia.letsgo.views.adapter.subject.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalletia.letsgo.R;

public class SubjectHeaderViewHolder extends BaseViewHolder {

  @BindView(R.id.section_header_tv)
  public TextView sectionHeaderTv;

  public SubjectHeaderViewHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }

  public void setTitle(String title) {
    this.sectionHeaderTv.setText(title);
  }
}
