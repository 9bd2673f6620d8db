/*
 * Lists hot topics as rows of the hottag layout, one HotTagViewHolder per topic, each bound with
 * its topic and its position. ExploreAdapter builds one of these whenever it binds its topics row.
 */
package com.zalletia.letsgo.views.adapter.explore;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.pojo.proto.post.Topic;
import com.zalletia.letsgo.views.adapter.explore.viewholder.HotTagViewHolder;

import java.util.List;

public class HotTagsAdapter extends RecyclerView.Adapter {
    public Activity activity;
    public List<Topic> topics;
    public final LayoutInflater inflater;

    public HotTagsAdapter(Activity activity, List<Topic> topics) {
        this.topics = topics;
        this.activity = activity;

        // activity must be non-null here, since the inflater is fetched from it when the adapter
        // is built.
        this.inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from onCreateViewHolder below, so the cast to HotTagViewHolder holds.
        Topic topic = this.topics.get(position);
        ((HotTagViewHolder)holder).bind(topic, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View hotTagView = this.inflater.inflate(R.layout.hottag, parent, false);

        return new HotTagViewHolder(this.activity, hotTagView);
    }

    @Override
    public int getItemCount() {
        // topics must be non-null; an empty list gives no rows.
        return this.topics.size();
    }
}
