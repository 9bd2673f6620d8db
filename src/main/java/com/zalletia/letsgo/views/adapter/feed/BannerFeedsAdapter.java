/*
 * Shows feed cards, optionally led by a single banner row whose image is loaded from a URL. With
 * hasHeader, position 0 is the banner and each later position maps to the feed at position minus
 * one; without it, positions map straight to feeds. Card holders get their own spring from one
 * shared spring system. They remember their feed when bound, and a click on a card goes through
 * openFeed to the feed detail screen.
 */
package com.zalletia.letsgo.views.adapter.feed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.deeplink.FeedDetailActivity;
import com.zalletia.letsgo.pojo.proto.feed.FeedDetail;
import com.zalletia.letsgo.views.adapter.feed.viewholder.FeedCardViewVH;

import app.util.CommonUtils;
import app.util.StringUtils2;

import java.util.ArrayList;
import java.util.List;

import com.facebook.rebound.BaseSpringSystem;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;

import com.bumptech.glide.Glide;
import logging.Logger;

public class BannerFeedsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Activity activity;
    public final String imageUrl;
    public final Boolean hasHeader;

    /**
     * A private copy of the caller's list, so addFeeds can grow it without touching the original.
     */
    public List<FeedDetail> feeds;
    /**
     * One spring system shared by all cards; each card holder gets its own spring from it.
     */
    public final BaseSpringSystem loader = SpringSystem.create();

    public BannerFeedsAdapter(Activity activity, List<FeedDetail> feeds, String imageUrl, boolean hasHeader) {
        // Starting from an empty list means a null or empty input simply leaves no feeds.
        this.feeds = new ArrayList<>();
        if (CommonUtils.isNotEmptyList(feeds)) {
            this.feeds.addAll(feeds);
        }
        this.activity = activity;
        this.imageUrl= imageUrl;
        this.hasHeader = hasHeader;
    }

    /**
     * Empty input is ignored. Nothing is notified here, so the new rows appear only after the
     * caller tells the adapter about the change.
     */
    public void addFeeds(List<FeedDetail> feedDetailList) {
        if (CommonUtils.isNotEmptyList(feedDetailList)) {
            this.feeds.addAll(feedDetailList);
        }
    }

    /**
     * Reads the feed field that onBindViewHolder stores on the holder. The cast holds because only
     * card holders get the click listener that leads here.
     */
    public void openFeed(RecyclerView.ViewHolder _holder) {
        FeedCardViewVH holder = (FeedCardViewVH)_holder;
        FeedDetail feedDetail = holder.feed;
        FeedDetailActivity.launch(activity, feedDetail);
    }

    @Override
    public int getItemCount() {
        // For example, three feeds with a header give four rows: the banner plus three cards.
        if (hasHeader) {
            return feeds.size() + 1;
        } else {
            return feeds.size();
        }
    }

    // type 0 is the banner header, type 1 a feed card
    @Override
    public int getItemViewType(int position) {
        if (hasHeader && position == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder _holder, int position) {
        FeedDetail feed = null;
        // The header shifts indices by one: with a header, position 3 reads feeds[2]; without one,
        // it reads feeds[3].
        if (getItemViewType(position) == 1) {
            if (hasHeader) {
                feed = feeds.get(position - 1);
            } else {
                feed = feeds.get(position);
            }
        }

        switch (getItemViewType(position)) {
            case 0:
                BannerViewHolder bollHolder = (BannerViewHolder) _holder;
                // Each bind reloads the banner from imageUrl. If the URL is rejected, the view
                // keeps whatever it already shows.
                bollHolder.loadBanner(activity, imageUrl);
                break;
            case 1:
                FeedCardViewVH holder = (FeedCardViewVH) _holder;
                holder.bind(activity, feed);
                // Stored on every bind, so a later click opens the feed shown now and not one from
                // an earlier binding of this recycled holder.
                holder.feed = feed;
                break;
            default:
                Logger.error("Unsupported type");
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.feeds_fragment_header, parent, false);
                BannerViewHolder bollHolder= new BannerViewHolder(view);
                // A fixed transition name lets a shared-element transition match this banner image
                // with a view of the same name on another screen.
                ViewCompat.setTransitionName(bollHolder.bannerImg, "BannerFeedsActivity:bannerImg");
                return bollHolder;
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_feed_item, parent, false);
                // Each card gets a new spring with tension 800 and friction 12.
                Spring config = loader.createSpring();
                config.setSpringConfig(new SpringConfig(800, 12));
                FeedCardViewVH holder = new FeedCardViewVH(view, config, activity);
                // The listener is set once, at creation. It reads the holder's feed only when
                // clicked, so it follows later rebinding.
                view.setOnClickListener(v -> onCardClick(holder, v));
                return holder;
            default:
                Logger.error("UnSupport type");
                break;
        }
        // A view type other than 0 or 1 is only logged, and null is returned.
        return null;
    }

    private void onCardClick(FeedCardViewVH holder, View v) {
        openFeed(holder);
    }

    public static class BannerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.banner_img)
        public ImageView bannerImg;

        public BannerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void loadBanner(final Context context, final String bannerUrl) {
            // Loads only when StringUtils2.isNotEmpty accepts the URL; otherwise the image view is
            // left untouched.
            if (StringUtils2.isNotEmpty(bannerUrl)) {
                Glide.with(context)
                        .load(bannerUrl)
                        .into(bannerImg);
            }
        }
    }

}
