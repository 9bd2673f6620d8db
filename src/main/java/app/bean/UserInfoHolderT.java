package app.bean;

import com.zalletia.letsgo.pojo.proto.user.UserInfo;

public class UserInfoHolderT {
    /**
     * Not final; mUserInfo may be null and can be replaced later.
     */
    public UserInfo mUserInfo;

    public UserInfoHolderT(UserInfo mUserInfo) {
        this.mUserInfo = mUserInfo;
    }
}
