/*
 * Lists subjects as horizontal rows of titles, where a tap on a row opens that subject's detail
 * page. The viewType field, fixed when the adapter is built, decides which of two item layouts
 * every row uses.
 */
package com.zalletia.letsgo.views.adapter.post;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.SubjectDetailActivity;
import com.zalletia.letsgo.pojo.proto.subject.Subject;

import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class PostDetailSubjectHorizontalAdapter extends RecyclerView.Adapter<PostDetailSubjectHorizontalAdapter.PostSubjectItemViewHolder> {
  /**
   * Left at 0 by default, so the two-argument constructor gets the plain layout.
   */
  public static int defaultType;
  public static int mainType = 1;
  public List<Subject> subjects;
  public Activity activity;
  public int viewType;

  public PostDetailSubjectHorizontalAdapter(List<Subject> subjects, Activity activity) {
    this(subjects, defaultType, activity);
  }
  @NonNull
  @Override
  public PostSubjectItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    View view;
    // The check reads the adapter's field, not the viewType argument, so all rows share the one
    // layout picked when the adapter was built.
    if(this.viewType == mainType){
      view = inflater.inflate(R.layout.post_detail_subject_horizontal_main_item, parent, false);
    }else{
      view = inflater.inflate(R.layout.post_detail_subject_horizontal_item, parent, false);
    }
    return new PostSubjectItemViewHolder(view);
  }

  /**
   * A null or empty list is replaced by a new empty one so getItemCount never reads null. A
   * non-empty list is kept by reference, not copied.
   */
  public PostDetailSubjectHorizontalAdapter(List<Subject> subjects, int viewType, Activity activity) {
    if (CommonUtils.isEmptyList(subjects)) {
      this.subjects = new ArrayList<>();
    } else {
      this.subjects = subjects;
    }
    this.activity = activity;
    this.viewType = viewType;
  }

  @Override
  public void onBindViewHolder(@NonNull PostSubjectItemViewHolder holder, int position) {
    holder.bindData(subjects.get(position), activity);
  }

  @Override
  public int getItemCount() {
    return subjects.size();
  }

  public static class PostSubjectItemViewHolder extends RecyclerView.ViewHolder{
    @BindView(R.id.title_tv) public TextView titleTv;

    public PostSubjectItemViewHolder(@NonNull View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    public void bindData(Subject subject, Activity activity) {
      // The listener is reset on each bind, so a reused holder opens the subject it now shows.
      itemView.setOnClickListener(v -> {
        openSubjectDetail(activity, subject, v);
      });
      titleTv.setText(subject.getTitle());
    }

    private void openSubjectDetail(Activity activity, Subject subject, View v) {
      SubjectDetailActivity.launch(activity, subject);
    }
  }
}
