/*
 * Callbacks for an LCIMClient going offline with a code, pausing, or resuming.
 */
package com.zalletia.letsgo.leancloud;

import cn.leancloud.im.v2.LCIMClient;

public interface LCIMConnectionListener {
    void onClientOffline(LCIMClient client, int code);
    void onConnectionPaused(LCIMClient client);
    void onConnectionResume(LCIMClient client);
}
