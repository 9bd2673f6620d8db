/*
 * Shows a group of feed cards in one of two modes fixed at construction: banner cards with image
 * and title, or flat cards with cover, title, time, reason and view count. Items are GroupItem
 * values built by loadItems from a list of feeds or by bindFeed from one parent feed whose type
 * decides the items. Both methods clear the shared list, refill it and call notifyDataSetChanged.
 * Banner taps go through onItemClick, which reads the type of the feed last given to bindFeed, so
 * bindFeed must run before banners are tapped. Flat cards handle their own taps.
 */
package com.zalletia.letsgo.views.adapter.feed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.GalleryViewPagerActivity;
import com.zalletia.letsgo.activities.deeplink.FeedDetailActivity;
import com.zalletia.letsgo.pojo.proto.Cover;
import com.zalletia.letsgo.pojo.proto.feed.FeedDetail;
import com.zalletia.letsgo.pojo.proto.feed.GroupItem;

import app.util.AnalyticsEvents;
import app.util.CommonUtils;
import app.util.DeepLinkRouter;
import app.util.PostActions;
import app.util.StringUtils2;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.Glide;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public class GroupFeedsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final Pattern nonDigitPattern = Pattern.compile("[^0-9]");

    /**
     * loadItems and bindFeed clear and refill this list rather than replace it, and the gallery
     * launch receives this same list.
     */
    public final ArrayList<GroupItem> items = new ArrayList<>();
    public final Activity activity;
    /**
     * Final, so onCreateViewHolder and onBindViewHolder always agree on the holder class, and the
     * cast in onBindViewHolder matches.
     */
    public final boolean flatMode; // 小卡片类型的feed
    /**
     * The feed last passed to bindFeed. It is used to skip rebuilding for an equal feed and to
     * choose the banner click action. loadItems does not change it.
     */
    public FeedDetail currentFeed;
    /**
     * Read only in onCreateViewHolder and only in flat mode. Every value other than 20002 selects
     * flat_feed_group_item.
     */
    public int layoutType = 20001;

    public GroupFeedsAdapter(Activity context) {
        this(context, false);
    }

    public GroupFeedsAdapter(Activity context, boolean flatMode) {
        this.activity = context;
        this.flatMode = flatMode;
    }

    public GroupFeedsAdapter(Activity context, boolean flatMode, int layoutType) {
        this.activity = context;
        this.flatMode = flatMode;
        this.layoutType = layoutType;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * 从feed列表加载数据，有GIF封面时优先使用GIF
     */
    public void loadItems(List<FeedDetail> feedDetails) {
        // Feeds with neither a GIF URL nor a cover are skipped, so positions need not match the
        // input. For example, three feeds where the middle one has no image give two items. A null
        // list throws, and an empty list clears the adapter.
        items.clear();
        for (FeedDetail feedDetail : feedDetails) {
            if (CommonUtils.isPresent(feedDetail.getGifCoverUrl())) {
                items.add(new GroupItem()
                    .withImageUrl(feedDetail.getGifCoverUrl())
                    .withTitle(feedDetail.getTinyTitle())
                    .withPriceDesc(CommonUtils.getPriceText(activity, feedDetail))
                    .withCategoryDesc(feedDetail.getCategoryDesc())
                    .withTime(feedDetail.getTime())
                    .withLiked(feedDetail.getLiked())
                    .withId(feedDetail.getId())
                    .withReasonText(feedDetail.getReasonText())
                    .withLikeCount(feedDetail.getLikes())
                    .withViewCount(feedDetail.getViewCount())
                    .withJumpUrl(feedDetail.getJumpUrl()));
            } else if (CommonUtils.isNotEmptyList(feedDetail.getCovers())) {
                // Only the first cover is used, as a thumbnail.
                Cover cover = feedDetail.getCovers().get(0);
                items.add(new GroupItem()
                    .withImageUrl(CommonUtils.getCoverThumbnail(cover))
                    .withTitle(feedDetail.getTinyTitle())
                    .withPriceDesc(CommonUtils.getPriceText(activity, feedDetail))
                    .withCategoryDesc(feedDetail.getCategoryDesc())
                    .withTime(feedDetail.getTime())
                    .withLiked(feedDetail.getLiked())
                    .withId(feedDetail.getId())
                    .withReasonText(feedDetail.getReasonText())
                    .withLikeCount(feedDetail.getLikes())
                    .withViewCount(feedDetail.getViewCount())
                    .withJumpUrl(feedDetail.getJumpUrl()));
            }
        }
        // Runs even when nothing was added, so an empty result still clears the rows.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final GroupItem item = items.get(position);
        if (flatMode) {
            FlatFeedGroupItemViewHolder vh = (FlatFeedGroupItemViewHolder) holder;
            vh.bind(activity, item);
        } else {
            final FeedGroupItemViewHolder hd = (FeedGroupItemViewHolder) holder;
            hd.bannerTitle.setText(item.getTitle());
            Glide.with(activity)
                    .load(item.getImageUrl())
                    .placeholder(R.drawable.bg_gray_placeholder_banner)
                    .centerCrop()
                    .dontAnimate()
                    .into(hd.bannerImg);
            // The listener sits on the banner image only. It captures the position and item of
            // this bind and is replaced on the next bind.
            hd.bannerImg.setOnClickListener(v -> onItemClick(position, item, v));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // getItemViewType is not overridden, so every row has view type 0 and the holder class
        // depends only on flatMode.
        if (flatMode) {
            View v;
            // 20002 时使用列表布局
            if (layoutType == 20002) {
                v = inflater.inflate(R.layout.flat_list_feed_item, parent, false);
            } else {
                v = inflater.inflate(R.layout.flat_feed_group_item, parent, false);
            }
            return new FlatFeedGroupItemViewHolder(v);
        }

        View v = inflater.inflate(R.layout.feed_group_item, parent, false);
        return new FeedGroupItemViewHolder(v);
    }

    public void bindFeed(FeedDetail feed) {
        // Relies on FeedDetail.equals, so an equal feed keeps the current items and posts no
        // refresh. The first call compares against null and goes on. A null feed throws.
        if (feed.equals(currentFeed)) return;

        // Cleared before the switch, so a feed type without a case leaves the adapter empty.
        items.clear();
        switch (feed.getFeedType()) {
            // Types 2 and 9 list the child feeds, one item per child that has a cover, and drop
            // children without covers. Reason text, like count and view count are not set on these
            // items.
            case 2:
            case 9: {
                for (FeedDetail childFeed : feed.getChildFeeds()) {
                    // 如果有多张封面图片，只取第一张
                    if (CommonUtils.isNotEmptyList(childFeed.getCovers())) {
                        Cover cover = childFeed.getCovers().get(0);
                        items.add(new GroupItem()
                                .withImageUrl(CommonUtils.getCoverThumbnail(cover))
                                .withTitle(childFeed.getTinyTitle())
                                .withPriceDesc(CommonUtils.getPriceText(activity, childFeed))
                                .withCategoryDesc(childFeed.getCategoryDesc())
                                .withTime(childFeed.getTime())
                                .withLiked(childFeed.getLiked())
                                .withId(childFeed.getId())
                                .withJumpUrl(childFeed.getJumpUrl()));
                    }
                }
                notifyDataSetChanged();
                // Set after the refresh in every branch, so onItemClick reads the type that built
                // the current items.
                currentFeed = feed;
                break;
            }
            // Type 3 makes one item per cover of the feed itself, all sharing its title and jump
            // URL. For example, four covers give four items, and tapping the third passes position
            // 2 to the gallery.
            case 3: {
                for (Cover cover : feed.getCovers()) {
                    items.add(new GroupItem().withImageUrl(CommonUtils.getCoverThumbnail(cover))
                            .withTitle(feed.getTinyTitle())
                            .withJumpUrl(feed.getJumpUrl()));
                }
                notifyDataSetChanged();
                currentFeed = feed;
                break;
            }

            default:
                notifyDataSetChanged();
                currentFeed = feed;
                break;
        }
    }

    private void onItemClick(int position, GroupItem item, View v) {
        // For types 2 and 9, the item's jump URL is tried first. The detail screen is opened by id
        // only when DeepLinkRouter.handleJumpUrl returns false.
        switch (currentFeed.getFeedType()) {
            case 2:
            case 9:
                if (!DeepLinkRouter.handleJumpUrl(activity, item.getJumpUrl())) {
                    FeedDetailActivity.launch(activity, item.getId());
                }
                // Logged only for type 2, after navigating. Type 9 taps are not logged.
                if (currentFeed.getFeedType() == 2) {
                    AnalyticsEvents.logFeedTitleEvent("feed_click_from_topic_cell", item.getId(), item.getTitle());
                }
                break;

            case 3:
                // The gallery receives the whole items list and the tapped position.
                GalleryViewPagerActivity.launch(activity, items, position, null);
                break;

            default:
                break;
        }
    }

    public static class FeedGroupItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.banner_img)
        public ImageView bannerImg;

        @BindView(R.id.item_banner)
        public CardView banner;

        @BindView(R.id.banner_title)
            public TextView bannerTitle;

        public FeedGroupItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class SeeAllViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.card_all)
        public View seeAllView;

        protected SeeAllViewHolder() {
            super(null);
        }
    }

    // 平铺小卡片类型的feed
    public static class FlatFeedGroupItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * Shared static transforms. Center-crop runs before the rounded corners, so the corners
         * are cut on the cropped image.
         */
        public static final BitmapTransformation imageTransform = new CenterCrop();
        public static final BitmapTransformation cornerRadiusTransform = new RoundedCorners((int) PostActions.dpToPx(4.0f));
        @BindView(R.id.feed_image)
        public ImageView feedImage;
        @BindView(R.id.card_like)
        public ImageView cardLike;
        @BindView(R.id.card_like_num)
        public TextView cardLikeNum;
        @BindView(R.id.card_like_area)
        public LinearLayout cardLikeArea;
        @BindView(R.id.feed_title)
        public TextView feedTitle;
        @BindView(R.id.feed_time)
        public TextView feedTime;
        @BindView(R.id.feed_reason)
        public TextView feedReason;
        @BindView(R.id.feed_ll)
        public LinearLayout feedLl;

        public FlatFeedGroupItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(Activity activity, GroupItem groupItem) {
            String url = groupItem.getImageUrl();
            // A GIF is detected by a case-sensitive .gif suffix on the URL. A URL ending in .GIF
            // or followed by a query string loads as a static image. The URL must be non-null.
            if (url.endsWith(".gif")) {
                Glide.with(activity)
                        .asGif()
                        .load(url)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .transform(imageTransform, cornerRadiusTransform)
                        .placeholder(R.drawable.bg_gray_placeholder)
                        .into(feedImage);
            } else {
                Glide.with(activity)
                        .load(groupItem.getImageUrl())
                        .placeholder(R.drawable.bg_gray_placeholder)
                        .transform(imageTransform, cornerRadiusTransform)
                        .dontAnimate()
                        .into(feedImage);
            }
            feedTitle.setText(groupItem.getTitle());
            feedTime.setText(groupItem.getTime());
            // Both branches set visibility, so a recycled card does not keep an earlier reason.
            if (CommonUtils.isPresent(groupItem.getReasonText())) {
                feedReason.setText(groupItem.getReasonText());
                feedReason.setVisibility(View.VISIBLE);
            } else {
                feedReason.setVisibility(View.GONE);
            }

            // The count text shows the view count, formatted by StringUtils2.formatCount.
            cardLikeNum.setText(StringUtils2.formatCount(groupItem.getViewCount()));
            // The click is set on the feedLl container and replaced on each bind with one that
            // captures this item.
            feedLl.setOnClickListener((view) -> openItem(activity, groupItem, view));
        }

        public static void openItem(Activity activity, GroupItem groupItem, View v) {
            // Navigates by jump URL when DeepLinkRouter handles it and otherwise opens the detail
            // screen by id. The click event is logged in both cases, unlike the banner path, which
            // logs only for type 2.
            if (!DeepLinkRouter.handleJumpUrl(activity, groupItem.getJumpUrl())) {
                FeedDetailActivity.launch(activity, groupItem.getId());
            }

            AnalyticsEvents.logFeedTitleEvent("feed_click_from_topic_cell",
                groupItem.getId(), groupItem.getTitle());
        }
    }
}
