// Stand-in for LeanCloud IM's LCIMClientCallback: the result of a call to the in-process IM (cn.leancloud.im.v2).
package cn.leancloud.im.v2.callback;

import cn.leancloud.im.v2.LCIMClient;
import cn.leancloud.im.v2.LCIMException;

public abstract class LCIMClientCallback {
  public abstract void done(LCIMClient client, LCIMException e);
}
