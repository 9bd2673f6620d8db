// Stand-in for LeanCloud IM's LCIMMessagesQueryCallback: the result of a call to the in-process IM (cn.leancloud.im.v2).
package cn.leancloud.im.v2.callback;

import cn.leancloud.im.v2.LCIMException;
import cn.leancloud.im.v2.LCIMMessage;
import java.util.List;

public abstract class LCIMMessagesQueryCallback {
  public abstract void done(List<LCIMMessage> messages, LCIMException e);
}
