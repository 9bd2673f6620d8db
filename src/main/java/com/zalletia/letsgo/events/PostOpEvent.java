/*
 * Pairs an XMPost with an int operation code; both are final and set together in the constructor.
 */
package com.zalletia.letsgo.events;

import com.zalletia.letsgo.pojo.proto.post.XMPost;

public class PostOpEvent {
    public PostOpEvent(XMPost post, int operation) {
        this.post = post;
        this.operation = operation;
    }

    public final XMPost post;
    public final int operation;
}
