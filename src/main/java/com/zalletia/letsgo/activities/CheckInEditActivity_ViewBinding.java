/*
 * Fills CheckInEditActivity's six view fields by id from the source view after the base action-bar
 * binding runs, and nulls them again on unbind. Each lookup is required, so a missing view, or one
 * of the wrong type, throws with the field name in the message. unbind works only once: target is
 * cleared first, so a second call throws.
 */
package com.zalletia.letsgo.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.base.BaseABarWithBackActivity_ViewBinding;

public class CheckInEditActivity_ViewBinding extends BaseABarWithBackActivity_ViewBinding {
  private CheckInEditActivity target;

  @UiThread
  public CheckInEditActivity_ViewBinding(CheckInEditActivity target, View source) {
    super(target, source);

    this.target = target;

    target.selectPics = Utils.findRequiredViewAsType(source, R.id.select_pics, "field 'selectPics'", RecyclerView.class);
    target.contentEt = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'contentEt'", EditText.class);
    // checkInTimeFl and timeContainerLl are plain Views, so no type check is made for them.
    target.checkInTimeFl = Utils.findRequiredView(source, R.id.ll_checkin_time, "field 'checkInTimeFl'");
    target.adjustTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_adjust_time, "field 'adjustTimeTv'", TextView.class);
    target.imageCheckInTimeSb = Utils.findRequiredViewAsType(source, R.id.sb_update_image_time, "field 'imageCheckInTimeSb'", SwitchButton.class);
    target.timeContainerLl = Utils.findRequiredView(source, R.id.checkin_time_container, "field 'timeContainerLl'");
  }

  @Override
  public void unbind() {
    CheckInEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectPics = null;
    target.contentEt = null;
    target.checkInTimeFl = null;
    target.adjustTimeTv = null;
    target.imageCheckInTimeSb = null;
    target.timeContainerLl = null;

    // The base binding is released after this class's own fields.
    super.unbind();
  }
}
