// Stand-in for LeanCloud IM's conversation event handler; the in-process IM reports unread-count changes through it.
package cn.leancloud.im.v2;

import java.util.List;

/**
 * This stub declares only six callbacks, fewer than LeanCloud's handler, which also has ones such
 * as onMessageRecalled and onMessageUpdated.
 */
public abstract class LCIMConversationEventHandler {
  public abstract void onMemberLeft(LCIMClient client, LCIMConversation conversation, List<String> members, String kickedBy);

  public abstract void onMemberJoined(LCIMClient client, LCIMConversation conversation, List<String> members, String invitedBy);

  public abstract void onKicked(LCIMClient client, LCIMConversation conversation, String kickedBy);

  public abstract void onInvited(LCIMClient client, LCIMConversation conversation, String operator);

  public void onUnreadMessagesCountUpdated(LCIMClient client, LCIMConversation conversation) {
  }

  public void onLastDeliveredAtUpdated(LCIMClient client, LCIMConversation conversation) {
  }
}
