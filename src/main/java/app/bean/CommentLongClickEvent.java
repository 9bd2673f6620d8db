package app.bean;

import com.zalletia.letsgo.pojo.proto.post.Comment;

public class CommentHolderE {
    /**
     * Not final; comment may be null and can be replaced later.
     */
    public Comment comment;

    public CommentHolderE(Comment comment) {
        this.comment = comment;
    }
}
