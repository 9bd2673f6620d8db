// Stand-in for LeanCloud IM's message manager: the registered message types (by @LCIMMessageType number), the
// message handlers an incoming message reaches (by its class or a superclass) and the conversation event handler.
package cn.leancloud.im.v2;

import cn.leancloud.im.v2.messages.LCIMImageMessage;
import cn.leancloud.im.v2.messages.LCIMTextMessage;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LCIMMessageManager {
  private static final Map<Integer, Class<? extends LCIMTypedMessage>> types = new ConcurrentHashMap<>();
  private static final Map<Class<?>, LCIMTypedMessageHandler<?>> handlers = new ConcurrentHashMap<>();
  private static volatile LCIMConversationEventHandler conversationEventHandler;

  static {
    registerLCIMMessageType(LCIMTextMessage.class);
    registerLCIMMessageType(LCIMImageMessage.class);
  }

  public static void registerLCIMMessageType(Class<? extends LCIMTypedMessage> messageClass) {
    types.put(LCIMTypedMessage.typeOf(messageClass), messageClass);
  }

  public static void registerMessageHandler(Class<? extends LCIMMessage> messageClass, LCIMTypedMessageHandler<?> handler) {
    handlers.put(messageClass, handler);
  }

  public static void setConversationEventHandler(LCIMConversationEventHandler handler) {
    conversationEventHandler = handler;
  }

  static LCIMConversationEventHandler getConversationEventHandler() {
    return conversationEventHandler;
  }

  /** Rebuilds a message from its content: the registered class of its type, else a plain typed message. */
  static LCIMMessage parse(String content) {
    LCIMMessage message;
    try {
      Class<? extends LCIMTypedMessage> cls = types.get(new JSONObject(content).optInt(LCIMTypedMessage.TYPE_KEY, 0));
      message = cls != null ? cls.newInstance() : new LCIMMessage();
    } catch (JSONException e) {
      message = new LCIMMessage();
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
    message.setContent(content);
    return message;
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  static void dispatch(LCIMMessage message, LCIMConversation conversation, LCIMClient client) {
    if (!(message instanceof LCIMTypedMessage)) return;
    for (Class<?> c = message.getClass(); c != null; c = c.getSuperclass()) {
      LCIMTypedMessageHandler handler = handlers.get(c);
      if (handler != null) {
        handler.onMessage((LCIMTypedMessage) message, conversation, client);
        return;
      }
    }
  }
}
