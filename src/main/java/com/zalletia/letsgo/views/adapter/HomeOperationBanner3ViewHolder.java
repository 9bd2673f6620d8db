/*
 * Extends the two-banner home holder with a third card and an expiry countdown. bindBanners needs
 * at least three banners. It lets the parent bind its part, then reads the expiry timestamp of the
 * first banner and fills the third card from the third banner. For a future expiry, it subscribes
 * to ErrorHandler.countdown and shows each emitted value as hours, minutes and seconds. That
 * subscription lives in countDownSubscription and ends either when the activity is destroyed or
 * when a value of 0 arrives.
 */
package com.zalletia.letsgo.views.adapter;

import android.app.Activity;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.zalletia.letsgo.R;
import app.util.CommonUtils;
import app.util.RxUtils;
import app.util.DeepLinkRouter;
import com.bumptech.glide.Glide;
import com.zalletia.letsgo.pojo.proto.advertisement.Banner;

import logging.Logger;

import java.util.Date;
import java.util.List;

import rx.Subscription;

public class HomeOperationBanner3ViewHolder extends HomeOperationBanner2ViewHolder {
    @BindView(R.id.title3_tv)
    TextView title3Tv;
    @BindView(R.id.sub_title3_tv)
    TextView subTitle3Tv;
    @BindView(R.id.image3_iv)
    ImageView image3Iv;
    @BindView(R.id.item_whole_view3)
    View itemWholeView3;

    @BindView(R.id.expired_time_fl)
    View expiredTimeFl;
    @BindView(R.id.countdown_ll)
    View countdownLl;
    @BindView(R.id.hour_tv)
    TextView hourTv;
    @BindView(R.id.minute_tv)
    TextView minuteTv;
    @BindView(R.id.second_tv)
    TextView secondTv;
    @BindView(R.id.countdown_desc_tv)
    TextView countDownDesTv;

    /**
     * Kept on the holder so that a later bind can cancel the countdown started by an earlier bind.
     */
    public Subscription countDownSubscription;

    public HomeOperationBanner3ViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Values of zero or less leave the digits unchanged. For example, 3725 gives hour 1, minute
     * (3725 % 3600) / 60 = 2 and second 5, shown as "01", "02" and "05". Hours above 99 show more
     * than two digits.
     */
    private void showCountdown(int countdown) {
        if (countdown > 0) {
            int hour = countdown / 3600;
            int minute = (countdown % 3600) / 60;
            int second = countdown % 60;

            hourTv.setText(String.format("%02d", hour));
            minuteTv.setText(String.format("%02d", minute));
            secondTv.setText(String.format("%02d", second));

            // The digits container is made visible on the first positive value only; later ticks
            // skip the call.
            if (countdownLl.getVisibility() != View.VISIBLE) {
                countdownLl.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void bindBanners(List<Banner> dataList, Activity activity) {
        // With fewer than three banners the method returns before the parent binds, so the views
        // keep whatever an earlier bind put in them.
        if (dataList.size() < 3) {
            return;
        }
        super.bindBanners(dataList, activity);
        // Cancels a countdown left over from a previous bind of this recycled holder, so that it
        // stops writing into these views.
        if (null != countDownSubscription) {
            countDownSubscription.unsubscribe();
        }
        // The expiry is taken from the banner at index 0, not from the one shown in the third
        // card.
        Banner banner3 = dataList.get(0);
        // If a timestamp is present, subTitle1Tv is hidden whatever the timestamp's value.
        if (CommonUtils.isPresent(banner3.getExpireTimestamp())) {
            subTitle1Tv.setVisibility(View.GONE);
            if (banner3.getExpireTimestamp() > 0) {
                // Both values are in seconds, because milliseconds are divided by 1000. For
                // example, an expiry 90 s from now gives a countdown of 90.
                long now = new Date().getTime() / 1000;
                long countdown = banner3.getExpireTimestamp() - now;

                // A timestamp that has passed shows a fixed status text in system_black_new and
                // hides the digits, and no countdown is started.
                if (countdown <= 0) {
                    countDownDesTv.setText("正在进行中…");
                    countDownDesTv.setTextColor(ContextCompat.getColor(activity, R.color.system_black_new));
                    countdownLl.setVisibility(View.GONE);
                } else {
                    if (null != countDownSubscription) {
                        countDownSubscription.unsubscribe();
                    }
                    // The activity must be an RxAppCompatActivity or the cast throws.
                    // bindUntilEvent ends the stream on DESTROY. The long countdown is narrowed to
                    // int.
                    countDownSubscription = ErrorHandler.countdown((int) countdown)
                            .compose(((RxAppCompatActivity) activity).bindUntilEvent(com.trello.rxlifecycle.ActivityEvent.DESTROY))
                            .subscribe((Integer seconds) -> {
                                // At 0 the subscription cancels itself and hides the digits; the
                                // showCountdown(0) that follows changes nothing.
                                if (seconds == 0) {
                                    countDownSubscription.unsubscribe();
                                    countdownLl.setVisibility(View.GONE);
                                }
                                Logger.debug("countdown " + String.valueOf(seconds));
                                showCountdown(seconds);

                            }, error -> {
                                RxUtils.handleError(error, activity);
                            });
                }
                // The expiry frame shows for any positive timestamp, whether the banner is
                // counting down or already running.
                expiredTimeFl.setVisibility(View.VISIBLE);
            } else {
                expiredTimeFl.setVisibility(View.GONE);
            }
        } else {
            expiredTimeFl.setVisibility(View.GONE);
        }

        // The third card uses index 2; its click listener captures this banner.
        Banner banner = dataList.get(2);
        title3Tv.setText(banner.getTitle());
        subTitle3Tv.setText(banner.getSubTitle());
        Glide.with(activity)
                .load(banner.getCoverUrl())
                .T()
                .transform(centerCrop, roundedCorners)
                .into(image3Iv);
        itemWholeView3.setOnClickListener(v -> DeepLinkRouter.handleJumpUrl(activity, banner.getJumpUrl()));
    }

}
