// Stand-in for the old LeanCloud SDK's AVException (cn.leancloud.android:avoscloud-sdk is not served).
package com.avos.avoscloud;

public class AVException extends Exception {
  private final int code;

  public AVException(int code, String message) {
    super(message);
    this.code = code;
  }

  public int getCode() {
    return code;
  }
}
