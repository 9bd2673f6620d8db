// Stand-in for Kongzue DialogV3's global settings: modalDialog shows dialogs one after another, cancelable lets
// back/outside touches close them; the button text styles are kept for dialogs with buttons.
package com.kongzue.dialog.util;

public class DialogSettings {
  public static boolean modalDialog = false;
  public static boolean cancelable = true;
  public static TextInfo buttonTextInfo;
  public static TextInfo buttonPositiveTextInfo;

  /** The settings above are read when each dialog shows; nothing else needs setting up. */
  public static void init() {
  }
}
