/*
 * Holder for received messages; the private dialog adapter creates it for view type 1.
 */
package com.zalletia.letsgo.views.adapter;

import android.view.View;

public class ReceiveMessageViewHolder extends MessageViewHolder {
  public ReceiveMessageViewHolder(View itemView) {
    super(itemView);
  }
}
