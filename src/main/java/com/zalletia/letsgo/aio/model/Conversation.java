/*
 * Links the conversation interface to its value class: mapper builds instances from cursor rows,
 * and Marshal collects ContentValues for writes.
 */
package com.zalletia.letsgo.aio.model;

abstract public class Conversation implements ConversationModel {

    public static final Mapper<Conversation> mapper =
            new Mapper<>(AutoValue_Conversation::new);

    public static final class Marshal
            extends ConversationModel.ConversationMarshal<Marshal> {
    }
}
