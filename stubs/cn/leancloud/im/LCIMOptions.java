// Stand-in for LeanCloud IM's global options: the in-process IM (cn.leancloud.im.v2) reads the unread-count switch.
package cn.leancloud.im;

public class LCIMOptions {
  private static final LCIMOptions GLOBAL = new LCIMOptions();
  private volatile boolean disableAutoLogin4Push;
  private volatile boolean unreadNotificationEnabled;

  public static LCIMOptions getGlobalOptions() {
    return GLOBAL;
  }

  public void setDisableAutoLogin4Push(boolean disable) {
    this.disableAutoLogin4Push = disable;
  }

  public void setUnreadNotificationEnabled(boolean enabled) {
    this.unreadNotificationEnabled = enabled;
  }

  public boolean isUnreadNotificationEnabled() {
    return unreadNotificationEnabled;
  }
}
