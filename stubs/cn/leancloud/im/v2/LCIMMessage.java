// Stand-in for LeanCloud IM's LCIMMessage: one message of the in-process IM (sender, conversation, id, time, status, content).
package cn.leancloud.im.v2;

/**
 * This stub holds only sender, conversation, id, timestamp, status and content, while LeanCloud's
 * message also carries fields such as delivery and read times and mentions.
 */
public class LCIMMessage {
  public enum MessageStatus {
    StatusNone(0), StatusSending(1), StatusSent(2), StatusReceipt(3), StatusFailed(4);

    private final int statusCode;

    MessageStatus(int statusCode) {
      this.statusCode = statusCode;
    }

    public int getStatusCode() {
      return statusCode;
    }
  }

  private String from;
  private String conversationId;
  private String messageId;
  private long timestamp;
  private MessageStatus messageStatus = MessageStatus.StatusNone;
  private String content;

  public String getFrom() {
    return from;
  }

  public void setFrom(String from) {
    this.from = from;
  }

  public String getConversationId() {
    return conversationId;
  }

  public void setConversationId(String conversationId) {
    this.conversationId = conversationId;
  }

  public String getMessageId() {
    return messageId;
  }

  public void setMessageId(String messageId) {
    this.messageId = messageId;
  }

  public long getTimestamp() {
    return timestamp;
  }

  public void setTimestamp(long timestamp) {
    this.timestamp = timestamp;
  }

  public MessageStatus getMessageStatus() {
    return messageStatus;
  }

  public void setMessageStatus(MessageStatus messageStatus) {
    this.messageStatus = messageStatus;
  }

  public String getContent() {
    return content;
  }

  public void setContent(String content) {
    this.content = content;
  }
}
