/*
 * Reads and writes app settings in the default SharedPreferences: the push toggle, the auth token,
 * an update timestamp and per-version marks. Each method fetches the preferences itself. Writes
 * use apply, so they return before the value reaches disk, while later reads in the same process
 * already see the new value.
 */
package com.zalletia.letsgo.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

import com.zalletia.letsgo.app.XmApplication;

public class PrefUtil {
    public static Boolean isGlobalPushEnabled() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(XmApplication.getInstance());
        // Push counts as enabled until it is explicitly turned off.
        return prefs.getBoolean("global_push_toggle", true);
    }

    public static void setGlobalPushEnabled(Boolean enabled) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(XmApplication.getInstance());
        prefs.edit().putBoolean("global_push_toggle", enabled).apply();
    }

    public static String getAuthToken() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(XmApplication.getInstance());
        // Null means no token has been stored or it has been cleared.
        return prefs.getString("auth_token", null);
    }

    public static void setAuthToken(String token) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(XmApplication.getInstance());
        prefs.edit().putString("auth_token", token).apply();
    }

    public static void clearAuthToken() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(XmApplication.getInstance());
        prefs.edit().remove("auth_token").apply();
    }

    public static long getUpdateTime() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(XmApplication.getInstance());
        // Returns 0 when no update time has been stored.
        return prefs.getLong("update_time", 0);
    }

    public static void setUpdateTime(long updateTime) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(XmApplication.getInstance());
        prefs.edit().putLong("update_time", updateTime).apply();
    }

    /**
     * The key joins "every_version", the installed versionName and the tag. A mark therefore holds
     * only for the current version, and a new version name starts unmarked.
     */
    public static void markEveryVersion(String tag) {
        Context context = XmApplication.getInstance();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(XmApplication.getInstance());
        String version = "";
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        prefs.edit().putBoolean("every_version" + version + tag, true).apply();
    }

    public static boolean isEveryVersionMarked(String tag) {
        Context context = XmApplication.getInstance();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(XmApplication.getInstance());
        String version = "";
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Must build the key exactly as markEveryVersion does. False means this tag has not been
        // marked for the installed version.
        return prefs.getBoolean("every_version" + version + tag, false);
    }
}
