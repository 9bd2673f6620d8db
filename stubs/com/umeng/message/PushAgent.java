// Stand-in for Umeng push (com.umeng.umsdk:push is served, but many of its classes fail the JVM's bytecode
// verification): there is no push channel here, so registration fails as the SDK's does without its server;
// enabling and disabling (of nothing) succeed.
package com.umeng.message;

import android.content.Context;
import android.util.Log;

public class PushAgent {
  private static PushAgent instance;

  public static synchronized PushAgent getInstance(Context context) {
    if (instance == null) instance = new PushAgent();
    return instance;
  }

  public void register(IUmengRegisterCallback callback) {
    callback.onFailure("-1", "no push service");
  }

  public void enable(IUmengCallback callback) {
    callback.onSuccess();
  }

  public void disable(IUmengCallback callback) {
    callback.onSuccess();
  }

  public void onAppStart() {
    Log.i("PushAgent", "app start");
  }
}
