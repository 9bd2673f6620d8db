/*
 * Shows a list of FeedDetail entries as cards with a cover, title, current price, optional
 * struck-through original price, optional remark and a reason line. The adapter keeps the caller's
 * list and the activity and inflates one layout for every row. It passes each position's feed to
 * the holder's bind, which fills the views and sets a click that opens FeedDetailActivity for that
 * feed. Holders are recycled, so bind must set or hide every view on each call.
 */
package com.zalletia.letsgo.views.adapter.feed;

import android.app.Activity;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.deeplink.FeedDetailActivity;
import com.zalletia.letsgo.pojo.proto.feed.FeedDetail;

import app.util.CommonUtils;
import app.util.PostActions;

import java.util.List;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.Glide;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public class GoLifeFeedsAdapter extends RecyclerView.Adapter<GoLifeFeedsAdapter.GoLifeFeedViewHolder> {
    /**
     * Kept as passed in, not copied, so changes to it show only after the caller notifies the
     * adapter.
     */
    public List<FeedDetail> feeds;
    public Activity activity;

    public GoLifeFeedsAdapter(List<FeedDetail> datas, Activity activity) {
        feeds = datas;
        this.activity = activity;
    }

    @NonNull
    @Override
    public GoLifeFeedsAdapter.GoLifeFeedViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.golife_feed_item, parent, false);
        return new GoLifeFeedViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GoLifeFeedsAdapter.GoLifeFeedViewHolder holder, int position) {
        holder.bind(feeds.get(position), activity);
    }

    @Override
    public int getItemCount() {
        return feeds.size();
    }

    public static class GoLifeFeedViewHolder extends RecyclerView.ViewHolder {
        /**
         * Built once and shared by every holder. bind applies center-crop first and then rounds
         * the corners by 4 passed through PostActions.dpToPx and cast to int.
         */
        public static final BitmapTransformation imageTransform = new CenterCrop();
        public static final BitmapTransformation cornerRadiusTransform = new RoundedCorners((int) PostActions.dpToPx(4.0f));

        @BindView(R.id.feed_image)
        public ImageView coverIv;
        @BindView(R.id.feed_title)
        public TextView titleTv;
        @BindView(R.id.feed_price)
        public TextView priceTv;
        @BindView(R.id.feed_price_origin)
        public TextView originTv;
        @BindView(R.id.feed_remark)
        public TextView remarkTv;
        @BindView(R.id.feed_reason)
        public TextView reasonTv;

        public GoLifeFeedViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(FeedDetail feedDetail, Activity activity) {
            // Both branches set visibility, so a recycled card that showed a remark hides it when
            // the new feed has none.
            if (CommonUtils.isPresent(feedDetail.getRemark())) {
                remarkTv.setText(feedDetail.getRemark());
                remarkTv.setVisibility(View.VISIBLE);
            } else {
                remarkTv.setVisibility(View.GONE);
            }

            reasonTv.setText(feedDetail.getReasonText());
            // Each bind replaces the listener with one that captures this feed, so a recycled card
            // opens the feed it now shows.
            itemView.setOnClickListener((view) -> openDetail(activity, feedDetail, view));

            // A non-empty GIF URL takes priority. Otherwise the first cover thumbnail is loaded as
            // a static image with no animation. Glide.with(activity) ties each request to the
            // activity's lifecycle.
            if (CommonUtils.isPresent(feedDetail.getGifCoverUrl())) {
                Glide.with(activity)
                        .asGif()
                        .load(feedDetail.getGifCoverUrl())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .transform(imageTransform, cornerRadiusTransform)
                        .placeholder(R.drawable.bg_gray_placeholder)
                        .into(coverIv);
            } else {
                Glide.with(activity).load(CommonUtils.getFirstCoverThumbnail(feedDetail.getCovers()))
                        .placeholder(R.drawable.bg_gray_placeholder)
                        .transform(imageTransform, cornerRadiusTransform)
                        .dontAnimate()
                        .into(coverIv);
            }

            titleTv.setText(feedDetail.getTinyTitle());
            // Rounded to the nearest cent, e.g. 19.5 shows 19.5 and 19.9 shows 19.9.
            String price = String.valueOf(Math.round(feedDetail.getPrice2() * 100.0) / 100.0);
            priceTv.setText(price);
            // The original price is shown only when it is above zero. Zero or a negative value
            // hides the view.
            if (feedDetail.getPrice1() > 0.0) {
                String originPrice = String.valueOf(Math.round(feedDetail.getPrice1() * 100.0) / 100.0);
                SpannableString ss = new SpannableString(originPrice);
                StrikethroughSpan ssp = new StrikethroughSpan();
                ss.setSpan(ssp, 0, originPrice.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                originTv.setText(ss);
                // setFlags replaces all of the paint's flags with strike-through and
                // anti-aliasing, and they stay on this recycled TextView. Rows without an original
                // price hide the view anyway.
                originTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                originTv.setVisibility(View.VISIBLE);
            } else {
                originTv.setVisibility(View.GONE);
            }
        }

        public static void openDetail(Activity activity, FeedDetail feedDetail, View v) {
            FeedDetailActivity.launch(activity, feedDetail);
        }
    }
}
