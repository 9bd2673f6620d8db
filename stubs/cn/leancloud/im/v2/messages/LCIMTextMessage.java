// Stand-in for LeanCloud IM's text message (type -1): a text and free attributes (cn.leancloud.im.v2).
package cn.leancloud.im.v2.messages;

import cn.leancloud.im.v2.LCIMTypedMessage;
import cn.leancloud.im.v2.annotation.LCIMMessageField;
import cn.leancloud.im.v2.annotation.LCIMMessageType;

import java.util.Map;

@LCIMMessageType(type = -1)
public class LCIMTextMessage extends LCIMTypedMessage {
  @LCIMMessageField(name = "_lctext")
  private String text;

  @LCIMMessageField(name = "_lcattrs")
  private Map<String, Object> attrs;

  public String getText() {
    return text;
  }

  public void setText(String text) {
    this.text = text;
  }

  public Map<String, Object> getAttrs() {
    return attrs;
  }

  public void setAttrs(Map<String, Object> attrs) {
    this.attrs = attrs;
  }
}
