/*
 * Turns a list of FeedDetail records into a RecyclerView of mixed row kinds, with an optional row
 * of tags at the top. The constructors and the append methods keep only supported feed types, and
 * the append methods also drop ids already present, keeping feeds and feedIds in step.
 * getItemViewType maps each position to a view-type code, shifting past the tags row.
 * onCreateViewHolder inflates the matching holder, and onBindViewHolder fills it and stores the
 * row's FeedDetail on it. Taps funnel into onFeedClicked, which picks a screen, an event or a
 * banner action from the feed's raw type.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.Holder;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.BannerFeedsActivity;
import com.zalletia.letsgo.activities.GalleryViewPagerActivity;
import com.zalletia.letsgo.activities.MainActivity;
import com.zalletia.letsgo.activities.MineFavoritesActivity;
import com.zalletia.letsgo.activities.PostsInFeedActivity;
import com.zalletia.letsgo.activities.WebBrowserActivity;
import com.zalletia.letsgo.activities.deeplink.FeedDetailActivity;
import com.zalletia.letsgo.activities.deeplink.TopicFeedsActivity;
import com.zalletia.letsgo.network.feed.FeedService;
import com.zalletia.letsgo.pojo.proto.Cover;
import com.zalletia.letsgo.pojo.proto.advertisement.Banner;
import com.zalletia.letsgo.pojo.proto.feed.FeedDetail;
import com.zalletia.letsgo.pojo.proto.feed.GroupItem;
import com.zalletia.letsgo.views.adapter.NetworkImageHolderView;
import com.zalletia.letsgo.views.adapter.banner.viewholder.BannerViewHolder;
import com.zalletia.letsgo.views.adapter.base.RecyclerViewAppendAdapter;
import com.zalletia.letsgo.views.adapter.post.viewholder.ADBannerViewHolder;
import com.zalletia.letsgo.views.widget.SlideDividerItemDecoration;

import app.util.AnalyticsEvents;
import app.util.CoverUrlUtils;
import app.util.PostActions;
import app.util.StringUtils2;
import app.util.CommonUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.bean.FeedSelectedEvent;

import holder.ViewHolderCreator;

import com.bumptech.glide.Glide;

import logging.Logger;

import app.service.ServiceLocator;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public class FeedsAdapter extends RecyclerViewAppendAdapter<RecyclerView.ViewHolder, FeedDetail> {

  /**
   * The filtered rows actually shown; this can be shorter than the list passed to the constructor
   * because unsupported types are skipped.
   */
  public final List<FeedDetail> feeds;
  public final Activity activity;

  /**
   * Ids of the entries in feeds, checked by the append methods before adding so that a feed whose
   * id is already shown is not added twice.
   */
  public final Set<Integer> feedIds;

  public boolean showDistance;
  /**
   * When true, a tap on a type-1 feed opens its detail screen; when false, it posts a
   * FeedSelectedEvent instead. The two-argument constructor leaves it true.
   */
  public boolean directOpen = true;

  /**
   * Tag labels for the optional top row; getItemCount counts that row whenever this list is
   * non-empty.
   */
  public List<String> tags = new ArrayList<>();

  /**
   * Position of the tags row: 0 when tags were given, otherwise Integer.MAX_VALUE, which no
   * position reaches, so no index shift happens.
   */
  public int tagsPosition = Integer.MAX_VALUE;

  /**
   * Passed along with tags to each FeedTagsAdapter built in TagsViewHolder.bind.
   */
  public String tagType;
  public final FeedService feedService = ServiceLocator.getFeedService();

  /**
   * Tags replace the empty default only when non-empty; with an empty list there is no tags row
   * and tagType stays null. directOpen is always true for this constructor.
   */
  public FeedsAdapter(List<FeedDetail> fieldDetails, List<String> tags, String tagType, Activity activity, boolean showDistance) {
    this(fieldDetails, activity, showDistance, true);
    if (CommonUtils.isNotEmptyList(tags)) {
      this.tags = tags;
      tagsPosition = 0;
      this.tagType = tagType;
    }
  }

  public FeedsAdapter(List<FeedDetail> fieldDetails, Activity activity, boolean showDistance, boolean directOpen) {
    this(fieldDetails, activity);
    this.showDistance = showDistance;
    this.directOpen = directOpen;
  }

  public FeedsAdapter(List<FeedDetail> fieldDetails, Activity activity) {
    // The list passed in goes to the superclass as is, while feeds receives a separate list
    // holding only supported types; both collections are presized from the input.
    super(fieldDetails, activity);
    if (CommonUtils.isNotEmptyList(fieldDetails)) {
      this.feeds = new ArrayList<>(fieldDetails.size());
      this.feedIds = new HashSet<>(fieldDetails.size());
    } else {
      this.feeds = new ArrayList<>();
      this.feedIds = new HashSet<>();
    }
    // Example: input types [1, 7, X], where isSupportedType rejects X, give feeds two entries and
    // feedIds their two ids. This loop does not check feedIds, so an id repeated in the initial
    // list appears twice in feeds.
    if (CommonUtils.isNotEmptyList(fieldDetails)) {
      for (FeedDetail fd : fieldDetails) {
        if (CommonUtils.isSupportedType(fd.getFeedType())) {
          this.feeds.add(fd);
          this.feedIds.add(fd.getId());
        }
      }
    }
    this.activity = activity;
  }

  /**
   * Adds, in input order, each new feed whose id is not yet known and whose type is supported. An
   * id repeated within newItems is added once, because feedIds is updated before the next item is
   * checked.
   */
  @Override
  public void appendItems(List<? extends FeedDetail> newItems) {
    for (FeedDetail fd : newItems) {
      if (feedIds.contains(fd.getId())) {
        continue;
      }
      if (CommonUtils.isSupportedType(fd.getFeedType())) {
        feedIds.add(fd.getId());
        feeds.add(fd);
      }
    }
  }

  /**
   * Applies the same filtering as appendItems, written as one combined condition.
   */
  public void addFeeds(List<FeedDetail> newItems) {
    for (FeedDetail fd : newItems) {
      if (!feedIds.contains(fd.getId()) && CommonUtils.isSupportedType(fd.getFeedType())) {
        feedIds.add(fd.getId());
        feeds.add(fd);
      }
    }
  }

  /**
   * Example with tags and feeds [A, B]: position 0 is the tags row, position 1 maps to A, and
   * position 2 maps to B.
   */
  @Override
  public int getItemViewType(int position) {
    if (position == tagsPosition) {
      return 100001;
    }

    // Rows after the tags row are one ahead of their index in feeds.
    if (position > tagsPosition) {
      position -= 1;
    }

    FeedDetail feedDetail = feeds.get(position);
    // A type-11 feed without banners keeps its raw type. Otherwise the first banner's size picks
    // the code: 1 gives 100003, 2 gives 15, and anything else gives 100004.
    if (feedDetail.getFeedType() == 11 && CommonUtils.isNotEmptyList(feedDetail.getBanners())) {
      Banner banner = feedDetail.getBanners().get(0);
      if (banner.getSize() == 1) {
        return 100003;
      } else if (banner.getSize() == 2) {
        return 15;
      } else {
        return 100004;
      }
    }
    // All other feeds use their raw type, which onCreateViewHolder and onBindViewHolder switch on
    // directly.
    return feedDetail.getFeedType();
  }

  private void onADLeftClicked(final FeedDetail feedDetail, final FeedADBannerViewHolder holder, View view) {
    // The listener is set on adBannerLeftImage, so that image is also the clicked view, and it is
    // the one handed on for a type-6 child.
    onFeedClicked(feedDetail, holder, holder.adBannerLeftImage);
  }

  private void onADRightClicked(final FeedDetail feedDetail, final FeedADBannerViewHolder holder, View view) {
    onFeedClicked(feedDetail, holder, holder.adBannerRightImage);
  }

  /**
   * Reached from the post-cover strip of a left-right card.
   */
  private void openPostsInFeed(FeedDetail feedDetail, View view) {
    PostsInFeedActivity.launch(activity, feedDetail, true, 1);
  }

  private void onSoleClicked(final FeedDetail feedDetail, final SoleViewHolder holder, View view) {
    onFeedClicked(feedDetail, holder, null);
  }

  private void onGroupClicked(final GroupViewHolder holder, View view) {
    // The group, left-right and image handlers read holder.detail, which onBindViewHolder
    // refreshes on every bind, so a recycled holder opens its current feed.
    onFeedClicked(holder.detail, holder, null);
  }

  private void onLeftRightClicked(final LeftRightSingleItemViewHolder holder, View view) {
    onFeedClicked(holder.detail, holder, null);
  }

  private void onImageClicked(final ImageViewHolder holder, View view) {
    onFeedClicked(holder.detail, holder, null);
  }

  /**
   * Dispatches on the feed's raw type; types not listed here do nothing. Only type 6 uses
   * imageView, and types 6 and 7 do nothing without a holder.
   */
  public final void onFeedClicked(final FeedDetail feedDetail, final HomeFeedViewHolder holder, @Nullable ImageView imageView) {
    switch (feedDetail.getFeedType()) {
      case 1:
        if (directOpen) {
          FeedDetailActivity.launch(activity, feedDetail);
          // The logged event name depends on which screen hosts the adapter; other hosts launch
          // without logging.
          if (activity instanceof FeedDetailActivity) {
            AnalyticsEvents.logFeedTitleEvent("feed_detail_nearby_feed_click", feedDetail.getId(), feedDetail.getTitle());
          } else if (activity instanceof MineFavoritesActivity) {
            AnalyticsEvents.logFeedTitleEvent("feed_click_from_profile", feedDetail.getId(), feedDetail.getTitle());
          } else if (activity instanceof MainActivity) {
            AnalyticsEvents.logFeedTitleEvent("feed_click_from_main_page", feedDetail.getId(), feedDetail.getTitle());
          }
        } else {
          // Delivered on the default EventBus to any subscriber of FeedSelectedEvent.
          EventBus.getDefault().post(new FeedSelectedEvent(feedDetail));
        }
        break;
      case 2:
      case 9:
        TopicFeedsActivity.launch(activity, feedDetail.getId(),
            feedDetail.getTitle(), CommonUtils.buildShareInfo(feedDetail.getTitle(), feedDetail.getDesc(), feedDetail.getShareUrl()), feedDetail.getTopicCoverUrl());
        break;
      case 3:
        // Every gallery item shares the feed's jumpUrl, and the gallery opens at index 0; for
        // example, three covers give three items.
        ArrayList<GroupItem> items = new ArrayList<>(feedDetail.getCovers().size());
        for (Cover cover : feedDetail.getCovers()) {
          GroupItem item = new GroupItem()
              .withImageUrl(CommonUtils.getCoverUrl(cover)).withJumpUrl(feedDetail.getJumpUrl());
          items.add(item);
        }
        GalleryViewPagerActivity.launch(activity, items, 0, null);
        break;
      case 4:
        WebBrowserActivity.launch(activity, feedDetail.getIntroduction());
        break;
      case 5:
        BannerFeedsActivity.launch(activity, feedDetail.getId(), CommonUtils.getFirstCoverUrl(feedDetail.getCovers()),
            CommonUtils.buildShareInfo(feedDetail.getTitle(), feedDetail.getDesc(), feedDetail.getShareUrl()));
        break;
      case 6:
        if (holder != null) {
          launchBanner(feedDetail, imageView);
        }
        break;
      case 7:   //轮播
        if (holder != null) {
          // The holder is treated as the slider row, and the visible page index picks the child,
          // in the same order as the pages bindSlider built.
          int position = ((SliderViewHolder) holder).convenientBanner.getCurrentItem();
          FeedDetail child = feedDetail.getChildFeeds().get(position);
          // The child is handled by its own type while reusing this holder, so a type-6 child
          // reaches launchBanner with no image view.
          onFeedClicked(child, holder, null);
        }
        break;
      case 11:
        // Only the first banner acts; an empty list does nothing.
        List<Banner> banners = feedDetail.getBanners();
        if (banners.size() >= 1) {
          Banner banner = banners.get(0);
          BannerViewHolder.onBannerClick(banner, activity);
        }
        break;
    }
  }

  public final void launchBanner(FeedDetail feedDetail, ImageView imageView) {
    // every banner type opens the same banner feeds screen
    feedDetail.getBannerType().intValue();
    // Unlike the type-5 path in onFeedClicked, this launch passes the tapped image view, which may
    // be null, together with true.
    BannerFeedsActivity.launch(activity, feedDetail.getId(), CommonUtils.getFirstCoverUrl(feedDetail.getCovers()), imageView, true,
        CommonUtils.buildShareInfo(feedDetail.getTitle(), feedDetail.getDesc(), feedDetail.getShareUrl()));
  }


  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    Logger.info("onCreateViewHolder type: %d", viewType);
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    // 100001 is the tags row. 100003, 100004 and 15 also arise from type-11 feeds with banners,
    // and each gets its own banner layout but the same ADBannerViewHolder class.
    switch (viewType) {
      case 1:
        return createLeftRightViewHolder(parent);
      case 7:   //轮播
        return createSliderViewHolder(parent);
      case 2:
      case 3:
        return createGroupViewHolder(parent);
      case 8:   //广告双胞胎广告
        return createADBannerViewHolder(parent);
      case 9:
        return createSoleViewHolder(parent);
      case 4:
      case 5:
      case 6:
      case 11:
        // These four types share one image card; bindBanner chooses what to load from the feed
        // type.
        return createImageViewHolder(parent);
      case 15:
        View singleFeedADBanner = inflater.inflate(R.layout.item_ad_banner_single, parent, false);
        return new ADBannerViewHolder(singleFeedADBanner);
      case 100001:
        return new TagsViewHolder(inflater.inflate(R.layout.item_feed_tags, parent, false));
      case 100003:
        View homeBannerTwoLayout = inflater.inflate(R.layout.item_ad_banner_two, parent, false);
        return new ADBannerViewHolder(homeBannerTwoLayout);
      case 100004:
        View homeBannerFourLayout = inflater.inflate(R.layout.item_ad_banner_four, parent, false);
        return new ADBannerViewHolder(homeBannerFourLayout);
      default:
        Logger.error("onCreateViewHolder unsupported");
        break;
    }
    return null;
  }

  public final SoleViewHolder createSoleViewHolder(ViewGroup parent) {
    // Each sole row owns a GroupFeedsAdapter created with true; bindSole later casts getAdapter
    // back to that type, so the adapter must be set here.
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    View soleView = inflater.inflate(R.layout.item_feed_sole, parent, false);
    SoleViewHolder soleViewHolder = new SoleViewHolder(soleView);
    soleViewHolder.childFeedsRecyclerView.setAdapter(new GroupFeedsAdapter(activity, true));
    return soleViewHolder;
  }

  public final FeedADBannerViewHolder createADBannerViewHolder(ViewGroup parent) {
    // Click listeners for the two images are set in bindADBanner instead, because they capture the
    // child feed of the current row.
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    View bannerView = inflater.inflate(R.layout.item_feed_ad_banner, parent, false);
    return new FeedADBannerViewHolder(bannerView);
  }

  public final SliderViewHolder createSliderViewHolder(ViewGroup parent) {
    // Pages and the click listener are set on each bind in bindSlider.
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    View sliderView = inflater.inflate(R.layout.item_feed_slider, parent, false);
    return new SliderViewHolder(sliderView);
  }

  public final GroupViewHolder createGroupViewHolder(ViewGroup parent) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    View groupLayout = inflater.inflate(R.layout.item_feed_group, parent, false);
    final GroupViewHolder groupViewHolder = new GroupViewHolder(groupLayout);
    // bindGroup relies on this adapter being a GroupFeedsAdapter.
    groupViewHolder.groupChildFeeds.setAdapter(new GroupFeedsAdapter(activity));
    // Attached once at creation; it reads holder.detail at tap time, so it does not need to be
    // reset on rebind.
    groupViewHolder.groupTitleArea.setOnClickListener(v -> onGroupClicked(groupViewHolder, v));
    return groupViewHolder;
  }

  public final ImageViewHolder createImageViewHolder(ViewGroup parent) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    View imageLayout = inflater.inflate(R.layout.item_feed_image, parent, false);
    final ImageViewHolder holder = new ImageViewHolder(imageLayout);
    // The whole card is the tap target.
    imageLayout.setOnClickListener(v -> onImageClicked(holder, v));
    return holder;
  }

  public final LeftRightSingleItemViewHolder createLeftRightViewHolder(ViewGroup parent) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    View cardLayout = inflater.inflate(R.layout.item_feed_left_right, parent, false);
    final LeftRightSingleItemViewHolder holder = new LeftRightSingleItemViewHolder(cardLayout);
    cardLayout.setOnClickListener(v -> onLeftRightClicked(holder, v));
    return holder;
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    // getItemViewType applies its own tags-row shift to the raw position, so it must be called
    // before position is adjusted below.
    int viewType = getItemViewType(position);
    Logger.info("onBindViewHolder %d type: %d", position, viewType);
    if (position > tagsPosition) {
      position -= 1;
    }

    FeedDetail feedDetail = null;
    // The bounds check leaves feedDetail null when there is no feed at the index, for example the
    // tags row at position 0 with an empty feeds list.
    if (position >= 0 && position < feeds.size()) {
      feedDetail = feeds.get(position);
      // Setting detail before the switch lets click handlers that read holder.detail see this
      // row's feed.
      if (holder instanceof HomeFeedViewHolder) {
        ((HomeFeedViewHolder) holder).detail = feedDetail;
      }
    }

    switch (viewType) {
      case 1:
        bindLeftRight((LeftRightSingleItemViewHolder) holder, feedDetail);
        break;
      case 7:   //轮播
        bindSlider((SliderViewHolder) holder, feedDetail);
        break;
      case 2:
      case 3:
        bindGroup((GroupViewHolder) holder, feedDetail);
        break;
      case 8:  //广告双胞胎广告
        bindADBanner((FeedADBannerViewHolder) holder, feedDetail);
        break;
      case 9:
        bindSole((SoleViewHolder) holder, feedDetail);
        break;
      case 15:
      case 100003:
      case 100004:
        ((ADBannerViewHolder) holder).bindBanner(feedDetail.getBanners(), getActivity());
        break;
      case 4:
      case 5:
      case 6:
      case 11:
        bindBanner((ImageViewHolder) holder, feedDetail);
        break;
      case 100001:
        ((TagsViewHolder) holder).bind(tags, tagType, activity);
        break;
      default:
        Logger.error("onBindViewHolder unsupported %d", viewType);
        break;
    }
  }

  /**
   * One page per child feed, showing its first cover. A tap goes to onFeedClicked, which opens the
   * child feed of the page shown.
   */
  public final void bindSlider(final SliderViewHolder holder, final FeedDetail detail) {
    // One URL per child, in child order, so page index n maps to child n when onFeedClicked looks
    // up the tapped page.
    List<String> urls = new ArrayList<>();
    for (FeedDetail child : detail.getChildFeeds()) {
      urls.add(CommonUtils.getFirstCoverUrl(child.getCovers()));
    }
    // The position given to the item listener is not used; onFeedClicked reads the current page
    // from convenientBanner instead.
    holder.convenientBanner.setPages(new ViewHolderCreator() {
      @Override
      public Holder createHolder(View itemView) {
        return new NetworkImageHolderView(itemView);
      }

      @Override
      public int getLayoutId() {
        return R.layout.item_feed_cover_image;
      }
    }, urls).setOnItemClickListener(position -> onFeedClicked(detail, holder, null));
  }

  public final void bindADBanner(final FeedADBannerViewHolder holder, final FeedDetail detail) {
    FeedDetail feedDetailLeft = null;
    FeedDetail feedDetailRight = null;
    // Takes at most the first two children: one child leaves the right image hidden, none hides
    // both images, and with three or more the loop stops at index 2.
    for (int i = 0; i < detail.getChildFeeds().size(); i++) {
      if (i == 0) {
        feedDetailLeft = detail.getChildFeeds().get(0);
      }
      if (i == 1) {
        feedDetailRight = detail.getChildFeeds().get(1);
      }
      if (i > 1) {
        break;
      }
    }
    if (feedDetailLeft != null) {
      holder.adBannerLeftImage.setVisibility(View.VISIBLE);
      // Clearing when there are no covers keeps a recycled holder from showing the previous row's
      // image.
      if (CommonUtils.isNotEmptyList(feedDetailLeft.getCovers())) {
        Glide.with(activity)
            .load(CommonUtils.getFirstCoverThumbnail(feedDetailLeft.getCovers()))
            .centerCrop()
            .dontAnimate()
            .into(holder.adBannerLeftImage);
      } else {
        Glide.with(activity).clear(holder.adBannerLeftImage);
      }
      final FeedDetail feedDetail = feedDetailLeft;
      // Rebinding the listener on each bind makes a tap open the child of the current row, not one
      // from an earlier bind.
      holder.adBannerLeftImage.setOnClickListener(v -> onADLeftClicked(feedDetail, holder, v));
    } else {
      holder.adBannerLeftImage.setVisibility(View.GONE);
    }
    if (feedDetailRight != null) {
      holder.adBannerRightImage.setVisibility(View.VISIBLE);
      if (CommonUtils.isNotEmptyList(feedDetailRight.getCovers())) {
        Glide.with(activity)
            .load(CommonUtils.getFirstCoverThumbnail(feedDetailRight.getCovers()))
            .centerCrop()
            .dontAnimate()
            .into(holder.adBannerRightImage);
      } else {
        Glide.with(activity).clear(holder.adBannerRightImage);
      }
      final FeedDetail feedDetail = feedDetailRight;
      holder.adBannerRightImage.setOnClickListener(v -> onADRightClicked(feedDetail, holder, v));
    } else {
      holder.adBannerRightImage.setVisibility(View.GONE);
    }
  }

  public final void bindBanner(final ImageViewHolder holder, final FeedDetail detail) {
    // Cleared first so a recycled card shows nothing old when this type loads no image, for
    // example a type-4 feed with no covers.
    Glide.with(activity).clear(holder.bannerImg);
    switch (detail.getFeedType()) {
      case 4:
      case 5:
        if (CommonUtils.isNotEmptyList(detail.getCovers())) {
          Glide.with(activity)
              .load(CommonUtils.getFirstCoverThumbnail(detail.getCovers()))
              .into(holder.bannerImg);
        }
        break;
      case 6:
        // Type 6 uses the topic cover URL rather than the cover list.
        Glide.with(activity)
            .load(detail.getTopicCoverUrl())
            .into(holder.bannerImg);
        break;
      case 11:
        List<Banner> banners = detail.getBanners();
        // Only the first banner's cover is shown.
        if (banners.size() >= 1) {
          Banner banner = banners.get(0);
          Glide.with(activity)
              .load(banner.getCoverUrl())
              .into(holder.bannerImg);
        }
        break;
      default:
        Logger.error("bindBannerView unsupported type");
        break;
    }
  }

  public final void bindGroup(GroupViewHolder holder, FeedDetail feedDetail) {
    // The child adapter set in createGroupViewHolder receives the whole group feed.
    holder.groupTitle.setText(feedDetail.getTitle());
    GroupFeedsAdapter adapter = (GroupFeedsAdapter) holder.groupChildFeeds.getAdapter();
    adapter.bindFeed(feedDetail);
  }

  public final void bindPrice(TextView priceTv, FeedDetail detail) {
    // The price row appears only when priceDesc is present, and its text comes from getPriceText
    // rather than from priceDesc directly.
    if (CommonUtils.isPresent(detail.getPriceDesc())) {
      priceTv.setText(CommonUtils.getPriceText(priceTv.getContext(), detail));
      priceTv.setVisibility(View.VISIBLE);
    } else {
      priceTv.setVisibility(View.GONE);
    }
  }

  public final void bindLeftRight(final LeftRightSingleItemViewHolder holder, final FeedDetail detail) {
    // Every optional view below is set to VISIBLE or GONE on each bind, because the holder may be
    // recycled from a row in a different state.
    holder.cardTitle.setText(detail.getTitle());

    StringBuilder sb = new StringBuilder();
    // Builds name·time: a business name Cafe with time 18:00 gives Cafe·18:00. A time without a
    // business name gives an empty line, and a name alone shows just the name.
    if (CommonUtils.isPresent(detail.getBusiness())) {
      String businessName = detail.getBusiness().getName();
      if (CommonUtils.isPresent(businessName)) {
        sb.append(businessName);
        if (CommonUtils.isPresent(detail.getTime())) {
          sb.append("·").append(detail.getTime());
        }
      }
    }
    holder.cardTimeAddress.setText(sb.toString());

    if (CommonUtils.isEmpty(detail.getReasonText())) {
      holder.cardReason.setVisibility(View.GONE);
    } else {
      holder.cardReason.setText(detail.getReasonText());
      holder.cardReason.setVisibility(View.VISIBLE);
    }

    // Shown only for a positive count, formatted by StringUtils2 with the given unit and a fixed
    // suffix.
    if (detail.getViewCount() > 0) {
      holder.feedReadCountTv.setText(String.format("%s人看过", StringUtils2.formatCountWithUnit(detail.getViewCount(), "万")));
      holder.feedReadCountTv.setVisibility(View.VISIBLE);
    } else {
      holder.feedReadCountTv.setVisibility(View.GONE);
    }

    // The four fixed slots, indexed to match the first four post covers.
    ImageView[] postCoverViews = new ImageView[]{holder.postCover1Iv, holder.postCover2Iv, holder.postCover3Iv, holder.postCover4Iv};
    if (CommonUtils.isNotEmptyList(detail.getPostCovers())) {
      for (int i = 0; i < Math.min(4, detail.getPostCovers().size()); i++) {
        Cover postCover = detail.getPostCovers().get(i);
        // GIFs load through asGif with full disk caching; other covers load a 200-sized URL from
        // CoverUrlUtils.
        if (CommonUtils.isPresent(postCover.getGifUrl())) {
          Glide.with(activity)
              .asGif()
              .load(postCover.getGifUrl())
              .diskCacheStrategy(DiskCacheStrategy.ALL)
              .centerCrop()
              .into(postCoverViews[i]);
        } else {
          Glide.with(activity)
              .load(CoverUrlUtils.getCoverUrl(postCover, 200))
              .centerCrop()
              .dontAnimate()
              .into(postCoverViews[i]);
        }
      }
      // Clears the slots beyond the cover count: with 2 covers, slots 2 and 3 are cleared so that
      // recycled images don't linger.
      for (int i = Math.min(4, detail.getPostCovers().size()); i < 4; i++) {
        Glide.with(activity).clear(postCoverViews[i]);
      }
      holder.postCoversLl.setVisibility(View.VISIBLE);
      holder.postCoversLl.setOnClickListener(v -> openPostsInFeed(detail, v));
    } else {
      holder.postCoversLl.setVisibility(View.GONE);
    }

    bindPrice(holder.cardPrice, detail);

    // The cover is center-cropped and then rounded with the shared 4dp corners, in that order, so
    // the corners follow the cropped bounds; the placeholder shows until the 720-sized URL loads.
    if (detail.getCovers().size() > 0) {
      Glide.with(activity)
          .load(CoverUrlUtils.getFirstCoverUrl(detail.getCovers(), 720))
          .placeholder(R.drawable.placeholder_large)
          .transform(LeftRightSingleItemViewHolder.defaultTransform, LeftRightSingleItemViewHolder.roundedCornerTransform)
          .dontAnimate()
          .into(holder.cardImage);
    } else {
      Glide.with(activity).clear(holder.cardImage);
    }

    // Distance appears only when the adapter was built with showDistance and the feed has a
    // distance.
    if (showDistance && StringUtils2.isNotEmpty(detail.getDistance())) {
      holder.cardDistance.setVisibility(View.VISIBLE);
      holder.cardDistance.setText(detail.getDistance());
    } else {
      holder.cardDistance.setVisibility(View.GONE);
    }

    // The logo and the discounted price show and hide together.
    if (CommonUtils.isPresent(detail.getGoCardDiscountedPrice())) {
      holder.goCardPriceTv.setText(detail.getGoCardDiscountedPrice());
      holder.goLogoIv.setVisibility(View.VISIBLE);
      holder.goCardPriceTv.setVisibility(View.VISIBLE);
    } else {
      holder.goLogoIv.setVisibility(View.GONE);
      holder.goCardPriceTv.setVisibility(View.GONE);
    }
  }

  public final void bindSole(SoleViewHolder holder, final FeedDetail feedDetail) {
    holder.topicTitleTv.setText(String.format(activity.getString(R.string.topic_title_format), feedDetail.getTitle()));
    GroupFeedsAdapter adapter = (GroupFeedsAdapter) holder.childFeedsRecyclerView.getAdapter();
    // Rebound on every bind because it captures this feedDetail.
    holder.titleView.setOnClickListener(v -> onSoleClicked(feedDetail, holder, v));
    adapter.bindFeed(feedDetail);
  }

  @Override
  public int getItemCount() {
    // Example: 5 feeds plus a non-empty tags list give 6 rows.
    return feeds.size() + (CommonUtils.isNotEmptyList(tags) ? 1 : 0);
  }

  static public class TagsViewHolder extends HomeFeedViewHolder {

    @BindView(R.id.feed_tags_rv)
    public RecyclerView recyclerView;

    public TagsViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
      // Horizontal, fixed-size tag strip with nested scrolling disabled and 10dp spacing converted
      // to pixels for SlideDividerItemDecoration.
      recyclerView.setHasFixedSize(true);
      LinearLayoutManager manager = new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false);
      recyclerView.setLayoutManager(manager);
      recyclerView.setNestedScrollingEnabled(false);
      int px = (int) PostActions.dpToPx(10.0F);
      SlideDividerItemDecoration decoration = new SlideDividerItemDecoration(px, px);
      recyclerView.addItemDecoration(decoration);
    }

    /**
     * Builds a fresh FeedTagsAdapter on each bind: the first bind uses setAdapter, and later binds
     * use swapAdapter with false, so the existing item views are not all removed and recycled
     * first.
     */
    public void bind(List<String> data, String tagType, Activity activity) {
      if (recyclerView.getAdapter() == null) {
        recyclerView.setAdapter(new FeedTagsAdapter(data, tagType, activity));
      } else {
        recyclerView.swapAdapter(new FeedTagsAdapter(data, tagType, activity), false);
      }
    }
  }

  public static class SoleViewHolder extends HomeFeedViewHolder {

    @BindView(R.id.sole_topic_title)
    public TextView topicTitleTv;
    @BindView(R.id.sole_more)
    public TextView moreTv;
    @BindView(R.id.sole_child_feeds)
    public RecyclerView childFeedsRecyclerView;
    @BindView(R.id.sole_title_group)
    public View titleView;

    public SoleViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
      // ButterKnife has bound the views by this point, so childFeedsRecyclerView is non-null when
      // its horizontal layout manager is set.
      childFeedsRecyclerView.setHasFixedSize(true);
      LinearLayoutManager manager = new LinearLayoutManager(childFeedsRecyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false);
      childFeedsRecyclerView.setLayoutManager(manager);
    }
  }

  public static class FeedADBannerViewHolder extends HomeFeedViewHolder {

    @BindView(R.id.left_ad_banner_image_iv)
    public ImageView adBannerLeftImage;
    @BindView(R.id.right_ad_banner_image_iv)
    public ImageView adBannerRightImage;

    public FeedADBannerViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  public static class SliderViewHolder extends HomeFeedViewHolder {
    @BindView(R.id.slider_container_rl)
    public RelativeLayout sliderArea;
    @BindView(R.id.convenient_banner)
    public ConvenientBanner convenientBanner;

    public SliderViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  public static class GroupViewHolder extends HomeFeedViewHolder {
    @BindView(R.id.group_child_list)
    public RecyclerView groupChildFeeds;
    @BindView(R.id.group_tv_title)
    public TextView groupTitle;
    @BindView(R.id.group_title_area)
    public LinearLayout groupTitleArea;

    public GroupViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
      // A horizontal, fixed-size list of the group's children, filled through the
      // GroupFeedsAdapter set in createGroupViewHolder.
      groupChildFeeds.setHasFixedSize(true);
      LinearLayoutManager manager = new LinearLayoutManager(groupChildFeeds.getContext(), LinearLayoutManager.HORIZONTAL, false);
      groupChildFeeds.setLayoutManager(manager);
    }
  }

  public static class LeftRightSingleItemViewHolder extends HomeFeedViewHolder {
    /**
     * Shared by every left-right holder; the 4dp corner radius is converted to pixels once, when
     * the class is initialized.
     */
    public static final Transformation<android.graphics.Bitmap> defaultTransform = new CenterCrop();
    public static final Transformation<android.graphics.Bitmap> roundedCornerTransform = new RoundedCorners((int) PostActions.dpToPx(4.0F));
    @BindView(R.id.cd_card_title)
    public TextView cardTitle;
    @BindView(R.id.cd_card_price)
    public TextView cardPrice;
    @BindView(R.id.cd_card_image)
    public ImageView cardImage;
    @BindView(R.id.cd_card_distance)
    public TextView cardDistance;
    @BindView(R.id.cd_card_time)
    public TextView cardTimeAddress;
    @BindView(R.id.cd_card_reason)
    public TextView cardReason;
    @BindView(R.id.feed_read_count_tv)
    public TextView feedReadCountTv;
    @BindView(R.id.go_logo_iv)
    public ImageView goLogoIv;
    @BindView(R.id.go_card_price_tv)
    public TextView goCardPriceTv;
    @BindView(R.id.post_covers_view)
    public View postCoversLl;
    @BindView(R.id.post_cover_1_iv)
    public ImageView postCover1Iv;
    @BindView(R.id.post_cover_2_iv)
    public ImageView postCover2Iv;
    @BindView(R.id.post_cover_3_iv)
    public ImageView postCover3Iv;
    @BindView(R.id.post_cover_4_iv)
    public ImageView postCover4Iv;

    public LeftRightSingleItemViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  public static class ImageViewHolder extends HomeFeedViewHolder {
    @BindView(R.id.img_feed_card_img)
    public ImageView bannerImg;
    @BindView(R.id.img_feed_card_layout)
    public CardView banner;

    public ImageViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

  }

  public static class SingleItemViewHolder extends HomeFeedViewHolder {
    /**
     * Filled by its ViewBinding from cd_card_like; it carries no BindView annotation.
     */
    public ImageView cardLike;

    protected SingleItemViewHolder() {
      super(null);
    }
  }

  public static abstract class HomeFeedViewHolder extends RecyclerView.ViewHolder {
    /**
     * The feed shown in this row, set by onBindViewHolder and read by the click handlers; it is
     * null until the first bind.
     */
    public FeedDetail detail;

    public HomeFeedViewHolder(View itemView) {
      super(itemView);
    }
  }

}
