/*
 * Immutable value type for one message row, which Message.mapper builds from a cursor. The
 * constructor rejects a null conversationId, messageId or fromPeerId, which match the NOT NULL
 * columns, and stores the other fields as given. equals and hashCode cover all nine fields, and
 * the payload byte array is compared and hashed by content through Arrays. toString prints the
 * payload as a list of byte values.
 */
package com.zalletia.letsgo.aio.model;

import java.util.Arrays;

final class AutoValue_Message extends Message {

  private final String conversationId;
  private final String messageId;
  private final Long timestamp;
  private final String fromPeerId;
  private final Long receiptTimestamp;
  private final byte[] payload;
  private final Integer status;
  private final Integer breakpoint;
  private final String dtoken;

  AutoValue_Message(
      String conversationId,
      String messageId,
      Long timestamp,
      String fromPeerId,
      Long receiptTimestamp,
      byte[] payload,
      Integer status,
      Integer breakpoint,
      String dtoken) {
    if (conversationId == null) {
      throw new NullPointerException("Null conversation_id");
    }
    this.conversationId = conversationId;
    if (messageId == null) {
      throw new NullPointerException("Null message_id");
    }
    this.messageId = messageId;
    this.timestamp = timestamp;
    if (fromPeerId == null) {
      throw new NullPointerException("Null from_peer_id");
    }
    this.fromPeerId = fromPeerId;
    this.receiptTimestamp = receiptTimestamp;
    this.payload = payload;
    this.status = status;
    this.breakpoint = breakpoint;
    this.dtoken = dtoken;
  }

  @Override
  public String getConversationId() {
    return conversationId;
  }

  @Override
  public String getMessageId() {
    return messageId;
  }

  @Override
  public Long getTimestamp() {
    return timestamp;
  }

  @Override
  public String getFromPeerId() {
    return fromPeerId;
  }

  @Override
  public Long getReceiptTimestamp() {
    return receiptTimestamp;
  }

  @Override
  public byte[] getPayload() {
    return payload;
  }

  @Override
  public Integer getStatus() {
    return status;
  }

  @Override
  public Integer getBreakpoint() {
    return breakpoint;
  }

  @Override
  public String getDtoken() {
    return dtoken;
  }

  @Override
  public String toString() {
    // Arrays.toString gives output such as [1, 2] for a payload, or "null" when there is none.
    return "Message{"
        + "conversation_id=" + conversationId + ", "
        + "message_id=" + messageId + ", "
        + "timestamp=" + timestamp + ", "
        + "from_peer_id=" + fromPeerId + ", "
        + "receipt_timestamp=" + receiptTimestamp + ", "
        + "payload=" + Arrays.toString(payload) + ", "
        + "status=" + status + ", "
        + "breakpoint=" + breakpoint + ", "
        + "dtoken=" + dtoken
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any Message is accepted, not only this class.
    if (o instanceof Message) {
      Message that = (Message) o;
      // The three required fields compare without null tests because the constructor guarantees
      // them. The payload is read directly from another instance of this class, or through the
      // getter otherwise; Arrays.equals matches two null arrays and compares byte by byte, so
      // {1,2} equals a separate {1,2}.
      return (this.conversationId.equals(that.getConversationId()))
           && (this.messageId.equals(that.getMessageId()))
           && ((this.timestamp == null) ? (that.getTimestamp() == null) : this.timestamp.equals(that.getTimestamp()))
           && (this.fromPeerId.equals(that.getFromPeerId()))
           && ((this.receiptTimestamp == null) ? (that.getReceiptTimestamp() == null) : this.receiptTimestamp.equals(that.getReceiptTimestamp()))
           && (Arrays.equals(this.payload, (o instanceof AutoValue_Message) ? ((AutoValue_Message) o).payload : that.getPayload()))
           && ((this.status == null) ? (that.getStatus() == null) : this.status.equals(that.getStatus()))
           && ((this.breakpoint == null) ? (that.getBreakpoint() == null) : this.breakpoint.equals(that.getBreakpoint()))
           && ((this.dtoken == null) ? (that.getDtoken() == null) : this.dtoken.equals(that.getDtoken()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Uses the same multiply-then-XOR fold as the conversation type; Arrays.hashCode returns 0 for
    // a null payload, the same as the other null fields.
    int h = 1;
    h *= 1000003;
    h ^= this.conversationId.hashCode();
    h *= 1000003;
    h ^= this.messageId.hashCode();
    h *= 1000003;
    h ^= (timestamp == null) ? 0 : this.timestamp.hashCode();
    h *= 1000003;
    h ^= this.fromPeerId.hashCode();
    h *= 1000003;
    h ^= (receiptTimestamp == null) ? 0 : this.receiptTimestamp.hashCode();
    h *= 1000003;
    h ^= Arrays.hashCode(this.payload);
    h *= 1000003;
    h ^= (status == null) ? 0 : this.status.hashCode();
    h *= 1000003;
    h ^= (breakpoint == null) ? 0 : this.breakpoint.hashCode();
    h *= 1000003;
    h ^= (dtoken == null) ? 0 : this.dtoken.hashCode();
    return h;
  }

}
