/*
 * Drives the home feed list: an adapter that stacks an optional banner row, the typed main feed
 * rows, one placeholder row and then every row of a nested FeedsAdapter. computeRanges turns list
 * sizes into position ranges that getItemViewType and onBindViewHolder read, so it must run again
 * after main feeds are added. Main feeds are stored with their type shifted by BASE_FOR_MAIN_FEED,
 * and that type selects the holder, the binding and the click action. Rows past the placeholder go
 * to feedsAdapter at their position minus childAdapterStart. Like taps update the card at once and
 * roll back if the request fails.
 */
package com.zalletia.letsgo.views.adapter.feed;

import android.app.Activity;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.zalletia.letsgo.R;

import com.malinskiy.materialicons.widget.IconTextView;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.zalletia.letsgo.activities.LoginProxyActivity;
import com.zalletia.letsgo.activities.PostVideoDetailActivity;
import com.zalletia.letsgo.activities.PostsInTopicsActivity;
import com.zalletia.letsgo.activities.SubjectSearchActivity;
import com.zalletia.letsgo.activities.WebBrowserActivity;
import com.zalletia.letsgo.activities.deeplink.FeedDetailActivity;
import com.zalletia.letsgo.activities.deeplink.TopicFeedsActivity;
import com.zalletia.letsgo.network.feed.FeedService;
import com.zalletia.letsgo.pojo.proto.Cover;
import com.zalletia.letsgo.pojo.proto.advertisement.Banner;
import com.zalletia.letsgo.pojo.proto.feed.FavoriteResp;
import com.zalletia.letsgo.pojo.proto.feed.FeedDetail;
import com.zalletia.letsgo.pojo.proto.feed.MainFeed;
import com.zalletia.letsgo.pojo.proto.post.XMPost;
import com.zalletia.letsgo.views.adapter.banner.viewholder.BannerViewHolder;
import com.zalletia.letsgo.views.adapter.base.RecyclerViewAppendAdapter;
import com.zalletia.letsgo.views.adapter.post.ArticleTopicAdapter;
import com.zalletia.letsgo.views.adapter.subject.SubjectInMainAdapter;
import com.zalletia.letsgo.views.widget.SlideDividerItemDecoration;
import com.zalletia.letsgo.views.widget.SpaceGridDividerItemDecoration;

import app.util.AnalyticsEvents;
import app.util.CommonUtils;
import app.util.DateUtils;
import app.util.PostActions;
import app.util.RxUtils;
import app.util.StringUtils2;
import app.notification.PushSender;
import app.im.UserSession;
import app.service.ServiceLocator;
import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;
import logging.Logger;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringSystem;
import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.SpringUtil;
import com.facebook.rebound.SpringConfig;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/**
 * Rows after the placeholder are owned by feedsAdapter, so this class only lays out and binds the
 * banner, main feed and placeholder rows itself and forwards the rest.
 */
public class MainFeedsAdapter extends RecyclerViewAppendAdapter<RecyclerView.ViewHolder, FeedDetail> {

    /**
     * Negative types mark rows this adapter derives itself: the banner row, the three ad image
     * sizes chosen from a banner's size, the inserted operation row and the placeholder.
     */
    private static final int TYPE_BANNER = -100000;
    private static final int TYPE_ADV_IMAGE_FEED_SIZE_LONG = -100002;
    private static final int TYPE_ADV_IMAGE_FEED_SIZE_WIDE = -100003;
    private static final int TYPE_ADV_IMAGE_FEED_SIZE_NORMAL = -100004;
    private static final int TYPE_OPERATION_FEED = -100005;
    private static final int TYPE_PLACEHOLDER = -100006;
    /**
     * Added to a main feed's raw type in addMainFeed; for example raw type 10 is stored as 20010,
     * TYPE_ARTICLE_FEED, and raw type 2 as 20002, TYPE_GROUP_FEED.
     */
    private static final int BASE_FOR_MAIN_FEED = 20000;
    private static final int TYPE_SLIDE_ACTIVITY = 20001;
    private static final int TYPE_GROUP_FEED = 20002;
    private static final int TYPE_ADV_BANNER_FEED = 20007;
    private static final int TYPE_SUBJECT_FEED = 20009;
    private static final int TYPE_ARTICLE_FEED = 20010;
    private static final int TYPE_POST_TOPIC = 20011;
    private static final int TYPE_SIMPLE_FEED = 20012;
    private static final int TYPE_VIDEO_LIST = 20013;
    /**
     * Never stored on a feed: getItemViewType returns it for group feeds whose first activity has
     * feed type 12, giving them their own view type while the MainFeed keeps TYPE_GROUP_FEED.
     */
    private static final int TYPE_ACTIVITY_IN_MAIN_FEED = 20014;

    public final Activity activity;
    /**
     * Copy of the constructor's banner list; a non-empty list adds exactly one banner row at
     * position 0.
     */
    public final List<Banner> banners;

    /**
     * Most recently created banner holder, kept so releaseBanner can stop its turning.
     */
    public BannerViewHolder bannerViewHolder;

    /**
     * One spring system shared by all card holders; each holder gets its own spring from it.
     */
    public final SpringSystem springSystem = SpringSystem.create();

    public final FeedService feedService = ServiceLocator.getFeedService();

    /**
     * Accepted main feeds in display order, including the inserted operation row; the entry at
     * index i is shown at position feedStart + i.
     */
    public final List<MainFeed> mainFeeds;
    /**
     * Ids already accepted: main feed ids, the -1000 operation marker and FeedDetail ids passed to
     * appendItems all share this set, so an appended item whose id matches any of them is dropped.
     */
    public final Set<Integer> addedFeedIds;

    // indices
    public int bannerStart = -1;
    /**
     * bannerStart to bannerEnd and feedStart to feedEnd are half-open ranges; -1 on both ends
     * leaves a range empty, which is the state for an empty list.
     */
    public int bannerEnd = -1;
    public int feedStart = -1;
    public int feedEnd = -1;
    /**
     * placeholderPosition follows the last main feed row and childAdapterStart is one past it;
     * every position from childAdapterStart onward belongs to feedsAdapter.
     */
    public int placeholderPosition = -1;
    public int childAdapterStart = -1;
    /**
     * Nested adapter whose view types, holders and bindings serve every row after the placeholder.
     */
    public FeedsAdapter feedsAdapter;

    /**
     * Order matters: the lists must exist before addMainFeed fills them, and computeRanges must
     * come after so the ranges count the accepted feeds and the inserted operation row.
     */
    public MainFeedsAdapter(List<Banner> banners, List<MainFeed> mainFeeds,
                            List<FeedDetail> initialFeeds, Activity activity) {
        super(initialFeeds, activity);

        // Only sets capacity; the input list itself is not kept, and feeds enter mainFeeds one by
        // one through addMainFeed below.
        if (CommonUtils.isNotEmptyList(mainFeeds)) {
            this.mainFeeds = new ArrayList<>(mainFeeds.size());
            this.addedFeedIds = new HashSet<>(mainFeeds.size());
        } else {
            this.mainFeeds = new ArrayList<>();
            this.addedFeedIds = new HashSet<>();
        }

        if (CommonUtils.isNotEmptyList(banners)) {
            this.banners = new ArrayList<>(banners);
        } else {
            this.banners = new ArrayList<>();
        }

        // Each feed is filtered by id and isKnownErrorCode and has its type shifted; a rejected
        // feed leaves no row.
        for (MainFeed mf : mainFeeds) {
            addMainFeed(mf);
        }

        // initialFeeds go to feedsAdapter without their ids being recorded in addedFeedIds, so the
        // duplicate filter in appendItems does not know them.
        this.feedsAdapter = new FeedsAdapter(initialFeeds, activity, false,
                true);
        computeRanges();
        this.activity = activity;
    }

    @Override
    public void appendItems(List<? extends FeedDetail> moreItems) {
        // Keeps only items whose ids are not yet in addedFeedIds and records each kept id, so
        // duplicates inside moreItems are dropped too; for ids 5, 5, 7 with 7 already seen, only
        // the first 5 is passed on.
        List<FeedDetail> list = new ArrayList<>();
        for (FeedDetail feed : moreItems) {
            if (!addedFeedIds.contains(feed.getId())) {
                addedFeedIds.add(feed.getId());
                list.add(feed);
            }
        }
        // New rows land in feedsAdapter; this adapter's ranges stay as they are because they cover
        // only the banner, main feed and placeholder rows.
        feedsAdapter.addFeeds(list);
    }

    @Override
    public int getItemViewType(int position) {
        // Positions are tested against the layout from computeRanges; with banners and three main
        // feeds, 0 is the banner, 1 to 3 are main feeds, 4 is the placeholder and position 5
        // onward is feedsAdapter's row at position minus 5.
        if (position >= bannerStart && position < bannerEnd) {
            return TYPE_BANNER;
        } else if (feedStart <= position && position < feedEnd) {
            // Most main feed rows return their stored shifted type, but ad banner feeds and some
            // group feeds are mapped to derived types below.
            MainFeed feed = mainFeeds.get(position - feedStart);
            if (feed.getType() == TYPE_ADV_BANNER_FEED) {
                // Only the first banner decides the layout; a feed with no banners keeps
                // TYPE_ADV_BANNER_FEED and gets an empty row.
                Banner banner = CommonUtils.isNotEmptyList(feed.getBanners()) ? feed.getBanners().get(0) : null;
                if (CommonUtils.isPresent(banner)) {
                    int size = banner.getSize();
                    // Sizes other than 0, 1 or 2 fall through to return the stored type, an empty row.
                    switch (size) {
                        case 0:
                            return TYPE_ADV_IMAGE_FEED_SIZE_NORMAL;
                        case 1:
                            return TYPE_ADV_IMAGE_FEED_SIZE_WIDE;
                        case 2:
                            return TYPE_ADV_IMAGE_FEED_SIZE_LONG;
                    }
                }
            } else if(feed.getType() == TYPE_GROUP_FEED) {
                List<FeedDetail> activities = feed.getActivities();
                // Same test as isActivityFeed; the derived type keeps holders that carry a
                // GoLifeFeedsAdapter apart from those that carry a GroupFeedsAdapter.
                if(CommonUtils.isNotEmptyList(activities)
                        && activities.get(0).getFeedType() == 12) { // 典型的一行两个的活动样式
                    return TYPE_ACTIVITY_IN_MAIN_FEED;
                }
            }
            return feed.getType();
        } else if (placeholderPosition == position) {
            return TYPE_PLACEHOLDER;
        } else if(childAdapterStart <= position) {
            // These types are whatever feedsAdapter reports, and its holders are then created and
            // bound by it in the default branches.
            return feedsAdapter.getItemViewType(position - childAdapterStart);
        } else {
            // With the ranges up to date, only a negative position lands here.
            Logger.error("error main feed type");
            return TYPE_BANNER;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Recomputing the type from the position picks both the holder cast and the data source;
        // main feed cases read mainFeeds at position minus feedStart.
        int type = getItemViewType(position);
        Logger.info("onBindViewHolder %d type: %d", position, type);
        MainFeed feed;
        switch (type) {
            // The banner row always shows the whole banners list.
            case TYPE_BANNER:
                ((BannerViewHolder) holder).setBanners(banners, activity);
                break;
            case TYPE_ARTICLE_FEED:
                feed = mainFeeds.get(position - feedStart);
                ((ArticlesTopicViewHolder) holder).bindArticles(feed.getPosts(), activity);
                break;
            case TYPE_SLIDE_ACTIVITY:
                feed = mainFeeds.get(position - feedStart);
                ((SlideActivityViewHolder) holder).bindFeed(feed, activity);
                break;
            case TYPE_ADV_IMAGE_FEED_SIZE_LONG:
            case TYPE_ADV_IMAGE_FEED_SIZE_WIDE:
            case TYPE_ADV_IMAGE_FEED_SIZE_NORMAL:
                feed = mainFeeds.get(position - feedStart);
                ((ImageViewHolder) holder).bindFeed(feed, activity);
                break;
            case TYPE_PLACEHOLDER:
            case TYPE_OPERATION_FEED:
            // These rows have no data to show: the placeholder and the empty layouts used for
            // operation and plain ad banner rows.
            case TYPE_ADV_BANNER_FEED:
                Logger.debug("no need bind data view");
                break;
            case TYPE_GROUP_FEED:
                feed = mainFeeds.get(position - feedStart);
                ((GroupFeedsViewHolder) holder).bindFeed(feed, activity);
                break;
            case TYPE_POST_TOPIC:
                feed = mainFeeds.get(position - feedStart);
                ((PostTopicViewHolder)holder).bindFeed(feed, activity);
                break;
            // Binding ignores the position: every bind of this row starts a new request for video
            // posts.
            case TYPE_VIDEO_LIST:
                ((VideoListViewHolder)holder).loadVideos(this, activity);
                break;
            case TYPE_SIMPLE_FEED:
                feed = mainFeeds.get(position - feedStart);
                // The card shows the FeedDetail wrapped in the main feed, while a later click
                // reads the MainFeed stored on the holder below.
                bindSingleItem((SingleItemViewHolder) holder, feed.getFeed());
                break;
            case TYPE_SUBJECT_FEED:
                feed = mainFeeds.get(position - feedStart);
                ((SubjectFeedViewHolder)holder).bindFeed(feed, activity);
                break;
            case TYPE_ACTIVITY_IN_MAIN_FEED:
                feed = mainFeeds.get(position - feedStart);
                ((GroupFeedsViewHolder)holder).bindFeed(feed, activity);
                break;
            case 20005:
            case 20006:
                // these types have no view holder
                break;
            default:
                // Any other type belongs to feedsAdapter; position 7 with childAdapterStart 5
                // binds its row 2.
                feedsAdapter.onBindViewHolder(holder, position - childAdapterStart);
                Logger.error("onCreateViewHolder unsupported");
                break;
        }
        // The MainFeed stored here is what card clicks read in onSingleItemClick; banner and
        // placeholder rows are left out because no main feed sits at their position.
        if(type != TYPE_BANNER && type != TYPE_PLACEHOLDER && holder instanceof HomeFeedViewHolder) {
            feed = mainFeeds.get(position - feedStart);
            ((HomeFeedViewHolder) holder).feed = feed;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Logger.info("onCreateViewHolder type: %d", viewType);
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Each derived or shifted type picks a layout and holder class; types not listed here are
        // created by feedsAdapter.
        switch (viewType) {
            case TYPE_BANNER:
                View pager = inflater.inflate(R.layout.item_main_banner, parent, false);
                BannerViewHolder holder = new BannerViewHolder(pager);
                // Remembered so releaseBanner can stop it; if a second banner holder is made, only
                // the latest is reachable.
                bannerViewHolder = holder;
                return holder;
            case TYPE_SIMPLE_FEED:
                return createSingleItemViewHolder(parent);
            case TYPE_ADV_IMAGE_FEED_SIZE_LONG:
            case TYPE_ADV_IMAGE_FEED_SIZE_WIDE:
            case TYPE_ADV_IMAGE_FEED_SIZE_NORMAL:
                return createImageViewHolder(parent, viewType);
            case TYPE_SLIDE_ACTIVITY:
                {
                    // Slide, subject and both group types share item_feed_sole and differ only in
                    // the holder's layout manager and child adapter.
                    View view = inflater.inflate(R.layout.item_feed_sole, parent, false);
                    return new SlideActivityViewHolder(view);
                }
            case TYPE_PLACEHOLDER:
                {
                    View view = inflater.inflate(R.layout.item_main_placeholder, parent, false);
                    return new PlaceholderViewHolder(view);
                }
            case TYPE_OPERATION_FEED:
            case TYPE_ADV_BANNER_FEED:
                {
                    // Operation and plain ad banner rows get an empty layout and are never bound.
                    View view = inflater.inflate(R.layout.item_main_empty, parent, false);
                    return new EmptyViewHolder(view);
                }
            case TYPE_VIDEO_LIST:
                return new VideoListViewHolder(inflater.inflate(R.layout.item_main_video_list, parent, false));
            case TYPE_POST_TOPIC:
                return new PostTopicViewHolder(inflater.inflate(R.layout.item_main_post_topic, parent, false));
            case TYPE_GROUP_FEED:
            case TYPE_ACTIVITY_IN_MAIN_FEED:
                // One holder class serves both types, but their separate view types keep each
                // holder with one kind of child adapter.
                return new GroupFeedsViewHolder(inflater.inflate(R.layout.item_feed_sole, parent, false));
            case TYPE_ARTICLE_FEED:
                return new ArticlesTopicViewHolder(inflater.inflate(R.layout.item_main_articles_topic, parent, false));
            case TYPE_SUBJECT_FEED:
                return new SubjectFeedViewHolder(inflater.inflate(R.layout.item_feed_sole, parent, false));
            case 20005:
            case 20006:
                return null; // unsupported
            default:
                Logger.debug("onCreateViewHolder feed detail");
                // Unlisted view types are passed as they are, so feedsAdapter's types must not
                // collide with the ones above.
                return feedsAdapter.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public int getItemCount() {
        // The banner section counts as one row however many banners there are, and the
        // placeholder before the nested feeds takes one row too.
        return mainFeeds.size() + (banners.size() > 0 ? 1 : 0) + 1 + feedsAdapter.getItemCount();
    }

    public void releaseBanner() {
        // Stops only the latest banner holder's turning, and does nothing until a banner row has
        // been created.
        if (bannerViewHolder != null) {
            bannerViewHolder.stopTurning();
        }
    }

    /**
     * if mainFeed is not added yet and is wanted, then add it to collection
     * @param mainFeed main feed
     * @return whether added
     */
    public final boolean addMainFeed(MainFeed mainFeed) {
        // A feed is accepted only if its id is new and CommonUtils.isKnownErrorCode returns true
        // for its raw type; the test runs before the shift.
        if (!addedFeedIds.contains(mainFeed.getId())
                && CommonUtils.isKnownErrorCode(mainFeed.getType())) {
            // The first feed whose shifted type is TYPE_ARTICLE_FEED gets an operation row with id
            // -1000 inserted just before it; recording -1000 in addedFeedIds keeps that to a single
            // row.
            if (mainFeed.getType() + BASE_FOR_MAIN_FEED == TYPE_ARTICLE_FEED && !addedFeedIds.contains(-1000)) {
                addedFeedIds.add(-1000);
                mainFeeds.add(new MainFeed()
                        .withId(-1000)
                        .withType(TYPE_OPERATION_FEED));
            }
            addedFeedIds.add(mainFeed.getId());
            // The type is changed on the caller's MainFeed object itself; re-adding the same
            // object is stopped by its id, so the shift never applies twice.
            mainFeed.setType(mainFeed.getType() + BASE_FOR_MAIN_FEED);
            // New rows fall outside feedStart to feedEnd until computeRanges runs again.
            mainFeeds.add(mainFeed);
            return true;
        }
        return false;
    }

    private void onSingleItemClick(SingleItemViewHolder holder, View view) {
        // Reads the MainFeed that onBindViewHolder stored on the holder, so the click follows
        // whatever row the recycled holder shows now.
        onFeedClick(holder.feed);
    }

    public final void onFeedClick(MainFeed feed) {
        // Dispatches on the stored type, so group feeds shown as TYPE_ACTIVITY_IN_MAIN_FEED arrive
        // here as TYPE_GROUP_FEED and are told apart with isActivityFeed.
        int type = feed.getType();
        switch (type) {
            case TYPE_GROUP_FEED:
                // Activity groups open their jump URL in the in-app browser; other groups open the
                // topic's feed list by id and title.
                if (isActivityFeed(feed)) {
                    String url = feed.getJumpUrl();
                    WebBrowserActivity.launchWithUrl(activity, url);
                } else {
                    TopicFeedsActivity.launch(activity, feed.getId(), feed.getTitle());
                }
                break;
            case TYPE_ADV_IMAGE_FEED_SIZE_LONG:
            case TYPE_ADV_IMAGE_FEED_SIZE_WIDE:
            case TYPE_ADV_IMAGE_FEED_SIZE_NORMAL:
            case TYPE_ADV_BANNER_FEED:
                List<Banner> banners = feed.getBanners();
                // Only the first banner is used; an empty banner list makes the click do nothing.
                if (banners.size() >= 1) {
                    BannerViewHolder.onBannerClick(banners.get(0), activity);
                }
                break;
            case TYPE_SIMPLE_FEED:
                // The main feed's title is logged as the analytics value before the detail screen
                // opens with the wrapped FeedDetail.
                String shortDetailUrl = feed.getTitle();
                AnalyticsEvents.logFeedTitleEvent("feed_click_from_main_page", feed.getId(), shortDetailUrl);
                FeedDetail feedDetail = feed.getFeed();
                FeedDetailActivity.launch(activity, feedDetail);
                break;
            case TYPE_SUBJECT_FEED:
                // Subject rows open the subject search screen whatever subjects the feed holds.
                SubjectSearchActivity.launch(activity);
                break;
            // Article, post topic, slide activity, operation and any other type have no action
            // here.
            default:
                break;
        }
    }

    public final SingleItemViewHolder createSingleItemViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_feed_single, parent, false);
        // Each card gets its own spring with tension 800 and friction 12, which drives the like
        // icon's press scale.
        Spring spring = springSystem.createSpring();
        spring.setSpringConfig(new SpringConfig(800, 12));
        final SingleItemViewHolder holder = new SingleItemViewHolder(view, spring);

        // The whole card opens the feed; the like area has its own listeners, set in
        // bindLikeButton.
        view.setOnClickListener((v) -> onSingleItemClick(holder, v));

        spring.addListener(new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                // Maps spring value 0 to 1 onto scale 1 to 0.5, so a press (end value 1) shrinks
                // the icon to half; at 0.5 the scale is 0.75.
                float val = (float) SpringUtil.mapValueFromRangeToRange(spring.getCurrentValue(), 0, 1, 1, 0.5);
                holder.cardLike.setScaleX(val);
                holder.cardLike.setScaleY(val);
            }
        });
        return holder;
    }

    /**
     * Binds one FeedDetail card. Location is written only when a business is present, and the date
     * line only for detail types 1 and 2; otherwise each is cleared, as holders are recycled.
     */
    public final void bindSingleItem(SingleItemViewHolder holder, FeedDetail detail) {
        holder.cardTitle.setText(detail.getTitle());
        if (CommonUtils.isPresent(detail.getBusiness())) {
            // The {zmdi-pin} prefix is an icon token that IconTextView draws as a glyph in front
            // of the business name.
            String locationStr = "{zmdi-pin} " + detail.getBusiness().getName();
            holder.cardLocation.setText(locationStr);
        } else {
            holder.cardLocation.setText("");
        }
        switch (detail.getType()) {
            case 1:
                String locTime = "{zmdi-time} " + detail.getTime();
                holder.cardDate.setText(locTime);
                break;
            case 2:
                String locPost = "{zmdi-local-dining} " + detail.getDesc();
                holder.cardDate.setText(locPost);
                break;
            default:
                holder.cardDate.setText("");
                break;
        }
        // Price and like state come from the same FeedDetail; bindLikeButton also replaces the
        // like area's listeners for this card.
        bindPrice(holder.cardPrice, detail);
        bindLikeButton(holder.cardLike, holder.cardLikeNum, holder.cardLikeArea, holder.spring, detail, R.drawable.ic_feed_like);
        if (detail.getCovers().size() > 0) {
            // Only the first cover's thumbnail is loaded, cropped to fill, with the large
            // placeholder shown while it loads.
            Glide.with(activity)
                    .load(CommonUtils.getFirstCoverThumbnail(detail.getCovers()))
                    .placeholder(R.drawable.placeholder_large)
                    .centerCrop().dontAnimate().into(holder.cardImage);
        }
        // The tag image is shown only for a non-empty URL and hidden otherwise, so a recycled card
        // does not keep an old tag.
        if (StringUtils2.isNotEmpty(detail.getTagImageUrl())) {
            holder.cardTagImg.setVisibility(View.VISIBLE);
            Glide.with(activity)
                    .load(detail.getTagImageUrl())
                    .into(holder.cardTagImg);
        } else {
            holder.cardTagImg.setVisibility(View.GONE);
        }
    }

    public final ImageViewHolder createImageViewHolder(ViewGroup parent, int type) {
        View view;
        // Banner sizes 2, 1 and 0 map to item_main_image_1, _2 and _3 through the derived types;
        // any other type also gets _3.
        switch (type) {
            case TYPE_ADV_IMAGE_FEED_SIZE_LONG:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_image_1, parent, false);
                break;
            case TYPE_ADV_IMAGE_FEED_SIZE_WIDE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_image_2, parent, false);
                break;
            case TYPE_ADV_IMAGE_FEED_SIZE_NORMAL:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_image_3, parent, false);
                break;
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_image_3, parent, false);
        }
        return new ImageViewHolder(view);
    }

    public final void bindLikeButton(ImageView likeBtn, TextView likeNumTv, View clickArea, Spring spring, FeedDetail feedDetail, int iconResId) {
        // Shows the liked drawable when liked and iconResId otherwise; toggleLike switches between
        // the same two.
        if (feedDetail.getLiked()) {
            likeBtn.setImageResource(R.drawable.ic_feed_liked);
        } else {
            likeBtn.setImageResource(iconResId);
        }
        // likeNumTv is optional; a null label means no count is shown or updated.
        if (likeNumTv != null) {
            likeNumTv.setText(String.valueOf(feedDetail.getLikes()));
        }
        // Listeners are replaced on every bind so they capture this detail and these views; the
        // touch listener calls performClick on release, which runs this click listener.
        clickArea.setOnClickListener((v) -> toggleLike(feedDetail, likeBtn, iconResId, likeNumTv, v));
        clickArea.setOnTouchListener((v, event) -> onLikeTouch(spring, v, event));
    }

    private void toggleLike(FeedDetail feedDetail, ImageView likeBtn, int iconResId, TextView likeNumTv, View v) {
        // Without a session token the login screen opens and neither the card nor the model
        // changes.
        if (!UserSession.getInstance().hasAuthToken()) {
            LoginProxyActivity.launchLogin(activity, null);
            return;
        }
        // The shown count is parsed from the label and moved by one; it holds an integer because
        // bindLikeButton wrote getLikes there. For 12 likes, a tap on an unliked card shows 13.
        if (feedDetail.getLiked()) {
            likeBtn.setImageResource(iconResId);
            if (likeNumTv != null) {
                String numStr = likeNumTv.getText().toString();
                int num = Integer.valueOf(numStr);
                num -= 1;
                likeNumTv.setText(String.valueOf(num));
            }
        } else {
            likeBtn.setImageResource(R.drawable.ic_feed_liked);
            if (likeNumTv != null) {
                String numStr = likeNumTv.getText().toString();
                int num = Integer.valueOf(numStr);
                num += 1;
                likeNumTv.setText(String.valueOf(num));
            }
        }
        Boolean liked = !feedDetail.getLiked();
        // The local liked flag and count change right away, and a failed request restores them.
        feedDetail.setLiked(liked);
        // The model count moves with the flag: +1 on a like, -1 on an unlike.
        feedDetail.setLikes(feedDetail.getLikes() + (liked ? 1 : -1));
        // activity must be an RxAppCompatActivity; the request ends with the activity's
        // lifecycle.
        feedService.toggleFavoriteFeed(feedDetail.getId(), liked).compose(
                ((RxAppCompatActivity) activity).bindToLifecycle())
                .subscribe((favoriteResp -> onLikeResult(liked, favoriteResp)),
                        error -> {
                            // Rollback flips the flag back, undoes the count change and restores
                            // the icon; after a like that showed 13, a failure sets likes back to
                            // 12 and redraws the label from the model.
                            feedDetail.setLiked(!liked);
                            feedDetail.setLikes(feedDetail.getLikes() + (liked ? -1 : 1));
                            likeBtn.setImageResource(liked ? iconResId : R.drawable.ic_feed_liked);
                            if (likeNumTv != null) {
                                likeNumTv.setText(String.valueOf(feedDetail.getLikes()));
                            }
                            // The error is reported only after the card and model are restored.
                            onError(error);
                        });
    }

    public final void computeRanges() {
        // Lays out positions: with 2 banners and 4 main feeds it sets banner 0 to 1, feeds 1 to 5,
        // placeholder 5 and childAdapterStart 6; with no banners and no feeds the placeholder is 0
        // and nested rows start at 1.
        int index = 0;
        if (banners.size() > 0) {
            bannerStart = 0;
            bannerEnd = 1;
            index += 1;
        }
        // An empty list leaves feedStart and feedEnd as they were, -1 on a fresh adapter, so the
        // feed range stays empty.
        if (CommonUtils.isNotEmptyList(mainFeeds)) {
            feedStart = index;
            index += mainFeeds.size();
            feedEnd = index;
        }
        placeholderPosition = index;
        // Must match getItemCount, which also counts one placeholder row whether or not main feeds
        // exist.
        childAdapterStart = index + 1;
    }

    public static void handleFeedClick(MainFeedsAdapter adapter, MainFeed feed) {
        // Static entry used by BaseSoleGridViewHolder title clicks to reach onFeedClick on the
        // owning adapter.
        adapter.onFeedClick(feed);
    }

    /**
     * Row for a post topic feed: a cover, a title and a container that opens the topic's posts.
     */
    public static class PostTopicViewHolder extends HomeFeedViewHolder {
        @BindView(R.id.post_topic_ll)
        public LinearLayout postTopicLl;
        @BindView(R.id.cover_img)
        public ImageView coverImg;
        @BindView(R.id.title)
        public TextView titleTv;

        public PostTopicViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindFeed(MainFeed feed, Activity activity) {
            // A present cover URL is loaded with placeholder_image shown while it fetches.
            if(CommonUtils.isPresent(feed.getCoverUrl())) {
                Glide.with(activity)
                        .load(feed.getCoverUrl())
                        .placeholder(R.drawable.placeholder_image)
                        .into(coverImg);
            }
            titleTv.setText(feed.getTitle());
            // The listener is reset on each bind so it opens the topic of the feed shown now.
            postTopicLl.setOnClickListener((v) -> launchTopic(activity, feed, v));
        }

        public static void launchTopic(Activity activity, MainFeed feed, View v) {
            // Opens the posts list keyed by the feed's id.
            PostsInTopicsActivity.launch(activity, feed.getId());
        }
    }

    /**
     * Card holder for TYPE_SIMPLE_FEED rows; its views are filled by bindSingleItem, and its
     * spring animates the like icon.
     */
    public static class SingleItemViewHolder extends HomeFeedViewHolder {

        /**
         * Created per holder in createSingleItemViewHolder and driven by onLikeTouch.
         */
        public final Spring spring;

        @BindView(R.id.card_view)
        public CardView cardView;

        @BindView(R.id.card_title)
        public TextView cardTitle;

        @BindView(R.id.card_tag_img)
        public ImageView cardTagImg;

        @BindView(R.id.card_image)
        public ImageView cardImage;

        @BindView(R.id.card_like)
        public ImageView cardLike;

        @BindView(R.id.card_like_num)
        public TextView cardLikeNum;

        @BindView(R.id.card_like_area)
        public LinearLayout cardLikeArea;

        @BindView(R.id.card_location)
        public IconTextView cardLocation;

        @BindView(R.id.card_date)
        public IconTextView cardDate;

        @BindView(R.id.card_price)
        public TextView cardPrice;

        public SingleItemViewHolder(View itemView, Spring spring) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.spring = spring;
        }
    }

    public final void bindPrice(TextView cardPrice, FeedDetail feedDetail) {
        // A null price type hides the label; otherwise the label is made visible first, since a
        // recycled card may have been hidden.
        if (feedDetail.getPriceType() == null) {
            cardPrice.setVisibility(View.GONE);
            return;
        }
        Resources res = cardPrice.getResources();
        cardPrice.setVisibility(View.VISIBLE);
        // Type 1 shows the free text, 2 formats price2 into the range template, 3, 4 and 5 format
        // price1 into their own templates, and any other value hides the label.
        switch (feedDetail.getPriceType()) {
            case 1:
                String priceFreeStr = res.getString(R.string.price_free_text);
                cardPrice.setText(priceFreeStr);
                break;
            case 2:
                String rangePriceStr = res.getString(R.string.price_range);
                cardPrice.setText(String.format(rangePriceStr, feedDetail.getPrice2()));
                break;
            case 3:
                String simplePriceStr = res.getString(R.string.price_simple);
                cardPrice.setText(String.format(simplePriceStr, feedDetail.getPrice1()));
                break;
            case 4:
                String priceDynamicStr = res.getString(R.string.price_dynamic);
                cardPrice.setText(String.format(priceDynamicStr, feedDetail.getPrice1()));
                break;
            case 5:
                String priceMinimumStr = res.getString(R.string.price_minimum);
                cardPrice.setText(String.format(priceMinimumStr, feedDetail.getPrice1()));
                break;
            default:
                cardPrice.setVisibility(View.GONE);
                break;
        }
    }

    public static boolean onLikeTouch(Spring spring, View view, MotionEvent motionEvent) {
        // Returning true claims the whole gesture, so the click fires only through performClick on
        // ACTION_UP. A press sets the spring to 1 to shrink the icon, and release or cancel sets
        // it back to 0, with cancel skipping the click; moves are ignored.
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                spring.setEndValue(1);
                break;
            case MotionEvent.ACTION_CANCEL:
                spring.setEndValue(0);
                break;
            case MotionEvent.ACTION_UP:
                view.performClick();
                spring.setEndValue(0);
                break;
            default:
                break;
        }
        return true;
    }

    private void onError(Throwable throwable) throws Exception {
        // Hands like request failures to RxUtils.handleError after the rollback in toggleLike has
        // run.
        RxUtils.handleError(throwable, activity);
    }

    private void onLikeResult(Boolean liked, FavoriteResp favoriteResp) throws Exception {
        // A successful like sends a debug push; a successful unlike does nothing.
        if (liked) {
            PushSender.sendDebug(activity.getString(R.string.like_feed_success));
        }
    }

    /**
     * Base for rows that carry their MainFeed; onBindViewHolder sets feed on every such holder
     * except on banner and placeholder rows.
     */
    public abstract static class HomeFeedViewHolder extends RecyclerView.ViewHolder {
        public MainFeed feed;
        public HomeFeedViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * One holder for all three ad image sizes; only the inflated layout differs.
     */
    public static class ImageViewHolder extends HomeFeedViewHolder {
        @BindView(R.id.banner_img)
        public ImageView bannerImg;
        public ImageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindFeed(MainFeed feed, Activity activity) {
            List<Banner> banners = feed.getBanners();
            // Uses the first banner's cover, cropped to fill, and the click opens that banner
            // through BannerViewHolder.onBannerClick; with no banners neither the image nor the
            // listener is set.
            if (banners.size() >= 1) {
                Banner banner = banners.get(0);
                Glide.with(activity)
                        .load(banner.getCoverUrl())
                        .placeholder(R.drawable.placeholder_image)
                        .centerCrop().dontAnimate().into(bannerImg);
                itemView.setOnClickListener((v) -> onBannerClick(banner, activity, v));
            }
        }

        public static void onBannerClick(Banner banner, Activity activity, View view) {
            BannerViewHolder.onBannerClick(banner, activity);
        }
    }

    /**
     * Vertical list of the feed's subjects under the shared title row.
     */
    public class SubjectFeedViewHolder extends BaseSoleGridViewHolder {

        public SubjectFeedViewHolder(View itemView) {
            super(itemView);
            childFeedsRecyclerView.setHasFixedSize(true);
            LinearLayoutManager layoutManager =
                    new LinearLayoutManager(childFeedsRecyclerView.getContext(), LinearLayoutManager.VERTICAL, false);
            childFeedsRecyclerView.setLayoutManager(layoutManager);
        }

        @Override
        public void bindFeed(MainFeed feed, Activity activity) {
            super.bindFeed(feed, activity);
            // The child adapter is built once per holder and reused; setSubjects then refreshes it
            // on every bind, including the first.
            if(childFeedsRecyclerView.getAdapter() == null) {
                childFeedsRecyclerView.setAdapter(new SubjectInMainAdapter(activity, feed.getSubjects(), false));
            }
            SubjectInMainAdapter adapter = (SubjectInMainAdapter) childFeedsRecyclerView.getAdapter();
            adapter.setSubjects(feed.getSubjects());
        }
    }

    /**
     * Horizontal strip of activity cards; the more link is hidden, and items are spaced by 10dp
     * decorations with overscroll.
     */
    public class SlideActivityViewHolder extends BaseSoleGridViewHolder {

        public SlideActivityViewHolder(View itemView) {
            super(itemView);
            childFeedsRecyclerView.setHasFixedSize(true);
            LinearLayoutManager layoutManager =
                    new LinearLayoutManager(childFeedsRecyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false);
            moreLl.setVisibility(View.GONE);
            childFeedsRecyclerView.setLayoutManager(layoutManager);
            int padding = (int) PostActions.dpToPx(10);
            // Decorations are added once, in the constructor; adding them on each bind would stack
            // the spacing every time the holder is reused.
            childFeedsRecyclerView.addItemDecoration(new SlideDividerItemDecoration(padding, padding));
            OverScrollDecoratorHelper.setUpOverScroll(childFeedsRecyclerView, 1);
        }

        @Override
        public void bindFeed(MainFeed feed, Activity activity) {
            super.bindFeed(feed, activity);
            // The first bind creates the adapter; later binds of the recycled holder update its
            // feeds instead.
            if(childFeedsRecyclerView.getAdapter() == null) {
                childFeedsRecyclerView.setAdapter(new SlideActivityFeedsAdapter(feed.getActivities(), activity));
            } else {
                SlideActivityFeedsAdapter adapter = (SlideActivityFeedsAdapter) childFeedsRecyclerView.getAdapter();
                adapter.updateFeeds(feed.getActivities());
            }
        }
    }

    /**
     * Shared title row and child list for subject, slide and group rows; subclasses set the child
     * list's layout manager and adapter.
     */
    public class BaseSoleGridViewHolder extends HomeFeedViewHolder {
        @BindView(R.id.sole_topic_title_tv)
        public TextView topicTitleTv;
        @BindView(R.id.sole_child_rv)
        public RecyclerView childFeedsRecyclerView;

        @BindView(R.id.sole_title_view)
        public View titleView;

        @BindView(R.id.more_ll)
        public View moreLl;

        public BaseSoleGridViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindFeed(MainFeed feed, Activity activity) {
            // topic_title_format receives the feed title, and a title tap runs onFeedClick for
            // this feed on the outer adapter.
            topicTitleTv.setText(String.format(activity.getString(R.string.topic_title_format), feed.getTitle()));
            titleView.setOnClickListener((v) -> onTitleClick(feed, v));
        }

        private void onTitleClick(MainFeed feed, View view) {
            MainFeedsAdapter.handleFeedClick(MainFeedsAdapter.this, feed);
        }
    }

    /**
     * Two-column grid under the shared title, spaced by the grid spacing dimensions.
     */
    public class GroupFeedsViewHolder extends BaseSoleGridViewHolder {

        public GroupFeedsViewHolder(View itemView) {
            super(itemView);
            childFeedsRecyclerView.setHasFixedSize(true);
            childFeedsRecyclerView.setLayoutManager(new GridLayoutManager(childFeedsRecyclerView.getContext(), 2));
            int horizontalSpacing = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.grid_horizontal_spacing);
            int verticalSpacing = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.grid_vertical_spacing);
            SpaceGridDividerItemDecoration itemDecoration = new SpaceGridDividerItemDecoration(horizontalSpacing, verticalSpacing);
            childFeedsRecyclerView.addItemDecoration(itemDecoration);
        }

        @Override
        public void bindFeed(MainFeed feed, Activity activity) {
            // Activity groups get a new GoLifeFeedsAdapter on every bind, swapped in if an adapter
            // exists; other groups create a GroupFeedsAdapter once, typed from the first bound
            // feed, and reload its items.
            boolean isActivityFeed = MainFeedsAdapter.isActivityFeedEntry(feed);
            super.bindFeed(feed, activity);
            if(isActivityFeed) {
                GoLifeFeedsAdapter adapter = new GoLifeFeedsAdapter(feed.getActivities(), activity);
                if(childFeedsRecyclerView.getAdapter() == null) {
                    childFeedsRecyclerView.setAdapter(adapter);
                } else {
                    childFeedsRecyclerView.swapAdapter(adapter, false);
                }
            } else {
                if(childFeedsRecyclerView.getAdapter() == null) {
                    childFeedsRecyclerView.setAdapter(new GroupFeedsAdapter(activity, true, feed.getType()));
                }
                // This cast holds because activity groups use TYPE_ACTIVITY_IN_MAIN_FEED, so a
                // holder with a GoLifeFeedsAdapter is never rebound as a plain group.
                GroupFeedsAdapter adapter = (GroupFeedsAdapter) childFeedsRecyclerView.getAdapter();
                adapter.loadItems(feed.getActivities());
            }
        }
    }

    /**
     * Holds the row between main feeds and nested feeds; it has no bound views or data.
     */
    public static class PlaceholderViewHolder extends HomeFeedViewHolder {

        public PlaceholderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class OperationBannersViewHolder extends HomeFeedViewHolder {

        protected OperationBannersViewHolder() {
            super(null);
        }
    }

    /**
     * Blank row for operation and plain ad banner types; onBindViewHolder binds nothing into it.
     */
    public static class EmptyViewHolder extends HomeFeedViewHolder {

        public EmptyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Fetches video posts itself on bind and fills up to three cover and duration slots; it is not
     * a HomeFeedViewHolder, so no MainFeed is stored on it.
     */
    public static class VideoListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.video1_duration_tv)
        public TextView video1DurationTv;
        @BindView(R.id.video2_duration_tv)
        public TextView video2DurationTv;
        @BindView(R.id.video3_duration_tv)
        public TextView video3DurationTv;
        @BindView(R.id.video1_cover_iv)
        public ImageView video1CoverIv;
        @BindView(R.id.video2_cover_iv)
        public ImageView video2CoverIv;
        @BindView(R.id.video3_cover_iv)
        public ImageView video3CoverIv;

        /**
         * These transformations are static and shared by every holder; each cover is cropped, then
         * rounded by 4dp.
         */
        public static final BitmapTransformation roundedCorners = new RoundedCorners((int) PostActions.dpToPx(4));
        public static final BitmapTransformation centerCrop = new CenterCrop();

        public VideoListViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * 请求新的视频数据， 并绑定
         * @param homeFeedsAdapter homeFeedsAdapter
         * @param activity activity
         */
        public void loadVideos(MainFeedsAdapter homeFeedsAdapter, Activity activity) {
            // The request is bound to the activity's lifecycle, so activity must be an
            // RxAppCompatActivity; errors go to RxUtils.handleError.
            ServiceLocator.getPostService().getVideoPosts(0, 7).compose(
                    ((RxAppCompatActivity)activity).bindToLifecycle()).
                    subscribe(
                            (videos -> bindVideos(activity, videos)),
                            (throwable) -> onLoadError(activity, throwable)
                    );
        }

        public static void onLoadError(Activity activity, Throwable throwable) throws Exception {
            RxUtils.handleError(throwable, activity);
        }

        private void bindVideos(Activity activity, List<XMPost> videos) throws Exception {
            ImageView[] coverArr = {video1CoverIv, video2CoverIv, video3CoverIv};
            TextView[] durationArr = {video1DurationTv, video2DurationTv, video3DurationTv};
            // Fills min(3, size) slots: with 7 results the first three are used, and with 2 only
            // slots 0 and 1 change.
            for(int i = 0, size = Math.min(3, videos.size()); i<size; ++i) {
                XMPost post = videos.get(i);
                // Slot 0 plays the first picture's GIF, cached on disk with DiskCacheStrategy.ALL,
                // when one exists; every other case loads the first cover URL as a still image.
                if(i == 0) { // 对于排列第一的视频，如果有gif，就使用gif
                    Cover cover = post.getPics().get(0);
                    if(CommonUtils.isPresent(cover) && CommonUtils.isPresent(cover.getGifUrl())) {
                        Glide.with(activity)
                                .asGif().load(cover.getGifUrl())
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .transform(centerCrop, roundedCorners)
                                .into(coverArr[i]);
                    } else {
                        Glide.with(activity)
                                .load(CommonUtils.getFirstCoverUrl(post.getPics()))
                                .transform(centerCrop, roundedCorners)
                                .dontAnimate().into(coverArr[i]);
                    }
                } else {
                    Glide.with(activity)
                            .load(CommonUtils.getFirstCoverUrl(post.getPics()))
                            .transform(centerCrop, roundedCorners)
                            .dontAnimate().into(coverArr[i]);
                }
                durationArr[i].setText(DateUtils.formatMinuteSecond(post.getVideoDuration()));
                // Each cover click opens that post's video detail screen.
                coverArr[i].setOnClickListener(view -> launchVideoDetail(activity, post, view));
            }
        }

        public static void launchVideoDetail(Activity activity, XMPost post, View view) {
            PostVideoDetailActivity.launch(activity, post.getId(), 3, "");
        }
    }

    /**
     * True only when the activities list is non-empty and its first entry has feed type 12; later
     * entries are not checked.
     */
    public static boolean isActivityFeed(MainFeed mainFeed) {
        List<FeedDetail> activities = mainFeed.getActivities();
        if(CommonUtils.isNotEmptyList(activities)) {
            int feedType = activities.get(0).getFeedType();
            return feedType == 12;
        }
        return false;
    }

    /**
     * Gives the same result as isActivityFeed; GroupFeedsViewHolder calls it by this name.
     */
    public static boolean isActivityFeedEntry(MainFeed mainFeed) {
        return isActivityFeed(mainFeed);
    }

    /**
     * Vertical list of a topic's article posts.
     */
    public static class ArticlesTopicViewHolder extends HomeFeedViewHolder {
        @BindView(R.id.recycler_view)
        public RecyclerView recyclerView;

        public ArticlesTopicViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            recyclerView.setHasFixedSize(true);
            LinearLayoutManager layoutManager =
            new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);
        }

        public void bindArticles(List<XMPost> posts, Activity activity) {
            // The ArticleTopicAdapter is made once per holder with the first posts; later binds
            // pass the new posts to setPosts.
            if(recyclerView.getAdapter() == null) {
                ArticleTopicAdapter postsAdapter = new ArticleTopicAdapter(activity, posts,
                        0);
                recyclerView.setAdapter(postsAdapter);
            } else {
                ArticleTopicAdapter postsAdapter = (ArticleTopicAdapter) recyclerView.getAdapter();
                postsAdapter.setPosts(posts);
            }
        }
    }

}
