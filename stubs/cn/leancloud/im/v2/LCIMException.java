// Stand-in for LeanCloud IM's LCIMException: an error of the in-process IM, with LeanCloud's code and an app code.
package cn.leancloud.im.v2;

import cn.leancloud.LCException;

public class LCIMException extends LCException {
  private final int appCode;

  public LCIMException(int code, int appCode, String message) {
    super(code, message);
    this.appCode = appCode;
  }

  public int getAppCode() {
    return appCode;
  }
}
