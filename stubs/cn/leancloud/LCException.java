// Stand-in for LeanCloud's LCException (storage SDK): an error with LeanCloud's numeric code.
package cn.leancloud;

public class LCException extends Exception {
  private final int code;

  public LCException(int code, String message) {
    super(message);
    this.code = code;
  }

  public int getCode() {
    return code;
  }
}
