/*
 * Shows search-result subjects in a RecyclerView, one widget_subject_item_in_grid cell per
 * Subject, each labelled with its title wrapped in # marks. Tapping a cell posts a
 * SearchResultClickEvent on the default EventBus and then opens SubjectDetailActivity with that
 * subject's id.
 */
package com.zalletia.letsgo.views.adapter;

import android.app.Activity;
import android.content.Context;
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

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import app.bean.SearchResultClickEvent;

public class HorizontalSubjectInSearchAdapter extends RecyclerView.Adapter<HorizontalSubjectInSearchAdapter.SubjectItemViewHolder> {
    /**
     * Stored as given, with no empty or null check, so it must be non-null before the adapter is
     * used, because getItemCount calls size() on it.
     */
    public List<Subject> subjects;
    public Activity activity;

    public HorizontalSubjectInSearchAdapter(List<Subject> subjects, Activity activity) {
        this.subjects = subjects;
        this.activity = activity;
    }

    @NonNull
    @Override
    public SubjectItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Not attached to the parent here; RecyclerView attaches the view itself.
        View postView = layoutInflater.inflate(R.layout.widget_subject_item_in_grid, parent, false);

        return new SubjectItemViewHolder(postView);
    }

    @Override
    public void onBindViewHolder(@NonNull SubjectItemViewHolder holder, int position) {
        holder.bind(subjects.get(position), activity);
    }

    @Override
    public int getItemCount() {
        return subjects.size();
    }

    public static class SubjectItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.name)
        public TextView subjectTv;

        public SubjectItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Example: a title of Hiking is shown as #Hiking#. The click listener is replaced on every
         * bind, so a reused holder opens the subject it now shows.
         */
        public void bind(Subject subject, Activity activity) {
            subjectTv.setText(String.format("#%s#", subject.getTitle()));
            itemView.setOnClickListener(v -> SubjectItemViewHolder.openSubject(activity, subject, v));
        }

        /**
         * A SearchResultClickEvent is posted before the subject's detail screen is
         * launched, and it is posted on every tap.
         */
        public static void openSubject(Activity activity, Subject subject, View v) {
            EventBus.getDefault().post(new SearchResultClickEvent());
            SubjectDetailActivity.launch(activity, subject.getId());
        }
    }
}
