// Stand-in for LeanCloud IM's client event handler (connection paused, resumed, client offline).
package cn.leancloud.im.v2;

public abstract class LCIMClientEventHandler {
  public abstract void onConnectionPaused(LCIMClient client);

  public abstract void onConnectionResume(LCIMClient client);

  public abstract void onClientOffline(LCIMClient client, int code);
}
