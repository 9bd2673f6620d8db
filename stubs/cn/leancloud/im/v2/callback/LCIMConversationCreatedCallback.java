// Stand-in for LeanCloud IM's LCIMConversationCreatedCallback: the result of a call to the in-process IM (cn.leancloud.im.v2).
package cn.leancloud.im.v2.callback;

import cn.leancloud.im.v2.LCIMConversation;
import cn.leancloud.im.v2.LCIMException;

public abstract class LCIMConversationCreatedCallback {
  public abstract void done(LCIMConversation conversation, LCIMException e);
}
