package com.zalletia.letsgo.activities.deeplink;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.airbnb.deeplinkdispatch.DeepLink;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.base.BaseABarWithBackShareActivity;
import com.zalletia.letsgo.pojo.proto.ShareInfo;
import com.zalletia.letsgo.pojo.proto.feed.FeedDetail;
import com.zalletia.letsgo.views.fragment.feed.TopicFeedListFragment;

import app.service.ServiceLocator;
import app.util.AnalyticsEvents;
import app.util.CommonUtils;
import app.util.RxUtils;
import app.util.StringUtils2;

import java.util.HashMap;

import logging.Logger;

@DeepLink("letsgo://v1/topics/{id}")
public class TopicFeedsActivity extends BaseABarWithBackShareActivity {
  public static final String INTENT_GROUP_TITLE = "TopicFeedsActivity:groupTitle";
  public static final String INTENT_GROUP_ID = "TopicFeedsActivity:groupId";

  public String groupTitle;

  /**
   * Launches without share data; the shareInfo and shareIconUrl extras are put as null.
   */
  public static void launch(Activity activity, int groupId, String groupTitle) {
    launch(activity, groupId, groupTitle, null, null);
  }

  public static void launch(Activity activity, int groupId, String groupTitle, ShareInfo shareInfo, String shareIconUrl) {
    activity.startActivity(buildIntent(activity, groupId, groupTitle, shareInfo, shareIconUrl));
  }

  /**
   * The share extras use fixed keys rather than this class's constants.
   */
  public static Intent buildIntent(Activity activity, int groupId, String groupTitle, ShareInfo shareInfo, String shareIconUrl) {
    Intent intent = new Intent();
    intent.setClass(activity, TopicFeedsActivity.class);
    intent.putExtra(INTENT_GROUP_ID, groupId);
    intent.putExtra(INTENT_GROUP_TITLE, groupTitle);
    intent.putExtra("Share:shareInfo", shareInfo);
    intent.putExtra("Share:shareIconUrl", shareIconUrl);
    return intent;
  }

  @Override
  public int getContentLayout() {
    return R.layout.activity_feed_with_back_notab;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
    Logger.tag("TopicFeedsUI");

    groupTitle = getIntent().getStringExtra(INTENT_GROUP_TITLE);
    // A deep link carries the id as the string extra "id"; one that does not parse as an integer
    // reads as 0. Otherwise a missing id reads as 0. That 0 is still sent to analytics and the
    // feed service.
    int groupId;
    try {
      groupId = getIntent().getBooleanExtra("is_deep_link_flag", false)
          ? Integer.parseInt(getIntent().getStringExtra("id")) : getIntent().getIntExtra(INTENT_GROUP_ID, 0);
    } catch (NumberFormatException e) {
      groupId = 0;
    }

    // An empty or null title leaves the bar title unset and skips the titled event, but
    // logTopicClick still runs, with an empty string.
    if (StringUtils2.isNotEmpty(groupTitle)) {
      setBarTitle(groupTitle);
      AnalyticsEvents.logTitledEventCopy(groupTitle, "topic_click");
    }
    AnalyticsEvents.logTopicClick(
        groupId,
        CommonUtils.isEmpty(groupTitle) ? "" : groupTitle);

    ServiceLocator
        .getFeedService()
        .getTopicFeedByTopicId(groupId)
        .compose(bindToLifecycle())
        .subscribe(this::addFeedFragment, this::onLoadError);
  }

  @Override
  public void onResume() {
    super.onResume();

    HashMap<String, String> params = new HashMap<>(2);
    // A missing title is sent as the literal text "null", giving params {title=null}.
    params.put("title", StringUtils2.isNotEmpty(groupTitle) ? groupTitle : "null");
    AnalyticsEvents.sendMappedEvent("topic_heat", params);
  }


  private void addFeedFragment(FeedDetail feedDetail) throws Exception {
    addFragment(
        R.id.feed_container,
        TopicFeedListFragment.newInstance(feedDetail),
        getPageName(),
        false);
    // The share menu is set up after the fragment is added, from the same feed response.
    setupShareMenu(feedDetail);
  }

  public final void setupShareMenu(FeedDetail feedDetail) {
    ShareInfo shareInfo = feedDetail.getShareInfo();
    // The menu is added only when both the description and the URL are present; if either is
    // missing, this call adds no share menu.
    if (!(CommonUtils.isPresent(shareInfo.getDesc()) && CommonUtils.isPresent(shareInfo.getUrl()))) {
      return;
    }
    // The icon is the first cover's thumbnail as picked by CommonUtils.
    String shareIcon = CommonUtils.getFirstCoverThumbnail(feedDetail.getCovers());
    initShareMenu(shareInfo, shareIcon);
  }

  private void onLoadError(Throwable throwable) throws Exception {
    RxUtils.handleError(throwable, this);
  }
}
