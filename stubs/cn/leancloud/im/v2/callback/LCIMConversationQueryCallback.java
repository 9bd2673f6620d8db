// Stand-in for LeanCloud IM's LCIMConversationQueryCallback: the result of a call to the in-process IM (cn.leancloud.im.v2).
package cn.leancloud.im.v2.callback;

import cn.leancloud.im.v2.LCIMConversation;
import cn.leancloud.im.v2.LCIMException;
import java.util.List;

public abstract class LCIMConversationQueryCallback {
  public abstract void done(List<LCIMConversation> conversations, LCIMException e);
}
