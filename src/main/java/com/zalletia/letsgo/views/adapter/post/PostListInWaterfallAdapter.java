/*
 * Shows posts as cards in a waterfall list and keeps only posts that have at least one picture.
 * The constructor and appendItems both filter into filteredPosts, and that list alone drives
 * getItemCount and onBindViewHolder. onBindViewHolder sizes the cover from the first picture's
 * width and height, then PostItemViewHolder.bind fills in the text, badge, images and click
 * handlers. A like tap flips the post's liked flag at once and sends the request through
 * PostRepository, tied to the activity lifecycle. On success the count and icon are updated; on
 * failure the flag is restored.
 */
package com.zalletia.letsgo.views.adapter.post;

import android.app.Activity;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.BusinessDetailActivity;
import com.zalletia.letsgo.activities.LoginProxyActivity;
import com.zalletia.letsgo.activities.PostDetailActivity;
import com.zalletia.letsgo.activities.deeplink.FeedDetailActivity;
import com.zalletia.letsgo.pojo.proto.Cover;
import com.zalletia.letsgo.pojo.proto.post.XMPost;
import com.zalletia.letsgo.views.adapter.base.RecyclerViewAppendAdapter;

import app.util.CommonUtils;
import app.util.CoverUrlUtils;
import app.util.RoundedBackgroundSpan;
import app.util.RxUtils;

import app.post.PostRepository;

import app.bean.SearchResultClickEvent;

import app.im.UserSession;

import app.service.ServiceLocator;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.Glide;

import logging.Logger;

/**
 * 普通的瀑布流形式的帖子列表
 */
public class PostListInWaterfallAdapter extends RecyclerViewAppendAdapter<PostListInWaterfallAdapter.PostItemViewHolder, XMPost> {
    /**
     * Holds the posts with a non-empty picture list, in input order; adapter positions index into
     * this list.
     */
    public List<XMPost> filteredPosts;
    /**
     * Passed to every bind; when true, opening a post first posts a SearchResultClickEvent.
     */
    public boolean showClickEvent;

    public PostListInWaterfallAdapter(List<XMPost> posts, Activity activity) {
        // This shorter form never posts click events.
        this(posts, false, activity);
    }

    public PostListInWaterfallAdapter(List<XMPost> posts, boolean showClickEvent, Activity activity) {
        super(posts, activity);
        // When the input counts as empty, a fresh list replaces it so the loop below has something
        // to iterate.
        if (CommonUtils.isEmptyList(posts)) {
            posts = new ArrayList<>();
        }
        filteredPosts = new ArrayList<>();
        // Example: posts A with 2 pictures, B with none and C with 1 leave filteredPosts as [A,
        // C], so the item count is 2 and position 1 binds C.
        for (XMPost post : posts) {
            if (CommonUtils.isNotEmptyList(post.getPics())) {
                filteredPosts.add(post);
            }
        }
        this.showClickEvent = showClickEvent;
    }

    /**
     * Items with at least one picture are added to filteredPosts, as in the constructor. The
     * superclass is not called, so only filteredPosts grows.
     */
    @Override
    public void appendItems(List<? extends XMPost> items) {
        for (XMPost item : items) {
            if (CommonUtils.isNotEmptyList(item.getPics())) {
                filteredPosts.add(item);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Counts only the filtered posts, so a post without pictures never gets a row.
        return filteredPosts.size();
    }

    /**
     * Same as appendItems; PostMainAdapter passes each new page through here.
     */
    public void appendPosts(List<? extends XMPost> posts) {
        appendItems(posts);
    }

    @Override
    public void onBindViewHolder(@NonNull PostItemViewHolder holder, int position) {
        // The cover's existing ConstraintLayout params are changed in place, so this cast needs
        // coverIv to sit in a ConstraintLayout.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) holder.coverIv.getLayoutParams();
        // get(0) cannot fail for a filtered post, because filtering kept only posts with at least
        // one picture.
        Cover cover = filteredPosts.get(position).getPics().get(0);
        // A width:height ratio lets the cover height follow the picture. For example, a 1080 by
        // 1440 cover gives "1080:1440", so a card 300 px wide gets a cover 300 * 1440 / 1080 = 400
        // px high.
        params.dimensionRatio = String.format("%s:%s", cover.getWidth(),
                cover.getHeight());
        holder.coverIv.setLayoutParams(params);

        holder.bind(filteredPosts.get(position), showClickEvent, activity);

    }

    @NonNull
    @Override
    public PostItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        return new PostItemViewHolder(inflater.inflate(R.layout.item_waterfall_post, parent, false));
    }

    @Override
    public void onViewRecycled(@NonNull PostItemViewHolder holder) {
        super.onViewRecycled(holder);
        Logger.log("onViewRecycled");
    }

    /**
     * Holds one post card's views; ButterKnife.bind in the constructor fills the annotated fields.
     */
    public static class PostItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.post_cover_iv)
        public ImageView coverIv;
        @BindView(R.id.post_title_tv)
        public TextView titleTv;
        @BindView(R.id.post_user_iv)
        public ImageView avatarIv;
        @BindView(R.id.post_user_name_tv)
        public TextView senderNameTv;
        @BindView(R.id.badge_icon_iv)
        public ImageView badgeIv;
        @BindView(R.id.type_name_tv)
        public TextView feedTitleTv;
        @BindView(R.id.type_layout_rl)
        public View feedLl;
        @BindView(R.id.address_layout_rl)
        public View addressLL;
        @BindView(R.id.address_name_tv)
        public TextView addressTv;
        @BindView(R.id.like_count)
        public TextView likeCountTv;
        @BindView(R.id.like_icon)
        public ImageView likeIv;


        public PostItemViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        /**
         * Both error handlers pass the throwable and the activity to RxUtils.handleError.
         */
        public static void onUnlikeError(Activity activity, Throwable throwable) throws Exception {
            RxUtils.handleError(throwable, activity);
        }

        public static void onLikeError(Activity activity, Throwable throwable) throws Exception {
            RxUtils.handleError(throwable, activity);
        }

        /**
         * When hasEvent is true, a SearchResultClickEvent is posted before the detail screen opens.
         */
        public static void openPostDetail(boolean hasEvent, Activity activity, XMPost post, View v) {
            if (hasEvent) {
                EventBus.getDefault().post(new SearchResultClickEvent());
            }
            PostDetailActivity.launch(activity, post);
        }

        public static void openFeedDetail(Activity activity, XMPost post, View v) {
            // This handler is set only when bind found a feed on the post.
            FeedDetailActivity.launch(activity, post.getFeed());
        }

        public static void openBusinessDetail(Activity activity, XMPost post, View v) {
            // This handler is set only when the post has a business and no feed, so getBusiness()
            // is present here.
            BusinessDetailActivity.launch(activity, post.getBusiness().getId());
        }

        private void onLikeSuccess(XMPost post, XMPost updatedPost) throws Exception {
            // The count is raised by one locally; updatedPost is not read.
            post.setLikeCount(post.getLikeCount() + 1);
            likeIv.setImageResource(R.drawable.ic_waterfall_like_on);
            likeCountTv.setText(String.valueOf(post.getLikeCount().toString()));
        }

        private void onUnlikeSuccess(XMPost post, XMPost updatedPost) throws Exception {
            // The count is lowered by one locally, mirroring onLikeSuccess.
            post.setLikeCount(post.getLikeCount() - 1);
            likeIv.setImageResource(R.drawable.ic_waterfall_like_off);
            likeCountTv.setText(String.valueOf(post.getLikeCount().toString()));
        }

        private void onLikeClicked(Activity activity, XMPost post, PostRepository postRepository, View v) {
            // Without an auth token the user is sent to log in, and the liked flag stays
            // unchanged.
            if (!UserSession.getInstance().hasAuthToken()) {
                LoginProxyActivity.launchLogin(activity, null);
                return;
            }
            // The flag flips before the request, so its new value picks the call: going from false
            // to true calls likePost, going from true to false calls dislikePost.
            post.setLiked(!post.getLiked());
            if (post.getLiked()) {
                // bindToLifecycle ties the request to the activity's lifecycle; this cast requires
                // the activity to be an RxAppCompatActivity.
                postRepository.likePost(post.getId())
                        .compose(((RxAppCompatActivity) activity).bindToLifecycle())
                        .subscribe(updatedPost -> onLikeSuccess(post, updatedPost),
                                throwable -> {
                                    // Only the flag is rolled back, because the icon and count
                                    // change only on success.
                                    post.setLiked(false);
                                    onLikeError(activity, throwable);
                                });

            } else {
                postRepository.dislikePost(post.getId())
                        .compose(((RxAppCompatActivity) activity).bindToLifecycle())
                        .subscribe(updatedPost -> onUnlikeSuccess(post, updatedPost),
                                throwable -> {
                                    // Restores the liked state because the unlike call failed.
                                    post.setLiked(true);
                                    onUnlikeError(activity, throwable);
                                });
            }
        }

        public void bind(XMPost post, boolean showClickEvent, Activity activity) {
            // Listeners are set again on every bind, because a reused holder must not keep the
            // previous post's handlers.
            itemView.setOnClickListener(v -> openPostDetail(showClickEvent, activity, post, v));
            if (CommonUtils.isPresent(post.getRemark())) {
                // Remark and title are joined with no separator. For example, remark "New" and
                // title "Lake walk" give "NewLake walk", and the span from 0 to 3 then covers just
                // "New".
                SpannableString spannableString = new SpannableString(String.format("%s%s", post.getRemark(), post.getTitle()));

                final RoundedBackgroundSpan rbs = new RoundedBackgroundSpan(activity, Color.parseColor("#ffffff"), 11, 4);

                spannableString.setSpan(rbs, 0, post.getRemark().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                titleTv.setText(spannableString);
            } else {
                titleTv.setText(post.getTitle());
            }
            // A feed hides the address row: the address shows only when the post has no feed but
            // has a business.
            if (CommonUtils.isPresent(post.getFeed())) {
                feedTitleTv.setText(post.getFeed().getTinyTitle());
                feedLl.setOnClickListener(v -> openFeedDetail(activity, post, v));
                feedLl.setVisibility(View.VISIBLE);
            } else {
                feedLl.setVisibility(View.GONE);
            }

            if (CommonUtils.isEmpty(post.getFeed()) && CommonUtils.isPresent(post.getBusiness())) {
                // For example, city "Hangzhou" and name "West Cafe" give "Hangzhou·West Cafe".
                addressTv.setText(String.format("%s·%s", post.getBusiness().getCity(), post.getBusiness().getName()));
                addressLL.setOnClickListener((v -> openBusinessDetail(activity, post, v)));
                addressLL.setVisibility(View.VISIBLE);
            } else {
                addressLL.setVisibility(View.GONE);
            }
            likeCountTv.setText(String.valueOf(post.getLikeCount()));

            PostRepository postRepository = ServiceLocator.getPostRepository();
            // The icon follows the stored flag and is loaded through Glide, so it replaces any
            // Glide load still pending on likeIv.
            int id = post.getLiked() ? R.drawable.ic_waterfall_like_on : R.drawable.ic_waterfall_like_off;
            Glide.with(activity)
                    .asBitmap()
                    .load(id)
                    .into(likeIv);
            likeIv.setOnClickListener((v -> onLikeClicked(activity, post, postRepository, v)));

            senderNameTv.setText(post.getSendUser().getName());

            // The badge shows only when an account icon URL is present; otherwise it is hidden so
            // a reused holder does not keep an old badge.
            if (CommonUtils.isPresent(post.getSendUser().getAccountIconUrl())) {
                badgeIv.setVisibility(View.VISIBLE);
                Glide.with(activity)
                        .asBitmap()
                        .load(post.getSendUser().getAccountIconUrl())
                        .circleCrop()
                        .into(badgeIv);
            } else {
                badgeIv.setVisibility(View.GONE);
            }


            // Only the first picture is shown. A GIF URL takes priority and is fully disk-cached;
            // otherwise a still image URL comes from CoverUrlUtils with 400 passed in.
            if (CommonUtils.isNotEmptyList(post.getPics())) {
                Cover cover = post.getPics().get(0);
                if (CommonUtils.isPresent(cover.getGifUrl())) {
                    Glide.with(activity)
                            .asGif()
                            .load(cover.getGifUrl())
                            .centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(coverIv);
                } else {
                    Glide.with(activity)
                            .load(CoverUrlUtils.getCoverUrl(cover, 400))
                            .centerCrop()
                            .into(coverIv);
                }
            }


            // The placeholder shows until the avatar thumbnail has loaded.
            Glide.with(activity)
                    .asBitmap()
                    .placeholder(R.drawable.avatar_placeholder)
                    .load(post.getSendUser().getAvatarThumbnail())
                    .circleCrop()
                    .into(avatarIv);
        }

    }
}
