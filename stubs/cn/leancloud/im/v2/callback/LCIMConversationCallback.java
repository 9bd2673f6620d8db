// Stand-in for LeanCloud IM's LCIMConversationCallback: the result of a call to the in-process IM (cn.leancloud.im.v2).
package cn.leancloud.im.v2.callback;

import cn.leancloud.im.v2.LCIMException;

public abstract class LCIMConversationCallback {
  public abstract void done(LCIMException e);
}
