/*
 * Opens the system app-details settings screen for a given package name, started for a result.
 */
package settings;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class AppSettingsLauncher {

    // 跳转到应用设置页面
    public static void openAppDetails(Activity activity, String packageName) {
        // A name such as app.demo becomes the URI package:app.demo.
        final Uri packageUri = Uri.parse("package:" + packageName);
        final Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri);
        // The result returns to the activity's onActivityResult with request code 14.
        activity.startActivityForResult(intent, 14);
    }
}
