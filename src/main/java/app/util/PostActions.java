/*
 * Static helpers that connect the post screens to dialogs, navigation, session checks and remote
 * calls. Most actions first check UserSession for an auth token and open LoginProxyActivity when
 * it is missing. Otherwise they inflate a bottom sheet, show it and wire its buttons to launch
 * editors, call PostRepository or the cache store through ServiceLocator, or post EventBus events.
 * Each remote call is composed with the activity's bindToLifecycle, so it ends with the activity,
 * and its errors go to RxUtils.handleError. The like, collect, follow and topping toggles change
 * the local model and views before the request, so the screen shows the new state at once. The
 * other helpers measure the screen and its bars, request runtime permissions, open the image
 * picker and style the crop screen.
 */
package app.util;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.PermissionChecker;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.ArticleNativeEditorActivity;
import com.zalletia.letsgo.activities.LoginProxyActivity;
import com.zalletia.letsgo.activities.MobileInputActivity;
import com.zalletia.letsgo.activities.TransparentActivity;
import com.zalletia.letsgo.activities.WebBrowserActivity;
import com.zalletia.letsgo.activities.base.basic.BaseABarActivity;
import com.zalletia.letsgo.activities.base.basic.BaseActivity;
import com.zalletia.letsgo.activities.deeplink.PostEditActivity;
import com.zalletia.letsgo.app.XmApplication;
import com.zalletia.letsgo.pojo.proto.feed.FeedDetail;
import com.zalletia.letsgo.pojo.proto.post.Poi;
import com.zalletia.letsgo.pojo.proto.post.PostDraft;
import com.zalletia.letsgo.pojo.proto.post.PostPatchBody;
import com.zalletia.letsgo.pojo.proto.post.XMPost;
import com.zalletia.letsgo.pojo.proto.subject.Subject;
import com.zalletia.letsgo.pojo.proto.user.Message;
import com.zalletia.letsgo.pojo.proto.user.UserInfo;
import com.zalletia.letsgo.views.dialog.DialogFactory;
import com.yalantis.ucrop.UCrop;

import java.lang.reflect.Field;

import app.bean.DraftSavedEvent;
import com.zalletia.letsgo.events.DeletePostEvent;
import app.bean.PostOperationEvent;
import app.bean.SaveImageEvent;
import config.ApiConfig;
import org.greenrobot.eventbus.EventBus;
import app.im.PostDraftStore;
import app.im.UserSession;
import com.bumptech.glide.Glide;
import logging.Logger;
import app.media.MediaHelper;
import app.notification.PushSender;
import app.post.PostRepository;
import app.service.ServiceLocator;

public class PostActions {
  /**
   * Uses the application's display metrics rather than an activity's, so no Context is needed; at
   * density 3.0, 16dp gives 48.0px.
   */
  public static float dpToPx(float value) {
    DisplayMetrics metrics = XmApplication.getInstance().getResources().getDisplayMetrics();
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, metrics);
  }

  public static int getScreenWidth() {
    return getScreenSize().x;
  }

  /**
   * A width in px given in dp, the unit the dialogs lay their content out in: at density 3.0 a
   * 1080px screen is 360dp wide.
   */
  public static int getContentWidth(Context context, int widthPx) {
    return Math.round(widthPx / context.getResources().getDisplayMetrics().density);
  }

  public static int getScreenHeight() {
    return getScreenSize().y;
  }

  /**
   * Display.getSize reports the area available to the app, which can be smaller than the physical
   * panel when system bars take space.
   */
  public static Point getScreenSize() {
    WindowManager wm = (WindowManager) XmApplication.getInstance()
        .getSystemService(Context.WINDOW_SERVICE);
    Display display = wm.getDefaultDisplay();
    Point size = new Point();
    display.getSize(size);
    return size;
  }

  /**
   * Resolves actionBarSize from the context's theme. The 0f default makes the result 0 when the
   * theme lacks the attribute. The TypedArray is recycled right after reading because the
   * framework pools these arrays.
   */
  public static int getActionBarSize(Context context) {
    int actionBarSize = 0;
    TypedArray a = context.getTheme().obtainStyledAttributes(
        new int[]{com.zalletia.letsgo.R.attr.actionBarSize});

    actionBarSize = (int) a.getDimension(0, 0f);
    a.recycle();
    return actionBarSize;
  }

  /**
   * Reads the resource id of status_bar_height by reflection on the platform's internal dimen
   * class, then resolves it to pixels with this context's resources. Any failure, such as a
   * missing class or an inaccessible field, is logged and leaves the result at 0, so callers must
   * cope with a zero height.
   */
  public static int getStatusBarHeight(Context context) {
    int statusBarHeight = 0;
    Class<?> c;
    try {
      c = Class.forName("com.android.internal.R$dimen");
      Object obj = c.getConstructor().newInstance();
      Field field = c.getField("status_bar_height");
      Object idValue = field.get(obj);
      int sbar = Integer.parseInt(idValue.toString());
      statusBarHeight = context.getResources().getDimensionPixelSize(sbar);
    } catch (Exception e1) {
      Logger.info("getStatusBarHeight " + e1.getMessage());
    }

    return statusBarHeight;
  }

  /**
   * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set, and FLAG_TRANSLUCENT_STATUS cleared, for
   * setStatusBarColor to take effect; together they let content show through the status bar.
   * setStatusBarColor needs API 21.
   */
  public static void setTransparentStatusBar(Activity activity) {
    activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
    activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
  }

  /**
   * The swipe-refresh spinner cycles through these four colors in order, starting with the app's
   * primary color.
   */
  public static void setRefreshColors(SuperRecyclerView superRecyclerView) {
    superRecyclerView.setRefreshingColorResources(R.color.colorPrimary,
        android.R.color.holo_orange_light,
        android.R.color.holo_blue_light,
        android.R.color.holo_green_light);
  }

  public static void showDefaultPostSheet(Activity activity) {
    showPostMoreSheet(activity, null, null, null);
  }

  /**
   * Without an auth token this only opens login and returns, so no sheet appears. Otherwise it
   * shows three editor choices. Each choice passes the optional feed, subject and poi context
   * through unchanged, and any of them may be null, as showDefaultPostSheet passes all three as
   * null. Each button launches its editor and then dismisses the sheet.
   */
  public static void showPostMoreSheet(Activity activity, FeedDetail feed, Subject subject, Poi poi) {
    if (!UserSession.getInstance().hasAuthToken()) {
      LoginProxyActivity.launchLogin(activity, null);
      return;
    }

    BottomSheetDialog dialog = new BottomSheetDialog(activity);
    LayoutInflater inflater = activity.getLayoutInflater();
    View contentView = inflater.inflate(R.layout.bottom_sheet_editor, null);
    dialog.setContentView(contentView);
    // The sheet is shown before the listeners are attached. This is fine because both steps run on
    // the main thread before any click can be delivered.
    dialog.show();

    contentView.findViewById(R.id.txt_open_post_editor).setOnClickListener(v -> {
      PostEditActivity.launch(activity, null, feed, subject, poi);
      dialog.dismiss();
    });
    contentView.findViewById(R.id.txt_open_article_native_editor).setOnClickListener(v -> {
      ArticleNativeEditorActivity.launch(activity, feed, subject, poi, null);
      dialog.dismiss();
    });
    contentView.findViewById(R.id.txt_open_transparent_activity).setOnClickListener(v -> {
      TransparentActivity.launch(activity, feed, subject, poi);
      dialog.dismiss();
    });
    contentView.findViewById(R.id.bt_cancel).setOnClickListener(v -> {
      dialog.dismiss();
    });
  }

  public static void showFeedDetailDialog(Activity activity, FeedDetail feedDetail) {
    DialogFactory.showPostMenuDialog(activity, feedDetail, null);
  }

  public static void showSubjectPostSheet(Activity activity, Subject subject) {
    showPostMoreSheet(activity, null, subject, null);
  }

  /**
   * Runs the action at once when a token is present; otherwise only login is launched, and the
   * action is dropped rather than queued until after login.
   */
  public static void runIfLoggedIn(Runnable runnable, Activity activity) {
    if (UserSession.getInstance().hasAuthToken()) {
      runnable.run();
    } else {
      LoginProxyActivity.launchLogin(activity, null);
    }
  }

  /**
   * Blocks only when CommonUtils reports a present user whose mobile is empty. That user gets a
   * dialog whose confirming button opens mobile binding, and the runnable does not run. When no
   * UserInfo is present, or a mobile is set, the runnable runs if it is non-null.
   */
  public static void runIfPhoneBound(Runnable runnable, Activity activity) {
    UserInfo user = UserSession.getInstance().getUserInfo();
    if (CommonUtils.isPresent(user) && CommonUtils.isEmpty(user.getMobile())) {
      DialogFactory.showMonsterStyleDialog(activity, "请先绑定手机号",
          "依据相关规定，在社区发表文字图片等内容需要绑定手机号", activity.getString(R.string.cancel),
          "绑定手机号", 0, null, () -> launchMobileBind(activity));
    } else if (runnable != null) {
      runnable.run();
    }
  }

  public static void launchMobileBind(Activity activity) {
    MobileInputActivity.launchMobileBind(activity);
  }

  /**
   * Despite its name, this checks phone binding through runIfPhoneBound, not the auth token.
   */
  public static void showDetailDialogIfSignedIn(Activity activity, FeedDetail feedDetail) {
    runIfPhoneBound(() -> {
      showFeedDetailDialog(activity, feedDetail);
    }, activity);
  }

  /**
   * A post with flag 3 is treated as hidden, and the first option's label is chosen from that. The
   * delete option goes through confirmRestorePost, which ends in a soft delete.
   */
  public static void showHideSheet(RxAppCompatActivity activity, XMPost post) {
    BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(activity);

    View contentView = LayoutInflater.from(activity)
        .inflate(R.layout.bottom_sheet_hide, null);
    bottomSheetDialog.setContentView(contentView);

    bottomSheetDialog.show();

    final boolean isHide = post.getFlag() == 3;
    TextView hideTxt = contentView.findViewById(R.id.txt_hide);
    hideTxt.setText(isHide ? "取消隐藏" : "隐藏");

    // Sends the opposite of the current state: a post with flag 3 is sent false, and any other
    // flag is sent true.
    contentView.findViewById(R.id.txt_hide).setOnClickListener(v -> {
      ServiceLocator.getPostRepository()
          .hidePost(post.getId(), !isHide)
          .compose(activity.bindToLifecycle())
          .subscribe(a -> {
            PushSender.sendDebug("操作成功");
          }, t -> RxUtils.handleError(t, activity));
      bottomSheetDialog.dismiss();
    });
    contentView.findViewById(R.id.txt_delete).setOnClickListener(v -> {
      confirmRestorePost(post, activity);
      bottomSheetDialog.dismiss();
    });
    contentView.findViewById(R.id.bt_cancel).setOnClickListener(v -> {
      bottomSheetDialog.dismiss();
    });
  }

  /**
   * The draft must be non-null, because both the save and discard paths call draft.getPost().
   * Posts of type 5 get special handling in both paths: RESULT_OK on save, and a
   * PostOperationEvent with code 3 on discard.
   */
  public static void showDraftSheet(RxAppCompatActivity activity, PostDraft draft,
      boolean isDelete) {
    BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(activity);
    View contentView = activity.getLayoutInflater()
        .inflate(R.layout.bottom_sheet_detail_draft, null);
    bottomSheetDialog.setContentView(contentView);
    bottomSheetDialog.show();

    contentView.findViewById(R.id.txt_save_draft).setOnClickListener(v -> {
      // The sheet closes at once, but the activity finishes only inside the store's callback, so
      // the screen stays open until the save reports completion.
      bottomSheetDialog.dismiss();
      PostDraftStore.getInstance().saveDraftWithCallback(draft, () -> {
        EventBus.getDefault().post(new DraftSavedEvent(draft));
        PushSender.sendDebug("保存草稿成功");
        if (draft.getPost().getType() == 5) {
          activity.setResult(Activity.RESULT_OK);
        }
        activity.finish();
      });
    });
    contentView.findViewById(R.id.txt_discard_draft).setOnClickListener(v -> {
      // The stored draft is removed only when the caller asked for deletion; otherwise discarding
      // just closes the screen and leaves any stored copy in place.
      if (isDelete && draft != null) {
        PostDraftStore.getInstance().deleteDraft(draft);
      }
      if (draft.getPost().getType() == 5) {
        EventBus.getDefault().post(new PostOperationEvent(draft.getPost(), draft, 3));
      }
      bottomSheetDialog.dismiss();
      activity.finish();
    });
    contentView.findViewById(R.id.bt_cancel).setOnClickListener(v -> {
      bottomSheetDialog.dismiss();
    });
  }

  /**
   * Reuses the confirm-sheet layout. OK only posts a SaveImageEvent carrying the text, and the
   * save itself is done by whoever subscribes to that event.
   */
  public static void showTextActionSheet(Activity activity, String text) {
    BottomSheetDialog dialog = new BottomSheetDialog(activity);
    LayoutInflater inflater = activity.getLayoutInflater();
    View contentView = inflater.inflate(R.layout.view_confirm_sheet, null);
    dialog.setContentView(contentView);
    dialog.show();

    contentView.findViewById(R.id.sheet_ok_btn).setOnClickListener(v -> {
      EventBus.getDefault().post(new SaveImageEvent(text));
      dialog.dismiss();
    });

    contentView.findViewById(R.id.bt_cancel).setOnClickListener(v -> {
      dialog.dismiss();
    });
  }

  /**
   * Builds a titleless dialog with a fully transparent background, since color 0 has zero alpha.
   * It holds a square ImageView whose sides both equal the screen width in pixels, so on a
   * 1080px-wide screen the image area is 1080x1080. Glide loads the URL asynchronously into that
   * view.
   */
  public static void showImagePreview(Activity activity, String imgUrl) {
    Dialog previewDialog = new Dialog(activity);
    previewDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    previewDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
    previewDialog.setOnDismissListener(dialog -> {

    });
    int size = getScreenWidth();

    ImageView preview = new ImageView(activity);
    Glide.with(activity).load(imgUrl).into(preview);
    previewDialog.addContentView(preview, new RelativeLayout.LayoutParams(size, size));
    previewDialog.show();
  }

  public static void showComplaintSheet(int feedId, int type, int commentId,
      RxAppCompatActivity activity) {
    BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(activity);

    View contentView = LayoutInflater.from(activity)
        .inflate(R.layout.bottom_sheet_more_comment, null);
    bottomSheetDialog.setContentView(contentView);
    bottomSheetDialog.show();
    contentView.findViewById(R.id.txt_comment_complaint).setOnClickListener(v -> {
      bottomSheetDialog.dismiss();
      WebBrowserActivity.launch(activity, String.format("https://%s/vt/?t=%d#/complaint?type=%d&item_id=%d",
          ApiConfig.WEB_HOST, System.currentTimeMillis(), type, commentId));
    });
    contentView.findViewById(R.id.bt_cancel).setOnClickListener(v -> {
      bottomSheetDialog.dismiss();
    });
  }

  /**
   * The post counts as the user's own only when both users are present and their ids match by
   * equals. Own posts get the layout with top, edit and delete; other posts get the complaint
   * layout.
   */
  public static void showPostOptions(RxAppCompatActivity activity, XMPost post) {
    BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(activity);
    UserInfo sendUser = post.getSendUser();
    UserInfo currentUser = UserSession.getInstance().getUserInfo();
    final boolean isMyPost = (currentUser != null
        && sendUser != null
        && (currentUser.getId().equals(sendUser.getId())));
    View contentView;
    if (isMyPost) {
      { Logger.info("我的post"); }
      contentView = LayoutInflater.from(activity)
          .inflate(R.layout.bottom_sheet_more_detail, null);
      ((TextView) contentView.findViewById(R.id.txt_toppost))
          .setText(post.getIsTopping() ? R.string.post_cancel_topping : R.string.post_top_it);
    } else {
      contentView = LayoutInflater.from(activity)
          .inflate(R.layout.bottom_sheet_more_comment, null);
    }
    bottomSheetDialog.setContentView(contentView);
    bottomSheetDialog.show();

    // The listener set must match the inflated layout, because findViewById returns null for ids
    // that the other layout does not contain.
    if (isMyPost) {
      contentView.findViewById(R.id.txt_toppost).setOnClickListener(v -> {
        onToppingClicked(post, activity, bottomSheetDialog, v);
      });

      contentView.findViewById(R.id.txt_edit).setOnClickListener(v -> {
        onEditClicked(post, activity, bottomSheetDialog, v);
      });

      contentView.findViewById(R.id.txt_delete).setOnClickListener(v -> {
        onDeleteClicked(post, activity, bottomSheetDialog, v);
      });
    } else {
      contentView.findViewById(R.id.txt_comment_complaint).setOnClickListener(v -> {
        openPostComplaint(activity, post, v);
      });
    }

    contentView.findViewById(R.id.bt_cancel).setOnClickListener(v -> {
      bottomSheetDialog.dismiss();
    });
  }

  /**
   * Uses the same complaint URL as showComplaintSheet, but with the type fixed at 1 and the post's
   * id as item_id.
   */
  public static void openPostComplaint(RxAppCompatActivity activity, XMPost post,
      View contentView) {
    WebBrowserActivity
        .launch(activity, String.format("https://%s/vt/?t=%d#/complaint?type=%d&item_id=%d",
            ApiConfig.WEB_HOST, System.currentTimeMillis(), 1, post.getId()));
  }

  public static void onDeleteClicked(XMPost post, RxAppCompatActivity activity,
      BottomSheetDialog bottomSheetDialog, View contentView) {
    confirmDeletePost(post, activity);
    bottomSheetDialog.dismiss();
  }

  /**
   * Posts of type 4 open the article editor directly. Any other type is wrapped in a new PostDraft
   * keyed by the current epoch seconds, so 12345678 ms becomes the key "12345", and two edits
   * opened within the same second share a key.
   */
  public static void onEditClicked(XMPost post, RxAppCompatActivity activity,
      BottomSheetDialog bottomSheetDialog, View contentView) {
    if (post.getType() == 4) {
      ArticleNativeEditorActivity.launchWithPost(activity, post);
    } else {
      String key = String.valueOf(System.currentTimeMillis() / 1000);
      PostDraft postDraft = new PostDraft().withKey(key).withPost(post);
      PostEditActivity.launch(activity, postDraft);
    }
    bottomSheetDialog.dismiss();
  }

  /**
   * Sends the inverse of the current topping state as a patch. The local flag is flipped right
   * after the request starts, whatever its outcome, so reopening the sheet shows the toggled label
   * at once.
   */
  public static void onToppingClicked(XMPost post, RxAppCompatActivity activity,
      BottomSheetDialog bottomSheetDialog, View contentView) {
    if (!post.getIsTopping()) {
      ServiceLocator.getPostRepository()
          .updatePostPatch(post.getId(), new PostPatchBody().withIsTopping(true))
          .compose(activity.bindToLifecycle())
          .subscribe(a -> {
            PushSender.sendDebug("置顶成功");
          }, t -> RxUtils.handleError(t, activity));
    } else {
      ServiceLocator.getPostRepository()
          .updatePostPatch(post.getId(), new PostPatchBody().withIsTopping(false))
          .compose(activity.bindToLifecycle())
          .subscribe(a -> {
            PushSender.sendDebug("已取消置顶");
          }, t -> RxUtils.handleError(t, activity));
    }
    post.setIsTopping(!post.getIsTopping());
    bottomSheetDialog.dismiss();
  }

  /**
   * Fixes the request code at 1003, so callers match picker results against that value.
   */
  public static void pickImage(Activity activity, int maxCount) {
    pickImageFromAlbum(activity, 1003, maxCount);
  }

  /**
   * A missing token sends the user to login and changes nothing. onFollow and onUnfollow must be
   * non-null, because they run unconditionally when the request succeeds.
   */
  public static void toggleFollow(RxAppCompatActivity activity, UserInfo user, Runnable onFollow,
      Runnable onUnfollow) {
    if (!UserSession.getInstance().hasAuthToken()) {
      LoginProxyActivity.launchLogin(activity, null);
      return;
    }

    // A followed user takes the unfollow path with a confirmation dialog, and the flag is inverted
    // only once the user confirms. Otherwise the flag is inverted at once and a follow is sent.
    if (user.getIsFollowing() == true) { // unfollow user
      DialogFactory.showMonsterStyleDialog(activity, activity.getString(R.string.notice),
          activity.getString(R.string.click_yes_to_unfollow), activity.getString(R.string.cancel),
          activity.getString(R.string.ok), 0, null, () -> {
            // The flag is set before the request; if the request fails, unfollowUser sets it back
            // to true.
            user.setIsFollowing(false);
            unfollowUser(user, activity, onUnfollow);
          });
    } else {
      // Sets the flag optimistically so the UI can show "following" at once; the error handler
      // below sets it back to false.
      user.setIsFollowing(true);
      ServiceLocator.getCacheStore().followUser(user.getId())
          .compose(activity.bindToLifecycle())
          .subscribe(a -> {
            onFollow.run();
          }, t -> {
            user.setIsFollowing(false);
            RxUtils.handleError(t, activity);
          });
    }
  }

  /**
   * Expects the caller to have already set the flag to false; a failed request restores it to
   * true, and a successful one runs onUnfollow.
   */
  public static void unfollowUser(UserInfo user, RxAppCompatActivity activity,
      Runnable onUnfollow) {
    ServiceLocator.getCacheStore().unfollowUser(user.getId()).compose(activity.bindToLifecycle())
        .subscribe(a -> onUnfollow.run(), t -> {
          user.setIsFollowing(true);
          RxUtils.handleError(t, activity);
        });
  }

  /**
   * Flips the liked flag, swaps the icon and adjusts the count by one locally before the request.
   * For example, an unliked post with 7 likes becomes liked with 8. The count text is written only
   * once the server responds, through updateLikeState. If the request fails, the flag and count
   * keep their new values.
   */
  public static void toggleLike(RxAppCompatActivity activity, XMPost post, ImageView likeImgView,
      TextView likeCountTxt) {
    PostRepository postRepository = ServiceLocator.getPostRepository();
    if (!UserSession.getInstance().hasAuthToken()) {
      LoginProxyActivity.launchLogin(activity, null);
    } else {
      post.setLiked(post.getLiked() == false);
      likeImgView.setImageResource(post.getLiked() ? R.drawable.ic_like_true : R.drawable.ic_like_false);
      if (post.getLiked()) {
        post.setLikeCount(post.getLikeCount() + 1);
        AnalyticsEvents.logPostEvent("post_like", post.getId());
        postRepository.likePost(post.getId())
            .compose(activity.bindToLifecycle())
            .subscribe((v) -> updateLikeState(post, likeCountTxt, true), t -> RxUtils.handleError(t, activity));
      } else {
        post.setLikeCount(post.getLikeCount() - 1);
        AnalyticsEvents.logPostEvent("post_dislike", post.getId());
        postRepository.dislikePost(post.getId())
            .compose(activity.bindToLifecycle())
            .subscribe((v) -> updateLikeState(post, likeCountTxt, false), t -> RxUtils.handleError(t, activity));
      }
    }
  }

  /**
   * Collect works like like, but with no count. The icon and flag change before the request. A
   * collect also logs a type-tagged event and, after subscribing, a post-collect event; an
   * uncollect logs nothing to analytics.
   */
  public static void toggleCollect(RxAppCompatActivity activity, XMPost post,
      ImageView collectImgView) {
    if (!UserSession.getInstance().hasAuthToken()) {
      LoginProxyActivity.launchLogin(activity, null);
      return;
    }
    PostRepository postRepository = ServiceLocator.getPostRepository();
    post.setIsCollected(post.getIsCollected() == false);
    collectImgView.setImageResource(post.getIsCollected() ? R.drawable.ic_collect_spot_true : R.drawable.ic_collect_spot_false);
    if (post.getIsCollected()) {
      AnalyticsEvents.logPostTypeEvent("post_collect", post.getId(), post.getType());
      postRepository.collectPost(post.getId())
          .compose(activity.bindToLifecycle())
          .subscribe((v) -> {
            Logger.debug(activity.getString(R.string.collect_succeeded));
          }, (t) -> {
            RxUtils.handleError(t, activity);
          });

      AnalyticsEvents.logPostCollect(post);
    } else {
      postRepository.deleteCollectedPost(post.getId())
          .compose(activity.bindToLifecycle())
          .subscribe((v) -> {
            Logger.debug("取消收藏成功");
          }, (t) -> {
            RxUtils.handleError(t, activity);
          });
    }
  }

  /**
   * Both callbacks are optional. Each runs before the sheet is dismissed, so it still sees the
   * sheet open.
   */
  public static void showConfirmSheet(Activity activity, Runnable onOk, Runnable onCancel) {
    BottomSheetDialog dialog = new BottomSheetDialog(activity);
    LayoutInflater inflater = activity.getLayoutInflater();
    View contentView = inflater.inflate(R.layout.view_confirm_sheet, null);
    dialog.setContentView(contentView);
    dialog.show();

    contentView.findViewById(R.id.sheet_ok_btn).setOnClickListener(v -> {
      if (onOk != null) {
        onOk.run();
      }
      dialog.dismiss();
    });
    contentView.findViewById(R.id.bt_cancel).setOnClickListener(v -> {
      if (onCancel != null) {
        onCancel.run();
      }
      dialog.dismiss();
    });
  }

  /**
   * The analytics event is logged before the dialog appears, so it is recorded whether or not the
   * user goes on to delete. The second callback, the slot the other dialogs in this class use for
   * their confirming action, runs deletePost; the first finishes the activity.
   */
  public static void confirmDeletePost(XMPost post, RxAppCompatActivity activity) {
    AnalyticsEvents.logPostTypeEvent("post_delete", post.getId(), post.getType());
    DialogFactory.showMonsterStyleDialog(activity, activity.getString(R.string.notice),
        activity.getString(R.string.post_delete_confirm_msg),
        activity.getString(R.string.cancel), activity.getString(R.string.ok), 0, () -> {
          activity.finish();
        }, () -> {
          deletePost(activity, post);
        }
    );
  }

  /**
   * Shows the loading dialog and requests a hard delete. On success it hides the loading dialog,
   * shows a notice and posts a DeletePostEvent with the post id so that other screens can react.
   */
  public static void deletePost(RxAppCompatActivity activity, XMPost post) {
    showLoading(activity, R.string.loading_data);
    ServiceLocator.getPostRepository().deletePost(post.getId())
        .compose(activity.bindToLifecycle())
        .subscribe(retInfo -> {
              dismissLoading(activity);
              PushSender.sendInfo(activity.getString(R.string.batched_msgs_del_notice));
              EventBus.getDefault().post(new DeletePostEvent(post.getId()));
            }
            , t -> RxUtils.handleError(t, activity));
  }

  /**
   * Shows the same prompt text as confirmDeletePost, but its second callback runs restorePost,
   * which soft-deletes the post; the first callback finishes the activity.
   */
  public static void confirmRestorePost(XMPost post, RxAppCompatActivity activity) {
    DialogFactory.showMonsterStyleDialog(activity, activity.getString(R.string.notice),
        activity.getString(R.string.post_delete_confirm_msg),
        activity.getString(R.string.cancel), activity.getString(R.string.ok), 0, () -> {
          activity.finish();
        }, () -> {
          restorePost(activity, post);
        }
    );
  }

  /**
   * Calls softDeletePost with true for this post id, then gives the same loading, notice and event
   * sequence as deletePost.
   */
  public static void restorePost(RxAppCompatActivity activity, XMPost post) {
    showLoading(activity, R.string.loading_data);
    ServiceLocator.getPostRepository().softDeletePost(post.getId(), true)
        .compose(activity.bindToLifecycle())
        .subscribe(retInfo -> {
              dismissLoading(activity);
              PushSender.sendInfo(activity.getString(R.string.batched_msgs_del_notice));
              // A soft delete posts the same DeletePostEvent as a hard delete, so listeners
              // cannot tell them apart.
              EventBus.getDefault().post(new DeletePostEvent(post.getId()));
            }
            , t -> RxUtils.handleError(t, activity));
  }

  /**
   * Requests one permission, and the result comes back under requestCode.
   */
  public static void requestPermissionsNow(Activity activity, String permission, int requestCode) {
    ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
  }

  /**
   * When the system says a rationale should be shown, which is after an earlier denial, a confirm
   * dialog with permTipMsg comes first and its confirmation triggers the request. Otherwise the
   * request goes out directly. This covers the first request, and also the case where the user
   * chose not to be asked again, in which the system denies without showing UI.
   */
  public static void requestPermissionWithRationale(Activity activity, String permission, String permTipMsg, int requestCode) {
    if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
      DialogFactory.createConfirmDialog(activity, activity.getString(R.string.need_permission),
          permTipMsg, () -> {
            requestPermissionsNow(activity, permission, requestCode);
          }, null);
    } else {
      ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
    }
  }

  /**
   * Only activities of the two base types can show the loading dialog; any other activity gets no
   * dialog and no error.
   */
  public static void showLoading(Activity activity, int resId) {
    if (activity instanceof BaseABarActivity) {
      BaseABarActivity baseABarActivity = (BaseABarActivity) activity;
      baseABarActivity.showLoadingDialog(activity.getString(resId));
    } else if (activity instanceof BaseActivity) {
      BaseActivity baseActivity = (BaseActivity) activity;
      baseActivity.showLoadingDialog(activity.getString(resId));
    }
  }

  /**
   * Mirrors showLoading's type checks, so calling it on other activity types does nothing.
   */
  public static void dismissLoading(Activity activity) {
    if (activity instanceof BaseABarActivity) {
      BaseABarActivity baseABarActivity = (BaseABarActivity) activity;
      baseABarActivity.dismissLoadingDialog();
    } else if (activity instanceof BaseActivity) {
      BaseActivity baseActivity = (BaseActivity) activity;
      baseActivity.dismissLoadingDialog();
    }
  }

  /**
   * Null-safe check before touching an activity from an async callback; isDestroyed requires API
   * 17.
   */
  public static boolean isActivityGone(Activity activity) {
    return activity == null || activity.isFinishing() || activity.isDestroyed();
  }

  /**
   * Repeats the save path of showDraftSheet's callback: it posts the event, shows the notice, sets
   * RESULT_OK for posts of type 5 and finishes the activity.
   */
  public static void onDraftSaved(PostDraft draft, RxAppCompatActivity activity) {
    EventBus.getDefault().post(new DraftSavedEvent(draft));
    PushSender.sendDebug("保存草稿成功");
    if (draft.getPost().getType() == 5) {
      activity.setResult(Activity.RESULT_OK);
    }
    activity.finish();
  }

  /**
   * Below API 23, permissions are granted at install time, so the result is true. On newer
   * platforms, apps targeting API 23 or later use the runtime check. Apps targeting lower versions
   * go through PermissionChecker, which also consults app-ops, because for those apps the runtime
   * check reports granted even when the user has revoked access.
   */
  public static boolean hasPermission(Context context, String permission) {
    return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || (CommonUtils.getTargetSdkVersion(context) >= Build.VERSION_CODES.M ? context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
        : PermissionChecker.checkSelfPermission(context, permission)
        == PermissionChecker.PERMISSION_GRANTED);
  }

  /**
   * Walks the ContextWrapper chain, for example through a ContextThemeWrapper, until it finds an
   * Activity. It returns null when the chain reaches a non-wrapper base context, as it does for
   * views built from the application context.
   */
  public static Activity findActivity(@NonNull View view) {
    if (view != null) {
      Context context = view.getContext();
      while (context instanceof ContextWrapper) {
        if (context instanceof Activity) {
          return (Activity) context;
        }
        context = ((ContextWrapper) context).getBaseContext();
      }
    }
    return null;
  }

  /**
   * Records the preference before requesting, so later calls to pickImageFromAlbum skip their
   * explanatory dialog and go straight to the rationale path; the request code is 101.
   */
  public static void requestStoragePermission(Activity activity) {
    PreferenceUtils.put("has_show_read_file_dialog", true);
    requestPermissionWithRationale(activity, Manifest.permission.READ_EXTERNAL_STORAGE,
        activity.getString(R.string.photo_tip_hint), 101);
  }

  /**
   * Without read permission, the picker is not launched. The first attempt shows an in-app
   * explanation whose confirmation requests the permission, and later attempts request it with a
   * rationale. In both cases the caller must call this again after the permission is granted. With
   * the permission, the picker opens limited to maxCount images under requestCode.
   */
  public static void pickImageFromAlbum(Activity activity, int requestCode, int maxCount) {
    if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)
        != PackageManager.PERMISSION_GRANTED) {
      boolean hasShowPermissionDetail = PreferenceUtils.getBoolean("has_show_read_file_dialog");
      if (!hasShowPermissionDetail) {
        DialogFactory.showConfirmDialog(activity, "允许“走起Go”使用您的相册？", "发送图片需要选择相册中的图片",
            null, () -> {
              requestStoragePermission(activity);
            });
      } else {
        requestPermissionWithRationale(activity, Manifest.permission.READ_EXTERNAL_STORAGE,
            activity.getString(R.string.photo_tip_hint), 101);
      }
    } else {
      MediaHelper.launchPhotoPicker(activity, false, false,
          GlideImageLoader.getInstance())
          .setCount(maxCount)
          .start(requestCode);
    }
  }

  /**
   * An empty message is ignored silently. Otherwise the click is logged, and only a non-empty jump
   * URL is handed to the deep-link router.
   */
  public static void openMessage(Activity activity, Message msg, @Nullable View view) {
    if (CommonUtils.isEmpty(msg)) {
      return;
    }

    AnalyticsEvents.logMessageClick(msg);

    String jumpUrl = msg.getJumpUrl();
    if (StringUtils2.isNotEmpty(jumpUrl)) {
      DeepLinkRouter.handleJumpUrl(activity, jumpUrl);
    }
  }

  /**
   * Writes the count that toggleLike has already adjusted, and skips the text when the view is
   * null. Posts of type 2 also send a second, article-specific analytics event.
   */
  public static void updateLikeState(XMPost post, TextView likeCountTxt, boolean liked) {
    if (likeCountTxt != null) {
      likeCountTxt.setText(String.valueOf(post.getLikeCount()));
    }
    AnalyticsEvents.sendEvent(liked ? "like_post" : "unlike_post");

    if (post.getType() == 2) {
      AnalyticsEvents.sendSimpleEvent(liked ? "article_like" : "article_dislike");
    }
  }

  /**
   * Sets the compression format from config and the quality to 80 on the 0 to 100 scale, and
   * applies one color to the toolbar, the status bar and the active widgets. It returns the
   * builder with the options attached; the caller still has to start it.
   */
  public static UCrop applyCropStyle(Context context, @NonNull UCrop of) {
    UCrop.Options options = new UCrop.Options();
    options.setCompressionFormat(ApiConfig.IMAGE_COMPRESS_FORMAT);
    options.setCompressionQuality(80);

    int toolbarColor = ContextCompat.getColor(context, R.color.item_border_city_selected);
    options.setToolbarColor(toolbarColor);
    options.setStatusBarColor(toolbarColor);
    options.setActiveWidgetColor(toolbarColor);

    return of.withOptions(options);
  }
}
