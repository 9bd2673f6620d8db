/*
 * Runs the coarse-location permission flow for MainActivity under request code 2.
 * requestLocationPermission calls requestLocation at once if the permission is already held. If
 * the system advises a rationale, it hands the activity a MainLocationPermissionRequest to show
 * one; otherwise it asks the system directly. onRequestPermissionsResult calls requestLocation
 * only when every result is granted, and a denial does nothing further.
 */
package app.ui;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.zalletia.letsgo.activities.MainActivity;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

public final class MainLocationPermissions {
    private static final int REQUEST_LOCATION = 2;
    public static final String[] LOCATION_PERMISSIONS = new String[]{"android.permission.ACCESS_COARSE_LOCATION"};

    public static void onRequestPermissionsResult(@NonNull MainActivity activity, int requestCode, int[] grantResults) {
        // Results for other request codes belong to other flows and are ignored here.
        if (requestCode != REQUEST_LOCATION) {
            return;
        }

        if (PermissionUtils.verifyPermissions(grantResults)) {
            activity.requestLocation();
        }
    }

    public static void requestLocationPermission(@NonNull MainActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, LOCATION_PERMISSIONS)) {
            activity.requestLocation();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(activity, LOCATION_PERMISSIONS)) {
            activity.showLocationRationale(new MainLocationPermissionRequest(activity));
        } else {
            ActivityCompat.requestPermissions(activity, LOCATION_PERMISSIONS, REQUEST_LOCATION);
        }
    }

    public static final class MainLocationPermissionRequest implements PermissionRequest {
        /**
         * The weak reference keeps a pending rationale callback from holding the activity alive;
         * if the activity has been collected, proceed does nothing.
         */
        public final WeakReference<MainActivity> activityRef;

        public MainLocationPermissionRequest(@NonNull MainActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void proceed() {
            MainActivity activity = this.activityRef.get();
            if (activity == null) {
                return;
            }
            ActivityCompat.requestPermissions(activity, getLocationPermissions(), REQUEST_LOCATION);
        }

        @Override
        public void cancel() {
            // nothing
        }
    }

    public static String[] getLocationPermissions() {
        return LOCATION_PERMISSIONS;
    }
}
