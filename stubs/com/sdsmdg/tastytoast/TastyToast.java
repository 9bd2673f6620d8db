// Stand-in for TastyToast (com.sdsmdg.tastytoast is not served): shows the message as a toast, marked by its type
// (success, warning, error, info, ...), and returns it.
package com.sdsmdg.tastytoast;

import android.content.Context;
import android.widget.Toast;

public class TastyToast {
  public static final int LENGTH_SHORT = 0;
  public static final int LENGTH_LONG = 1;
  public static final int SUCCESS = 1;
  public static final int WARNING = 2;
  public static final int ERROR = 3;
  public static final int INFO = 4;
  public static final int DEFAULT = 5;
  public static final int CONFUSING = 6;

  private static final String[] MARKS = {"", "\u2714 ", "\u26A0 ", "\u2716 ", "\u2139 ", "", "? "};

  public static Toast makeText(Context context, String msg, int length, int type) {
    String mark = type >= 0 && type < MARKS.length ? MARKS[type] : "";
    Toast toast = Toast.makeText(context, mark + msg, length == LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
    toast.show();
    return toast;
  }
}
