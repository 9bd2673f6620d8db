// Stand-in for VasDolly's channel reader (com.tencent.vasdolly is not served): the build channel comes from the
// system property "vasdolly.channel" instead of the APK's signing block; null when none is set, as for an
// APK without a channel.
package com.tencent.vasdolly.helper;

import android.content.Context;

public class ChannelReaderUtil {
  public static String getChannel(Context context) {
    return System.getProperty("vasdolly.channel");
  }
}
