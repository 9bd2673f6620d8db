/*
 * Reads the app's version name and code from the package manager, splits the dotted version name
 * into a base part and a build part, and finds a distribution channel by scanning the installed
 * APK's zip entries for a name under a fixed prefix. After the first call, getChannel caches its
 * result in a static field, so later calls skip the zip scan.
 */
package com.zalletia.letsgo.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.zalletia.letsgo.R;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import timber.log.Timber;

public class VersionUtil {

    private static String mVersionName = null;

    /**
     * Cached channel; once it is non-empty, getChannel returns it without reopening the APK.
     */
    private static String mChannel = null;

    public static String getVersionName(Context context) {
        String versionName = null;
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            versionName = context.getString(R.string.version_unknown);
        }
        return versionName;
    }

    public static String getBaseVersionName(Context context) {
        if (StringUtil.isEmpty(mVersionName)) {
            String versionName = getVersionName(context);

            //TODO 此处有硬编码
            String[] items = versionName.split("\\.");
            if (Utils.isArrayNotEmpty(items)) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < items.length - 2; i++) {
                    sb.append(items[i]).append(".");
                }

                sb.append(items[items.length - 2]);
                return sb.toString();
            }
            mVersionName = versionName;
        }

        return mVersionName;
    }

    public static String getVersionBuild(Context context) {
        String versionName = getVersionName(context);
        String[] items = versionName.split("\\.");
        if (Utils.isArrayNotEmpty(items)) {
            return items[items.length - 1];
        }

        return versionName;
    }

    public static int getVersionCode(Context context) {
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionCode;
    }

    public static String getChannel(Context context) {
        if (StringUtil.isNotEmpty(VersionUtil.mChannel)) return mChannel;

        // Set to the fallback before scanning, so a missing entry or an I/O error leaves "default"
        // cached and the scan is not retried.
        VersionUtil.mChannel = "default";

        String sourcePath = context.getApplicationInfo().sourceDir;
        String key = "META-INF/xmchannel_";
        String entryName = "";
        ZipFile zipfile = null;

        try {
            zipfile = new ZipFile(sourcePath);
            Enumeration<?> entries = zipfile.entries();
            while (entries.hasMoreElements()) {
                entryName = ((ZipEntry) entries.nextElement()).getName();
                if (entryName.startsWith(key)) {
                    break;
                } else {
                    entryName = "";
                }
            }
        } catch (IOException e) {
            Timber.e(e, "getChannel");
        } finally {
            FileUtil.closeQuietly(zipfile);
        }

        String[] frag = entryName.split("_");
        if (Utils.isArrayNotEmpty(frag) && frag.length >= 2) {
            // Takes everything after the first underscore, not just frag[1], so
            // "META-INF/xmchannel_abc_1" gives "abc_1". An empty entryName splits to one fragment
            // and keeps "default".
            VersionUtil.mChannel = entryName.substring(frag[0].length() + 1);
        }
        Timber.i("current channel %s", VersionUtil.mChannel);
        return VersionUtil.mChannel;
    }
}
