/*
 * Renders one channel (a Topic) as a banner image, a title and a line of counts. A tap on the row
 * logs the channel and records an analytics event. bind takes the hosting activity from the
 * adapter for image loading and string lookup, and buildCountText assembles the counts line.
 */
package com.zalletia.letsgo.views.adapter.post.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.base.basic.BaseABarActivity;
import com.zalletia.letsgo.pojo.proto.post.Topic;
import com.zalletia.letsgo.views.adapter.post.ChannelListAdapter;

import app.util.AnalyticsEvents;

import logging.Logger;

import com.bumptech.glide.Glide;

public class ChannelViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.channel_image)
    public ImageView channelImage;
    @BindView(R.id.channel_title)
    public TextView channelTitle;
    @BindView(R.id.channel_desc)
    public TextView channelDesc;
    @BindView(R.id.channel_ll)
    public LinearLayout channelLl;

    public ChannelViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Logs the channel id and sends a topic_detail analytics event.
     */
    public static void openChannel(final Topic channel, View view) {
        Logger.info("Enter the channel %d", channel.getId());
        AnalyticsEvents.sendEvent("topic_detail");
    }

    public void bind(final Topic channel, final ChannelListAdapter channelListAdapter) {
        // The adapter's activity must be a BaseABarActivity; any other type makes this cast throw
        // ClassCastException.
        BaseABarActivity abar = (BaseABarActivity) channelListAdapter.getActivity();
        channelLl.setOnClickListener(view -> ChannelViewHolder.openChannel(channel, view));
        // Glide loads the banner asynchronously, with the request tied to the activity.
        Glide.with(abar)
                .load(channel.getBannerUrl())
                .into(channelImage);
        channelTitle.setText(channel.getTitle());
        channelDesc.setText(buildCountText(channel, abar));
    }

    /**
     * Joins up to two formatted counts: a participant or picture count first, then a feed count,
     * each included only when above zero. For example, 5 participants, 0 pictures and 3 feeds give
     * the participant text followed by the feed text. With 5 participants, 2 pictures and 3 feeds,
     * the result is the picture text followed by the feed text. All counts at zero give an empty
     * string.
     */
    public final String buildCountText(Topic channel, Context context) {
        String countTextPrefix = "";
        if (channel.getParticipantCount() > 0) {
            countTextPrefix += String
                    .format(context.getString(R.string.participant_count), channel.getParticipantCount());
        }
        String countTextCenter = "";
        if (channel.getPicCount() > 0) {
            countTextCenter += String
                    .format(context.getString(R.string.pic_count), channel.getPicCount());
        }

        String countTextPostfix = "";
        if (channel.getFeedCount() > 0) {
            countTextPostfix += String
                    .format(context.getString(R.string.channel_feed_count), channel.getFeedCount());
        }
        // a picture count, when present, takes the place of the participant count
        if (channel.getPicCount() > 0) {
            countTextPrefix = countTextCenter;
        }
        countTextPrefix += countTextPostfix;
        return countTextPrefix;
    }


}
