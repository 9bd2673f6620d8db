/*
 * Butter Knife binding for the posts activity. The superclass binding runs first, then
 * recyclerView is looked up, and unbind releases the field in reverse.
 */
package com.zalletia.letsgo.activities.base;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zalletia.letsgo.R;

public class BasePostsNestedWithBackShareActivity_ViewBinding extends BaseABarWithBackActivity_ViewBinding {
  public BasePostsNestedWithBackShareActivity target;

  @UiThread
  public BasePostsNestedWithBackShareActivity_ViewBinding(BasePostsNestedWithBackShareActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the layout lacks R.id.recyclerview or the view has another
    // type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", SuperRecyclerView.class);
  }

  @Override
  public void unbind() {
    BasePostsNestedWithBackShareActivity target = this.target;
    // A null target means unbind already ran, so a second call fails.
    if(target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.target = null;

      target.recyclerView = null;

      super.unbind();
    }
  }
}
