/*
 * Binds the views of a PersonalCenterActivity layout to its fields and hooks a click handler on
 * the avatar, then returns an unbinder that later clears them. bind finds each view by id in the
 * source, casts it to the field's type and stores it on the target. The unbinder keeps its own
 * reference to the avatar view so it can remove the listener. unbind can run only once, because it
 * sets its target to null and a second call then throws IllegalStateException.
 */
package com.zalletia.letsgo.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalletia.letsgo.R;

public class PersonalCenterActivity$$ViewBinder<T extends com.zalletia.letsgo.activities.PersonalCenterActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so the avatar view can be recorded on it during
    // binding.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails with the given description if the layout has no view with this id, so
    // a layout without the pager cannot bind.
    target.viewPager = finder.castView(finder.findRequiredView(source, R.id.personal_pager, "field 'viewPager'"), R.id.personal_pager, "field 'viewPager'");
    View view;
    // The avatar view is looked up once and then used as the field, the click source and the view
    // the unbinder detaches.
    view = finder.findRequiredView(source, R.id.avatar_iv, "method 'clickAvatar'");
    target.avatarImageView = finder.castView(view, R.id.avatar_iv, "field 'avatarImageView'");
    unbinder.avatarView = view;
    // The debouncing listener drops rapid repeat taps, so clickAvatar is not run twice for one
    // burst of touches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickAvatar();
      }
    });
    // findOptionalView returns null when the id is absent, so these three fields may stay null;
    // the activity checks them before use.
    target.userNameTextView = finder.castView(finder.findOptionalView(source, R.id.user_name_tv, null), R.id.user_name_tv, "field 'userNameTextView'");
    target.userIntroTextView = finder.castView(finder.findOptionalView(source, R.id.user_intro_tv, null), R.id.user_intro_tv, "field 'userIntroTextView'");
    target.userZanNumTv = finder.castView(finder.findOptionalView(source, R.id.user_zan_num_tv, null), R.id.user_zan_num_tv, "field 'userZanNumTv'");
    target.followerNum = finder.castView(finder.findRequiredView(source, R.id.follower_num, "field 'followerNum'"), R.id.follower_num, "field 'followerNum'");
    target.followingNum = finder.castView(finder.findRequiredView(source, R.id.following_num, "field 'followingNum'"), R.id.following_num, "field 'followingNum'");
    target.socialInfoRL = finder.castView(finder.findRequiredView(source, R.id.social_info_rl, "field 'socialInfoRL'"), R.id.social_info_rl, "field 'socialInfoRL'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.zalletia.letsgo.activities.PersonalCenterActivity> implements Unbinder {
    private T target;

    View avatarView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The null target marks an unbinder that has already run.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    protected void unbindViews(T target) {
      target.viewPager = null;

      // Removing the listener drops the avatar view's reference to the anonymous listener, which
      // holds the target.
      avatarView.setOnClickListener(null);
      target.avatarImageView = null;
      target.userNameTextView = null;
      target.userIntroTextView = null;
      target.userZanNumTv = null;
      target.followerNum = null;
      target.followingNum = null;
      target.socialInfoRL = null;
    }
  }
}
