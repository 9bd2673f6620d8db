/*
 * Shows each FeedDetail as a card with a short title, a subtitle counting photo and video posts, a
 * tinted background cover and three thumbnails, all loaded from the feed's covers with Glide. The
 * adapter owns the feeds list. updateFeeds replaces that list and lets DiffUtil, through
 * SlideFeedDiffCallback, send targeted change events instead of a full refresh. Each bind attaches
 * a click listener that opens FeedDetailActivity for the feed now shown.
 */
package com.zalletia.letsgo.views.adapter.feed;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.util.CommonUtils;
import app.util.CoverTransformation;
import app.util.CoverUrlUtils;
import app.util.PostActions;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.deeplink.FeedDetailActivity;
import com.zalletia.letsgo.pojo.proto.feed.FeedDetail;
import com.zalletia.letsgo.utils.SlideFeedDiffCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.util.ArrayList;
import java.util.List;

public class SlideActivityFeedsAdapter extends RecyclerView.Adapter<SlideActivityFeedsAdapter.SlideFeedViewHolder> {

    public List<FeedDetail> feeds;
    public final Activity activity;

    public SlideActivityFeedsAdapter(List<FeedDetail> feeds, Activity activity) {
        // The list is stored as passed in, and getItemCount calls size() on it, so it must not be
        // null.
        this.feeds = feeds;
        this.activity = activity;
    }

    @NonNull
    @Override
    public SlideFeedViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.slide_feed_item, parent, false);
        return new SlideFeedViewHolder(itemView);
    }

    public void updateFeeds(List<FeedDetail> feedDetails) {
        // Null or empty input is turned into an empty list, so the diff and later size() calls
        // have a list to work on, and every existing row is removed.
        if(CommonUtils.isEmptyList(feedDetails)) {
            feedDetails = new ArrayList<>();
        }
        // The diff is computed against the old list before the field is replaced, and updates are
        // dispatched only afterwards, so when RecyclerView rebinds it reads the new list and size.
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new SlideFeedDiffCallback(this.feeds,feedDetails));
        this.feeds = feedDetails;
        result.dispatchUpdatesTo(this);
    }

    @Override
    public void onBindViewHolder(@NonNull SlideFeedViewHolder holder, int position) {
        holder.bind(feeds.get(position), activity);
    }

    @Override
    public int getItemCount() {
        return feeds.size();
    }

    public static class SlideFeedViewHolder extends RecyclerView.ViewHolder {


        /**
         * These are static, so every holder reuses one instance of each. The corner radius is 8 dp
         * passed through PostActions.dpToPx and cast to int.
         */
        public static final BitmapTransformation centerCrop = new CenterCrop();
        public static final BitmapTransformation roundedCorners = new RoundedCorners((int)PostActions.dpToPx(8.0F));

        @BindView(R.id.feed_title_tv) public TextView titleTv;
        @BindView(R.id.address_tv) public TextView addressTv;
        @BindView(R.id.image_1_iv) public ImageView image1Iv;
        @BindView(R.id.image_2_iv) public ImageView image2Iv;
        @BindView(R.id.image_3_iv) public ImageView image3Iv;
        @BindView(R.id.bg_cover_iv) public ImageView bgCoverIv;

        public SlideFeedViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(final FeedDetail feed, Activity activity) {
            // The listener is set again on every bind and replaces the previous one, so a recycled
            // view opens the feed it now displays.
            itemView.setOnClickListener(v -> openDetail(activity, feed, v));

            titleTv.setText(feed.getTinyTitle());

            String sub = "";

            int postCount = feed.getPostCount();
            int videoCount = feed.getVideoPostCount();

            // With 4 photo posts and 2 videos this gives "4个晒图 | 2个视频". With 4 and 0 it gives
            // "4个晒图". With 0 and 0, sub stays empty.
            if (postCount > 0 && videoCount > 0){
                sub = String.format("%d个晒图 | %d个视频", feed.getPostCount(), feed.getVideoPostCount());
            } else if(feed.getPostCount() > 0) {
                sub = String.format("%d个晒图", feed.getPostCount());
            } else if(feed.getVideoPostCount() > 0) {
                sub = String.format("%d个视频", feed.getVideoPostCount());
            }

            // An empty subtitle clears the text addressTv already had.
            if (CommonUtils.isPresent(sub)) {
                addressTv.setText(sub);
            } else {
                addressTv.setText("");
            }

            String moreColor  = feed.getCoverDominantColor();
            // With a dominant color, the background is processed in this order: centre crop, an
            // overlay built from that color's red, green and blue, a black overlay, then rounded
            // corners. Without a dominant color, the color overlay is skipped. Color.parseColor
            // expects a form such as #RRGGBB.
            if (CommonUtils.isPresent(moreColor)) {
                int color = Color.parseColor(moreColor);
                CoverTransformation colorOverlay = new CoverTransformation(191, Color.red(color), Color.green(color), Color.blue(color));
                CoverTransformation darkOverlay = new CoverTransformation(127, 0, 0, 0);
                Glide.with(activity)
                        .load(CoverUrlUtils.getCoverUrl(feed.getCovers().get(0), 500))
                        .transform(centerCrop, colorOverlay, darkOverlay, roundedCorners)
                        .transition(DrawableTransitionOptions.withCrossFade()).into(bgCoverIv);
            } else {
                CoverTransformation darkOverlay = new CoverTransformation(127, 0, 0, 0);
                Glide.with(activity)
                        .load(CoverUrlUtils.getCoverUrl(feed.getCovers().get(0), 500))
                        .transform(centerCrop, darkOverlay, roundedCorners)
                        .transition(DrawableTransitionOptions.withCrossFade()).into(bgCoverIv);
            }

            // The thumbnails read covers 0, 1 and 2, so the feed needs at least three covers.
            // Cover 0 is loaded a second time here for the first thumbnail.
            Glide.with(activity).load(CoverUrlUtils.getCoverUrl(feed.getCovers().get(0), 500)).centerCrop().transition(DrawableTransitionOptions.withCrossFade()).into(image1Iv);
            Glide.with(activity).load(CoverUrlUtils.getCoverUrl(feed.getCovers().get(1), 500)).centerCrop().transition(DrawableTransitionOptions.withCrossFade()).into(image2Iv);
            Glide.with(activity).load(CoverUrlUtils.getCoverUrl(feed.getCovers().get(2), 500)).centerCrop().transition(DrawableTransitionOptions.withCrossFade()).into(image3Iv);
        }

        public static void openDetail(Activity activity, final FeedDetail feed, View v) {
            FeedDetailActivity.launch(activity, feed);
        }

    }
}
