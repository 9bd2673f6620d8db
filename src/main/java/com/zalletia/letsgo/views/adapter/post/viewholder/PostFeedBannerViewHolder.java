/*
 * Shows one advertisement banner in a list row. bindBanner copies the banner feed's title, time,
 * action text and first cover into the row. A tap anywhere on wholeView opens the banner's jump
 * URL through DeepLinkRouter. The holder binds its own views in its constructor through
 * ButterKnife.
 */
package com.zalletia.letsgo.views.adapter.post.viewholder;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.pojo.proto.advertisement.Banner;
import com.zalletia.letsgo.pojo.proto.feed.FeedDetail;

import app.util.CommonUtils;
import app.util.DeepLinkRouter;

import com.bumptech.glide.Glide;

public class PostFeedBannerViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.whole_view)
    public View wholeView;

    @BindView(R.id.cover_iv)
    public ImageView coverIv;

    @BindView(R.id.title_tv)
    public TextView titleTv;

    @BindView(R.id.time_tv)
    public TextView timeTv;

    @BindView(R.id.buy_tv)
    public TextView buyTv;

    public PostFeedBannerViewHolder(View itemView) {
        super(itemView);
        // ButterKnife.bind looks up PostFeedBannerViewHolder_ViewBinding by class name and fills
        // the @BindView fields, so the views are set before bindBanner is called.
        ButterKnife.bind(this, itemView);
    }

    /**
     * banner.getFeed() must be non-null. Each field is written when its value is present and
     * cleared otherwise, so no text or image from an earlier banner stays in place.
     */
    public void bindBanner(Banner banner, Activity activity) {
        FeedDetail feed = banner.getFeed();
        if (CommonUtils.isPresent(feed.getTinyTitle())) {
            titleTv.setText(feed.getTinyTitle());
        } else {
            titleTv.setText("");
        }
        if (CommonUtils.isPresent(feed.getTime())) {
            timeTv.setText(feed.getTime());
        } else {
            timeTv.setText("");
        }
        if (CommonUtils.isNotEmptyList(feed.getCovers())) {
            String url = CommonUtils.getFirstCoverUrl(feed.getCovers());
            Glide.with(activity)
                    .load(url)
                    .placeholder(R.drawable.ic_ph_horizontal)
                    .centerCrop()
                    .dontAnimate()
                    .into(coverIv);
        } else {
            // Clearing the request before nulling the drawable cancels any load still running for
            // an earlier banner, which could otherwise land here after this bind.
            Glide.with(activity).clear(coverIv);
            coverIv.setImageDrawable(null);
        }
        if (CommonUtils.isPresent(feed.getActionText())) {
            buyTv.setText(feed.getActionText());
        } else {
            buyTv.setText("");
        }

        // Each bind replaces the earlier listener, so a tap always opens the banner most recently
        // bound.
        wholeView.setOnClickListener(view -> {
            onBannerClick(activity, banner, view);
        });
    }

    public static void onBannerClick(Activity activity, Banner banner, View view) {
        DeepLinkRouter.handleJumpUrl(activity, banner.getJumpUrl());
    }
}
