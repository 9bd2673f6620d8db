/*
 * Reads and writes the app's settings as typed key-value pairs on MMKV's default instance, which
 * each call looks up again. The generic getters and setters take any key, and named pairs wrap
 * them for the token, the last update time and three feature switches. Privacy consent goes
 * through CommonUtils instead. A missing key reads as false, 0 or "", except the three switches,
 * which read as true until they are set.
 */
package app.util;

import com.tencent.mmkv.MMKV;

/**
 * The app's stored settings, on the default MMKV store (XmApplication migrates the old shared
 * preferences into it at start-up).
 */
public class PreferenceUtils {
    public static final String KEY_TOKEN = "auth_token";
    public static final String KEY_LAST_UPDATE_TIME = "last_update_time";
    public static final String KEY_GLOBAL_PUSH_ENABLED = "global_push_enabled";
    public static final String KEY_RECOMMEND_ENABLED = "recommend_enabled";
    public static final String KEY_ADD_STAMP_ENABLED = "add_stamp_enabled";

    /**
     * Same as putBoolean, under an overloaded name.
     */
    public static void put(String key, boolean value) {
        putBoolean(key, value);
    }

    public static boolean getBoolean(String key) {
        return MMKV.defaultMMKV().decodeBool(key, false);
    }

    public static void putBoolean(String key, boolean value) {
        MMKV.defaultMMKV().encode(key, value);
    }

    public static long getLong(String key) {
        return MMKV.defaultMMKV().decodeLong(key, 0L);
    }

    public static void putLong(String key, long value) {
        MMKV.defaultMMKV().encode(key, value);
    }

    public static String getString(String key) {
        return MMKV.defaultMMKV().decodeString(key, "");
    }

    public static void putString(String key, String value) {
        MMKV.defaultMMKV().encode(key, value);
    }

    public static String getToken() {
        return getString(KEY_TOKEN);
    }

    public static void saveToken(String token) {
        putString(KEY_TOKEN, token);
    }

    public static long getLastUpdateTime() {
        return getLong(KEY_LAST_UPDATE_TIME);
    }

    /**
     * The number is stored as given; no unit is converted or checked here.
     */
    public static void saveLastUpdateTime(long seconds) {
        putLong(KEY_LAST_UPDATE_TIME, seconds);
    }

    /**
     * Consent is read through CommonUtils, not under any key declared in this class.
     */
    public static boolean isPrivacyAgreed() {
        return CommonUtils.isPrivacyAgreed();
    }

    public static void setPrivacyAgreed(boolean agreed) {
        CommonUtils.setPrivacyAgreed(agreed);
    }

    public static boolean isGlobalPushEnabled() {
        // The true default means a user who never changed the switch has push on; only an explicit
        // setGlobalPushEnabled(false) turns it off.
        return MMKV.defaultMMKV().decodeBool(KEY_GLOBAL_PUSH_ENABLED, true);
    }

    public static void setGlobalPushEnabled(boolean enabled) {
        putBoolean(KEY_GLOBAL_PUSH_ENABLED, enabled);
    }

    public static boolean isRecommendEnabled() {
        return MMKV.defaultMMKV().decodeBool(KEY_RECOMMEND_ENABLED, true);
    }

    public static void setRecommendEnabled(boolean enabled) {
        putBoolean(KEY_RECOMMEND_ENABLED, enabled);
    }

    public static boolean isAddStampEnabled() {
        return MMKV.defaultMMKV().decodeBool(KEY_ADD_STAMP_ENABLED, true);
    }

    public static void setAddStampEnabled(boolean enabled) {
        putBoolean(KEY_ADD_STAMP_ENABLED, enabled);
    }

    /** Removes every stored setting: the session's token, consent and cached values. */
    public static void clear() {
        // clearAll empties the whole default MMKV instance, including keys other code wrote there.
        // Afterwards the token reads as "" and the three switches read as true.
        MMKV.defaultMMKV().clearAll();
    }
}
