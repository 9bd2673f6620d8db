// Stand-in for Umeng push's click tracking (see PushAgent): the click goes to the device log.
package com.umeng.message;

import android.content.Context;
import android.util.Log;

import com.umeng.message.entity.UMessage;

public class UTrack {
  private static final UTrack INSTANCE = new UTrack();

  public static UTrack getInstance(Context context) {
    return INSTANCE;
  }

  public void trackMsgClick(UMessage message) {
    Log.i("UTrack", "message click " + message.msg_id);
  }
}
