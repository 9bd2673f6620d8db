/*
 * Connects PersonalProfileActivity to its layout. bind looks up five required views by id, stores
 * them in the activity's fields, and gives each one a debounced click listener that calls the
 * matching activity method. Every bound view is also kept in an InnerUnbinder. Its unbind runs the
 * base binder's teardown first, then clears the listeners and nulls the activity fields, so bind
 * must have run before unbind.
 */
package com.zalletia.letsgo.activities;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.base.BaseABarWithBackActivity$$ViewBinder;

public class PersonalProfileActivity$$ViewBinder<T extends PersonalProfileActivity> extends BaseABarWithBackActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The cast expects super.bind to hand back the InnerUnbinder created by createUnbinder below,
    // so the two overrides must stay paired.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    // The description string names both the field and the click method for the case where the
    // avatar view is missing from the layout; the same view serves as field and click target.
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatarImageView' and method 'pickPhoto'");
    target.avatarImageView = finder.castView(view, R.id.avatar, "field 'avatarImageView'");
    // Kept on the unbinder so its listener can still be cleared in unbind, after the target field
    // has been set to null.
    unbinder.avatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.pickPhoto();
      }
    });
    view = finder.findRequiredView(source, R.id.profile_name, "field 'nameItem' and method 'clickName'");
    target.nameItem = view;
    unbinder.nameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickName();
      }
    });
    view = finder.findRequiredView(source, R.id.profile_mobile, "field 'mobileItem' and method 'clickMobile'");
    target.mobileItem = view;
    unbinder.mobileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickMobile();
      }
    });
    view = finder.findRequiredView(source, R.id.profile_intro, "field 'introItem' and method 'clickIntro'");
    target.introItem = view;
    unbinder.introView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickIntro();
      }
    });
    view = finder.findRequiredView(source, R.id.profile_sex, "field 'sexItem' and method 'clickSex'");
    target.sexItem = view;
    unbinder.sexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickSex();
      }
    });
    return unbinder;
  }

  /**
   * Supplies this binder's own InnerUnbinder type so the unbinder can hold the five extra view
   * references.
   */
  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PersonalProfileActivity> extends BaseABarWithBackActivity$$ViewBinder.InnerUnbinder<T> {
    View avatarView;
    View nameView;
    View mobileView;
    View introView;
    View sexView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      super.unbind(target);

      // Listeners are cleared through the stored views because the target fields are nulled right
      // alongside them and can't be used for this.
      avatarView.setOnClickListener(null);
      target.avatarImageView = null;
      nameView.setOnClickListener(null);
      target.nameItem = null;
      mobileView.setOnClickListener(null);
      target.mobileItem = null;
      introView.setOnClickListener(null);
      target.introItem = null;
      sexView.setOnClickListener(null);
      target.sexItem = null;
    }
  }
}
