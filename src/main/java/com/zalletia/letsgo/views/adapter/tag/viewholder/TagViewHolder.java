/*
 * Fills one topic row with its title and a photo-count line and sets what tapping the row does;
 * ButterKnife.bind in the constructor fills the three view fields that bind then uses.
 */
package com.zalletia.letsgo.views.adapter.tag.viewholder;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.TagDetailActivity;
import com.zalletia.letsgo.pojo.proto.post.Topic;

import org.greenrobot.eventbus.EventBus;

import com.zalletia.letsgo.events.TopicEvent;

public class TagViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.title) public TextView titleView;
    @BindView(R.id.desc) public TextView descView;
    @BindView(R.id.item_area) public View itemAreaView;

    public TagViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bind(Topic topic, Activity activity, Boolean launchDetail) {
        // The listener is replaced on each bind, so a recycled row acts on its current topic.
        // launchDetail is unboxed at tap time and must not be null then. True opens
        // TagDetailActivity by title; otherwise a TopicEvent goes out on the default EventBus.
        itemAreaView.setOnClickListener(v -> {
            if (launchDetail) {
                TagDetailActivity.launch(activity, topic.getTitle());
                return;
            }
            TopicEvent topicSelectedEvent = new TopicEvent(topic);
            EventBus.getDefault().post(topicSelectedEvent);
        });

        titleView.setText(topic.getTitle());

        // The tag_photo_count string is used as a format pattern filled with the topic's picture
        // count.
        descView.setText(String.format(activity.getString(R.string.tag_photo_count), topic.getPicCount()));
    }
}
