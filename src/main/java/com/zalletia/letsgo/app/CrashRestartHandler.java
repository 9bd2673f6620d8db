/*
 * Replaces the process-wide uncaught-exception handler at construction and keeps the one it
 * displaces. On any uncaught exception it hands that previous handler, the thread and the error to
 * the optional callback. It then starts the app's launch activity in a cleared new task and exits
 * the process with status 2.
 */
package com.zalletia.letsgo.app;

import android.content.Context;
import android.content.Intent;

public class CrashRestartHandler implements Thread.UncaughtExceptionHandler {
  public final Context context;
  public final Thread.UncaughtExceptionHandler defaultHandler;
  public final CrashCallback callback;

  public interface CrashCallback {
    void handle(Thread.UncaughtExceptionHandler handler, Thread t, Throwable e);
  }

  public CrashRestartHandler(Context context, CrashCallback callback) {
    this.context = context;
    this.callback = callback;
    this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    Thread.setDefaultUncaughtExceptionHandler(this);
  }

  @Override
  public void uncaughtException(Thread t, Throwable e) {
    if (callback != null) {
      callback.handle(defaultHandler, t, e);
    }

    Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    // CLEAR_TASK together with NEW_TASK starts the launch activity as the root of a fresh task,
    // which startActivity needs when the context is not an activity.
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);

    System.exit(2);
  }
}
