/*
 * Shows a user's profile screen: it loads that user's info for the id in the launching intent,
 * fills the header and the follower and following counts, and opens a tabbed pager at a chosen
 * tab. onCreate binds views, reads the extras, sets up the toolbar and starts loadUserInfo. When
 * the load succeeds, bindUserInfo stores the result, refreshes the views and rebuilds the options
 * menu. The menu depends on whether the shown id is the signed-in user's. For other users it
 * offers follow and chat, and follow toggling changes the local flag and the menu title at once.
 * The static launch methods build the intent and can add a shared-element transition onto the
 * avatar.
 */
package com.zalletia.letsgo.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.view.ViewCompat;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.SimpleTarget;
import com.github.florent37.materialviewpager.MaterialViewPager;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.base.BaseABarActivity;
import com.zalletia.letsgo.managers.ProfileManager;
import com.zalletia.letsgo.network.APIManager;
import com.zalletia.letsgo.network.user.UserService;
import com.zalletia.letsgo.pojo.proto.user.UserInfo;
import com.zalletia.letsgo.utils.ReportUtil;
import com.zalletia.letsgo.utils.RxUtil;
import com.zalletia.letsgo.utils.StringUtil;
import com.zalletia.letsgo.utils.UIUtil;
import com.zalletia.letsgo.views.adapter.PersonalCenterViewPagerAdapter;
import com.zalletia.letsgo.views.notification.ToastFactory;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import timber.log.Timber;

public class PersonalCenterActivity extends BaseABarActivity {
  /**
   * These keys serve as both intent extras and saved-state keys; INTENT_TRANS_VIEW is also the
   * shared-element transition name.
   */
  public static final String INTENT_SELECT_TAG = "PersonalCenterActivity:selectTagIndex";
  public static final String INTENT_USER_ID = "PersonalCenterActivity:userId";
  public static final String INTENT_TRANS_VIEW = "PersonalCenterActivity:transView";

  @BindView(R.id.avatar_iv) ImageView avatarImageView;

  @BindView(R.id.personal_pager) MaterialViewPager viewPager;
  /**
   * These fields are nullable because the binder looks them up as optional views, so each use is
   * guarded.
   */
  @Nullable @BindView(R.id.user_name_tv) TextView userNameTextView;
  @Nullable @BindView(R.id.user_intro_tv) TextView userIntroTextView;
  @Nullable @BindView(R.id.user_zan_num_tv) TextView userZanNumTv;
  @BindView(R.id.follower_num) TextView followerNum;
  @BindView(R.id.following_num) TextView followingNum;
  @BindView(R.id.social_info_rl) RelativeLayout socialInfoRL;

  private int selectTagIndex;
  /**
   * This holds 0 when the intent carries no user id extra.
   */
  private Integer userId;
  /**
   * This stays null until loadUserInfo succeeds, and the click handlers check it for null.
   */
  private UserInfo userInfo;

  private UserService userService;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
    // The name must equal the one passed to makeSceneTransitionAnimation in launch, or the
    // shared-element animation has no view to land on.
    ViewCompat.setTransitionName(avatarImageView,INTENT_TRANS_VIEW);
    selectTagIndex = getIntent().getIntExtra(INTENT_SELECT_TAG, 0);
    userId = getIntent().getIntExtra(INTENT_USER_ID, 0);
    initActionBar();
    userService = APIManager.getUserService();
    // The load starts here with the intent's id; the subscription is composed with
    // bindToLifecycle, and errors go to RxUtil.handleError.
    userService.loadUserInfo(userId)
        .compose(bindToLifecycle())
        .subscribe(this::bindUserInfo, this::handleLoadError)
    ;
    ReportUtil.reportEvent("userProfile");
  }

  void bindUserInfo(UserInfo userInfo) {
    this.userInfo = userInfo;
    updateViews();
    // The menu is rebuilt because the follow item's title depends on userInfo.getIsFollowing.
    invalidateOptionsMenu();
    // When the loaded profile belongs to the signed-in user, it is also saved through
    // ProfileManager.
    if (ProfileManager.getInstance().getUser().getId().equals(userInfo.getId())) {
      ProfileManager.getInstance().saveUserSync(userInfo);
    }
  }

  void handleLoadError(Throwable throwable) {
    RxUtil.handleError(throwable, this);
  }


  @Override
  protected void onRestoreInstanceState(Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);
    // Android calls this after onCreate, so the load already started used the intent's values, not
    // these restored ones.
    userId = savedInstanceState.getInt(INTENT_USER_ID, 0);
    selectTagIndex = savedInstanceState.getInt(INTENT_SELECT_TAG, 0);
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    outState.putInt(INTENT_USER_ID, userId);
    outState.putInt(INTENT_SELECT_TAG, selectTagIndex);
    super.onSaveInstanceState(outState);
  }


  @Override
  public void initActionBar() {
    // The toolbar comes from the MaterialViewPager; if it is null, no support action bar is set.
    Toolbar toolbar = viewPager.getToolbar();
    if (toolbar != null) {
      setSupportActionBar(toolbar);
      ActionBar actionBar = getSupportActionBar();
      if (actionBar != null) {
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
      }
      toolbar.setNavigationOnClickListener(this::onBackClicked);
      setTitle("");
    }
  }

  void onBackClicked(View view) {
    onBackPressed();
  }


  @OnClick(R.id.avatar_iv)
  public void clickAvatar() {
    UIUtil.showImageDialog(this,userInfo.getAvatar());
    Glide.with(this)
        .asBitmap()
        .load(userInfo.getAvatar())
        .into(new SimpleTarget<Bitmap>() {
          @Override
          public void onResourceReady(Bitmap resource, Transition<? super Bitmap> glideAnimation) {

          }
        });
  }

  private void updateViews() {
    if (avatarImageView != null) {
      // The thumbnail, not the full avatar, is cropped to a circle for the header.
      Glide.with(this)
          .load(userInfo.getAvatarThumbnail())
          .transform(new CropCircleTransformation())
          .into(avatarImageView);
    }
    if (userNameTextView != null) {
      userNameTextView.setText(userInfo.getName());
    }
    if (userIntroTextView != null) {
      // A blank introduction is replaced by the intro_empty string.
      userIntroTextView.setText(StringUtil.isNotEmpty(userInfo.getIntroduction())
          ? userInfo.getIntroduction() : getString(R.string.intro_empty));
    }
    if (userZanNumTv != null) {
      userZanNumTv.setText(
          String.format(getString(R.string.get_zan_total_format_string),
              userInfo.getLikedCount() != null ? userInfo.getLikedCount() : 0));
    }
    followerNum.setText(String.format(getString(R.string.follower_number), userInfo.getFollowerCount()));
    // The count listeners are attached only after data arrives, so taps before the load finishes
    // do nothing.
    followerNum.setOnClickListener(this::onFollowerCountClicked);
    followingNum.setText(String.format(getString(R.string.following_number), userInfo.getFollowingCount()));
    followingNum.setOnClickListener(this::onFollowingCountClicked);
    // Each successful load builds a new pager adapter.
    setupViewPager();
  }

  void onFollowerCountClicked(View view) {
    // An unloaded profile or a zero count shows a toast instead of opening an empty list.
    if (userInfo == null || userInfo.getFollowerCount() == 0) {
      ToastFactory.makeNoticeToast(getString(R.string.no_follower_wording)).show();
    }
    else {
      UserListActivity.launchFollower(this, userInfo.getId());
    }
  }

  void onFollowingCountClicked(View view) {
    if (userInfo == null || userInfo.getFollowingCount() == 0) {
      ToastFactory.makeNoticeToast(getString(R.string.empty_worlding)).show();
    }
    else {
      UserListActivity.launchFollowing(this, userInfo.getId());
    }
  }


  private void setupViewPager() {
    // The adapter receives the id from the intent, not the id in the loaded userInfo.
    PersonalCenterViewPagerAdapter adapter = new PersonalCenterViewPagerAdapter(getSupportFragmentManager(), viewPager, userId);
    viewPager.getViewPager().setAdapter(adapter);
    viewPager.getPagerTitleStrip().setViewPager(viewPager.getViewPager());
    // A selectTagIndex of 1, for example, opens the second tab.
    viewPager.getViewPager().setCurrentItem(selectTagIndex);
  }


  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // For the signed-in user's own id, menu_profile is used; for others, menu_self_profile is used
    // and its first item is titled by the follow state, which shows add_follow until userInfo
    // loads.
    if (ProfileManager.getInstance().getUser().getId().equals(userId)) {
      getMenuInflater().inflate(R.menu.menu_profile, menu);
    }
    else {
      this.getMenuInflater().inflate(R.menu.menu_self_profile, menu);
      if (userInfo != null && userInfo.getIsFollowing()) {
        menu.getItem(0).setTitle(R.string.already_follow);
      }
      else {
        menu.getItem(0).setTitle(R.string.add_follow);
      }
    }
    return true;
  }

  @Override
  public boolean onPrepareOptionsMenu(Menu menu) {
    // Clearing first keeps each invalidateOptionsMenu from adding a second copy of the items.
    menu.clear();
    return onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()){
      case R.id.action_follow:
        toggleFollow(item);
        break;
      case R.id.action_settings:
        SettingsActivity.launch(this);
        break;
      case R.id.action_chat:
        if (userInfo != null && userInfo.getConversationId() != null) {
          ChattingActivity.launchWithConversationUserInfo(this, userInfo.getConversationId(), userInfo);
        }
        else {
          ChattingActivity.launch(this, userId);
        }
        break;
      default:
        Timber.e("Unsupport onOptionsItemSelected");
    }
    // Handled items are still passed to the superclass.
    return super.onOptionsItemSelected(item);
  }

  @Override
  public int getContentLayout() {
    return R.layout.activity_personal_center;
  }

  private void toggleFollow(MenuItem item) {
    // Before the profile loads, tapping follow does nothing.
    if (userInfo == null) {
      return;
    }
    // The title and the isFollowing flag flip when the item is tapped, without waiting for the
    // request. For example, true leads to unfollowUser, the add_follow title and a flag of false,
    // and error handlers only report the throwable.
    if (userInfo.getIsFollowing()) {
      userService
          .unfollowUser(userId)
          .compose(bindToLifecycle())
          .subscribe(
              userInfo -> ReportUtil.reportEvent("click_unfollow_in_profile"),
              this::handleUnfollowError
          );
      item.setTitle(R.string.add_follow);
    }
    else {
      userService.followUser(userId)
          .compose(bindToLifecycle())
          .subscribe(this::onFollowSuccess, this::handleFollowError);
      item.setTitle(R.string.already_follow);
    }
    userInfo.setIsFollowing(!userInfo.getIsFollowing());
  }

  void handleUnfollowError(Throwable throwable) {
    RxUtil.handleError(throwable, this);
  }

  void onFollowSuccess(UserInfo userInfo) {
    ToastFactory.makeNoticeToast(getString(R.string.follow_success)).show();
    ReportUtil.reportEvent("click_follow_in_profile");
  }

  void handleFollowError(Throwable throwable) {
    RxUtil.handleError(throwable, this);
  }


  /**
   * With a transView, the activity starts with a scene transition that animates that view into the
   * avatar; with a null transView, it starts plainly.
   */
  public static void launch(Activity parent,int selectTagIndex, View transView,int userId) {
    Intent intent = new Intent();
    intent.setClass(parent, PersonalCenterActivity.class);
    intent.putExtra(INTENT_SELECT_TAG, selectTagIndex);
    intent.putExtra(INTENT_USER_ID, userId);
    if (transView != null) {
      ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(parent, transView, INTENT_TRANS_VIEW);
      ActivityCompat.startActivity(parent, intent, options.toBundle());
    }else {
      parent.startActivity(intent);
    }
  }

  /**
   * This opens the first tab with no transition.
   */
  public static void launch(Activity parent,int userId) {
    launch(parent,0,null,userId);
  }

  /**
   * This opens the signed-in user's own profile, using the id from ProfileManager.
   */
  public static void launchSelf(Activity parent,int selectTagOption,View transView){
    launch(parent,selectTagOption,transView,ProfileManager.getInstance().getUser().getId());
  }
}
