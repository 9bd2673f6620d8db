/*
 * Shows Topic items in a RecyclerView, one TagViewHolder row per topic, inflated from
 * holder_tag_list. Binding gives each row its topic plus the adapter's activity and launchDetail
 * values, which decide what a tap does. appendItems grows the same topics list that getItemCount
 * and onBindViewHolder read by position.
 */
package com.zalletia.letsgo.views.adapter.tag;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.pojo.proto.post.Topic;
import com.zalletia.letsgo.views.adapter.base.RecyclerViewAppendAdapter;
import com.zalletia.letsgo.views.adapter.tag.viewholder.TagViewHolder;

import java.util.List;

public class TagListAdapter extends RecyclerViewAppendAdapter<RecyclerView.ViewHolder, Topic> {

    public LayoutInflater inflater;
    public List<Topic> topics;

    public Activity activity;

    public Boolean launchDetail;

    protected TagListAdapter() {
        super(null, (Activity) null);
    }

    @Override
    public void appendItems(List<? extends Topic> items) {
        // Items are added in order with no duplicate check, so appending the same topic twice
        // gives two rows.
        for (Topic topic : items) {
            topics.add(topic);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Topic topic = topics.get(position);

        // The cast holds because onCreateViewHolder only ever creates TagViewHolder instances.
        TagViewHolder tagHolder = (TagViewHolder) holder;
        tagHolder.bind(topic, activity, launchDetail);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.holder_tag_list, parent, false);
        return new TagViewHolder(view);
    }


    @Override
    public int getItemCount() {
        return topics.size();
    }
}
