/*
 * Shows one subject as a single list: position 0 is the subject detail card, position 1 a section
 * header, and each later position is a post handled by an inner PostFeedAdapter built from the
 * given posts. getItemViewType, onCreateViewHolder and onBindViewHolder all route on that split
 * and shift positions by 2 before delegating, so the inner adapter sees its own indexes.
 * onCreateViewHolder treats types 0 and -1 as the card and header, so the inner adapter's types
 * must differ from them. getItemCount and updateData also lean on the inner adapter.
 */
package com.zalletia.letsgo.views.adapter.post;

import android.app.Activity;
import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.pojo.proto.post.XMPost;
import com.zalletia.letsgo.pojo.proto.subject.Subject;
import app.util.CommonUtils;
import com.zalletia.letsgo.views.adapter.base.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;

public class SubjectDetailAdapter extends BaseListAdapter<RecyclerView.ViewHolder, Object> {

    private PostFeedAdapter postFeedAdapter;

    private Activity activity;

    public final Subject subject;

    private LayoutInflater inflater;

    public SubjectDetailAdapter(Subject subject, List<XMPost> posts, Activity activity) {
        // The base list starts empty; the posts live only in postFeedAdapter.
        super(new ArrayList<>(), activity);
        this.subject = subject;
        this.activity = activity;
        this.postFeedAdapter = new PostFeedAdapter(activity, posts);
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case 0:
                View detailView = inflater.inflate(R.layout.item_subject_detail_view, parent, false);
                holder = new DetailViewHolder(detailView);
                break;
            case -1: {
                View sectionHeader = inflater.inflate(R.layout.item_poi_section_header_view, parent, false);
                holder = new SectionHeaderViewHolder(sectionHeader);
                break;
            }
            default:
                // Any type other than 0 and -1 came from postFeedAdapter.getItemViewType, so that
                // adapter creates the matching holder too.
                holder = postFeedAdapter.onCreateViewHolder(parent, viewType);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        Logger.log("onBindViewHolder %d type: %d", position, viewType);
        switch (viewType) {
            case 0:
                DetailViewHolder detailViewHolder = (DetailViewHolder) holder;
                detailViewHolder.bindSubject(subject, activity);

                break;
            case -1:
                SectionHeaderViewHolder sectionHeaderViewHolder = (SectionHeaderViewHolder) holder;
                // The header title is a fixed string; setTitle also fills in the subject's post
                // count.
                sectionHeaderViewHolder.setTitle("晒");
                break;
            default:
                // Position 2 is the first post, so it maps to index 0 in postFeedAdapter.
                postFeedAdapter.onBindViewHolder(holder, position - 2);
        }
    }

    @Override
    public int getItemCount() {
        int postItemCount = 0;
        // With 5 posts the count is 1 + (5 + 1) = 7; with none it is 1, so the header is left out
        // and only the detail card shows.
        if (postFeedAdapter.getItemCount() > 0) {
            // posts plus the section header view
            postItemCount = postFeedAdapter.getItemCount() + 1;
        }
        // 0: subject detail view
        int count = 1 + postItemCount;
        return count;
    }

    @Override
    public int getItemViewType(int i) {
        if (i == 0) {
            return 0;
        } else if (i == 1) {
            return -1;
        } else {
            // Example: i = 4 asks the inner adapter for the type of its post at index 2.
            return postFeedAdapter.getItemViewType(i - 2);
        }
    }

    @Override
    protected void updateData(List<?> data) {
        // Hands new data to the inner adapter, whose item count getItemCount reads.
        postFeedAdapter.updateData(data);
    }

    public class DetailViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title_tv)
        TextView titleTv;

        @BindView(R.id.sub_title_tv)
        TextView subTitleTv;

        @BindView(R.id.cover_iv)
        ImageView coverIv;

        @BindView(R.id.subject_des_tv)
        TextView desTv;

        public DetailViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Wraps the title in # marks, so a title Beach shows as #Beach#. The cover is loaded only
         * when CommonUtils.isPresent accepts the URL; otherwise the image view is left as it was.
         */
        public void bindSubject(Subject subject, Activity activity) {
            titleTv.setText(String.format("#%s#", subject.getTitle()));
            subTitleTv.setText(subject.getSubTitle());
            desTv.setText(subject.getDesc());
            if (CommonUtils.isPresent((Object) subject.getCoverUrl())) {
                Glide.with(activity)
                        .load(subject.getCoverUrl())
                        .into(coverIv);
            }
        }
    }

    public class SectionHeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.section_title)
        TextView titleTv;

        @BindView(R.id.post_count_tv)
        TextView postCountTv;

        public SectionHeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setTitle(String title) {
            titleTv.setText(title);
            // Reads the outer adapter's subject and activity, which is why this holder is an inner
            // class; getPostCount() must not be null for intValue().
            postCountTv.setText(String.format(activity.getString(R.string.post_count), subject.getPostCount().intValue()));
        }
    }
}
