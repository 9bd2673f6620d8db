/*
 * Shows topics one per row, with each row showing the topic's title. appendItems grows the topics
 * list, getItemCount and onBindViewHolder read it, and each bind points the row's tap handler at
 * the bound topic.
 */
package com.zalletia.letsgo.views.adapter.post;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.pojo.proto.post.Topic;
import com.zalletia.letsgo.views.adapter.base.RecyclerViewAppendAdapter;

import app.bean.TopicSelectedEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Lists topics. A tap on an item posts a TopicSelectedEvent instead of handling it here.
 */
public class PostTagListAdapter extends RecyclerViewAppendAdapter<PostTagListAdapter.ViewHolder, Topic> {
    public List<Topic> topics;
    public LayoutInflater inflater;

    @Override
    public void appendItems(List<? extends Topic> pageItems) {
        // Every topic is added, duplicates included; a null page throws NullPointerException from
        // the loop.
        for (Topic t: pageItems){
            topics.add(t);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(topics.get(position));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // inflater is read only here, so it must be assigned before the first row is created.
        View view = inflater.inflate(R.layout.post_add_tag_item, parent,false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return topics.size();
    }

    /**
     * Passes nulls to the base class; topics and inflater are not assigned here and have to be set
     * by whoever creates the adapter.
     */
    protected PostTagListAdapter() {
        super((List) null, (Activity) null);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.post_tag_title)
        public TextView titleView;

        @BindView(R.id.post_tag_item_area)
        public View itemAreaView;

        public Topic topic;

        public ViewHolder(View view){
            super(view);
            ButterKnife.bind(this, view);
        }
        public void bind(Topic topic){
            this.topic = topic;
            // Reattached on every bind; the handler reads the topic field, so a tap reports
            // whichever topic was last bound to this recycled holder.
            itemAreaView.setOnClickListener(this::onItemClick);
            titleView.setText(topic.getTitle());
        }

        private void onItemClick(View view){
            EventBus.getDefault().post(new TopicSelectedEvent(topic));
        }
    }
}
