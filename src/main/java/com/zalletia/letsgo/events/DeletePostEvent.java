/*
 * Holds one post id as a final int set by the constructor.
 */
package com.zalletia.letsgo.events;

public class DeletePostEvent {
    public final int postId;

    public DeletePostEvent(int postId) {
        this.postId = postId;
    }
}
