/*
 * Links the message interface to its value class: mapper reads cursor rows, and Marshal writes
 * column values.
 */
package com.zalletia.letsgo.aio.model;

abstract public class Message implements MessageModel {

  public static final Mapper<Message> mapper =
          new Mapper<>(AutoValue_Message::new);

  public static final class Marshal
      extends MessageModel.MessageMarshal<Marshal> {
  }
}
