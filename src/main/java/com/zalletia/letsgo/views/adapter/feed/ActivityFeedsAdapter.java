/*
 * Lists feeds as title rows, one per entry of the caller's list, in list order. The adapter builds
 * rows and binds titles. A click on a title becomes an ActivityFeedClickEvent on the default
 * EventBus.
 */
package com.zalletia.letsgo.views.adapter.feed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.pojo.proto.feed.FeedDetail;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import app.bean.ActivityFeedClickEvent;

public class ActivityFeedsAdapter extends RecyclerView.Adapter<ActivityFeedsAdapter.ActivityFeedViewHolder> {
    /**
     * The caller's list is stored without copying, and item count and binding read it directly.
     */
    public List<FeedDetail> feeds;
    public Activity activity;

    public ActivityFeedsAdapter(List<FeedDetail> feeds, Activity activity) {
        this.activity = activity;
        this.feeds = feeds;
    }

    @Override
    public ActivityFeedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. Passing parent still
        // lets the layout's own layout params apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_feed_item, parent, false);
        return new ActivityFeedViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ActivityFeedViewHolder holder, int position) {
        // position runs from 0 to feeds.size() - 1, matching getItemCount.
        FeedDetail feed = feeds.get(position);
        holder.bind(feed);
    }

    @Override
    public int getItemCount() {
        return feeds.size();
    }

    public static class ActivityFeedViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.feed_title)
        public TextView feedTitle;

        public ActivityFeedViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The holder opens nothing itself. A click posts an ActivityFeedClickEvent carrying this feed for
         * some other part of the app to handle.
         */
        public void bind(FeedDetail feed) {
            this.feedTitle.setText(feed.getTinyTitle());
            // Only the title TextView gets the listener, not the whole row.
            feedTitle.setOnClickListener(v -> postFeedEvent(feed, v));
        }

        public static void postFeedEvent(FeedDetail feed, View v) {
            // Any subscriber registered on the default bus for ActivityFeedClickEvent receives the
            // event with this feed.
            EventBus.getDefault().post(new ActivityFeedClickEvent(feed));
        }
    }
}
