// Stand-in for Kongzue DialogV3's BaseDialog: the dialogs shown so far; with DialogSettings.modalDialog a new dialog
// waits until the one on screen is dismissed. unload dismisses them all.
package com.kongzue.dialog.util;

import android.app.Dialog;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseDialog {
  private static final List<BaseDialog> waiting = new ArrayList<>();
  private static BaseDialog showing;

  protected Dialog dialog;

  /** Shows this dialog now, or queues it behind the one on screen when dialogs are modal. */
  protected void enqueue() {
    synchronized (BaseDialog.class) {
      if (DialogSettings.modalDialog && showing != null) {
        waiting.add(this);
        return;
      }
      showing = this;
    }
    showNow();
  }

  protected abstract void showNow();

  /** Called when this dialog went away: the next queued one is shown. */
  protected void dismissed() {
    BaseDialog next = null;
    synchronized (BaseDialog.class) {
      waiting.remove(this);
      if (showing == this) {
        showing = waiting.isEmpty() ? null : waiting.remove(0);
        next = showing;
      }
    }
    if (next != null) next.showNow();
  }

  public static void unload() {
    BaseDialog current;
    synchronized (BaseDialog.class) {
      waiting.clear();
      current = showing;
      showing = null;
    }
    if (current != null && current.dialog != null && current.dialog.isShowing()) current.dialog.dismiss();
  }
}
