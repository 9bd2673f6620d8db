/*
 * View holder for messages the user sends, adding status icons and an extra-info row to the views
 * its parent class binds. In setMessage the parent fills the common views first. Then the
 * extra-info row is hidden for image and feed messages, while text messages leave that row as the
 * parent left it.
 */
package com.zalletia.letsgo.views.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.leancloud.im.v2.LCIMTypedMessage;
import cn.leancloud.im.v2.messages.LCIMImageMessage;
import cn.leancloud.im.v2.messages.LCIMTextMessage;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.leancloud.LCIMFeedMessage;

public class SendMessageViewHolder extends MessageViewHolder {

  @BindView(R.id.statusImageView)
  public ImageView statusImageView;

  @BindView(R.id.attachStatusImageView)
  public ImageView attachStatusImageView;

  @BindView(R.id.messageExtraInfo)
  public LinearLayout messageExtraInfo;

  public SendMessageViewHolder(View itemView) {
    super(itemView);
  }

  @Override
  public void setMessage(LCIMTypedMessage message, Activity activity) {
    super.setMessage(message, activity);
    if (message instanceof LCIMTextMessage) {
    } else if (message instanceof LCIMImageMessage || message instanceof LCIMFeedMessage) {
      setVisible(messageExtraInfo, View.GONE);
    }
  }
}
