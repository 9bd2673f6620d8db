/*
 * Feeds a RecyclerView from its own copy of a Subject list. The first subject uses the recommend
 * layout when it carries a recommend reason, and every other subject uses the normal layout. The
 * constructor, appendItems and setSubjects keep the list and the id set subjectIds in step, so a
 * subject whose id is already present is skipped when appending. getItemViewType picks the layout
 * from the position, and onCreateViewHolder inflates the matching holder. onBindViewHolder casts
 * back to that holder and passes isSelectMode, so a tap either opens the detail screen or posts a
 * SubjectSelectedEvent.
 */
package com.zalletia.letsgo.views.adapter.subject;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.pojo.proto.subject.Subject;
import com.zalletia.letsgo.views.adapter.base.RecyclerViewAppendAdapter;
import com.zalletia.letsgo.views.adapter.subject.viewholder.BaseViewHolder;
import com.zalletia.letsgo.views.adapter.subject.viewholder.SubjectNormalViewHolder;
import com.zalletia.letsgo.views.adapter.subject.viewholder.SubjectRecommendViewHolder;

import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SubjectInMainAdapter extends RecyclerViewAppendAdapter<BaseViewHolder, Subject> {

  /**
   * A copy of the caller's list. The super constructor receives the caller's list, but item count
   * and binding read only this one.
   */
  public List<Subject> subjects;

  /**
   * View type values; recommendViewType can only be returned for position 0.
   */
  public static int recommendViewType = 1;
  public static int normalViewType = 0;

  /**
   * Ids of the subjects now in the list, used by appendItems to skip duplicates.
   */
  public Set<Integer> subjectIds;

  public boolean isSelectMode;

  public SubjectInMainAdapter(Activity activity, List<Subject> subjects, boolean isSelectMode) {
    super(subjects, activity);
    // When the given list has no items, empty collections are created so appendItems and
    // getItemCount still have something to work on.
    if (CommonUtils.isNotEmptyList(subjects)) {
      this.subjects = new ArrayList<>(subjects);
      this.subjectIds = new HashSet<>(subjects.size());
      for (Subject s : subjects) {
        subjectIds.add(s.getId());
      }
    } else {
      this.subjects = new ArrayList<>();
      this.subjectIds = new HashSet<>();
    }
    this.isSelectMode = isSelectMode;
  }

  @Override
  public void appendItems(List<? extends Subject> items) {
    // Only ids not seen before are added, and the first occurrence wins. For example, with ids
    // {1,2}, appending items [2,3,3] skips 2, adds 3, then skips the second 3.
    for (Subject subject: items) {
      if (!subjectIds.contains(subject.getId())) {
        subjectIds.add(subject.getId());
        subjects.add(subject);
      }
    }
  }

  @Override
  public int getItemViewType(int position) {
    Subject subject = subjects.get(position);
    // Only position 0 can be a recommend row, and only when its subject has a recommend reason; a
    // reason on any later subject is ignored.
    if (position == 0 && CommonUtils.isPresent(subject.getRecommendReason())) {
      return recommendViewType;
    } else {
      return normalViewType;
    }
  }

  @Override
  public void onBindViewHolder(BaseViewHolder subjectViewHolder, int position) {
    // The view type is recomputed from the position so the cast below matches the holder
    // onCreateViewHolder built for that type.
    int viewType = getItemViewType(position);

    Subject subject = subjects.get(position);
    if (viewType == recommendViewType) {
      ((SubjectRecommendViewHolder) subjectViewHolder).bind(getActivity(), subject, isSelectMode);
    } else {
      ((SubjectNormalViewHolder) subjectViewHolder).bind(getActivity(), subject, isSelectMode);
    }
  }

  @Override
  public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    BaseViewHolder vh;
    LayoutInflater inflater = LayoutInflater.from(getActivity());

    if (viewType == recommendViewType) {
      View recommendView = inflater.inflate(R.layout.subject_recommend_item, parent, false);
      vh = new SubjectRecommendViewHolder(recommendView);
    } else {
      View subjectItemView = inflater.inflate(R.layout.subject_list_item, parent, false);
      vh = new SubjectNormalViewHolder(subjectItemView);
    }

    return vh;
  }

  /**
   * Replaces the content with a fresh copy of the given list and rebuilds subjectIds from it; an
   * empty input leaves both collections empty.
   */
  public void setSubjects(List<Subject> subjects) {
    if (CommonUtils.isNotEmptyList(this.subjects)) {
      this.subjects.clear();
    }

    if (CommonUtils.isPresent(this.subjectIds)) {
      this.subjectIds.clear();
    }

    if (CommonUtils.isNotEmptyList(subjects)) {
      this.subjects = new ArrayList<>(subjects);
      this.subjectIds = new HashSet<>(subjects.size());
      for (Subject s : subjects) {
        subjectIds.add(s.getId());
      }
    } else {
      this.subjects = new ArrayList<>();
      this.subjectIds = new HashSet<>();
    }
  }

  @Override
  public int getItemCount() {
    return subjects.size();
  }
}
