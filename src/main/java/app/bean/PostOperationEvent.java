/*
 * Bundles a post, an optional draft and an int operation code in final fields; the receiver
 * interprets the operation value.
 */
package app.bean;

import com.zalletia.letsgo.pojo.proto.post.PostDraft;
import com.zalletia.letsgo.pojo.proto.post.XMPost;

public class PostOperationEvent {
    public final XMPost xmPost;
    public final PostDraft postDraft;
    public final int operation;

    /**
     * This form always leaves postDraft null, so receivers must check it before use.
     */
    public PostOperationEvent(XMPost xmPost, int operation) {
        this.xmPost = xmPost;
        this.postDraft = null;
        this.operation = operation;
    }

    public PostOperationEvent(XMPost xmPost, PostDraft postDraft, int operation) {
        this.xmPost = xmPost;
        this.postDraft = postDraft;
        this.operation = operation;
    }
}
