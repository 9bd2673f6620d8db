/*
 * Shows one check-in post, fetched by the id passed in the launching intent, and lets the user act
 * on it. Each load stores the result in the shared post field and rebinds every view from it. The
 * menu, share and feed actions only run once post is set. Likes flip the icon at once and roll
 * back if the request fails, while the count changes only on success. The EventBus subscription is
 * opened in onCreate and closed in onDestroy; through it this screen reloads on post changes and
 * links the post to a picked feed.
 */
package com.zalletia.letsgo.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.target.SimpleTarget;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.base.basic.BaseActivity;
import com.zalletia.letsgo.activities.deeplink.PersonalCenterActivity;
import com.zalletia.letsgo.pojo.proto.CheckInSpot;
import com.zalletia.letsgo.pojo.proto.RetInfo;
import com.zalletia.letsgo.pojo.proto.post.XMPost;
import com.zalletia.letsgo.pojo.proto.user.UserInfo;
import com.zalletia.letsgo.views.adapter.CheckInImageListAdapter;
import com.zalletia.letsgo.views.adapter.feed.ActivityFeedsAdapter;
import com.zalletia.letsgo.views.dialog.DialogFactory;

import app.post.PostRepository;

import app.bean.ActivityFeedClickEvent;
import com.zalletia.letsgo.events.DeletePostEvent;
import app.bean.PostOperationEvent;

import app.im.UserSession;
import app.im.WeChatShareHelper;

import com.bumptech.glide.Glide;

import java.util.List;

import logging.Logger;

import app.notification.PushSender;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.service.ServiceLocator;

import com.jaeger.library.StatusBarUtil;

import app.util.AnalyticsEvents;
import app.util.CommonUtils;
import app.util.DateUtils;
import app.util.DeepLinkRouter;
import app.util.RxUtils;

public class CheckInDetailActivity extends BaseActivity {
  /**
   * Holds the feed-list sheet made by loadFeeds; the menu and share sheets stay local. It is
   * dismissed when a feed is picked, on cancel, and in onDestroy.
   */
  public BottomSheetDialog bottomSheetDialog;
  /**
   * Read from the intent in onCreate, and 0 when the extra is absent. Every loadPost fetches by
   * this id, not by any id from an event.
   */
  public int checkInPostId;
  public PostRepository postApi;
  /**
   * Null until the first load succeeds, then replaced on each reload. Handlers read this field, so
   * they act on the latest loaded copy.
   */
  public XMPost post;

  /**
   * These view fields are filled by CheckInDetailActivity_ViewBinding when ButterKnife.bind runs
   * in onCreate, so they are unset before that.
   */
  @BindView(R.id.avatar_iv)
  public ImageView avatarIv;
  @BindView(R.id.content_ll)
  public View contentLl;
  @BindView(R.id.recyclerview)
  public RecyclerView recyclerView;
  @BindView(R.id.sender_name_tv)
  public TextView senderNameTv;
  @BindView(R.id.spot_address_tv)
  public TextView spotAddressTv;
  @BindView(R.id.spot_city_iv)
  public ImageView spotCityIv;
  @BindView(R.id.spot_city_tv)
  public TextView spotCityTv;
  @BindView(R.id.spot_content_tv)
  public TextView spotContentTv;
  @BindView(R.id.spot_like_count_tv)
  public TextView spotLikeCountTv;
  @BindView(R.id.spot_like_iv)
  public ImageView spotLikeIv;
  @BindView(R.id.spot_like_ll)
  public View spotLikeLl;
  @BindView(R.id.spot_map_view)
  public ImageView spotMapView;
  @BindView(R.id.spot_name_tv)
  public TextView spotNameTv;
  @BindView(R.id.time_tv)
  public TextView timeTv;

  /**
   * Closes the screen, then posts DeletePostEvent with the deleted id so other subscribers can
   * drop the post. The activity argument is only used to look up the message string.
   */
  private void onDeletePostSuccess(Activity activity, RetInfo retInfo) throws Exception {
    dismissLoadingDialog();
    finish();
    PushSender.sendInfo(activity.getString(R.string.delete_post_success));
    EventBus.getDefault().post(new DeletePostEvent(post.getId()));
  }

  /**
   * The cast needs activity to be a BaseActivity. The loading dialog is shown before the request,
   * and onDeletePostSuccess hides it.
   */
  private void deletePost(PostRepository postApi, Activity activity) {
    showLoadingDialog(getString(R.string.loading_delete));
    postApi
        .deletePost(post.getId())
        .compose(((BaseActivity) activity).bindToLifecycle())
        .subscribe(
            retInfo -> {
              onDeletePostSuccess(activity, retInfo);
            },
            error -> {
              onDeleteError(activity, error);
            });
  }

  /**
   * Only opens the confirmation dialog; the delete request starts only if the user confirms there.
   */
  private void onDeleteClick(BottomSheetDialog sheet, View v) {
    confirmDelete(postApi, this);
    sheet.dismiss();
  }

  /**
   * Passes the loaded post object to the edit screen, then closes the menu sheet.
   */
  private void onEditClick(BottomSheetDialog sheet, View v) {
    CheckInEditActivity.launch(this, this.post);
    sheet.dismiss();
  }

  /**
   * The report request is sent only from the dialog's confirm callback; the sheet closes straight
   * away.
   */
  private void onReportClick(BottomSheetDialog sheet, View v) {
    DialogFactory.showConfirmDialog(
        this,
        getString(R.string.report_title),
        getString(R.string.report_content),
        null,
        () -> {
          reportCurrentPost();
        });
    sheet.dismiss();
  }

  /**
   * Without a token this only routes to login and changes nothing. Otherwise it is optimistic: the
   * flag and icon flip first, and the new flag picks likePost or dislikePost. Example: liked
   * false, count 5. A tap sets liked true and shows the like icon. Success makes the count 6,
   * while failure resets liked to false and the count stays 5.
   */
  private void onLikeClick(View v) {
    if (!UserSession.getInstance().hasAuthToken()) {
      LoginProxyActivity.launchLogin(this, null);
      return;
    }
    post.setLiked(!post.getLiked());
    updateLikeIcon(post.getLiked());
    if (post.getLiked()) {
      AnalyticsEvents.logPostEvent("post_like", post.getId());
      postApi
          .likePost(post.getId())
          .compose(bindToLifecycle())
          .subscribe(
              xmPost -> {
                onLikeSuccess(xmPost);
              },
              error -> {
                onLikeError(error);
              });
    } else {
      AnalyticsEvents.logPostEvent("post_dislike", post.getId());
      postApi
          .dislikePost(post.getId())
          .compose(bindToLifecycle())
          .subscribe(
              xmPost -> {
                onUnlikeSuccess(xmPost);
              },
              error -> {
                onUnlikeError(error);
              });
    }
  }

  /**
   * The response is not read; the count is taken from the local post.
   */
  private void onLikeSuccess(XMPost xmPost) throws Exception {
    increaseLikeCount(post);
  }

  /**
   * Undoes the flip made in onLikeClick so the icon matches the server again.
   */
  private void onLikeError(Throwable throwable) throws Exception {
    post.setLiked(false);
    updateLikeIcon(false);
    RxUtils.handleError(throwable, this);
  }

  private void onUnlikeSuccess(XMPost xmPost) throws Exception {
    decreaseLikeCount(post);
  }

  /**
   * Mirror of onLikeError: restores liked to true after a failed unlike.
   */
  private void onUnlikeError(Throwable throwable) throws Exception {
    post.setLiked(true);
    updateLikeIcon(true);
    RxUtils.handleError(throwable, this);
  }

  /**
   * Replacing post before rebinding means reloads from PostOperationEvent refresh every view.
   */
  private void onPostLoaded(XMPost xMPost) throws Exception {
    this.post = xMPost;
    bindPostViews();
  }

  /**
   * Hides the whole content block, so a failed load shows no half-filled or stale fields.
   */
  private void onPostLoadError(Throwable throwable) throws Exception {
    contentLl.setVisibility(View.GONE);
    RxUtils.handleError(throwable, this);
  }

  /**
   * sender is the user captured when the views were bound, not re-read from post.
   */
  private void onAvatarClick(UserInfo sender, View view) {
    PersonalCenterActivity.launch(this, sender.getId());
  }

  private void onLinkFeedError(Throwable throwable) throws Exception {
    RxUtils.handleError(throwable, this);
  }

  /**
   * loadFeeds fetches only when the current user sent the post; otherwise this just closes the
   * sheet.
   */
  private void onFeedsClick(BottomSheetDialog sheet, View v) {
    loadFeeds();
    sheet.dismiss();
  }

  private void onLoadFeedsError(Throwable throwable) throws Exception {
    RxUtils.handleError(throwable, this);
  }

  /**
   * Builds a fresh sheet view each time and shows it in bottomSheetDialog, which loadFeeds created
   * just before its request.
   */
  private void showFeedsList(List feedDetails) throws Exception {
    View sheetView = getLayoutInflater().inflate(R.layout.activity_feed_list, null);
    RecyclerView recycleView = sheetView.findViewById(R.id.recycler_view);
    recycleView.setLayoutManager(new LinearLayoutManager(this));
    recycleView.setHasFixedSize(true);
    recycleView.setAdapter(new ActivityFeedsAdapter(feedDetails, this));
    sheetView.findViewById(R.id.cancel_tv).setOnClickListener(view -> dismissFeeds(view));
    bottomSheetDialog.setContentView(sheetView);
    bottomSheetDialog.show();
  }

  /**
   * The loading dialog stays up until Glide reports ready or failed, but the share sheet closes at
   * once without waiting for the image. The loaded bitmap goes to the friend-share call.
   */
  private void onShareWechatClick(BottomSheetDialog sheet, View v) {
    showLoadingDialog(getString(R.string.loading_title));
    Glide.with(this)
        .asBitmap()
        .load(post.getShareInfo().getImageUrl())
        .into(
            new SimpleTarget<Bitmap>() {
              @Override
              public void onResourceReady(
                  Bitmap resource,
                  com.bumptech.glide.request.transition.Transition<? super Bitmap>
                      glideAnimation) {
                dismissLoadingDialog();
                WeChatShareHelper.getInstance().shareImageToFriend(resource);
              }

              @Override
              public void onLoadFailed(Drawable errorDrawable) {
                dismissLoadingDialog();
              }
            });
    sheet.dismiss();
  }

  /**
   * Same flow as onShareWechatClick, but the bitmap goes to the timeline share call.
   */
  private void onShareMomentsClick(BottomSheetDialog sheet, View v) {
    showLoadingDialog(getString(R.string.loading_title));
    Glide.with(this)
        .asBitmap()
        .load(post.getShareInfo().getImageUrl())
        .into(
            new SimpleTarget<Bitmap>() {
              @Override
              public void onResourceReady(
                  Bitmap resource,
                  com.bumptech.glide.request.transition.Transition<? super Bitmap>
                      glideAnimation) {
                dismissLoadingDialog();
                WeChatShareHelper.getInstance().shareImageToTimeline(resource);
              }

              @Override
              public void onLoadFailed(Drawable errorDrawable) {
                dismissLoadingDialog();
              }
            });
    sheet.dismiss();
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_check_in_detail;
  }

  @Override
  public void initViews() {
    StatusBarUtil.setColor(this, getResources().getColor(R.color.black_87));
  }

  /**
   * The extra key must match the one read in onCreate. FLAG_ACTIVITY_CLEAR_TOP reuses an instance
   * already in the task and clears the activities above it. The scene-transition bundle enables
   * the window transition set in onCreate.
   */
  public static void launch(Activity activity, int postId) {
    Intent i = new Intent(activity, CheckInDetailActivity.class);
    i.putExtra("CheckInDetailActivity:checkInPostId", postId);
    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    Bundle bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(activity).toBundle();
    activity.startActivity(i, bundle);
  }

  /**
   * Order matters: views are bound and checkInPostId and postApi are set before loadPost, whose
   * callbacks use all three. The EventBus registration here is paired with unregister in
   * onDestroy.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
    this.checkInPostId = getIntent().getIntExtra("CheckInDetailActivity:checkInPostId", 0);
    this.postApi = ServiceLocator.getPostRepository();
    EventBus.getDefault().register(this);
    Transition enterTrans =
        TransitionInflater.from(this).inflateTransition(R.transition.posts_fade_out);
    getWindow().setEnterTransition(enterTrans);
    loadPost();
  }

  @Override
  public void onDestroy() {
    // Dismisses the feed sheet so it does not outlive its window.
    if (this.bottomSheetDialog != null) {
      this.bottomSheetDialog.dismiss();
    }
    EventBus.getDefault().unregister(this);
    super.onDestroy();
  }

  @Subscribe
  public void onEvent(PostOperationEvent postOpEvent) {
    // Only op type 1 is handled; it reloads when the changed post has type 6.
    if (postOpEvent.operation != 1) {
      Logger.warning("Unsupported type onEvent PostOperationEvent");
    } else if (postOpEvent.xmPost.getType() == 6) {
      // Reloads by checkInPostId, so any type-6 post change refreshes this screen, not only a
      // change to this post.
      loadPost();
    }
  }

  /**
   * Success goes to onPostLoaded and failure to onPostLoadError.
   */
  public final void loadPost() {
    postApi
        .getPostById(checkInPostId)
        .compose(bindToLifecycle())
        .subscribe(
            xMPost -> {
              onPostLoaded(xMPost);
            },
            error -> {
              onPostLoadError(error);
            });
  }

  /**
   * Does nothing until a post has loaded.
   */
  public void showMenu(View view) {
    if (CommonUtils.isPresent(post)) {
      showMenuDialog();
    }
  }

  public void showShareDialog(View view) {
    if (CommonUtils.isPresent(post)) {
      Logger.info("show share bottom dialog");
      final BottomSheetDialog sheetD = new BottomSheetDialog(this);
      UserInfo sender = post.getSendUser();
      UserInfo user = UserSession.getInstance().getUserInfo();
      // Owner only when both users exist and their ids are equal by equals; a missing session user
      // or sender counts as not owner.
      boolean isOwner = user != null && sender != null && user.getId().equals(sender.getId());
      View sheetView = getLayoutInflater().inflate(R.layout.post_share_bottom_sheet, null);
      // Non-owners get the edit icon swapped in, and only owners get a click handler on the feed
      // row.
      if (!isOwner) {
        ImageView imgView = sheetView.findViewById(R.id.edit_img);
        Glide.with(this).load(R.drawable.edit).into(imgView);
      } else {
        sheetView
            .findViewById(R.id.share_feed_rl)
            .setOnClickListener(
                (View v) -> {
                  onFeedsClick(sheetD, v);
                });
      }
      sheetView
          .findViewById(R.id.share_wechat_rl)
          .setOnClickListener(
              (View v) -> {
                onShareWechatClick(sheetD, v);
              });
      sheetView
          .findViewById(R.id.share_moments_rl)
          .setOnClickListener(
              (View v) -> {
                onShareMomentsClick(sheetD, v);
              });
      sheetView
          .findViewById(R.id.cancel_tv)
          .setOnClickListener(
              (View v) -> {
                onCancelShareClick(sheetD, v);
              });
      sheetD.setContentView(sheetView);
      sheetD.show();
    }
  }

  /**
   * Assigns a new sheet to the field before the request, so showFeedsList and dismissFeeds can
   * reach it. Non-owners send no request, so this sheet is never shown for them.
   */
  public final void loadFeeds() {
    if (CommonUtils.isPresent(post)) {
      Logger.info("show share bottom dialog");
      this.bottomSheetDialog = new BottomSheetDialog(this);
      UserInfo sender = post.getSendUser();
      UserInfo user = UserSession.getInstance().getUserInfo();
      boolean isOwner = user != null && sender != null && user.getId().equals(sender.getId());
      if (isOwner) {
        ServiceLocator.getFeedService()
            .getCheckinActivityFeeds()
            .compose(bindToLifecycle())
            .subscribe(
                feedDetails -> {
                  showFeedsList(feedDetails);
                },
                error -> {
                  onLoadFeedsError(error);
                });
      }
    }
  }

  /**
   * Links the loaded post to the chosen feed's id. The feed sheet is dismissed even when no post
   * is loaded.
   */
  @Subscribe
  public void onEvent(ActivityFeedClickEvent holder) {
    if (CommonUtils.isPresent(post)) {
      this.postApi
          .sharePost(post.getId(), Integer.valueOf(0), holder.feedDetail.getId())
          .compose(bindToLifecycle())
          .subscribe(
              retInfo -> {
                onFeedLinkSuccess(retInfo);
              },
              error -> {
                onLinkFeedError(error);
              });
    }
    if (this.bottomSheetDialog != null) {
      this.bottomSheetDialog.dismiss();
    }
  }

  /**
   * These static handlers take the activity as an argument instead of using this.
   */
  public static void onDeleteError(Activity activity, Throwable throwable) throws Exception {
    RxUtils.handleError(throwable, activity);
  }

  private void reportCurrentPost() {
    reportPost(this.postApi, this.post, this);
  }

  public static void onCancelClick(BottomSheetDialog sheet, View v) {
    sheet.dismiss();
  }

  public static void onReportSuccess(Activity activity, RetInfo retInfo) throws Exception {
    PushSender.sendInfo(activity.getString(R.string.report_post_success));
  }

  public static void onReportError(Activity activity, Throwable throwable) throws Exception {
    RxUtils.handleError(throwable, activity);
  }

  /**
   * Only logs and sends a debug push; nothing on screen changes.
   */
  public static void onFeedLinkSuccess(RetInfo retInfo) throws Exception {
    Logger.info("关联feed成功");
    PushSender.sendDebug("分享活动成功");
  }

  public static void onCancelShareClick(BottomSheetDialog sheet, View v) {
    sheet.dismiss();
  }

  /**
   * Uses the field, which loadFeeds set before showFeedsList attached this listener.
   */
  private void dismissFeeds(View view) {
    this.bottomSheetDialog.dismiss();
  }

  /**
   * Needs post to be non-null; showMenu checks this. Owners get delete and edit, other users get
   * report, and both get cancel. Listeners are attached after show, which is fine because clicks
   * come later.
   */
  public void showMenuDialog() {
    final BottomSheetDialog sheetD = new BottomSheetDialog(this);
    UserInfo sender = post.getSendUser();
    UserInfo user = UserSession.getInstance().getUserInfo();
    boolean isOwner = user != null && sender != null && user.getId().equals(sender.getId());
    View dialogView;
    if (isOwner) {
      dialogView = getLayoutInflater().inflate(R.layout.post_action_bottom_sheet, null);
    } else {
      dialogView = getLayoutInflater().inflate(R.layout.post_action_no_owner_bottom_sheet, null);
    }
    sheetD.setContentView(dialogView);
    sheetD.show();
    if (isOwner) {
      dialogView
          .findViewById(R.id.delete_tv)
          .setOnClickListener(
              (View v) -> {
                onDeleteClick(sheetD, v);
              });
      dialogView
          .findViewById(R.id.edit_tv)
          .setOnClickListener(
              (View v) -> {
                onEditClick(sheetD, v);
              });
    } else {
      dialogView
          .findViewById(R.id.report_tv)
          .setOnClickListener(
              (View v) -> {
                onReportClick(sheetD, v);
              });
    }
    dialogView
        .findViewById(R.id.cancel_tv)
        .setOnClickListener(
            (View v) -> {
              onCancelClick(sheetD, v);
            });
  }

  /**
   * Closes the screen as the back button would.
   */
  public void slideDown(View v) {
    onBackPressed();
  }

  /**
   * The analytics event fires when the dialog opens, before the user confirms. deletePost runs
   * only from the confirm callback.
   */
  public final void confirmDelete(PostRepository postApi, Activity activity) {
    AnalyticsEvents.logPostTypeEvent("post_delete", this.post.getId(), this.post.getType());
    DialogFactory.showMonsterStyleDialog(
        this,
        getString(R.string.delete_post_title),
        getString(R.string.delete_content),
        getString(com.zalletia.letsgo.R.string.cancel),
        getString(R.string.confirm),
        0,
        null,
        () -> {
          deletePost(postApi, activity);
        });
  }

  /**
   * Example: count 5 becomes 6, and "6" is shown. Posts of type 2 also log an extra event.
   */
  public final void increaseLikeCount(XMPost post) {
    post.setLikeCount(post.getLikeCount() + 1);
    this.spotLikeCountTv.setText(post.getLikeCount().toString());
    AnalyticsEvents.sendEvent("like_post");
    if (post.getType() == 2) {
      AnalyticsEvents.sendSimpleEvent("article_like");
    }
  }

  /**
   * Example: count 6 becomes 5. Posts of type 2 also log an extra event.
   */
  public final void decreaseLikeCount(XMPost post) {
    post.setLikeCount(post.getLikeCount() - 1);
    this.spotLikeCountTv.setText(post.getLikeCount().toString());
    AnalyticsEvents.sendEvent("unlike_post");
    if (post.getType() == 2) {
      AnalyticsEvents.sendSimpleEvent("article_dislike");
    }
  }

  /**
   * Needs the post's sender, since the sender's id is sent with the report. The result goes to the
   * static report handlers.
   */
  public final void reportPost(PostRepository postApi, XMPost post, Activity activity) {
    AnalyticsEvents.logPostTypeEvent("post_report", post.getId(), post.getType());
    postApi
        .reportPostById(post.getId(), post.getSendUser().getId())
        .compose(((BaseActivity) activity).bindToLifecycle())
        .subscribe(
            retInfo -> {
              onReportSuccess(activity, retInfo);
            },
            error -> {
              onReportError(activity, error);
            });
  }

  /**
   * Needs post, its check-in spot and its sender to be non-null, because their getters are called
   * directly. Content, city and the picture list are hidden when absent or empty. The like
   * listener is set again on each bind.
   */
  public final void bindPostViews() {
    CheckInSpot spot = post.getCheckinSpot();
    spotNameTv.setText(spot.getName());
    spotAddressTv.setText(spot.getAddress());
    if (CommonUtils.isPresent(post.getContent())) {
      spotContentTv.setText(post.getContent());
      spotContentTv.setVisibility(View.VISIBLE);
    } else {
      spotContentTv.setVisibility(View.GONE);
    }
    UserInfo sender = post.getSendUser();
    senderNameTv.setText(sender.getName());
    timeTv.setText(DateUtils.formatShortDateTime(post.getTimestamp()));
    if (CommonUtils.isPresent(spot.getCityName())) {
      spotCityTv.setText(spot.getCityName());
      spotCityIv.setVisibility(View.VISIBLE);
      spotCityTv.setVisibility(View.VISIBLE);
    } else {
      spotCityIv.setVisibility(View.GONE);
      spotCityTv.setVisibility(View.GONE);
    }
    spotLikeCountTv.setText(String.valueOf(post.getLikeCount()));
    updateLikeIcon(post.getLiked());
    spotLikeLl.setOnClickListener(this::onLikeClick);
    Glide.with(this)
        .load(sender.getAvatarThumbnail())
        .circleCrop()
        .placeholder(R.drawable.defaul_portrait_small)
        .dontAnimate()
        .into(avatarIv);
    avatarIv.setOnClickListener(view -> onAvatarClick(sender, view));
    Glide.with(this)
        .load(spot.getMapUrl())
        .placeholder(R.drawable.default_square)
        .centerCrop()
        .dontAnimate()
        .into(spotMapView);
    if (CommonUtils.isNotEmptyList(post.getPics())) {
      // Nested scrolling is off, so the picture list does not scroll on its own inside the page.
      recyclerView.setNestedScrollingEnabled(false);
      recyclerView.setLayoutManager(new LinearLayoutManager(this));
      recyclerView.setAdapter(new CheckInImageListAdapter(post.getPics(), this));
      recyclerView.setVisibility(View.VISIBLE);
    } else {
      recyclerView.setVisibility(View.GONE);
    }
  }

  /**
   * The only place that maps the liked flag to an icon; both binding and rollback call it.
   */
  public final void updateLikeIcon(boolean liked) {
    this.spotLikeIv.setImageResource(liked ? R.drawable.like : R.drawable.dislike);
  }

  /**
   * Does nothing when the post or its spot is missing; otherwise it follows the spot's jump URL
   * through DeepLinkRouter.
   */
  public void gotoPoiDetail(View view) {
    if (CommonUtils.isEmpty(post) || CommonUtils.isEmpty(post.getCheckinSpot())) {
      return;
    }
    DeepLinkRouter.handleJumpUrl(this, post.getCheckinSpot().getJumpUrl());
  }
}
