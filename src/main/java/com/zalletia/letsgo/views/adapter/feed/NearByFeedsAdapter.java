/*
 * Fills an AdapterView row for each FeedDetail and opens the feed's detail screen on tap. getView
 * either reuses a recycled row through the NearByViewHolder stored in its tag, or inflates
 * layoutResId and attaches a new holder. It then loads the first cover image through loadCover and
 * writes the title, category, time, business name and like count. getCount and getView both read
 * the feeds field rather than the ArrayAdapter's own item storage.
 */
package com.zalletia.letsgo.views.adapter.feed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.deeplink.FeedDetailActivity;
import com.zalletia.letsgo.utils.StringUtil;
import app.util.CommonUtils;
import com.bumptech.glide.Glide;
import com.zalletia.letsgo.pojo.proto.feed.FeedDetail;

import java.util.List;

public class NearByFeedsAdapter extends ArrayAdapter<FeedDetail> {
    /**
     * Must be an Activity, because the row click casts it to one before launching
     * FeedDetailActivity.
     */
    private Context context;
    /**
     * Must contain every item_small_feed id the holder binds, or building a holder throws.
     */
    private int layoutResId;
    private List<FeedDetail> feeds;

    @Override
    public int getCount() {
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
        NearByViewHolder nearByHolder;

        // The tag carries the holder from inflation to reuse, so recycled rows skip the view
        // lookups.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(layoutResId, parent, false);
            nearByHolder = new NearByViewHolder(row);
            row.setTag(nearByHolder);
        } else {
            nearByHolder = (NearByViewHolder)row.getTag();
        }

        loadCover(nearByHolder, feed);

        nearByHolder.itemNearbyTitle.setText(feed.getTitle());
        nearByHolder.itemNearbyType.setText(feed.getCategoryDesc());
        nearByHolder.itemNearbyDate.setText(feed.getTime());
        // The empty-string branch is needed because a recycled row would otherwise keep the
        // previous feed's business name.
        if(CommonUtils.isPresent(feed.getBusiness())) {
            nearByHolder.itemNearbyLocation.setText(feed.getBusiness().getName());
        } else {
            nearByHolder.itemNearbyLocation.setText("");
        }

        row.setOnClickListener(v -> FeedDetailActivity.launch((Activity)this.context, feed));
        // Formats the like count in decimal under the default locale; for example, 42 becomes
        // "42".
        nearByHolder.itemNearbyLike.setText(String.format("%d", feed.getLikes()));
        return row;
    }
    static class NearByViewHolder {
        @BindView(R.id.item_small_feed_icon)
        ImageView itemNearbyIcon;
        @BindView(R.id.item_small_feed_title)
        TextView itemNearbyTitle;
        @BindView(R.id.item_small_feed_type)
        TextView itemNearbyType;
        @BindView(R.id.item_small_feed_date)
        TextView itemNearbyDate;
        @BindView(R.id.item_small_feed_location)
        TextView itemNearbyLocation;
        @BindView(R.id.item_small_feed_like)
        TextView itemNearbyLike;
        @BindView(R.id.item_small_feed_distance)
        TextView itemNearbyDistance;

        NearByViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Loads the first cover URL into the icon. With no URL it still passes null to Glide, which
     * replaces any image left by the row's previous feed. Returns the URL it chose.
     */
    private String loadCover(NearByViewHolder holder, FeedDetail feed) {
        String url = CommonUtils.getFirstCoverUrl(feed.getCovers());

        if (StringUtil.isNotEmpty(url)) {
            Glide.with(this.context).load(url).into(holder.itemNearbyIcon);
        } else {
            Glide.with(this.context).load((String) null).into(holder.itemNearbyIcon);
        }

        return url;
    }

    protected NearByFeedsAdapter() {
        super(null, 0);
    }
}
