/*
 * Reads build and distribution metadata for the running app from PackageManager and from the
 * channel marker read by ChannelReaderUtil. The version helpers all start from getVersionName,
 * which falls back to a string resource when the package lookup fails, and then split the name on
 * dots. The channel, and in one branch the package prefix, are kept in public static fields so
 * later calls skip the lookup.
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.tencent.vasdolly.helper.ChannelReaderUtil;
import com.zalletia.letsgo.R;

import logging.Logger;

public class AppInfo {
  public static String cachedPackagePrefix;
  public static String cachedChannel;

  public static String getChannel(Context context) {
    // A null or empty cached value counts as not yet read, so an empty result from the reader is
    // looked up again on the next call.
    if (StringUtils2.isNotEmpty(cachedChannel)) {
      return cachedChannel;
    }

    try {
      Context appContext = context.getApplicationContext();
      cachedChannel = ChannelReaderUtil.getChannel(appContext);
    } catch (Exception e) {
      // A failed read is cached as "default", so it is not retried for the life of the process.
      cachedChannel = "default";
    }
    Logger.info("current channel %s", cachedChannel);
    return cachedChannel;
  }

  public static String getLastVersionSegment(Context context) {
    String version = getVersionName(context);
    // The dot is escaped because split takes a regex and a bare dot matches any character.
    // "2.5.13" gives "13", and a name without dots returns itself.
    String[] versions = version.split("\\.");
    return CommonUtils.isNotEmptyArray(versions) ? versions[versions.length - 1] : version;
  }

  public static String getPackagePrefix(Context context) {
    if (StringUtils2.isEmpty(cachedPackagePrefix)) {
      String version = getVersionName(context);
      String[] versions = version.split("\\.");
      // With two or more segments the result is every segment but the last, rejoined with dots:
      // "2.5.13" gives "2.5" and "3.1" gives "3". This result is returned directly and is not
      // stored in cachedPackagePrefix.
      if (CommonUtils.isNotEmptyArray(versions) && versions.length > 1) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < versions.length - 2; i++) {
          builder.append(versions[i]);
          builder.append('.');
        }
        builder.append(versions[versions.length - 2]);
        return builder.toString();
      } else {
        // A single-segment name is its own prefix, and this is the only case stored for reuse.
        cachedPackagePrefix = version;
      }
    }
    return cachedPackagePrefix;
  }

  public static int getVersionCode(Context context) {
    int versionCode = 0;
    try {
      // Returns 0 when the package lookup fails.
      versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    return versionCode;
  }

  public static String getVersionName(Context context) {
    // The resource value is kept as the result when the package lookup throws.
    String versionName = context.getString(R.string.default_version_name);
    try {
      final PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
      versionName = info.versionName;
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    return versionName;
  }
}
