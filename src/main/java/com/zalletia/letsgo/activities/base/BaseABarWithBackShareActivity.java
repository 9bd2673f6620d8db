/*
 * Adds a share action to a toolbar activity. On create it reads share info, an icon URL and a
 * support type from the launching intent. From these it builds a context menu of share targets and
 * loads the bitmap to share. Tapping the toolbar action opens that menu, and tapping a menu entry
 * passes its position, the share info and the bitmap to ShareDialogHelper.shareDefault. The fields
 * shareInfo, shareBitmap and contextMenuFragment carry state between these steps. The action
 * appears only once shareInfo is set, and the menu opens only after a bitmap is available.
 */
package com.zalletia.letsgo.activities.base;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import app.share.ShareDialogHelper;
import app.util.CommonUtils;
import app.util.StringUtils2;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.pojo.proto.ShareInfo;
import com.yalantis.contextmenu.lib.ContextMenuDialogFragment;

import com.bumptech.glide.request.target.SimpleTarget;

import com.bumptech.glide.request.transition.Transition;

import com.bumptech.glide.Glide;

import com.yalantis.contextmenu.lib.interfaces.OnMenuItemClickListener;

import logging.Logger;

import java.util.LinkedHashMap;

public abstract class BaseABarWithBackShareActivity extends BaseABarWithBackActivity implements OnMenuItemClickListener {

    public ContextMenuDialogFragment contextMenuFragment;
    public Bitmap shareBitmap;
    /**
     * Intent extra keys read in onCreate; whoever starts a subclass puts the share info, icon URL
     * and support type under these keys.
     */
    public static final String INTENT_SUPPORT_TYPE = "Share:supportType";
    public static final String INTENT_SHARE_INFO = "Share:shareInfo";
    public static final String INTENT_SHARE_ICON_URL = "Share:shareIconUrl";

    /**
     * The support type picks the menu entries. 2 gives the wechat and qq entries, 3 adds
     * save-to-album, and 4 adds save-to-album and weibo. Any other value matches no case, so only
     * the base two entries appear.
     */
    public static final int SUPPORT_BASE = 2;
    public static final int SUPPORT_BASE_PIC = 3;
    public static final int SUPPORT_BASE_PIC_WEIBO = 4;

    public ShareInfo shareInfo;

    /**
     * Uses SUPPORT_BASE, the wechat and qq entries only.
     */
    public void initShareMenu(ShareInfo shareInfo, String shareIconUrl) {
        initShareMenu(shareInfo, shareIconUrl, SUPPORT_BASE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every subclass gets its share menu from the launching intent without extra code; a
        // missing type extra falls back to SUPPORT_BASE.
        initShareMenu(getIntent().getParcelableExtra(INTENT_SHARE_INFO),
                getIntent().getStringExtra(INTENT_SHARE_ICON_URL),
                getIntent().getIntExtra(INTENT_SUPPORT_TYPE, SUPPORT_BASE));
    }

    /**
     * 初始化右上角分享按钮
     */
    public void initShareMenu(final ShareInfo shareInfo, String shareIconUrl, int supportType) {

        // Returns before any field is written, so an earlier shareInfo, menu and bitmap stay as
        // they were when empty info is passed.
        if (CommonUtils.isEmpty(shareInfo)) {
            return;
        }
        this.shareInfo = shareInfo;

        // LinkedHashMap keeps insertion order, so the menu entries follow the put order below. For
        // example, type 4 yields wechat, qq, save-to-album, weibo.
        LinkedHashMap<String, Integer> menuSource = new LinkedHashMap<String, Integer>() {
            {
                put(getString(R.string.wechat_share), R.drawable.wechat_icon);
                put(getString(R.string.qq_share), R.drawable.qq_icon);
            }
        };

        switch (supportType) {
            case SUPPORT_BASE:
                break;
            case SUPPORT_BASE_PIC:
                menuSource.put(getString(R.string.save_to_album), R.drawable.pic_icon);
                break;
            case SUPPORT_BASE_PIC_WEIBO:
                menuSource.put(getString(R.string.save_to_album), R.drawable.pic_icon);
                menuSource.put(getString(R.string.weibo_share), R.drawable.weibo_icon);
                break;
        }

        // Item clicks come back to this activity's onMenuItemClick.
        this.contextMenuFragment = ShareDialogHelper.createContextMenu(this, menuSource);
        this.contextMenuFragment.setItemClickListener(this);

        // With a URL, shareBitmap keeps its previous value until Glide delivers the image
        // asynchronously. Without a URL, the launcher icon is decoded at once.
        if (StringUtils2.isNotEmpty(shareIconUrl)) {
            Glide.with(this).asBitmap().load(shareIconUrl).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    shareBitmap = resource;
                }
            });
        } else {
            shareBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
        }
        // Rebuilds the options menu so that onCreateOptionsMenu now sees shareInfo and adds the
        // share action.
        invalidateOptionsMenu();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Clearing first stops repeated invalidations from adding the share action twice.
        menu.clear();
        if (this.shareInfo != null) {
            menu.add(Menu.NONE, Menu.FIRST, Menu.NONE, R.string.share_action).setIcon(R.drawable.ic_share).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only dismisses a menu fragment that is still added; a menu that was never shown is left
        // alone.
        if (this.contextMenuFragment != null && this.contextMenuFragment.isAdded()) {
            this.contextMenuFragment.dismiss();
        }
    }

    @Override
    public void onMenuItemClick(View clickedView, int position ) {
        Logger.verbose("OnMenuItemClick: %d", position);
        // Sharing goes ahead only with share info present; the bitmap may still be null if the
        // Glide load has not finished.
        if (CommonUtils.isPresent(this.shareInfo)) {
            ShareDialogHelper.shareDefault(position, this.shareInfo, this.shareBitmap, this);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        // The share action is recognised by its title, by the Menu.FIRST id given in
        // onCreateOptionsMenu, or by the action-mode close button id. The result of super is
        // discarded, and false is returned in every case.
        boolean isClickShareAction = item.getTitle().equals(getString(R.string.share_action))
                                    || item.getItemId() == Menu.FIRST
                                    || item.getItemId() == R.id.abs__action_mode_close_button;

        // The menu opens only once a bitmap has arrived and share info is set; it is tagged with
        // the page name.
        if (isClickShareAction && shareBitmap != null && shareInfo != null) {
            contextMenuFragment.show(getSupportFragmentManager(), getPageName());
        }
        return false;
    }
}
