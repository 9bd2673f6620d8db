/*
 * Lays out subjects for a RecyclerView either as a flat list, optionally led by an add-subject
 * row, or as up to two sections each headed by a title row: prize subjects first, then normal
 * subjects. computePositions turns the two list sizes into header and start positions.
 * getItemViewType and onBindViewHolder read those positions, so they must be recomputed after the
 * lists change. Ids from both lists are kept in subjectIds so appended items repeating an existing
 * id are dropped. Tapping the add row creates the subject through the post repository and posts
 * the result on the EventBus.
 */
package com.zalletia.letsgo.views.adapter.subject;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.pojo.proto.subject.Subject;
import com.zalletia.letsgo.views.adapter.base.RecyclerViewAppendAdapter;
import com.zalletia.letsgo.views.adapter.subject.viewholder.BaseViewHolder;
import com.zalletia.letsgo.views.adapter.subject.viewholder.SubjectHeaderViewHolder;
import com.zalletia.letsgo.views.adapter.subject.viewholder.SubjectNormalViewHolder;

import app.util.CommonUtils;
import app.util.RxUtils;
import app.util.StringUtils2;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.bean.SubjectSelectedEvent;

import logging.Logger;

import app.service.ServiceLocator;

public class SubjectListAdapter extends RecyclerViewAppendAdapter<BaseViewHolder, Subject> {

  public List<Subject> prizeSubjects;

  public List<Subject> normalSubjects;

  /**
   * Each position field starts at -1 and is set by computePositions only when its section's list
   * is non-empty; -1 matches no row.
   */
  public int prizeHeaderPosition;

  private static final int PRIZE_HEADER_TYPE = 0;

  /**
   * prizeStartPosition is the first prize item row and prizeEndPosition is one past the last, so
   * prize rows form the half-open range [start, end).
   */
  public int prizeStartPosition;

  public int prizeEndPosition;

  /**
   * In sectioned mode the normal header sits right after the prize rows, or at row 0 when there
   * are no prize subjects.
   */
  public int normalHeaderPosition;

  private static final int NORMAL_HEADER_TYPE = 2;

  public int normalStartPosition;

  /**
   * SUBJECT_ITEM_TYPE marks prize rows and SUBJECT_OTHER_ITEM_TYPE marks normal rows; both use the
   * same layout and holder but index into different lists.
   */
  private static final int SUBJECT_ITEM_TYPE = 1;

  private static final int SUBJECT_OTHER_ITEM_TYPE = 3;

  private static final int ADD_SUBJECT_ITEM_TYPE = 4;

  public String newSubjectTitle;

  /**
   * In plain mode this adds a leading row at position 0, shifting every subject down by one row.
   */
  public boolean hasAddItem;

  /**
   * When true, prize subjects and both headers are not shown; only normalSubjects and the optional
   * add row are counted.
   */
  public boolean isPlainList;

  /*
   * 使用id做去重
   */
  public Set<Integer> subjectIds;

  public SubjectListAdapter(
      Activity activity,
      List<Subject> prizeSubjects,
      List<Subject> normalSubjects,
      String newSubjectTitle,
      boolean hasAddItem,
      boolean isPlainList) {
    // The super class receives only normalSubjects; prize subjects are held only in this class's
    // field.
    super(normalSubjects, activity);
    prizeHeaderPosition = -1;
    prizeStartPosition = -1;
    prizeEndPosition = -1;
    normalHeaderPosition = -1;
    normalStartPosition = -1;

    if (CommonUtils.isNotEmptyList(normalSubjects)) {
      this.normalSubjects = new ArrayList<>(normalSubjects);
      this.subjectIds = new HashSet<>(normalSubjects.size());
      for (Subject subject : normalSubjects) {
        subjectIds.add(subject.getId());
      }
    } else {
      this.normalSubjects = new ArrayList<>();
      this.subjectIds = new HashSet<>();
    }

    // Without prize subjects the field is left null and computePositions leaves the prize
    // positions at -1.
    if (CommonUtils.isNotEmptyList(prizeSubjects)) {
      this.prizeSubjects = new ArrayList<>(prizeSubjects);
      if (subjectIds == null) {
        subjectIds = new HashSet<>(prizeSubjects.size());
      }
      for (Subject subject : prizeSubjects) {
        subjectIds.add(subject.getId());
      }
    }

    this.isPlainList = isPlainList;
    this.hasAddItem = hasAddItem;
    this.newSubjectTitle = newSubjectTitle;
    // Positions must be set before the first getItemViewType call.
    computePositions();
  }

  @Override
  public void appendItems(List<? extends Subject> items) {
    // Appended items always join the normal section, which comes last, so the prize positions do
    // not shift; the normal section's positions are set once it has items.
    for (Subject subject : items) {
      if (!subjectIds.contains(subject.getId())) {
        subjectIds.add(subject.getId());
        normalSubjects.add(subject);
      }
    }
    computePositions();
  }

  @Override
  public int getItemCount() {
    int itemCount = 0;
    if (isPlainList) {
      if (hasAddItem) {
        // Plain mode with the add row: 3 subjects give 4 rows, with the add row at 0.
        itemCount = normalSubjects.size() + 1;
      } else {
        itemCount = normalSubjects.size();
      }
    } else {
      // Each non-empty section adds one header row; for example 2 prize and 3 normal subjects give
      // 2+1 + 3+1 = 7 rows.
      if (CommonUtils.isNotEmptyList(prizeSubjects)) {
        itemCount += prizeSubjects.size() + 1;
      }

      if (CommonUtils.isNotEmptyList(normalSubjects)) {
        itemCount += normalSubjects.size() + 1;
      }
    }

    return itemCount;
  }

  @Override
  public int getItemViewType(int position) {
    int type = SUBJECT_ITEM_TYPE;
    // In plain mode the section positions are not consulted at all.
    if (isPlainList) {
      if (hasAddItem && position == 0) {
        return ADD_SUBJECT_ITEM_TYPE;
      }
      return SUBJECT_OTHER_ITEM_TYPE;
    }

    // Checks run in this order: prize header, prize range, normal header, then any other row is a
    // normal item. With 2 prize and 3 normal subjects, row 0 is the prize header, 1-2 are prize
    // items, 3 is the normal header and 4-6 are normal items.
    if (position == prizeHeaderPosition) {
      type = PRIZE_HEADER_TYPE;
    } else if (position >= prizeStartPosition && position < prizeEndPosition) {
      type = SUBJECT_ITEM_TYPE;
    } else if (position == normalHeaderPosition) {
      type = NORMAL_HEADER_TYPE;
    } else {
      type = SUBJECT_OTHER_ITEM_TYPE;
    }

    return type;
  }

  @Override
  public void onBindViewHolder(BaseViewHolder viewHolder, int position) {
    int viewType = getItemViewType(position);

    switch (viewType) {
      case PRIZE_HEADER_TYPE:
        SubjectHeaderViewHolder prizeHeader = (SubjectHeaderViewHolder) viewHolder;
        prizeHeader.setTitle("有奖话题");
        break;
      case NORMAL_HEADER_TYPE:
        SubjectHeaderViewHolder normalHeader = (SubjectHeaderViewHolder) viewHolder;
        normalHeader.setTitle("热门话题");
        break;
      case SUBJECT_ITEM_TYPE:
      case SUBJECT_OTHER_ITEM_TYPE:
        Subject subject = null;

        // A row index becomes a list index by subtracting the rows before the list: one for the
        // add row, or the section's start position. In the 2+3 example, row 5 maps to
        // normalSubjects index 5 - 4 = 1.
        if (isPlainList) {
          if (hasAddItem) {
            subject = normalSubjects.get(position - 1);
          } else {
            subject = normalSubjects.get(position);
          }
        } else {
          if (viewType == SUBJECT_ITEM_TYPE) {
            subject = prizeSubjects.get(position - prizeStartPosition);
          } else {
            subject = normalSubjects.get(position - normalStartPosition);
          }
        }

        SubjectNormalViewHolder subjectNormalVH = (SubjectNormalViewHolder) viewHolder;

        // hasAddItem is passed as the select-mode flag. When it is true, a tap posts a
        // SubjectSelectedEvent instead of opening the detail screen.
        subjectNormalVH.bind(getActivity(), subject, this.hasAddItem);
        break;
      case ADD_SUBJECT_ITEM_TYPE:
        AddSubjectViewHolder addSubjectVH = (AddSubjectViewHolder) viewHolder;
        addSubjectVH.bind(getActivity(), newSubjectTitle);
        break;
      // An unknown type is only logged and the holder is left as it was.
      default:
        Logger.error("unsupported item type");
    }
  }

  @Override
  public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(getActivity());
    View subjectHeaderView;
    View subjectItemView;
    View addSubjectView;

    switch (viewType) {
      case PRIZE_HEADER_TYPE:
      case NORMAL_HEADER_TYPE:
        subjectHeaderView = inflater.inflate(R.layout.section_header_item, parent, false);
        return new SubjectHeaderViewHolder(subjectHeaderView);
      case SUBJECT_ITEM_TYPE:
      case SUBJECT_OTHER_ITEM_TYPE:
        subjectItemView = inflater.inflate(R.layout.subject_list_item, parent, false);
        return new SubjectNormalViewHolder(subjectItemView);
      case ADD_SUBJECT_ITEM_TYPE:
        addSubjectView = inflater.inflate(R.layout.add_subject_item, parent, false);
        return new AddSubjectViewHolder(addSubjectView);
      // An unknown type still gets a header holder, so each branch returns a new holder.
      default:
        Logger.error("unsupported item type");

        subjectHeaderView = inflater.inflate(R.layout.section_header_item, parent, false);
        return new SubjectHeaderViewHolder(subjectHeaderView);
    }
  }

  /**
   * Positions depend only on the list sizes: the prize header at 0 followed by its items, then the
   * normal header at the next row. Normal items need no end position because they run to the last
   * row. A section whose list is empty keeps its earlier values, which start at -1.
   */
  public final void computePositions() {
    boolean hasPrize = CommonUtils.isNotEmptyList(prizeSubjects);
    boolean hasNormal = CommonUtils.isNotEmptyList(normalSubjects);

    int sum = 0;

    if (hasPrize) {
      prizeHeaderPosition = 0;
      prizeStartPosition = prizeHeaderPosition + 1;
      prizeEndPosition = prizeStartPosition + prizeSubjects.size();
      // sum carries the first row after the prize section, or stays 0 without one; 2 prize
      // subjects give end 3 and a normal header at 3.
      sum = prizeEndPosition;
    }

    if (hasNormal) {
      normalHeaderPosition = sum;
      normalStartPosition = normalHeaderPosition + 1;
    }
  }

  /**
   * Row shown at position 0 in plain mode that, when tapped, asks the repository to create a
   * subject titled with newSubjectTitle.
   */
  public static class AddSubjectViewHolder extends BaseViewHolder {
    @BindView(R.id.add_subject_list_item)
    public View addSubjectItem;

    @BindView(R.id.subject_title)
    public TextView subjectTitleTv;

    public AddSubjectViewHolder(View itemView) {
      super(itemView);
      // ButterKnife.bind fills the @BindView fields through
      // SubjectListAdapter$AddSubjectViewHolder_ViewBinding.
      ButterKnife.bind(this, itemView);
    }

    public void bind(Activity activity, String title) {
      // wrapHash is applied only to the displayed text; createSubject receives the raw title.
      this.subjectTitleTv.setText(StringUtils2.wrapHash(title));
      this.addSubjectItem.setOnClickListener(v -> createSubject(activity, title, v));
    }

    public static void createSubject(Activity activity, String title, View view) {
      // For other activity types the tap does nothing, since the lifecycle binding below needs an
      // RxAppCompatActivity.
      if (activity instanceof RxAppCompatActivity) {
        Subject subject = new Subject().withTitle(title);
        // bindToLifecycle ends the request with the activity's lifecycle. On success the returned
        // subject is posted as a SubjectSelectedEvent, and errors go to RxUtils.handleError.
        ServiceLocator.getPostRepository()
            .createSubject(subject)
            .compose(((RxAppCompatActivity) activity).bindToLifecycle())
            .subscribe(AddSubjectViewHolder::postSubjectEvent, e -> showError(activity, e));
      }
    }

    /**
     * The created subject reaches listeners through the same SubjectSelectedEvent that a tapped
     * subject posts in select mode.
     */
    public static void postSubjectEvent(Subject subject) throws Exception {
      EventBus.getDefault()
          .post(new SubjectSelectedEvent(subject));
    }

    public static void showError(Activity activity, Throwable throwable) throws Exception {
      RxUtils.handleError(throwable, activity);
    }
  }
}
