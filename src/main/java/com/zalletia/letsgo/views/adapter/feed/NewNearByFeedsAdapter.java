/*
 * Adapts a list of FeedDetail items into rows that open FeedDetailActivity for their feed when
 * tapped. When no recycled view is given, getView inflates layoutResId; otherwise it reads the
 * recycled row's tag as a LeftRightSingleItemViewHolder. Either way it sets the click listener and
 * returns the row. The holder extends FeedsAdapter.HomeFeedViewHolder and declares eleven card
 * views bound by id.
 */
package com.zalletia.letsgo.views.adapter.feed;

import android.app.Activity;
import android.content.Context;
import androidx.cardview.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.deeplink.FeedDetailActivity;
import app.util.CommonUtils;
import com.zalletia.letsgo.pojo.proto.feed.FeedDetail;

import java.util.List;

public class NewNearByFeedsAdapter extends ArrayAdapter<FeedDetail> {
    /**
     * Must be an Activity, because the row click casts it before launching the detail screen.
     */
    private Context context;
    private int layoutResId;
    private List<FeedDetail> feeds;

    @Override
    public int getCount() {
        // Row count comes from feeds, and an empty list reported by CommonUtils gives zero rows.
        if (CommonUtils.isNotEmptyList(feeds)) {
            return feeds.size();
        } else {
            return 0;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final FeedDetail feed = feeds.get(position);

        View row = convertView;
        NewNearByFeedsAdapter.LeftRightSingleItemViewHolder leftRightSingleItemViewHolder;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(layoutResId, parent, false);
        } else {
            // The cast requires the recycled row's tag to be a LeftRightSingleItemViewHolder or
            // null. Any other tag type throws ClassCastException.
            leftRightSingleItemViewHolder = (LeftRightSingleItemViewHolder)row.getTag();
        }

        // Set on each call so that a reused row opens the feed now at this position, not the one
        // it showed before.
        row.setOnClickListener(v -> FeedDetailActivity.launch((Activity)this.context, feed));
        return row;
    }
    /**
     * Field names map to the card_ ids and selected_article_desc, which
     * NewNearByFeedsAdapter$LeftRightSingleItemViewHolder_ViewBinding looks up.
     */
    static class LeftRightSingleItemViewHolder extends FeedsAdapter.HomeFeedViewHolder {
        @BindView(R.id.card_like)
        ImageView cardLike;
        @BindView(R.id.card_title)
        TextView cardTitle;
        @BindView(R.id.card_price)
        TextView cardPrice;
        @BindView(R.id.card_img)
        ImageView cardImage;
        @BindView(R.id.card_view)
        CardView cardView;
        @BindView(R.id.card_like_num)
        TextView cardLikeNum;
        @BindView(R.id.card_like_area)
        LinearLayout cardLikeArea;
        @BindView(R.id.card_distance)
        TextView cardDistance;
        @BindView(R.id.card_time_address)
        TextView cardTimeAddress;
        @BindView(R.id.card_reason)
        TextView cardReason;
        @BindView(R.id.selected_article_desc)
        TextView cardSelectedArticleDesc;

        protected LeftRightSingleItemViewHolder() {
            super(null);
        }
    }

    protected NewNearByFeedsAdapter() {
        super(null, 0);
    }
}
