/*
 * Defines the shape of a conversation table row and the two ways rows move across the database
 * boundary. Each getter exposes one column. ConversationMarshal collects column values into
 * ContentValues for inserts or updates. Mapper turns the cursor's current row into an object
 * through a Creator, such as the constructor reference that Conversation supplies.
 */
package com.zalletia.letsgo.aio.model;

import android.content.ContentValues;
import android.database.Cursor;

public interface ConversationModel {

  String getConversationId();

  Long getExpiredAt();

  String getAttr();

  String getCreator();

  String getMembers();

  Integer getIsTransient();

  Long getLm();

  Long getCreateTime();

  Long getUpdateTime();

  Long getUnreadMsgCount();

  /**
   * T is the concrete subclass, so chained setters return that subclass. Each setter puts its
   * value under the column name, and a null value stores SQL NULL; a key that is never set stays
   * out of the ContentValues, so an update built from it leaves that column unchanged.
   */
  class ConversationMarshal<T extends ConversationMarshal<T>> {

    protected ContentValues values = new ContentValues();

    /**
     * Returns the live map rather than a copy, so setter calls made afterwards still change what
     * was returned.
     */
    public final ContentValues getValues() {
      return values;
    }

    public T setConversationId(String value) {
      values.put("conversation_id", value);
      return (T) this;
    }

    public T setExpiredAt(Long value) {
      values.put("expired_at", value);
      return (T) this;
    }

    public T setAttr(String value) {
      values.put("attr", value);
      return (T) this;
    }

    public T setCreator(String value) {
      values.put("creator", value);
      return (T) this;
    }

    public T setMembers(String value) {
      values.put("members", value);
      return (T) this;
    }

    public T setIsTransient(Integer value) {
      values.put("is_transient", value);
      return (T) this;
    }

    public T setLm(Long value) {
      values.put("lm", value);
      return (T) this;
    }

    public T setCreateTime(Long value) {
      values.put("create_time", value);
      return (T) this;
    }

    public T setUpdateTime(Long value) {
      values.put("update_time", value);
      return (T) this;
    }

  }

  /**
   * The constructor is protected in a final class, so only code in this package, such as
   * Conversation, can create a Mapper.
   */
  final class Mapper<T extends ConversationModel> {

    public interface Creator<R extends ConversationModel> {
      R create(
          String conversation_id,
          Long expired_at,
          String attr,
          String creator,
          String members,
          Integer is_transient,
          Long lm,
          Long create_time,
          Long update_time,
          Long unread_msg_count);
    }

    private final Creator<T> creator;

    protected Mapper(Creator<T> creator) {
      this.creator = creator;
    }

    /**
     * Reads the row the cursor currently points to, so the caller must move the cursor first.
     * Nullable columns go through isNull so that SQL NULL becomes Java null rather than 0, and
     * conversation_id is read directly. getColumnIndex returns -1 for a column that is not in the
     * projection, so queries need to select all ten columns.
     */
    public T fromCursor(Cursor cursor) {
      return creator.create(
          cursor.getString(cursor.getColumnIndex("conversation_id")),
          cursor.isNull(cursor.getColumnIndex("expired_at")) ? null : cursor.getLong(cursor.getColumnIndex("expired_at")),
          cursor.isNull(cursor.getColumnIndex("attr")) ? null : cursor.getString(cursor.getColumnIndex("attr")),
          cursor.isNull(cursor.getColumnIndex("creator")) ? null : cursor.getString(cursor.getColumnIndex("creator")),
          cursor.isNull(cursor.getColumnIndex("members")) ? null : cursor.getString(cursor.getColumnIndex("members")),
          cursor.isNull(cursor.getColumnIndex("is_transient")) ? null : cursor.getInt(cursor.getColumnIndex("is_transient")),
          cursor.isNull(cursor.getColumnIndex("lm")) ? null : cursor.getLong(cursor.getColumnIndex("lm")),
          cursor.isNull(cursor.getColumnIndex("create_time")) ? null : cursor.getLong(cursor.getColumnIndex("create_time")),
          cursor.isNull(cursor.getColumnIndex("update_time")) ? null : cursor.getLong(cursor.getColumnIndex("update_time")),
          cursor.isNull(cursor.getColumnIndex("unread_msg_count")) ? null : cursor.getLong(cursor.getColumnIndex("unread_msg_count")));
    }

  }

}
