// Stand-in for ConvenientBanner's page Holder (com.bigkoo:convenientbanner is not served): a page view bound in
// initView and filled with its item in updateUI.
package com.bigkoo.convenientbanner.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class Holder<T> extends RecyclerView.ViewHolder {
  public Holder(View itemView) {
    super(itemView);
    initView(itemView);
  }

  protected abstract void initView(View itemView);

  public abstract void updateUI(T data);
}
