/*
 * Produces short, rate-limited haptic pulses that follow the system haptic-feedback setting.
 * start() gets the Vibrator when the VIBRATE permission is granted, reads the setting and
 * registers an observer that refreshes hapticEnabled whenever the setting changes. stop() drops
 * the Vibrator and unregisters the observer. vibrate() does nothing before start() or after
 * stop(), because vibrator is null then.
 */
package ui;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.SystemClock;
import android.os.Vibrator;
import android.provider.Settings;

public class VibratorHelper {
    public final Context          context;
    public final ContentObserver settingsObserver;
    public       Vibrator         vibrator;
    public       boolean          hapticEnabled;
    public       long             lastVibrateTime;

    public VibratorHelper(Context context) {
        this.context = context;
        // With a null Handler, onChange is delivered directly on a binder thread rather than on
        // the main thread.
        settingsObserver = new ContentObserver(null) {
            @Override
            public void onChange(boolean selfChange) {
                hapticEnabled = readHapticSetting(VibratorHelper.this.context);
            }
        };
    }

    public final boolean hasVibratePermission(Context context) {
        PackageManager pm         = context.getPackageManager();
        String         permission = "android.permission.VIBRATE";
        int            res        = pm.checkPermission(permission, context.getPackageName());
        boolean        allowed    = (res == PackageManager.PERMISSION_GRANTED);
        return allowed;
    }

    public void start() {
        // Without the permission, vibrator stays null and every later vibrate() call silently does
        // nothing.
        if (hasVibratePermission(context)) {
            vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        }

        hapticEnabled = readHapticSetting(context);

        Uri hapticSettingUri = Settings.System.getUriFor(
                Settings.System.HAPTIC_FEEDBACK_ENABLED);
        context.getContentResolver().registerContentObserver(hapticSettingUri, false,
                settingsObserver);
    }

    public void stop() {
        vibrator = null;
        context.getContentResolver().unregisterContentObserver(settingsObserver);
    }

    /**
     * Vibrates for 50 ms when haptic feedback is enabled, at most once
     * every 125 ms.
     */
    public void vibrate() {
        if (vibrator != null && hapticEnabled) {
            long now = SystemClock.uptimeMillis();
            // Suppose the last pulse was at 1000 ms. A call at 1100 ms returns because the gap of
            // 100 is under 125, and lastVibrateTime stays 1000. A call at 1130 ms vibrates and
            // moves it to 1130.
            if ((now - lastVibrateTime) < 125L/*msec*/) return;
            vibrator.vibrate(50L/*msec*/);
            lastVibrateTime = now;
        }
    }

    public static boolean readHapticSetting(Context context) {
        String name = Settings.System.HAPTIC_FEEDBACK_ENABLED;
        ContentResolver resolver = context.getContentResolver();
        // A missing setting defaults to 0, and only the stored value 1 counts as enabled.
        int setting = Settings.System.getInt(resolver, name, 0);
        return setting == 1;
    }
}
