/*
 * Immutable value type for one conversation row. Conversation.mapper calls its constructor from a
 * database cursor; the constructor requires a non-null conversationId and stores the other nine
 * fields as given, nulls included. equals and hashCode cover all ten fields with null-aware
 * comparison, so two instances with the same column values are equal and can serve as map keys.
 * toString prints the fields under their column names.
 */
package com.zalletia.letsgo.aio.model;

final class AutoValue_Conversation extends Conversation {

  private final String conversationId;
  private final Long expiredAt;
  private final String attr;
  private final String creator;
  private final String members;
  private final Integer isTransient;
  private final Long lm;
  private final Long createTime;
  private final Long updateTime;
  private final Long unreadMsgCount;

  AutoValue_Conversation(
      String conversationId,
      Long expiredAt,
      String attr,
      String creator,
      String members,
      Integer isTransient,
      Long lm,
      Long createTime,
      Long updateTime,
      Long unreadMsgCount) {
    // conversationId is the only field checked; equals and hashCode below dereference it without a
    // null test and rely on this check.
    if (conversationId == null) {
      throw new NullPointerException("Null conversation_id");
    }
    this.conversationId = conversationId;
    this.expiredAt = expiredAt;
    this.attr = attr;
    this.creator = creator;
    this.members = members;
    this.isTransient = isTransient;
    this.lm = lm;
    this.createTime = createTime;
    this.updateTime = updateTime;
    this.unreadMsgCount = unreadMsgCount;
  }

  @Override
  public String getConversationId() {
    return conversationId;
  }

  @Override
  public Long getExpiredAt() {
    return expiredAt;
  }

  @Override
  public String getAttr() {
    return attr;
  }

  @Override
  public String getCreator() {
    return creator;
  }

  @Override
  public String getMembers() {
    return members;
  }

  @Override
  public Integer getIsTransient() {
    return isTransient;
  }

  @Override
  public Long getLm() {
    return lm;
  }

  @Override
  public Long getCreateTime() {
    return createTime;
  }

  @Override
  public Long getUpdateTime() {
    return updateTime;
  }

  @Override
  public Long getUnreadMsgCount() {
    return unreadMsgCount;
  }

  @Override
  public String toString() {
    return "Conversation{"
        + "conversation_id=" + conversationId + ", "
        + "expired_at=" + expiredAt + ", "
        + "attr=" + attr + ", "
        + "creator=" + creator + ", "
        + "members=" + members + ", "
        + "is_transient=" + isTransient + ", "
        + "lm=" + lm + ", "
        + "create_time=" + createTime + ", "
        + "update_time=" + updateTime + ", "
        + "unread_msg_count=" + unreadMsgCount
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any Conversation and compares through its getters, so equality is by value rather
    // than by class.
    if (o instanceof Conversation) {
      Conversation that = (Conversation) o;
      // Each nullable field matches when both sides are null or equals agrees; Long compares by
      // value, so two separately boxed 5L values match.
      return (this.conversationId.equals(that.getConversationId()))
           && ((this.expiredAt == null) ? (that.getExpiredAt() == null) : this.expiredAt.equals(that.getExpiredAt()))
           && ((this.attr == null) ? (that.getAttr() == null) : this.attr.equals(that.getAttr()))
           && ((this.creator == null) ? (that.getCreator() == null) : this.creator.equals(that.getCreator()))
           && ((this.members == null) ? (that.getMembers() == null) : this.members.equals(that.getMembers()))
           && ((this.isTransient == null) ? (that.getIsTransient() == null) : this.isTransient.equals(that.getIsTransient()))
           && ((this.lm == null) ? (that.getLm() == null) : this.lm.equals(that.getLm()))
           && ((this.createTime == null) ? (that.getCreateTime() == null) : this.createTime.equals(that.getCreateTime()))
           && ((this.updateTime == null) ? (that.getUpdateTime() == null) : this.updateTime.equals(that.getUpdateTime()))
           && ((this.unreadMsgCount == null) ? (that.getUnreadMsgCount() == null) : this.unreadMsgCount.equals(that.getUnreadMsgCount()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Fields are folded in a fixed order: multiply by 1000003, then XOR in the field's hash, with
    // null counting as 0. For example, if only conversationId is set, to "a" (hash 97), h is
    // 1000003 ^ 97 after the first field, and each later null field just multiplies again, with
    // int overflow wrapping around.
    int h = 1;
    h *= 1000003;
    h ^= this.conversationId.hashCode();
    h *= 1000003;
    h ^= (expiredAt == null) ? 0 : this.expiredAt.hashCode();
    h *= 1000003;
    h ^= (attr == null) ? 0 : this.attr.hashCode();
    h *= 1000003;
    h ^= (creator == null) ? 0 : this.creator.hashCode();
    h *= 1000003;
    h ^= (members == null) ? 0 : this.members.hashCode();
    h *= 1000003;
    h ^= (isTransient == null) ? 0 : this.isTransient.hashCode();
    h *= 1000003;
    h ^= (lm == null) ? 0 : this.lm.hashCode();
    h *= 1000003;
    h ^= (createTime == null) ? 0 : this.createTime.hashCode();
    h *= 1000003;
    h ^= (updateTime == null) ? 0 : this.updateTime.hashCode();
    h *= 1000003;
    h ^= (unreadMsgCount == null) ? 0 : this.unreadMsgCount.hashCode();
    return h;
  }

}
