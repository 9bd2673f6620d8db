/*
 * Binds one FeedDetail to a card that shows its title, business location, time or description,
 * price, like state and count, cover, tag image and reason text. bind stores the feed, then calls
 * bindPrice and bindLike. On the like area, touches drive the shared Spring that scales the heart
 * icon, and clicks toggle the like. A toggle updates the card and the feed at once, then calls the
 * feed service. On error it rolls back the feed and rebinds the card if the card still shows that
 * feed. Users without a token are sent to login instead.
 */
package com.zalletia.letsgo.views.adapter.feed.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.malinskiy.materialicons.widget.IconTextView;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.LoginProxyActivity;
import com.zalletia.letsgo.activities.deeplink.FeedDetailActivity;
import com.zalletia.letsgo.pojo.proto.feed.FavoriteResp;
import com.zalletia.letsgo.pojo.proto.feed.FeedDetail;

import app.util.AnalyticsEvents;
import app.util.CommonUtils;
import app.util.RxUtils;
import app.util.StringUtils2;

import app.notification.PushSender;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringUtil;

import app.im.UserSession;

import app.service.ServiceLocator;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

public class FeedCardViewVH extends RecyclerView.ViewHolder {

    @BindView(R.id.card_like) public ImageView cardLike;
    @BindView(R.id.card_title) public TextView cardTitle;
    @BindView(R.id.card_location) public IconTextView cardLocation;
    @BindView(R.id.card_date) public IconTextView cardDate;
    @BindView(R.id.card_price) public TextView cardPrice;
    @BindView(R.id.card_image) public ImageView cardImage;
    @BindView(R.id.card_view) public CardView cardView;
    @BindView(R.id.card_like_num) public TextView cardLikeNum;
    @BindView(R.id.card_like_area) public LinearLayout cardLikeArea;
    @BindView(R.id.card_tag_img) public ImageView cardTagImg;
    @BindView(R.id.card_reason_tv) public TextView cardReasonTv;

    /**
     * Supplied by the caller. The constructor adds a listener to it, so this spring drives the
     * scale of this holder's heart icon.
     */
    public final Spring likeAnimator;
    public final Activity activity;
    /**
     * The feed from the most recent bind. The error path in onLikeClick compares against it to
     * tell whether the holder has since been rebound to another feed.
     */
    public FeedDetail feed;

    public FeedCardViewVH(View itemView, Spring likeAnimator, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.likeAnimator = likeAnimator;
        this.activity = activity;

        this.likeAnimator.addListener(new SimpleSpringListener(){
            @Override
            public void onSpringUpdate(Spring spring) {
                // Spring value 0 maps to scale 1 and value 1 to scale 0.5, so pressing (end value
                // 1) shrinks the icon to half size and releasing brings it back.
                float scaleFactor = (float) SpringUtil.mapValueFromRangeToRange(spring.getCurrentValue(), 0, 1, 1, 0.5);
                cardLike.setScaleX(scaleFactor);
                cardLike.setScaleY(scaleFactor);
            }
        });
    }

    private void openFeedDetail(Activity activity, final View view) {
        // Uses this.feed, the feed of the latest bind, rather than a feed captured when the
        // listener was set.
        AnalyticsEvents.logFeedTitleEvent("feed_click_from_topic", this.feed.getId(), this.feed.getTitle());
        FeedDetailActivity.launch(activity, feed);
    }

    private void onFavoriteResult(Boolean liked, FavoriteResp favoriteResp) throws Exception {
        // Only a successful like, not an unlike, sends the like_resp debug push.
        if (liked) {
            String likeResultFormat = activity.getString(R.string.like_resp);
            PushSender.sendDebug(likeResultFormat);
        }
    }

    private void onLikeClick(final FeedDetail feed, final Context context, View v) {
        UserSession userSession = UserSession.getInstance();
        // Without a token, nothing on the card changes and no request is made.
        if (!userSession.hasAuthToken()) {
            LoginProxyActivity.launchLogin(this.activity, null);
            return;
        }

        // The count is read back from the displayed text, not from the feed: a shown "12" becomes
        // "11" when unliking and "13" when liking.
        if (feed.getLiked()) {
            cardLike.setImageResource(R.drawable.feed_gallery_icon_like);
            this.cardLikeNum.setText(
                String.valueOf(Integer.valueOf(String.valueOf(this.cardLikeNum.getText())) - 1)
            );
        }
        else {
            cardLike.setImageResource(R.drawable.feed_gallery_icon_like_sel);
            this.cardLikeNum.setText(
                String.valueOf(Integer.valueOf(String.valueOf(this.cardLikeNum.getText())) + 1)
            );
        }

        final Boolean liked = !feed.getLiked();
        // The local state flips right away, and a failed request restores it.
        feed.setLiked(liked);
        feed.setLikes(feed.getLikes() + (liked ? 1 : -1));

        // The request is tied to the activity's lifecycle, so this.activity must be an
        // RxAppCompatActivity or the cast throws.
        ServiceLocator.getFeedService()
            .toggleFavoriteFeed(feed.getId(), liked)
            .compose(((RxAppCompatActivity)this.activity).bindToLifecycle())
            .subscribe(favoriteResp -> onFavoriteResult(liked, favoriteResp), error -> {
                // The rollback reverses both the flag and the count. The views are redrawn only if
                // this holder still shows the same feed object, so a holder that was rebound is
                // left alone.
                feed.setLiked(!liked);
                feed.setLikes(feed.getLikes() + (liked ? -1 : 1));
                if (this.feed == feed) {
                    bindLike(feed, context, likeAnimator);
                }
                onLikeError(context, error);
            });
    }

    public static void onLikeError(Context context, Throwable error) throws Exception {
        // context must be an Activity, because it is cast before being handed to
        // RxUtils.handleError.
        RxUtils.handleError(error, ((Activity)context));
    }

    public static boolean onLikeTouch(final Spring likeAnimator, View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                likeAnimator.setEndValue(1);
                break;
            // ACTION_UP performs the click and then falls through to the cancel case, so both
            // release paths set the spring back to 0.
            case MotionEvent.ACTION_UP:
                v.performClick();
            case MotionEvent.ACTION_CANCEL:
                likeAnimator.setEndValue(0);
                break;
        }

        // Returning true consumes every event, which is why the click has to be triggered by hand
        // on ACTION_UP.
        return true;
    }

    public void bind(final Activity activity, final FeedDetail feed) {

        this.feed = feed;

        this.cardTitle.setText(feed.getTitle());

        if(CommonUtils.isPresent(feed) && CommonUtils.isPresent(feed.getBusiness())) {
            this.cardLocation.setText("{zmdi-pin} " + feed.getBusiness().getName());
            this.cardLocation.setVisibility(View.VISIBLE);
        } else {
            this.cardLocation.setVisibility(View.GONE);
        }

        // Type 1 shows the time and type 2 the description. For other types, cardDate's text is
        // not set here.
        switch (feed.getType()) {
            case 1:
                cardDate.setText("{zmdi-time} " + feed.getTime());
                break;
            case 2:
                cardDate.setText("{zmdi-local-dining} " + feed.getDesc());
                break;
        }

        // Click listeners are reset on every bind, so a recycled card acts on its new feed.
        cardView.setOnClickListener(v -> this.openFeedDetail(activity, v));
        this.bindPrice(feed);
        this.bindLike(feed, activity, likeAnimator);

        // With no covers, cardImage is cleared.
        if (feed.getCovers().size() > 0) {
            String cover = feed.getCovers().get(0).getUrl();

            Glide.with(activity)
                    .load(cover)
                    .placeholder(R.drawable.default_icon)
                    .centerCrop()
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(cardImage);
        } else {
            Glide.with(activity).clear(cardImage);
        }

        // When the feed has no tag URL, the tag image is hidden rather than cleared.
        if (StringUtils2.isNotEmpty(feed.getTagImageUrl())) {
            cardTagImg.setVisibility(View.VISIBLE);
            Glide.with(activity).load(feed.getTagImageUrl()).into(cardTagImg);
        } else {
            cardTagImg.setVisibility(View.GONE);
        }

        // An empty reason clears cardReasonTv.
        if (StringUtils2.isNotEmpty(feed.getReasonText())) {
            cardReasonTv.setText(StringUtils2.quote(feed.getReasonText()));
        } else {
            cardReasonTv.setText("");
        }
    }

    /**
     * Called by bind and by the rollback in onLikeClick. It sets the icon and count from the feed
     * alone and reattaches the click and touch listeners for that feed.
     */
    public final void bindLike(final FeedDetail feed, final Context context, final Spring likeAnimator) {
        if (feed.getLiked()) {
            cardLike.setImageResource(R.drawable.feed_gallery_icon_like_sel);
        } else {
            cardLike.setImageResource(R.drawable.feed_gallery_icon_like);
        }

        this.cardLikeNum.setText(String.valueOf(feed.getLikes()));

        this.cardLikeArea.setOnClickListener((v) -> this.onLikeClick(feed, context, v));
        this.cardLikeArea.setOnTouchListener((View v, MotionEvent event) -> FeedCardViewVH.onLikeTouch(likeAnimator, v, event));
    }

    public final void bindPrice(FeedDetail feed) {
        // A null price type hides the price. Types 1 to 5 each pick a string resource: type 2
        // formats price2, and types 3 to 5 format price1. Any other value also hides the price.
        if (feed.getPriceType() == null) {
            cardPrice.setVisibility(View.GONE);
            return;
        }

        Resources resources = cardPrice.getResources();
        this.cardPrice.setVisibility(View.VISIBLE);

        switch (feed.getPriceType()) {
            case 1:
                this.cardPrice.setText(resources.getString(R.string.price_free));
                break;
            case 2:
                this.cardPrice.setText(
                        String.format(resources.getString(R.string.price_refer), feed.getPrice2())
                );
                break;
            case 3:
                this.cardPrice.setText(
                        String.format(resources.getString(R.string.price_per), feed.getPrice1())
                );
                break;
            case 4:
                this.cardPrice.setText(
                        String.format(resources.getString(R.string.price_average), feed.getPrice1())
                );
                break;
            case 5:
                this.cardPrice.setText(
                        String.format(resources.getString(R.string.price_begin), feed.getPrice1())
                );
                break;
            default:
                this.cardPrice.setVisibility(View.GONE);
                break;
        }
    }

}
