/*
 * Shows operation banners in a RecyclerView. Each row has a cover image, an optional countdown to
 * a deadline read from the banner's param1, and an optional three-character note once that
 * deadline has passed. The adapter reads the banners and activity fields, which must be set before
 * rows are counted or bound. Each bind passes one banner to its holder. The holder loads the
 * image, chooses between the countdown and the note, and wires the click. Recycling stops the
 * timer and hides both timed views, so a reused holder starts with neither showing.
 */
package com.zalletia.letsgo.views.adapter.feed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.iwgang.countdownview.CountdownView;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.pojo.proto.advertisement.Banner;
import com.zalletia.letsgo.views.adapter.banner.viewholder.BannerViewHolder;

import app.util.CommonUtils;
import app.util.DateUtils;

import java.util.Date;
import java.util.List;

import com.bumptech.glide.Glide;

public class OperationBannersAdapter extends RecyclerView.Adapter<OperationBannersAdapter.OperationBannerViewHolder> {

    /**
     * Rows in display order. The item count and bind position both index into this list, so
     * getItemCount throws while it is null.
     */
    public List<Banner> banners;

    /**
     * Used for Glide loads and handed to every holder for banner clicks.
     */
    public Activity activity;


    @Override
    public OperationBannerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.item_op_banner, parent, false);


        return new OperationBannerViewHolder(v);
    }

    @Override
    public void onViewRecycled(OperationBannerViewHolder holder) {
        super.onViewRecycled(holder);

        // bindBanner only ever makes these views visible and never hides them. Without this reset,
        // a reused holder bound to a banner with no deadline would keep the previous banner's
        // running countdown or note.
        holder.countdownView.setVisibility(View.GONE);
        holder.countdownView.stop();

        holder.bannerExpiredDescLl.setVisibility(View.GONE);
    }

    @Override
    public void onBindViewHolder(OperationBannerViewHolder holder, int position) {
        Banner banner = banners.get(position);

        holder.bindBanner(banner, activity);
    }

    @Override
    public int getItemCount() {
        return banners.size();
    }

    public static class OperationBannerViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.op_banner_img)
        public ImageView bannerImg;

        @BindView(R.id.countdown_view)
        public CountdownView countdownView;

        @BindView(R.id.op_banner_ll)
        public RelativeLayout opBannerLl;

        @BindView(R.id.banner_expired_desc_ll)
        public LinearLayout bannerExpiredDescLl;

        @BindView(R.id.op_banner_expired_desc_tv1)
        public TextView opBannerExpiredDescTv1;

        @BindView(R.id.op_banner_expired_desc_tv2)
        public TextView opBannerExpiredDescTv2;

        @BindView(R.id.op_banner_expired_desc_tv3)
        public TextView opBannerExpiredDescTv3;

        public OperationBannerViewHolder(View v) {
            super(v);

            ButterKnife.bind(this, v);
        }

        public void bindBanner(final Banner banner, Activity activity) {
            Glide.with(activity).load(banner.getCoverUrl()).into(bannerImg);

            String param1 = banner.getParam1();
            // When param1 is absent, neither the countdown nor the note is touched. Both stay as
            // the holder left them, which after recycling is hidden.
            if (CommonUtils.isPresent(param1)) {
                // delta is the number of milliseconds until the deadline. A deadline 90 seconds
                // ahead gives 90000 and starts a countdown. A deadline that has already passed, or
                // is exactly now, gives zero or less and shows the note straight away.
                long delta = DateUtils.parseDateTime(param1).getTime() - new Date().getTime();
                if (delta > 0) {
                    showCountdown(delta);

                    countdownView.setVisibility(View.VISIBLE);

                    // When the timer reaches zero, the holder switches itself to the expired note
                    // without needing a rebind.
                    countdownView.setOnCountdownEndListener(cv -> onCountdownEnd(banner, cv));

                    countdownView.start(delta);
                } else {
                    showExpiredDesc(banner);
                }
            }

            opBannerLl.setOnClickListener(v -> onBannerClick(banner, activity, v));
        }

        private void onCountdownEnd(Banner banner, CountdownView cv) {
            // The timer is stopped and hidden before the note is shown, so the two views never
            // appear together for this banner.
            countdownView.stop();
            countdownView.setVisibility(View.GONE);

            showExpiredDesc(banner);
        }

        // Days are only shown in the countdown when at least one full day remains
        public final void showCountdown(long delta) {
            // delta is divided down to whole days. 90000000 ms (25 hours) gives 1, so the day
            // field and the larger styling are applied. 3600000 ms (one hour) gives 0, and the
            // view keeps whatever style it already had.
            if ((delta / 1000 / 60 / 60 / 24) > 0) {
                cn.iwgang.countdownview.DynamicConfig.Builder countdownStyle = new cn.iwgang.countdownview.DynamicConfig.Builder();

                countdownStyle.setBackgroundInfo(new cn.iwgang.countdownview.DynamicConfig.BackgroundInfo().setSize(20f));
                countdownStyle.setShowDay(Boolean.TRUE);
                countdownStyle.setTimeTextSize(12f);
                countdownStyle.setSuffixTextSize(12f);

                countdownView.dynamicShow(countdownStyle.build());
            }
        }

        public final void showExpiredDesc(Banner banner) {
            String expiredDesc = banner.getParam2();
            // Only the first three characters of param2 are used, one per text view: "ABCD" shows
            // A, B and C. Text that is shorter or absent leaves the note hidden.
            if (CommonUtils.isPresent(expiredDesc) && expiredDesc.length() >= 3) {
                bannerExpiredDescLl.setVisibility(View.VISIBLE);
                opBannerExpiredDescTv1.setText(expiredDesc.substring(0, 1));
                opBannerExpiredDescTv2.setText(expiredDesc.substring(1, 2));
                opBannerExpiredDescTv3.setText(expiredDesc.substring(2, 3));
            }
        }

        /**
         * Passes just the banner and activity on to BannerViewHolder's static handler.
         */
        public static void onBannerClick(Banner banner, Activity activity, View v) {
            BannerViewHolder.onBannerClick(banner, activity);
        }
    }
}
