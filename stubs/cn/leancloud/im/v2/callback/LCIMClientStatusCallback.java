// Stand-in for LeanCloud IM's LCIMClientStatusCallback: the result of a call to the in-process IM (cn.leancloud.im.v2).
package cn.leancloud.im.v2.callback;

import cn.leancloud.im.v2.LCIMClient;

public abstract class LCIMClientStatusCallback {
  public abstract void done(LCIMClient.LCIMClientStatus status);
}
