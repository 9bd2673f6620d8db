/*
 * Shows recommended feeds as cards with an image, title, price, like icon and like count. Every
 * holder gets its own spring, which drives the press animation of the like area. A tap toggles the
 * like: the icon, the count text and the feed model change at once, then the service is called. On
 * failure the model is restored and the card is rebound if it still shows that feed. The adapter
 * needs activity, springFactory, feedService and feeds set before use, and the activity must be an
 * RxAppCompatActivity for likes to be sent.
 */
package com.zalletia.letsgo.views.adapter.feed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.LoginProxyActivity;
import com.zalletia.letsgo.activities.deeplink.FeedDetailActivity;
import com.zalletia.letsgo.network.feed.FeedService;
import com.zalletia.letsgo.pojo.proto.feed.FavoriteResp;
import com.zalletia.letsgo.pojo.proto.feed.FeedDetail;

import app.notification.PushSender;
import app.util.CommonUtils;
import app.util.RxUtils;

import app.im.UserSession;

import java.util.List;
import java.util.regex.Pattern;

import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringSystem;
import com.facebook.rebound.SpringConfig;

import com.bumptech.glide.Glide;

public class RecommendFeedsAdapter extends RecyclerView.Adapter<RecommendFeedsAdapter.RecommendFeedViewHolder> {

    public Activity activity;

    /**
     * One spring is created from this factory for each holder.
     */
    public SpringSystem springFactory;

    public FeedService feedService;

    public List<FeedDetail> feeds;

    /**
     * Matches every character that is not a digit. Removing the matches from the shown count text
     * leaves just its digits, which can then be parsed.
     */
    public static final Pattern NON_DIGIT_PATTERN = Pattern.compile("[^0-9]");

    @Override
    public RecommendFeedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = activity.getLayoutInflater();

        View v = inflater.inflate(R.layout.layout_recommend_feed_item, parent, false);

        Spring spring = springFactory.createSpring();
        // Per the rebound library's constructor, these values are the spring's tension and
        // friction.
        spring.setSpringConfig(new SpringConfig(800, 12));

        RecommendFeedViewHolder vh = new RecommendFeedViewHolder(v, spring);

        return vh;
    }

    @Override
    public void onBindViewHolder(RecommendFeedViewHolder holder, int position) {
        final FeedDetail feed = feeds.get(position);

        holder.bindFeed(feed, feedService, activity);
    }

    @Override
    public int getItemCount() {
        return feeds.size();
    }

    public static class RecommendFeedViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.feed_image)
        public ImageView feedImage;

        @BindView(R.id.feed_title)
        public TextView feedTitle;

        @BindView(R.id.feed_price)
        public TextView feedPrice;

        @BindView(R.id.card_like)
        public ImageView cardLike;

        @BindView(R.id.card_like_area)
        public LinearLayout cardLikeArea;

        @BindView(R.id.card_like_num)
        public TextView cardLikeNum;

        @BindView(R.id.feed_ll)
        public LinearLayout feedLL;

        public Spring spring;

        /**
         * The feed this holder shows right now. A failed like compares against it so that a reused
         * holder is not rebound with an older feed.
         */
        private FeedDetail boundFeed;

        public RecommendFeedViewHolder(View itemView, Spring spring) {
            super(itemView);

            ButterKnife.bind(this, itemView);

            this.spring = spring;
        }

        public void bindFeed(final FeedDetail feed, final FeedService feedService, final Activity activity) {
            boundFeed = feed;
            Glide.with(activity).load(CommonUtils.getFirstCoverThumbnail(feed.getCovers())).centerCrop().dontAnimate().into(feedImage);

            feedTitle.setText(feed.getTitle());

            CommonUtils.bindPrice(feedPrice, feed);

            feedLL.setOnClickListener(v -> openFeedDetail(activity, feed, v));

            //设置初始的“赞”
            if (feed.getLiked()) {
                cardLike.setImageResource(R.drawable.like_db_fill);
            } else {
                cardLike.setImageResource(R.drawable.like_db_stroke);
            }
            // The count shown comes from the model. toggleLike later parses this text back, so the
            // number must survive the non-digit stripping.
            cardLikeNum.setText(String.format(activity.getString(R.string.like_num_text), feed.getLikes()));


            cardLikeArea.setOnClickListener(v -> toggleLike(activity, feed, feedService, v));
            // The touch listener returns true for every event. The click listener above therefore
            // fires only through performClick in onLikeTouch.
            cardLikeArea.setOnTouchListener((v, event) -> onLikeTouch(v, event));

        }

        private void toggleLike(Activity activity, FeedDetail feed, FeedService feedService, View v) {
            // Without an auth token the tap opens login, and nothing is changed.
            if (!UserSession.getInstance().hasAuthToken()) {
                LoginProxyActivity.launchLogin(activity, null);
            } else {
                Boolean toAdd = !feed.getLiked();
                // The new count is read back from the text rather than the model. "12 likes"
                // strips to 12 and becomes 13 when adding, or 11 when removing. Text with no
                // digits throws NumberFormatException on parse. Digits are taken from the whole
                // text, so "1,204" reads as 1204.
                if (toAdd) {
                    cardLike.setImageResource(R.drawable.like_db_fill);
                    //自增
                    cardLikeNum.setText(String.valueOf(Integer.valueOf(getNonDigitPattern().matcher(String.valueOf(cardLikeNum.getText())).replaceAll("")) + 1));
                } else {
                    cardLike.setImageResource(R.drawable.like_db_stroke);
                    cardLikeNum.setText(String.valueOf(Integer.valueOf(getNonDigitPattern().matcher(String.valueOf(cardLikeNum.getText())).replaceAll("")) - 1));
                }
                // The model is updated to match the text, so rebinding or scrolling back shows the
                // new state.
                feed.setLiked(toAdd);
                feed.setLikes(feed.getLikes() + (toAdd ? 1 : -1));
                feedService.toggleFavoriteFeed(feed.getId(), toAdd)
                        .compose(((RxAppCompatActivity) activity).bindToLifecycle())
                        .subscribe(feedSummary -> onLikeSuccess(toAdd, activity, feedSummary), error -> {
                            // The failure undoes both the flag and the count, the reverse of the
                            // change made before the request.
                            feed.setLiked(!toAdd);
                            feed.setLikes(feed.getLikes() + (toAdd ? -1 : 1));
                            // A holder already reused for another feed is left alone. Only the
                            // model of the old feed is restored.
                            if (boundFeed == feed) {
                                bindFeed(feed, feedService, activity);
                            }
                            onLikeError(activity, error);
                        });
            }
        }

        public static void onLikeSuccess(Boolean toAdd, Activity activity, FavoriteResp feedSummary) throws Exception {
            // Only adding a like shows a message; removing one succeeds silently.
            if (toAdd) {
                PushSender.sendDebug(activity.getString(R.string.like_tip));
            }
        }

        public static void onLikeError(Activity activity, Throwable error) throws Exception {
            RxUtils.handleError(error, activity);

        }

        // Presses the like area down while touched and releases it on up or cancel
        private boolean onLikeTouch(View view, MotionEvent event) {

            // MOVE events leave the spring where it is.
            switch(event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    spring.setEndValue(1);
                    break;
                case MotionEvent.ACTION_UP:
                    // ACTION_UP performs the click and then falls through to release the spring,
                    // as ACTION_CANCEL does without clicking.
                    view.performClick();
                case MotionEvent.ACTION_CANCEL:
                    spring.setEndValue(0);
                    break;
            }

            // Consuming every event stops the view's own click handling, so the performClick above
            // is the only path to toggleLike.
            return true;
        }

        public static void openFeedDetail(Activity activity, FeedDetail feed, View v) {
            FeedDetailActivity.launch(activity, feed);
        }
    }

    /**
     * Returns the shared pattern that toggleLike uses to strip non-digits from the count text
     * before parsing it.
     */
    public static Pattern getNonDigitPattern() {
        return NON_DIGIT_PATTERN;
    }
}
