/*
 * Runs the coarse-location permission flow for PoiCitySearchActivity under request code 4.
 * requestLocationPermission calls setLocationCity when the permission is already held, shows the
 * activity's rationale dialog when the system advises one, and otherwise asks the system. On a
 * grant, the result handler calls setLocationCity. On a denial it shows a settings dialog if the
 * system no longer offers a rationale. Otherwise it calls onLocationPermissionGranted, which is
 * the same call made when the rationale is cancelled.
 */
package app.ui;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.zalletia.letsgo.activities.PoiCitySearchActivity;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

public final class PoiCityLocationPermissions {
    private static final int REQUEST_LOCATION = 4;
    public static final String[] LOCATION_PERMISSIONS = new String[]{"android.permission.ACCESS_COARSE_LOCATION"};

    public static void onRequestPermissionsResult(@NonNull PoiCitySearchActivity activity, int requestCode, int[] grantResults) {
        // Only request code 4 is handled; any other code matches no case and nothing happens.
        switch (requestCode) {
            case REQUEST_LOCATION:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.setLocationCity();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, LOCATION_PERMISSIONS)) {
                    activity.showSettingsDialog();
                } else {
                    activity.onLocationPermissionGranted();
                }
        }
    }

    public static void requestLocationPermission(@NonNull PoiCitySearchActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, LOCATION_PERMISSIONS)) {
            activity.setLocationCity();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(activity, LOCATION_PERMISSIONS)) {
            activity.showRationaleDialog(new PoiCityLocationPermissionRequest(activity));
        } else {
            ActivityCompat.requestPermissions(activity, LOCATION_PERMISSIONS, REQUEST_LOCATION);
        }
    }

    public static final class PoiCityLocationPermissionRequest implements PermissionRequest {

        /**
         * The weak reference lets the activity be collected while the rationale is pending; both
         * callbacks then return without doing anything.
         */
        public final WeakReference<PoiCitySearchActivity> activityRef;

        public PoiCityLocationPermissionRequest(@NonNull PoiCitySearchActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void proceed() {
            PoiCitySearchActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            ActivityCompat.requestPermissions(activity, getLocationPermissions(), REQUEST_LOCATION);
        }

        @Override
        public void cancel() {
            // Cancelling the rationale calls the same method as a denial that still allows a
            // rationale, so both end alike.
            PoiCitySearchActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            activity.onLocationPermissionGranted();
        }
    }

    public static String[] getLocationPermissions() {
        return LOCATION_PERMISSIONS;
    }
}
