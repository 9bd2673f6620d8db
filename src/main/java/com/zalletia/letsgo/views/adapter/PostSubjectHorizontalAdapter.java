/*
 * Shows the subjects chosen for a post as a horizontal row of chips, held in a list that the
 * adapter shares with its creator. Tapping a chip opens subject search while the list holds fewer
 * than three subjects, and shows a warning once it holds three or more. Tapping a chip's delete
 * view only posts a SubjectRemoveEvent; the row changes only when a listener later calls
 * removeSubject. addSubject and removeSubject change the list and notify the RecyclerView with the
 * single position they touched.
 */
package com.zalletia.letsgo.views.adapter;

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
import com.zalletia.letsgo.activities.SubjectSearchActivity;
import com.zalletia.letsgo.pojo.proto.subject.Subject;

import app.util.CommonUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import app.notification.PushSender;

import app.bean.SubjectRemoveEvent;

public class PostSubjectHorizontalAdapter extends RecyclerView.Adapter<PostSubjectHorizontalAdapter.PostSubjectItemViewHolder> {
  public List<Subject> subjects;
  public Activity activity;

  public PostSubjectHorizontalAdapter(List<Subject> subjects, Activity activity) {
    // A non-empty list is kept by reference, so the caller's list and the adapter's rows stay the
    // same object; an empty one is swapped for a fresh list.
    if (CommonUtils.isEmptyList(subjects)) {
      this.subjects = new ArrayList<>();
    } else {
      this.subjects = subjects;
    }
    this.activity = activity;
  }

  public void addSubject(Subject subject) {
    if (CommonUtils.isPresent(subject)) {
      subjects.add(subject);
      // The subject is appended, so its position is the new size minus one; with two chips already
      // shown, the new chip lands at 2.
      notifyItemInserted(subjects.size() - 1);
    }
  }

  public void removeSubject(Subject subject) {
    int found = -1;
    if (CommonUtils.isPresent(subject)) {
      for (int i = 0; i < subjects.size(); i++) {
        // Subjects match by id, not by identity, and only the first match is removed; if no id
        // matches, nothing changes and nothing is notified.
        if (subject.getId().equals(subjects.get(i).getId())) {
          found = i;
          break;
        }
      }
      if (found >= 0) {
        subjects.remove(found);
        notifyItemRemoved(found);
      }
    }
  }

  @NonNull
  @Override
  public PostSubjectItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.post_subject_item, parent, false);
    return new PostSubjectItemViewHolder(v);
  }

  public List<Subject> getSubjects() {
    return subjects;
  }

  @Override
  public void onBindViewHolder(@NonNull PostSubjectItemViewHolder holder, int position) {
    holder.bind(subjects.get(position), this, activity);
  }

  @Override
  public int getItemCount() {
    return subjects.size();
  }

  public static class PostSubjectItemViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.title_tv) public TextView titleTv;
    @BindView(R.id.delete_iv) public View delteIv;

    public PostSubjectItemViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    public void bind(Subject subject, PostSubjectHorizontalAdapter adapter, Activity activity) {
      // The listener is set again on every bind because the holder is recycled and must act on the
      // adapter it is currently bound to.
      itemView.setOnClickListener(v -> {
        onAddSubjectClick(adapter, activity, v);
      });
      titleTv.setText(subject.getTitle());
      // Deletion only goes out on the EventBus. Some listener has to call removeSubject for the chip
      // to disappear.
      delteIv.setOnClickListener(view -> {
        onDeleteClick(subject, view);
      });
    }

    private static void onAddSubjectClick(PostSubjectHorizontalAdapter adapter, Activity activity, View v) {
      // A size of 0, 1 or 2 still leaves room, so search opens; at 3 or more a warning is pushed
      // instead, which caps the list at three when only this path adds.
      if (adapter.getSubjects().size() <= 2) {
        SubjectSearchActivity.launch(activity, true);
      } else {
        PushSender.sendWarning("最多添加三个话题");
      }
    }

    private static void onDeleteClick(Subject subject, View view) {
      EventBus.getDefault().post(new SubjectRemoveEvent(subject));
    }
  }
}
