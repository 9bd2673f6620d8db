/*
 * Shows recommended subjects one per row, with the subject title and a bonus icon that appears
 * only when the subject has icon text. The list and activity come from the constructor and are
 * kept in public fields. getItemCount and onBindViewHolder read the list directly, so edits made
 * to it elsewhere show only after the adapter is notified.
 */
package com.zalletia.letsgo.views.adapter.post;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.pojo.proto.subject.Subject;

import app.bean.SubjectSelectedEvent;
import app.util.CommonUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Lists recommended subjects. A tap posts a SubjectSelectedEvent instead of handling it here.
 */
public class RecommendSubjectsAdapter extends RecyclerView.Adapter<RecommendSubjectsAdapter.RecommendSubjectViewHolder> {
    public List<Subject> subjects;
    public Activity activity;

    /**
     * Stores references to the caller's list and activity, so the caller's later edits to the list
     * reach this adapter.
     */
    public RecommendSubjectsAdapter(List<Subject> subjects, Activity activity) {
        this.subjects = subjects;
        this.activity = activity;
    }
    @NonNull
    @Override
    public RecommendSubjectViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View view = inflater.inflate(R.layout.explore_recommend_subject_inner_item, viewGroup, false);

        return new RecommendSubjectViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecommendSubjectViewHolder subjectViewHolder, int i) {
        subjectViewHolder.bind(subjects.get(i));
    }

    @Override
    public int getItemCount() {
        return subjects.size();
    }

    /**
     * An inner, non-static class, so every holder keeps a reference to its adapter instance.
     */
    public class RecommendSubjectViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.explore_recommend_subject_inner_title_tv)
        public TextView subjectTitleTv;

        @BindView(R.id.iv_bonus)
        public ImageView bonusIv;

        public RecommendSubjectViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(Subject subject) {
            // Both branches set visibility, because a recycled holder keeps the state from its
            // previous subject; GONE also frees the icon's space in the row.
            if (CommonUtils.isPresent(subject.getIconText())) {
                bonusIv.setVisibility(View.VISIBLE);
            } else {
                bonusIv.setVisibility(View.GONE);
            }

            subjectTitleTv.setText(subject.getTitle());
            // The listener captures this bind's subject, so after a holder is rebound a tap
            // reports the new subject.
            itemView.setOnClickListener(view -> {
                EventBus.getDefault().post(new SubjectSelectedEvent(subject));
            });
        }
    }
}
