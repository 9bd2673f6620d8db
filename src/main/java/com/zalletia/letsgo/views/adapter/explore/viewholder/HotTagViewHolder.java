/*
 * Shows one topic as a coloured tag chip. The constructor binds the views and reads the colour
 * palette once. bind() then sets the title and colour for a position, and a click opens the tag
 * detail screen for the topic's title.
 */
package com.zalletia.letsgo.views.adapter.explore.viewholder;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.TagDetailActivity;
import com.zalletia.letsgo.pojo.proto.post.Topic;

public class HotTagViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tag_name_tv)
    public TextView tagNameTV;

    @BindView(R.id.whole_view)
    public View wholeView;

    public Activity activity;

    public int[] tagColors;

    /**
     * The palette is read once per holder, so each bind only has to index into the array.
     */
    public HotTagViewHolder(Activity activity, View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.activity = activity;
        Resources res = activity.getResources();
        tagColors = res.getIntArray(R.array.hot_tag_colors);
    }

    /**
     * index must be non-negative and the palette must not be empty, or the modulo fails. For
     * example, with five colours index 7 picks colour 2 and index 5 wraps back to colour 0.
     */
    public void bind(final Topic topic, int index) {
        tagNameTV.setText(topic.getTitle());
        // background colours cycle through the palette by position
        wholeView.setBackgroundColor(tagColors[index % tagColors.length]);
        // The lambda captures this topic, so rebinding a recycled holder replaces the listener
        // with one for the new topic.
        wholeView.setOnClickListener(v -> launchTag(topic,v));
    }

    /**
     * Only the topic title is passed on, together with the activity held since construction.
     */
    private void launchTag(Topic topic, View view) {
        TagDetailActivity.launch(activity, topic.getTitle());
    }
}
