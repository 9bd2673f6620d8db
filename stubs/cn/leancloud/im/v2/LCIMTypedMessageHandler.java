// Stand-in for LeanCloud IM's typed-message handler: the in-process IM hands each incoming message to it.
package cn.leancloud.im.v2;

public class LCIMTypedMessageHandler<T extends LCIMTypedMessage> {
  public void onMessage(T message, LCIMConversation conversation, LCIMClient client) {
  }
}
