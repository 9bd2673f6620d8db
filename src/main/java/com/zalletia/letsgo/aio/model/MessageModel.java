/*
 * Defines the shape of a message table row and its database conversions. Each getter exposes one
 * column. MessageMarshal gathers ContentValues for writes. Mapper creates objects from the
 * cursor's current row through a Creator.
 */
package com.zalletia.letsgo.aio.model;

import android.content.ContentValues;
import android.database.Cursor;

public interface MessageModel {

  String getConversationId();

  String getMessageId();

  Long getTimestamp();

  String getFromPeerId();

  Long getReceiptTimestamp();

  byte[] getPayload();

  Integer getStatus();

  Integer getBreakpoint();

  String getDtoken();

  /**
   * Uses the same self-typed chaining as the conversation builder; each setter adds or replaces
   * one column key, so calling setStatus twice keeps the last value.
   */
  class MessageMarshal<T extends MessageMarshal<T>> {

    protected ContentValues values = new ContentValues();

    public final ContentValues getValues() {
      return values;
    }

    public T setConversationId(String value) {
      values.put("conversation_id", value);
      return (T) this;
    }

    public T setMessageId(String value) {
      values.put("message_id", value);
      return (T) this;
    }

    public T setTimestamp(Long value) {
      values.put("timestamp", value);
      return (T) this;
    }

    public T setFromPeerId(String value) {
      values.put("from_peer_id", value);
      return (T) this;
    }

    public T setReceiptTimestamp(Long value) {
      values.put("receipt_timestamp", value);
      return (T) this;
    }

    /**
     * ContentValues holds the byte array for the BLOB column, and null writes SQL NULL.
     */
    public T setPayload(byte[] value) {
      values.put("payload", value);
      return (T) this;
    }

    public T setStatus(Integer value) {
      values.put("status", value);
      return (T) this;
    }

    public T setBreakpoint(Integer value) {
      values.put("breakpoint", value);
      return (T) this;
    }

  }

  final class Mapper<T extends MessageModel> {

    /**
     * The parameters follow the column order used in fromCursor, so any constructor reference with
     * the same parameter list fits, as Message's does.
     */
    public interface Creator<R extends MessageModel> {
      R create(
              String conversation_id,
              String message_id,
              Long timestamp,
              String from_peer_id,
              Long receipt_timestamp,
              byte[] payload,
              Integer status,
              Integer breakpoint,
              String dtoken);
    }

    private final Creator<T> creator;

    protected Mapper(Creator<T> creator) {
      this.creator = creator;
    }

    /**
     * The cursor must be positioned on a row. conversation_id, message_id and from_peer_id are
     * read without isNull because the table declares them NOT NULL; if one of them held SQL NULL,
     * the constructor would receive null and throw NullPointerException. The other columns map SQL
     * NULL to Java null.
     */
    public T fromCursor(Cursor cursor) {
      return creator.create(
              cursor.getString(cursor.getColumnIndex("conversation_id")),
              cursor.getString(cursor.getColumnIndex("message_id")),
              cursor.isNull(cursor.getColumnIndex("timestamp")) ? null : cursor.getLong(cursor.getColumnIndex("timestamp")),
              cursor.getString(cursor.getColumnIndex("from_peer_id")),
              cursor.isNull(cursor.getColumnIndex("receipt_timestamp")) ? null : cursor.getLong(cursor.getColumnIndex("receipt_timestamp")),
              cursor.isNull(cursor.getColumnIndex("payload")) ? null : cursor.getBlob(cursor.getColumnIndex("payload")),
              cursor.isNull(cursor.getColumnIndex("status")) ? null : cursor.getInt(cursor.getColumnIndex("status")),
              cursor.isNull(cursor.getColumnIndex("breakpoint")) ? null : cursor.getInt(cursor.getColumnIndex("breakpoint")),
              cursor.isNull(cursor.getColumnIndex("dtoken")) ? null : cursor.getString(cursor.getColumnIndex("dtoken")));
    }

  }

}
