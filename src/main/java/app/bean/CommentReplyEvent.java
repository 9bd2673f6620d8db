/*
 * Holds one UserInfo in a public, non-final field set by the constructor.
 */
package app.bean;

import com.zalletia.letsgo.pojo.proto.user.UserInfo;

public class CommentReplyEvent {
    public UserInfo userInfo;

    public CommentReplyEvent(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
