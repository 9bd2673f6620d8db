/*
 * Shows a self-turning carousel of banners and turns a tapped banner into navigation. setBanners
 * gives the banners' cover URLs to the carousel in list order. A tap at a page index goes through
 * handleBannerClick, then onBannerClick, to the banner at that index. A banner with a jump URL is
 * passed to the deep-link router. Otherwise getBannerIntent picks a screen from the banner's
 * numeric type, and the result is started if it is not null. Some types log an analytics event
 * while the intent is built.
 */
package com.zalletia.letsgo.views.adapter.banner.viewholder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.notification.NotificationHelper;
import app.util.AnalyticsEvents;
import app.util.CommonUtils;
import app.util.DeepLinkRouter;
import app.util.StringUtils2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.Holder;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.ArticleDetailActivity;
import com.zalletia.letsgo.activities.BusinessDetailActivity;
import com.zalletia.letsgo.activities.HotArticlesActivity;
import com.zalletia.letsgo.activities.InvitationsListViewActivity;
import com.zalletia.letsgo.activities.PoiTopicDetailActivity;
import com.zalletia.letsgo.activities.PostDetailActivity;
import com.zalletia.letsgo.activities.PostVideoDetailActivity;
import com.zalletia.letsgo.activities.PostsInTopicsActivity;
import com.zalletia.letsgo.activities.SubjectDetailActivity;
import com.zalletia.letsgo.activities.TagDetailActivity;
import com.zalletia.letsgo.activities.TopicPostsActivity;
import com.zalletia.letsgo.activities.WebBrowserActivity;
import com.zalletia.letsgo.activities.deeplink.FeedDetailActivity;
import com.zalletia.letsgo.activities.deeplink.TopicFeedsActivity;
import com.zalletia.letsgo.pojo.proto.ShareInfo;
import com.zalletia.letsgo.pojo.proto.advertisement.Banner;
import com.zalletia.letsgo.views.adapter.NetworkImageHolderView;

import holder.ViewHolderCreator;

import logging.Logger;

import java.util.ArrayList;
import java.util.List;

public class BannerViewHolder extends RecyclerView.ViewHolder {
  @BindView(R.id.convenientBanner)
  public ConvenientBanner convenientBanner;

  public BannerViewHolder( View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }

  public static Intent getBannerIntent(Banner banner, Activity activity){
    // A present jump URL takes priority over the type: the intent comes from resolving that URL,
    // and the switch below is skipped.
    if(CommonUtils.isPresent(banner.getJumpUrl())){
      return NotificationHelper.resolveIntent(banner.getJumpUrl(),activity);
    }
    Intent intent=null;
    // Each type maps to one screen, and most are keyed by commonId. Type 4 uses param1 instead,
    // and types 7 and 9 open screens with no argument.
    switch (banner.getType()){
      case 0: {
        intent = PostsInTopicsActivity.buildIntent(activity, banner.getCommonId());
        break;
      }
      case 1: {
        AnalyticsEvents.logFeedEvent("feed_click_from_banner", banner.getCommonId());
        // Unlike the other cases, commonId is narrowed to an int with intValue here.
        intent = FeedDetailActivity.buildIntent(activity, banner.getCommonId().intValue());
        break;
      }
      case 2: {
        intent = TopicFeedsActivity.buildIntent(activity, banner.getCommonId(), activity.getString(R.string.new_feed_in_topic_list_title),
            null, null);
        break;
      }
      case 3: {
        // When the banner has no share info, one is built from the jump URL with a fixed title so
        // the browser still has share data. Existing share info is used unchanged.
        ShareInfo shareInfo=banner.getShareInfo()!=null? banner.getShareInfo():new ShareInfo();
        if(banner.getShareInfo()==null){
          shareInfo.setUrl(banner.getJumpUrl());
          shareInfo.setTitle(activity.getString(R.string.special_activity));
          shareInfo.setDesc(banner.getJumpUrl());
        }
        intent = WebBrowserActivity.buildIntent(activity, banner.getJumpUrl(), shareInfo.getImageUrl(),shareInfo);
        break;
      }
      case 4: {
        intent = TagDetailActivity.buildIntent(activity,banner.getParam1());
        break;
      }
      case 5: {
        // Type 5 yields no intent, so tapping it does nothing beyond the logging in onBannerClick.
        intent = null;
        break;
      }
      case 6: {
        intent = PostDetailActivity.buildIntent(activity, banner.getCommonId());
        break;
      }
      case 7: {
        intent = new Intent(activity, HotArticlesActivity.class);
        break;
      }
      case 8: {
        intent = TopicPostsActivity.buildIntent(activity, banner.getCommonId());
        break;
      }
      case 9: {
        AnalyticsEvents.logInvitationCenterClick();
        intent = new Intent(activity, InvitationsListViewActivity.class);
        break;
      }
      case 10: {
        intent = SubjectDetailActivity.buildIntent(activity, banner.getCommonId());
        break;
      }
      case 11: {
        intent = BusinessDetailActivity.buildIntent(activity, banner.getCommonId());
        break;
      }
      case 12: {
        intent = PoiTopicDetailActivity.buildIntent(activity, banner.getCommonId());
        break;
      }
      case 13: {
        //Analytics
        AnalyticsEvents.logBannerArticleClick(banner);
        intent = ArticleDetailActivity.buildIntent(activity, banner.getCommonId());
        break;
      }
      case 14: {
        intent=PostVideoDetailActivity.buildIntent(activity,banner.getCommonId());
        break;
      }
      default: {
        // Unknown types also return null, so onBannerClick starts nothing, and the warning records
        // the type.
        intent = null;
        Logger.warn("unsupported banner jump type %d", banner.getType());
      }
    }
    return intent;
  }

  public static void onBannerClick(Banner banner, Activity activity) {
    //Analytics
    if(CommonUtils.isPresent(banner)){
      AnalyticsEvents.logBannerClick(banner);
    }
    // A non-empty jump URL is handled by the deep-link router and the method returns early, so no
    // intent is built for it here.
    if(StringUtils2.isNotEmpty(banner.getJumpUrl())){
      DeepLinkRouter.handleBanner(activity,banner);
      return;
    }
    Intent intent = BannerViewHolder.getBannerIntent(banner,activity);
    // A null intent, from type 5 or an unknown type, just means no screen is started; the click is
    // still logged below.
    if(null!=intent){
      activity.startActivity(intent);
    }
    Logger.info("slider on click");
  }

  public static void handleBannerClick(List<Banner> banners, Activity activity, int position) {
    // position is the carousel's page index. It matches the banners list because setBanners adds
    // the cover URLs in the same order.
    Banner banner = banners.get(position);
    BannerViewHolder.onBannerClick(banner, activity);
    //数据埋点 banner 被点击
    AnalyticsEvents.logMainBannerClick(banner.getId());
  }

  public void setBanners(List<Banner> banners, Activity activity) {
    List<String> urls = new ArrayList<>();
    // There is one URL per banner, in list order, and this order keeps each page index pointing at
    // the right banner.
    for(Banner banner : banners) {
      urls.add(banner.getCoverUrl());
    }
    // Each page is a network image holder using the cover image layout. The two indicator
    // drawables are for unselected and selected dots, which are centred horizontally.
    convenientBanner.setPages( new ViewHolderCreator() {
      @Override
      public Holder createHolder(View itemView) {
        return new NetworkImageHolderView(itemView);
      }

      @Override
      public int getLayoutId() {
        return R.layout.item_feed_cover_image;
      }
    }, urls).setPageIndicator( new int[]{R.drawable.point_unselected, R.drawable.point_selected})
        .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
        .setOnItemClickListener(position -> BannerViewHolder.handleBannerClick(banners, activity, position));
    // Auto-turning starts right away and moves to the next page every 5500 milliseconds.
    convenientBanner.startTurning(5500L);
  }

  public void stopTurning() {
    // The null check lets this be called after unbind has cleared the field, or before binding.
    if(convenientBanner!=null){
      convenientBanner.stopTurning();
    }
  }


}
