/*
 * Shows hot feeds as search result rows in a RecyclerView, and each row displays the feed's tiny
 * title. Rows are inflated with the activity's inflater. Each bind passes the feed at that
 * position and the adapter-wide launchActivity flag to the holder. The holder sends a row's tap
 * either to an EventBus FeedSelectedEvent or to the feed detail screen, depending on that flag. It
 * opens that screen with the adapter's activity, which the inner non-static holder reads from its
 * enclosing adapter.
 */
package com.zalletia.letsgo.views.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.bean.FeedSelectedEvent;

import app.util.CommonUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.deeplink.FeedDetailActivity;
import com.zalletia.letsgo.pojo.proto.feed.FeedDetail;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class SearchHotFeedAdapter extends RecyclerView.Adapter<SearchHotFeedAdapter.SearchHotFeedViewHolder> {

    /**
     * The list is held by reference, not copied, and item i is row i, so any change to it must be
     * followed by a notify call to keep the RecyclerView in step.
     */
    public List<FeedDetail> feeds;
    public Activity activity;
    /**
     * This is fixed for the adapter's life and passed as isNewActivity to every bind, so every row
     * takes the same click path.
     */
    public final boolean launchActivity;

    public SearchHotFeedAdapter(List<FeedDetail> feeds, Activity activity, boolean launchActivity) {
        this.feeds = feeds;
        this.activity = activity;
        this.launchActivity = launchActivity;
    }

    @Override
    public SearchHotFeedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater =
            (LayoutInflater) activity.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is false because the RecyclerView adds the row itself; parent is still
        // passed so the layout params are resolved against it.
        View view = inflater.inflate(R.layout.item_search_hot_feed, parent, false);
        return new SearchHotFeedViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SearchHotFeedViewHolder holder, int position) {
        holder.bindDetail(feeds.get(position),launchActivity);
    }

    @Override
    public int getItemCount() {
        return feeds.size();
    }

    /**
     * The holder is non-static so that handleClick can reach the enclosing adapter's activity.
     */
    public class SearchHotFeedViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.hotFeedSubTitleTv)
        public TextView hotFeedSubTitleTv;

        @BindView(R.id.itemSearchHotLl)
        public LinearLayout itemSearchHotLl;

        public SearchHotFeedViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }

        /**
         * When isNewActivity is false, the tap is posted as a FeedSelectedEvent event for a
         * listener to handle. When it is true, the feed detail screen opens directly from this
         * adapter's activity.
         */
        private void handleClick(boolean isNewActivity, FeedDetail detail, View v) {
            if (!isNewActivity) {
                EventBus.getDefault().post(new FeedSelectedEvent(detail));
            } else {
                FeedDetailActivity.launch(activity, detail);
            }
        }

        public void bindDetail(FeedDetail detail, boolean isNewActivity) {
            // Text and click listener are set only when the tiny title is present. A row bound to
            // a detail without one has both cleared here.
            if (CommonUtils.isPresent(detail.getTinyTitle())) {
                hotFeedSubTitleTv.setText(detail.getTinyTitle());
                // The lambda captures this bind's detail, so a recycled row opens the feed it
                // shows now, not the one it showed before.
                itemSearchHotLl.setOnClickListener(
                    v -> handleClick(isNewActivity, detail, v)
                );
            } else {
                hotFeedSubTitleTv.setText("");
                itemSearchHotLl.setOnClickListener(null);
            }
        }
    }
}
