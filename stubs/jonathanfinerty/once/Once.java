// Stand-in for jonathanfinerty's Once (com.jonathanfinerty.once is not served): remembers which one-off actions were
// done, per app install (kept in shared preferences once initialise has run, else for this process), per app version
// (reset when the version code changes) or per session (this process).
package jonathanfinerty.once;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class Once {
  public static final int THIS_APP_INSTALL = 0;
  public static final int THIS_APP_VERSION = 1;
  public static final int THIS_APP_SESSION = 2;

  private static final Set<String> session = Collections.synchronizedSet(new HashSet<>());
  private static final Set<String> unpersisted = Collections.synchronizedSet(new HashSet<>());
  private static SharedPreferences prefs;
  private static long versionCode;

  public static synchronized void initialise(Context context) {
    prefs = context.getSharedPreferences("Once", Context.MODE_PRIVATE);
    try {
      versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
    } catch (PackageManager.NameNotFoundException e) {
      versionCode = 0;
    }
  }

  public static synchronized boolean beenDone(int scope, String tag) {
    if (scope == THIS_APP_SESSION) return session.contains(tag);
    if (prefs == null) return unpersisted.contains(tag);
    if (!prefs.contains(tag)) return false;
    return scope == THIS_APP_INSTALL || prefs.getLong(tag, -1) == versionCode;
  }

  public static synchronized void markDone(String tag) {
    session.add(tag);
    if (prefs == null) unpersisted.add(tag);
    else prefs.edit().putLong(tag, versionCode).apply();
  }
}
