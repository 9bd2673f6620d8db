/*
 * Common RecyclerView holder type that lets each subject adapter return its different row holders
 * from one onCreateViewHolder.
 */
package com.zalletia.letsgo.views.adapter.subject.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {

  public BaseViewHolder(View itemView) {
    super(itemView);
  }
}
