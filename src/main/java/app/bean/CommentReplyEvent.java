package app.bean;

import com.zalletia.letsgo.pojo.proto.user.UserInfo;

public class UserInfoHolderT {
    /**
     * Not final; userInfo may be null and can be replaced later.
     */
    public UserInfo userInfo;

    public UserInfoHolderT(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
