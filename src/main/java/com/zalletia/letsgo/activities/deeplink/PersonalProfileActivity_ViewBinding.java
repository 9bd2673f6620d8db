/*
 * Connects PersonalProfileActivity's view fields to the views found under the given root and sends
 * clicks to its handler methods, then undoes both in unbind. The constructor calls the parent
 * binding first and looks up each required view by id. For each of the three clickable views it
 * keeps a reference in a field of this object, so unbind can later detach the listener. unbind may
 * run only once, after construction: it clears the activity's fields, removes the listeners, and
 * then lets the parent release its own bindings.
 */
package com.zalletia.letsgo.activities.deeplink;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.base.BaseABarWithBackActivity_ViewBinding;

public class PersonalProfileActivity_ViewBinding extends BaseABarWithBackActivity_ViewBinding {
  public PersonalProfileActivity target;

  /**
   * Kept only so unbind can remove the click listener; birthday_tv is both the birthdayTv field
   * and the clickBirthday trigger.
   */
  public View birthdayView;

  public View citySelectView;

  public View mobileView;

  @UiThread
  public PersonalProfileActivity_ViewBinding(final PersonalProfileActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view is not of the named class;
    // the quoted text names the field in that error message.
    target.avatarImageView = Utils.findRequiredViewAsType(source, R.id.avatar_img, "field 'avatarImageView'", ImageView.class);
    target.nickNameEt = Utils.findRequiredViewAsType(source, R.id.nickname_et, "field 'nickNameEt'", EditText.class);
    target.introduceEt = Utils.findRequiredViewAsType(source, R.id.intruduce_et, "field 'introduceEt'", EditText.class);
    target.mobileTv = Utils.findRequiredViewAsType(source, R.id.mobile_tv, "field 'mobileTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.birthday_tv, "field 'birthdayTv' and method 'clickBirthday'");
    target.birthdayTv = Utils.castView(view, R.id.birthday_tv, "field 'birthdayTv'", TextView.class);
    birthdayView = view;
    // Clicks go through a debouncing listener, so a second tap arriving right after the first is
    // dropped rather than calling clickBirthday twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBirthday();
      }
    });
    target.cityTv = Utils.findRequiredViewAsType(source, R.id.city_tv, "field 'cityTv'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.femaleIv = Utils.findRequiredViewAsType(source, R.id.iv_female, "field 'femaleIv'", ImageView.class);
    target.maleIv = Utils.findRequiredViewAsType(source, R.id.iv_male, "field 'maleIv'", ImageView.class);
    // mobile_layout has no field on the activity; only its click handler is bound, and the view is
    // held here for unbind.
    view = Utils.findRequiredView(source, R.id.mobile_layout, "method 'clickMobile'");
    mobileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMobile();
      }
    });
    view = Utils.findRequiredView(source, R.id.city_layout, "method 'clickCitySelect'");
    citySelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCitySelect();
      }
    });
  }

  @Override
  public void unbind() {
    PersonalProfileActivity target = this.target;
    // A second unbind fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarImageView = null;
    target.nickNameEt = null;
    target.introduceEt = null;
    target.mobileTv = null;
    target.birthdayTv = null;
    target.cityTv = null;
    target.scrollView = null;
    target.femaleIv = null;
    target.maleIv = null;

    // The anonymous listeners capture target, so they are removed from the views before the
    // references are dropped, or the views would keep the activity reachable.
    birthdayView.setOnClickListener(null);
    birthdayView = null;
    mobileView.setOnClickListener(null);
    mobileView = null;
    citySelectView.setOnClickListener(null);
    citySelectView = null;

    // Parent cleanup runs last, after this class's own fields are cleared.
    super.unbind();
  }
}
