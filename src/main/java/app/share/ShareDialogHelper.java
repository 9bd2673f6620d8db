/*
 * Static helpers that route a share request to WeChatShareHelper, to the image preview screen, or
 * to analytics. Bottom-sheet rows load a thumbnail with Glide and then call share with a platform
 * code: 1 for timeline, 2 for friend, 3 for the image preview. share drops requests that lack
 * data, then either dispatches at once or first shows a consent dialog whose confirm button stores
 * agreement and dispatches. dispatchShare chooses the WeChatShareHelper call from the platform and
 * share_type, shows a loading dialog on known base activities, and records success or cancel
 * events. The objects varargs carry the shared entity, whose class must match share_type. The
 * CommonUtils consent flag and the static DialogSettings fields are the state these methods share.
 */
package app.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.util.TextInfo;
import com.kongzue.dialog.v3.CustomDialog;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.PostDetailActivity;
import com.zalletia.letsgo.activities.PreviewShareImageActivity;
import com.zalletia.letsgo.activities.base.basic.BaseABarActivity;
import com.zalletia.letsgo.activities.base.basic.BaseActivity;
import com.zalletia.letsgo.activities.deeplink.FeedDetailActivity;
import com.zalletia.letsgo.activities.deeplink.TopicFeedsActivity;
import com.zalletia.letsgo.app.XmApplication;
import com.zalletia.letsgo.pojo.proto.ShareInfo;
import com.zalletia.letsgo.pojo.proto.feed.FeedDetail;
import com.zalletia.letsgo.pojo.proto.post.Poi;
import com.zalletia.letsgo.pojo.proto.post.XMPost;
import com.zalletia.letsgo.pojo.proto.user.UserInfo;
import com.yalantis.contextmenu.lib.ContextMenuDialogFragment;
import com.yalantis.contextmenu.lib.MenuObject;
import com.yalantis.contextmenu.lib.MenuParams;

import com.bumptech.glide.request.target.SimpleTarget;

import app.util.AnalyticsEvents;
import app.util.BitmapCompressor;
import app.util.StringUtils2;
import app.util.TextHighlighter;
import app.util.PostActions;
import app.util.CommonUtils;

import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.notification.PushSender;

import org.apache.commons.lang.StringUtils;

import app.im.WeChatShareHelper;

import logging.Logger;

import com.bumptech.glide.Glide;

public class ShareDialogHelper {

    /**
     * 分享逻辑：
     * 1. 默认分享前一定要弹出提示框
     * 2. 当用户点击同意后则再不用弹框提示了
     * 3. 当用户未同意则分享取消
     */

    public static void dispatchShare(int share_type,
                                     final int selected_platform,
                                     ShareInfo shareInfo,
                                     Bitmap shareImage,
                                     Activity source,
                                     Object... objects) {
        // selected_platform picks the action: 0 only records a cancel, 1 and 2 send through
        // WeChatShareHelper, and 3 opens the image preview. share_type only changes the outcome
        // for 2.
        switch (selected_platform) {
            case 0:
                trackShareCancel(source, shareInfo, objects);
                break;

            case 1:
                // When an image URL exists, the downloaded image is what gets shared and the
                // shareImage argument is ignored. Glide loads asynchronously, so the timeline
                // share happens after this method has already shown the loading dialog and sent
                // its events.
                if (CommonUtils.isPresent(shareInfo.getImageUrl())) {
                    Glide.with(source)
                            .asBitmap()
                            .load(shareInfo.getImageUrl())
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                                    WeChatShareHelper.getInstance().shareImageToTimeline(bitmap);
                                }
                            });
                } else {
                    // Without an image URL a web page card is sent instead, using the caller's
                    // bitmap passed through BitmapCompressor.compress with 128 as its thumbnail.
                    shareImage = BitmapCompressor.compress(shareImage, 128);
                    WeChatShareHelper.getInstance().shareWebpageToTimeline(shareInfo.getTitle(), shareInfo.getDesc(), shareInfo.getUrl(), shareImage);
                }

                // The loading dialog appears only for activities extending BaseActivity or
                // BaseABarActivity. Any other Activity gets no dialog, but the share still goes
                // out.
                if (source instanceof BaseActivity) {
                    ((BaseActivity) source).showLoadingDialog(source.getString(R.string.sharing_to_timeline));
                } else if (source instanceof BaseABarActivity) {
                    ((BaseABarActivity) source).showLoadingDialog(source.getString(R.string.sharing_to_timeline));
                }

                // Success events are sent as soon as the share call is issued. Nothing here waits
                // for a result from WeChatShareHelper.
                AnalyticsEvents.sendEvent("share_weixin_circle_success");
                AnalyticsEvents.sendEvent("share_post_successfully");
                trackShareSuccess(source, shareInfo, objects);
                break;

            case 2:
                Bitmap miniProgramThumb;
                // share_type decides which class objects[0] must be and which mini-program page is
                // used: 1 FeedDetail, 4 Poi, 3 UserInfo, 2 XMPost. A mismatched object throws
                // ClassCastException, and an empty array throws ArrayIndexOutOfBoundsException.
                // Mini-program thumbnails go through compress with 640, while web page cards use
                // 128.
                if (share_type == 1) {
                    miniProgramThumb = BitmapCompressor.compress(shareImage, 640);
                    FeedDetail feedDetail = (FeedDetail) objects[0];
                    // Example: a FeedDetail with id 42 gives
                    // pages/feed_list_home/feed_list_home?jump=feed_detail&id=42.
                    String miniPath = String.format("pages/feed_list_home/feed_list_home?jump=feed_detail&id=%d", feedDetail.getId());
                    WeChatShareHelper.getInstance().shareMiniProgramDefault(shareInfo.getUrl(), miniPath, shareInfo.getTitle(), shareInfo.getDesc(), miniProgramThumb);
                } else if (share_type == 4) {
                    miniProgramThumb = BitmapCompressor.compress(shareImage, 640);
                    Poi poi = (Poi) objects[0];
                    String miniPath = String.format("pages/feed_list_home/feed_list_home?jump=shop_detail&id=%d", poi.getId());
                    WeChatShareHelper.getInstance().shareMiniProgramDefault(shareInfo.getUrl(), miniPath, shareInfo.getTitle(), shareInfo.getDesc(), miniProgramThumb);
                } else if (share_type == 3) {
                    miniProgramThumb = BitmapCompressor.compress(shareImage, 640);
                    UserInfo userInfo = (UserInfo) objects[0];
                    String miniPath = String.format("pages/feed_list_home/feed_list_home?jump=user_profile&id=%d", userInfo.getId());
                    WeChatShareHelper.getInstance().shareMiniProgramDefault(shareInfo.getUrl(), miniPath, shareInfo.getTitle(), shareInfo.getDesc(), miniProgramThumb);
                } else if (share_type == 2) {
                    miniProgramThumb = BitmapCompressor.compress(shareImage, 640);
                    XMPost post = (XMPost) objects[0];
                    String miniPath = String.format("pages/post_detail/post_detail?id=%d", post.getId());
                    // Only post types 4, 0 and 5 go out as mini-program cards. Type 4 swaps in the
                    // article page, so a type 4 post with id 17 yields
                    // pages/post_article/post_article?id=17. Types 0 and 5 keep the post_detail
                    // path.
                    if (post.getType().intValue() == 4 || post.getType().intValue() == 0 || post.getType().intValue() == 5) {
                        if (post.getType().intValue() == 4) {
                            miniPath = String.format("pages/post_article/post_article?id=%d", post.getId());
                        }
                        WeChatShareHelper.getInstance().shareMiniProgramDefault(shareInfo.getUrl(), miniPath, shareInfo.getTitle(), shareInfo.getDesc(), miniProgramThumb);
                    } else {
                        // Any other post type recompresses the original shareImage with 128,
                        // replacing the 640 thumbnail made above, and shares a plain web page to a
                        // friend.
                        miniProgramThumb = BitmapCompressor.compress(shareImage, 128);
                        WeChatShareHelper.getInstance().shareWebpageToFriend(shareInfo.getTitle(), shareInfo.getDesc(), shareInfo.getUrl(), miniProgramThumb);
                    }
                } else {
                    // share_type 0, which shareDefault uses, and any unlisted type end up here and
                    // share a web page rather than a mini-program card.
                    miniProgramThumb = BitmapCompressor.compress(shareImage, 128);
                    WeChatShareHelper.getInstance().shareWebpageToFriend(shareInfo.getTitle(), shareInfo.getDesc(), shareInfo.getUrl(), miniProgramThumb);
                }

                if (source instanceof BaseActivity) {
                    ((BaseActivity) source).showLoadingDialog(source.getString(R.string.sharing_to_friend));
                } else if (source instanceof BaseABarActivity) {
                    ((BaseABarActivity) source).showLoadingDialog(source.getString(R.string.sharing_to_friend));
                }

                AnalyticsEvents.sendEvent("share_weixin_friend_success");
                AnalyticsEvents.sendEvent("share_post_successfully");
                trackShareSuccess(source, shareInfo, objects);
                break;

            case 3:
                // Platform 3 needs an image URL. Without one, the no_picture string is handed to
                // PushSender.sendInfo and no preview opens.
                if (!StringUtils2.isNotEmpty(shareInfo.getImageUrl())) {
                    PushSender.sendInfo(source.getString(R.string.no_picture));
                } else {
                    PreviewShareImageActivity.launch(source, shareInfo.getImageUrl(), shareInfo);
                }
                break;

            case 4:
                Logger.info("share to weibo");
                break;

            default:
                // Negative codes and codes above 4 only log an error.
                Logger.error("onMenuItemClick UnImplemented");
        }
    }

    /**
     * Entry point once a platform has been chosen. Except for platform 3, it returns silently when
     * the bitmap or shareInfo is null or the URL is blank, so a missing thumbnail never reaches
     * dispatch. Platform 3 skips this check entirely, which is why saveImage can pass a null
     * bitmap. For platform 3, shareInfo must still be non-null, because dispatchShare reads its
     * image URL.
     */
    public static void share(int share_type,
                             final int selected_platform,
                             ShareInfo shareInfo,
                             Bitmap shareImage,
                             final AppCompatActivity source,
                             Object... objects) {

        if (selected_platform != 3 && (shareImage == null || shareInfo == null || StringUtils.isBlank(shareInfo.getUrl()))) {
            return;
        }

        // The consent flag lives in CommonUtils. Once confirmShare sets it, every later call
        // dispatches directly without the dialog.
        if (CommonUtils.isPrivacyAgreed()) {
            dispatchShare(share_type, selected_platform, shareInfo, shareImage, source, objects);
        } else {
            // These values are assigned to DialogSettings class fields, not to this one dialog, so
            // they stay set after it closes. DialogSettings.init() runs only after all of them are
            // assigned.
            DialogSettings.modalDialog = true;
            DialogSettings.cancelable = false;
            DialogSettings.buttonTextInfo = new TextInfo()
                    .setFontColor(ContextCompat.getColor(source, R.color.textColorGray));
            DialogSettings.buttonPositiveTextInfo = new TextInfo()
                    .setFontColor(ContextCompat.getColor(source, R.color.textColorPrimary));
            DialogSettings.init();
            // Dispatch is deferred to the dialog's confirm view. Cancelling dismisses the dialog
            // without dispatching and without recording a cancel event.
            CustomDialog.show(source, R.layout.dialog_share_menu,
                    (dialog, v) -> setupDialogViews(source, share_type, selected_platform, shareInfo, shareImage, objects, dialog, v));
        }
    }

    /**
     * Fixes share_type to 0, so in dispatchShare a friend share goes out as a web page rather than
     * a mini-program card.
     */
    public static void shareDefault(final int selected_platform,
                                    ShareInfo shareInfo,
                                    Bitmap shareImage,
                                    final AppCompatActivity source,
                                    Object... objects) {
        share(0, selected_platform, shareInfo, shareImage, source, objects);
    }

    /**
     * When both miniName and miniPath are present, the card goes straight to WeChatShareHelper
     * with a 640 thumbnail. That path skips the null checks, consent dialog, loading dialog and
     * analytics that share and dispatchShare apply, and ignores selected_platform. Otherwise it
     * falls back to shareDefault with no objects.
     */
    public static void shareMiniProgram(String miniName,
                                        String miniPath,
                                        final int selected_platform,
                                        ShareInfo shareInfo,
                                        Bitmap shareImage,
                                        final AppCompatActivity source) {

        if (CommonUtils.isPresent(miniName) && CommonUtils.isPresent(miniPath)) {
            Bitmap miniProgramThumb = BitmapCompressor.compress(shareImage, 640);
            WeChatShareHelper.getInstance().shareMiniProgramObject(shareInfo.getUrl(), miniName, miniPath, shareInfo.getTitle(), shareInfo.getDesc(), miniProgramThumb);
        } else {
            shareDefault(selected_platform, shareInfo, shareImage, source);
        }
    }

    /**
     * Builds a bottom sheet with save-image, friend, timeline and cancel rows. Each row handler
     * receives the same sheet so it can dismiss it.
     */
    public static void showShareSheet(
            int share_type,
            ShareInfo shareInfo,
            AppCompatActivity source,
            Object... objects) {

        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(source);
        LayoutInflater inflater = source.getLayoutInflater();
        View contentView = inflater.inflate(R.layout.dialog_share_bottom_sheet, null);

        contentView.findViewById(R.id.ll_save_img).setOnClickListener(
                l -> saveImage(share_type, shareInfo, source, objects, bottomSheetDialog, l));

        contentView.findViewById(R.id.ll_share_to_friend).setOnClickListener(
                l -> shareToFriendFromThumbnail(source, shareInfo, share_type, objects, bottomSheetDialog, l));

        contentView.findViewById(R.id.ll_share_to_times).setOnClickListener(
                l -> shareToTimelineFromThumbnail(source, shareInfo, share_type, objects, bottomSheetDialog, l));

        contentView.findViewById(R.id.btn_cancel).setOnClickListener(
                l -> dismissSheet(bottomSheetDialog, l)
        );
        bottomSheetDialog.setContentView(contentView);
        bottomSheetDialog.show();
    }

    /**
     * Works like showShareSheet, but uses another layout and has no save-image row.
     */
    public static void showPostShareSheet(
            int share_type,
            ShareInfo shareInfo,
            AppCompatActivity source,
            Object... objects) {

        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(source);
        LayoutInflater inflater = source.getLayoutInflater();
        View contentView = inflater.inflate(R.layout.dialog_share_more_sheet, null);

        contentView.findViewById(R.id.ll_share_to_friend).setOnClickListener(
                l -> shareToFriendFromPost(source, shareInfo, share_type, objects, bottomSheetDialog, l));

        contentView.findViewById(R.id.ll_share_to_times).setOnClickListener(
                l -> shareToTimelineFromPost(source, shareInfo, share_type, objects, bottomSheetDialog, l));

        contentView.findViewById(R.id.btn_cancel).setOnClickListener(
                l -> dismissMoreSheet(bottomSheetDialog, l));

        bottomSheetDialog.setContentView(contentView);
        bottomSheetDialog.show();
    }

    /**
     * The menu bar height is 1.3 times the activity's action bar size, truncated to int, so 56
     * becomes 72. Tapping outside the menu closes it.
     */
    public static ContextMenuDialogFragment createContextMenu(Activity activity, LinkedHashMap<String, Integer> items) {
        MenuParams menuParams = new MenuParams();
        menuParams.setActionBarSize((int) (1.3 * PostActions.getActionBarSize(activity)));
        menuParams.setMenuObjects(buildMenuObjects(items));
        menuParams.setClosableOutside(true);
        return ContextMenuDialogFragment.newInstance(menuParams);
    }

    /**
     * Strings come from the application context rather than from an activity. The list always
     * starts with a close entry titled from selected_list_title. After it comes one entry per map
     * entry, with text from the key and icon resource from the value, in the map's iteration
     * order. A LinkedHashMap, as createContextMenu passes, keeps the caller's order; a plain
     * HashMap does not. Capacity is size plus one for the close entry.
     */
    public static List<MenuObject> buildMenuObjects(HashMap<String, Integer> items) {
        Context context = XmApplication.getInstance();
        List<MenuObject> menuObjects = new ArrayList<>(items.size() + 1);

        MenuObject close = new MenuObject(context.getString(R.string.selected_list_title));
        close.setResource(R.drawable.icn_close);
        menuObjects.add(close);

        for (Map.Entry<String, Integer> item : items.entrySet()) {
            MenuObject cancel = new MenuObject(item.getKey());
            cancel.setResource(item.getValue());
            menuObjects.add(cancel);
        }

        return menuObjects;
    }

    /**
     * Dismisses the consent dialog and records agreement, so share skips the dialog from now on.
     * It then dispatches the request captured when the dialog was built.
     */
    public static void confirmShare(CustomDialog dialog,
                                    int share_type,
                                    int platform,
                                    ShareInfo shareInfo,
                                    Bitmap shareImage,
                                    AppCompatActivity source,
                                    Object[] objects,
                                    View l) {
        dialog.doDismiss();
        CommonUtils.setPrivacyAgreed(true);
        dispatchShare(share_type, platform, shareInfo, shareImage, source, objects);
    }

    public static void dismissShareDialog(CustomDialog dialog, View l) {
        dialog.doDismiss();
    }

    /**
     * Opens the page with whatever app handles ACTION_VIEW for that URI. startActivity throws
     * ActivityNotFoundException if no app can handle it.
     */
    public static void openPrivacyPolicy(AppCompatActivity source) {
        Uri uri = Uri.parse("https://m.shareapp.example/topic_activities/394");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        source.startActivity(intent);
    }

    public static void openUserAgreement(AppCompatActivity source) {
        Uri uri = Uri.parse("https://m.shareapp.example/topic_activities/386");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        source.startActivity(intent);
    }

    /**
     * The sheet closes at once while the thumbnail loads. share with platform 2 runs only when
     * Glide delivers the bitmap, so a failed load shares nothing and records nothing.
     */
    public static void shareToFriendFromThumbnail(AppCompatActivity source,
                                                  ShareInfo shareInfo,
                                                  int share_type,
                                                  Object[] objects,
                                                  BottomSheetDialog bottomSheetDialog,
                                                  View l) {
        Glide.with(source)
                .asBitmap()
                .load(shareInfo.getThumbnailUrl())
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        share(share_type, 2, shareInfo, bitmap, source, objects);
                    }
                });
        bottomSheetDialog.dismiss();
    }

    /**
     * Timeline counterpart of shareToFriendFromThumbnail: it calls share with platform 1 once the
     * thumbnail arrives.
     */
    public static void shareToTimelineFromThumbnail(AppCompatActivity source,
                                                    ShareInfo shareInfo,
                                                    int share_type,
                                                    Object[] objects,
                                                    BottomSheetDialog bottomSheetDialog,
                                                    View l) {
        Glide.with(source)
                .asBitmap()
                .load(shareInfo.getThumbnailUrl())
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        share(share_type, 1, shareInfo, bitmap, source, objects);
                    }
                });
        bottomSheetDialog.dismiss();
    }

    /**
     * A null bitmap is accepted here because platform 3 is exempt from share's bitmap check and
     * previews shareInfo's image URL instead.
     */
    public static void saveImage(int share_type,
                                 ShareInfo shareInfo,
                                 AppCompatActivity source,
                                 Object[] objects,
                                 BottomSheetDialog bottomSheetDialog,
                                 View l) {
        share(share_type, 3, shareInfo, null, source, objects);
        bottomSheetDialog.dismiss();
    }

    /**
     * Row handler for showPostShareSheet. It loads the thumbnail and calls share with platform 2
     * once the bitmap arrives, the same way shareToFriendFromThumbnail does.
     */
    public static void shareToFriendFromPost(AppCompatActivity source,
                                             ShareInfo shareInfo,
                                             int share_type,
                                             Object[] objects,
                                             BottomSheetDialog bottomSheetDialog,
                                             View l) {
        Glide.with(source)
                .asBitmap()
                .load(shareInfo.getThumbnailUrl())
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        share(share_type, 2, shareInfo, bitmap, source, objects);
                    }
                });
        bottomSheetDialog.dismiss();
    }

    /**
     * Row handler for showPostShareSheet. It calls share with platform 1 once the thumbnail
     * arrives, and the sheet closes without waiting for the load.
     */
    public static void shareToTimelineFromPost(AppCompatActivity source,
                                               ShareInfo shareInfo,
                                               int share_type,
                                               Object[] objects,
                                               BottomSheetDialog bottomSheetDialog,
                                               View l) {
        Glide.with(source)
                .asBitmap()
                .load(shareInfo.getThumbnailUrl())
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        share(share_type, 1, shareInfo, bitmap, source, objects);
                    }
                });
        bottomSheetDialog.dismiss();
    }

    public static void dismissSheet(BottomSheetDialog bottomSheetDialog, View l) {
        bottomSheetDialog.dismiss();
    }

    public static void dismissMoreSheet(BottomSheetDialog bottomSheetDialog, View l) {
        bottomSheetDialog.dismiss();
    }

    /**
     * Wires the consent dialog's layout. The two bracketed agreement titles inside tv_privacy
     * become tappable links to openUserAgreement and openPrivacyPolicy. The confirm view runs
     * confirmShare with the arguments captured in share, and the cancel view only dismisses the
     * dialog.
     */
    public static void setupDialogViews(
            AppCompatActivity source, int share_type, int selected_platform, ShareInfo shareInfo,
            Bitmap shareImage, Object[] objects, CustomDialog dialog, View v) {

        TextView privacyTextView = v.findViewById(R.id.tv_privacy);

        TextHighlighter.highlightWithAction(
                privacyTextView,
                "《用户协议》",
                () -> openUserAgreement(source)
        );

        TextHighlighter.highlightWithAction(
                privacyTextView,
                "《隐私协议》",
                () -> openPrivacyPolicy(source)
        );

        v.findViewById(R.id.tv_share_confirm).setOnClickListener(
                l -> confirmShare(dialog, share_type, selected_platform, shareInfo, shareImage, source, objects, l)
        );

        v.findViewById(R.id.tv_share_cancel).setOnClickListener(
                l -> dismissShareDialog(dialog, l)
        );
    }

    /**
     * Chooses the cancel event by the activity's class, checking the classes in this order. A post
     * is logged only when objects holds an XMPost whose type is 2. Activities of any other class
     * record nothing.
     */
    public static void trackShareCancel(
            Activity source,
            ShareInfo shareInfo,
            Object... objects) {
        Map<String, String> params = new HashMap<>();
        params.put("title", shareInfo.getTitle());
        if (source instanceof TopicFeedsActivity) {
            AnalyticsEvents.logTitledEventCopy(shareInfo.getTitle(), "topic_share_cancel");
        } else if (source instanceof FeedDetailActivity) {
            AnalyticsEvents.logTitledEventCopy(shareInfo.getTitle(), "feed_share_cancel");
        } else if (source instanceof PostDetailActivity && CommonUtils.isNotEmptyArray(objects)) {
            XMPost post = (XMPost) objects[0];
            if (post.getType() == 2) {
                AnalyticsEvents.logTitledEvent(post.getTitle(), "article_share_cancel");
            }
        }
    }

    /**
     * TopicFeedsActivity sends both a plain and a titled topic_share event. FeedDetailActivity
     * always sends feed_share, and adds the titled event with the feed id only when objects is
     * non-empty. PostDetailActivity logs only type 2 posts.
     */
    public static void trackShareSuccess(
            Activity source,
            ShareInfo shareInfo,
            Object... objects) {
        Map<String, String> params = new HashMap<>();
        params.put("title", shareInfo.getTitle());
        if (source instanceof TopicFeedsActivity) {
            AnalyticsEvents.sendEvent("topic_share");
            AnalyticsEvents.logTitledEventCopy(shareInfo.getTitle(), "topic_share");
        } else if (source instanceof FeedDetailActivity) {
            if (CommonUtils.isNotEmptyArray(objects)) {
                FeedDetail feedDetail = (FeedDetail) objects[0];
                AnalyticsEvents.logFeedTitleEvent("feed_share", feedDetail.getId(), feedDetail.getTitle());
            }
            AnalyticsEvents.sendEvent("feed_share");
        } else if (source instanceof PostDetailActivity && CommonUtils.isNotEmptyArray(objects)) {
            XMPost post = (XMPost) objects[0];
            if (post.getType() == 2) {
                AnalyticsEvents.logTitledEvent(post.getTitle(), "article_share");
            }
        }
    }
}
