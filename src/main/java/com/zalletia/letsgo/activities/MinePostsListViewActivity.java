/*
 * Lists the signed-in user's posts page by page from the cache store and lets the user share their
 * home page. onCreate reads the session user once. When one exists, it titles the bar with the
 * post count, builds the one-item share menu and loads the avatar with Glide, creating shareInfo
 * only when that load completes. The share action shows the menu, and a menu click shares only
 * when both userInfo and shareInfo exist, so a tap before the avatar arrives does nothing.
 */
package com.zalletia.letsgo.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.base.BasePostsActivity;
import com.zalletia.letsgo.pojo.proto.ShareInfo;
import com.zalletia.letsgo.pojo.proto.post.XMPost;
import com.zalletia.letsgo.pojo.proto.user.UserInfo;

import app.util.CommonUtils;
import app.util.PostActions;

import config.ApiConfig;

import app.share.ShareDialogHelper;

import java.util.LinkedHashMap;
import java.util.List;

import app.im.UserSession;

import app.service.ServiceLocator;

import io.reactivex.Observable;

import com.bumptech.glide.Glide;

import logging.Logger;

public class MinePostsListViewActivity extends BasePostsActivity {

  /**
   * Set only by the Glide callback; null until the avatar has loaded.
   */
  public Bitmap avatarBitmap;
  public UserInfo userInfo;
  /**
   * Also created in the Glide callback, so sharing waits on the avatar load.
   */
  public ShareInfo shareInfo;

  public final void initSharePopup() {

    // The anonymous map's initializer adds the single share entry, and LinkedHashMap keeps entries
    // in insertion order.
    contextMenuFragment = ShareDialogHelper.createContextMenu(this, new LinkedHashMap<String, Integer>() {
      {
        put(getString(R.string.context_menu_share), R.drawable.ic_action_share2);
      }
    });

    // Clicks on the menu come back to this activity through onMenuItemClick.
    contextMenuFragment.setItemClickListener(this);
  }

  @Override
  public Observable<List<XMPost>> getDataObservable(int page) {
    // The session user is read on each page request; with no user the observable is empty and
    // nothing loads.
    UserInfo userInfo = UserSession.getInstance().getUserInfo();
    if (userInfo != null) {
      return ServiceLocator.getCacheStore().getUserPosts(userInfo.getId(), page);
    } else {
      return Observable.empty();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    userInfo = UserSession.getInstance().getUserInfo();
    if (userInfo != null) {
      // The user's post count is formatted into the title_mine_posts string.
      setBarTitle(String.format(getString(R.string.title_mine_posts), userInfo.getPostCount()));
      initSharePopup();
      Glide.with(this).asBitmap().load(userInfo.getAvatar()).into(new SimpleTarget<Bitmap>() {
        @Override
        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
          avatarBitmap = resource;
          shareInfo = new ShareInfo()
                  .withTitle(String.format("@%s在走起的主页，快来看看吧~", userInfo.getName()))
                  .withUrl(ApiConfig.HOME_PAGE_URL);
        }
      });
    }

    // Wired even when there is no user: the empty view's action opens the default post sheet.
    recyclerView.getEmptyView().findViewById(R.id.empty_state_action)
            .setOnClickListener(this::onEmptyActionClick);
  }

  private void onEmptyActionClick(View view) {
    PostActions.showDefaultPostSheet(this);
  }

  @Override
  public int getContentLayout() {
    return R.layout.activity_minelist;
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Inflate the menu; this adds items to the action bar if it is present.
    menu.clear();
    getMenuInflater().inflate(R.menu.menu_mine_posts, menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();

    if (id == R.id.action_share) {
      try {
        // An IllegalStateException from show, such as one thrown after the activity's state is
        // saved, is logged and ignored.
        contextMenuFragment.show(getSupportFragmentManager(), getPageName());
      } catch (IllegalStateException e) {
        Logger.error("IllegalStateException in feedDetail, ignore it");
      }
    } else {
      Logger.error("Unsupported onOptionsItemSelected");
    }

    // Every item, handled here or not, is also passed to the base class.
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onMenuItemClick(View clickedView, int position) {
    Logger.info("OnMenuItemClick: %d", position);
    // position is only logged, since the menu has one entry; sharing needs both the user and
    // shareInfo.
    if (CommonUtils.isPresent(userInfo) && CommonUtils.isPresent(shareInfo)) {
      ShareDialogHelper.share(3, 2, shareInfo, avatarBitmap, this, userInfo);
    }
  }

  public static void launch(Activity activity) {
    activity.startActivity(new Intent(activity, MinePostsListViewActivity.class));
  }

}
