/*
 * Binding for MainFeedsAdapter.OperationBannersViewHolder: the constructor only checks that the
 * layout holds operation_banners_rv as a RecyclerView and keeps no reference, and unbind throws
 * IllegalStateException on every call.
 */
package com.zalletia.letsgo.views.adapter.feed;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.zalletia.letsgo.R;

public class MainFeedsAdapter$OperationBannersViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public MainFeedsAdapter$OperationBannersViewHolder_ViewBinding(
      MainFeedsAdapter.OperationBannersViewHolder target, View source) {
    Utils.findRequiredViewAsType(source, R.id.operation_banners_rv, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
