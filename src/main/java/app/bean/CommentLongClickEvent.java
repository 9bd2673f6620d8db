/*
 * Holds one Comment in a public, non-final field set by the constructor.
 */
package app.bean;

import com.zalletia.letsgo.pojo.proto.post.Comment;

public class CommentLongClickEvent {
    public Comment comment;

    public CommentLongClickEvent(Comment comment) {
        this.comment = comment;
    }
}
