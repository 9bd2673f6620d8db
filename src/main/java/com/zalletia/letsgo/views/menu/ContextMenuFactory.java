/*
 * Builds the context menu dialog and carries out WeChat sharing. createMenuDialog sets the bar
 * size to 1.3 times the action bar height and puts a close item first. One item per map entry
 * follows in the map's insertion order, titled by the key with the value as its icon. shareContent
 * takes a numeric choice: 1 shares to the WeChat timeline, 2 to a WeChat chat, 0 does nothing and
 * any other id only logs an error.
 */
package com.zalletia.letsgo.views.menu;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.FeedDetailActivity;
import com.zalletia.letsgo.activities.TopicFeedsActivity;
import com.zalletia.letsgo.activities.base.BaseABarActivity;
import com.zalletia.letsgo.app.XmApplication;
import com.zalletia.letsgo.managers.WechatManager;
import com.zalletia.letsgo.pojo.proto.ShareInfo;
import com.zalletia.letsgo.utils.BitmapUtil;
import com.zalletia.letsgo.utils.ReportUtil;
import com.zalletia.letsgo.utils.UIUtil;
import com.yalantis.contextmenu.lib.ContextMenuDialogFragment;
import com.yalantis.contextmenu.lib.MenuObject;
import com.yalantis.contextmenu.lib.MenuParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

import timber.log.Timber;

public class ContextMenuFactory {

    public static ContextMenuDialogFragment createMenuDialog(
            Activity activity,
            LinkedHashMap<String, Integer> clickHandlers) {
        MenuParams mp = new MenuParams();
        // For an action bar of 56 px the size is 72.8, truncated to 72 by the cast.
        mp.setActionBarSize((int) (UIUtil.getActionBarHeight((Context) activity) * 1.3));
        mp.setMenuObjects(ContextMenuFactory.buildMenuItems(clickHandlers));
        mp.setClosableOutside(true);
        ContextMenuDialogFragment cmdf = ContextMenuDialogFragment.newInstance(mp);
        return cmdf;
    }

    private static List<MenuObject> buildMenuItems(HashMap<String, Integer> clickHandlers) {
        Context context = XmApplication.getInstance();

        // One extra slot for the close item that leads the list.
        List<MenuObject> menuObjects = new ArrayList<>(clickHandlers.size() + 1);

        MenuObject closeItem = new MenuObject(context.getString(R.string.close));
        closeItem.setResource(R.drawable.icn_close);
        menuObjects.add(closeItem);

        for (Map.Entry<String, Integer> entry : clickHandlers.entrySet()) {
            MenuObject o = new MenuObject(entry.getKey());
            // The value is unboxed, so a null icon id throws NullPointerException.
            o.setResource(entry.getValue().intValue());
            menuObjects.add(o);
        }
        return menuObjects;
    }

    /**
     * Screens other than the topic feeds and feed detail activities send no screen-specific event.
     */
    private static void reportShare(BaseABarActivity activity) {
        if (activity instanceof TopicFeedsActivity) {
            ReportUtil.reportEvent("topic_share");
        } else if (activity instanceof FeedDetailActivity) {
            ReportUtil.reportEvent("feed_share");
        }
    }

    public static void shareContent(
            int id,
            ShareInfo shareInfo,
            Bitmap bitmap,
            BaseABarActivity activity) {
        // Without a bitmap, share info or a non-blank URL, nothing is shared, shown or reported.
        if (bitmap == null || shareInfo == null
                || StringUtils.isBlank(shareInfo.getUrl())) {
            return;
        }

        Bitmap thumb;

        switch (id) {
            case 0:
                break;
            case 1:
                /* wechat moment */
                thumb = BitmapUtil.scaleBitmapToWidth(bitmap, 128);
                // The thumbnail passed here is the bitmap scaled to a width of 128.
                WechatManager.getInstance().shareToTimeline(
                        shareInfo.getTitle(),
                        shareInfo.getDesc(),
                        shareInfo.getUrl(),
                        thumb);

                // The loading dialog and the events follow as soon as the share call returns, in
                // this order: the channel event, the general share event, then the screen event.
                activity.showLoadingDialog(activity
                        .getString(R.string.share_to_moment_loading));
                ReportUtil.reportEvent("share_weixin_circle_success");
                ReportUtil.reportEvent("share_post_successfully");
                reportShare(activity);
                break;
            case 2:
                /* wechat session */
                thumb = BitmapUtil.scaleBitmapToWidth(bitmap, 128);
                WechatManager.getInstance().shareToSession(
                        shareInfo.getTitle(),
                        shareInfo.getDesc(),
                        shareInfo.getUrl(),
                        thumb);
                activity.showLoadingDialog(activity
                        .getString(R.string.share_to_wechat_loading));
                ReportUtil.reportEvent("share_weixin_friend_success");
                ReportUtil.reportEvent("share_post_successfully");
                reportShare(activity);
                break;
            default:
                Timber.e("onMenuItemClick UnImplemented");
                break;
        }
    }

}
