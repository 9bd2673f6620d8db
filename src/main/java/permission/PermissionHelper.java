/*
 * Drives the storage-write permission flow for an image fragment and a profile activity.
 * requestStoragePermission opens the image at once when access is already held; otherwise it shows
 * a rationale through PermissionRationaleCallback or requests directly. Every request uses code 1,
 * and both onRequestPermissionsResult overloads act only on that code. After a permanent denial
 * the fragment path calls the fragment's requestStoragePermission, while the profile path shows a
 * settings dialog instead.
 */
package permission;

import android.Manifest;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.zalletia.letsgo.activities.deeplink.PersonalProfileActivity;
import com.zalletia.letsgo.views.fragment.image.ImageViewFragment;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

public final class PermissionHelper {

    /**
     * One code is shared by the request calls and both result handlers, so the results route back
     * to the matching branch.
     */
    private static final int REQUEST_CODE_STORAGE_PERMISSION = 1;

    public static final String[] storagePermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public static void onRequestPermissionsResult(@NonNull ImageViewFragment imageViewFragment,
                                                  int requestCode,
                                                  int[] grantResults) {
        // Any code other than REQUEST_CODE_STORAGE_PERMISSION falls through the switch and nothing
        // happens.
        switch (requestCode) {
            case REQUEST_CODE_STORAGE_PERMISSION:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    // All permissions are granted.
                    imageViewFragment.openImageExternally();
                } else {
                    // No rationale is to be shown: the user selected to not be asked again.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(imageViewFragment, storagePermissions)) {
                        // This branch is reached only on denial when the system no longer offers a
                        // rationale.
                        imageViewFragment.requestStoragePermission();
                    } else {
                        // The permission was denied.
                        imageViewFragment.doNothing();
                    }
                }
                break;
        }
    }

    /**
     * The profile screen's storage result: granted opens the album, a permanent denial offers the
     * app settings.
     */
    public static void onRequestPermissionsResult(@NonNull PersonalProfileActivity activity,
                                                  int requestCode,
                                                  int[] grantResults) {
        // Other request codes are ignored, and a denial that still allows a rationale leaves the
        // screen unchanged.
        if (requestCode == REQUEST_CODE_STORAGE_PERMISSION) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                activity.pickPhoto();
            } else if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, storagePermissions)) {
                activity.showStoragePermissionDialog();
            }
        }
    }

    /**
     * Fragment.requestPermissions delivers its result to the fragment's own
     * onRequestPermissionsResult under code 1, which the first overload matches.
     */
    public static void requestStoragePermission(@NonNull ImageViewFragment imageViewFragment) {
        // Check if we have write permission
        final FragmentActivity activity = imageViewFragment.requireActivity();
        if (PermissionUtils.hasSelfPermissions(activity, storagePermissions)) {
            // We have storage access.
            imageViewFragment.openImageExternally();
            return;
        }

        // Check if a rationale should be shown
        if (PermissionUtils.shouldShowRequestPermissionRationale(imageViewFragment, storagePermissions)) {
            // Show the rationale, the callback requests the permission or cancels
            final PermissionRationaleCallback onFinished =
                    new PermissionRationaleCallback(imageViewFragment);
            // The dialog's outcome arrives through the callback: proceed requests the permission,
            // and cancel leads to doNothing.
            imageViewFragment.showPermissionRequest(onFinished);
        } else {
            // Request the permission directly
            imageViewFragment.requestPermissions(storagePermissions, REQUEST_CODE_STORAGE_PERMISSION);
        }
    }

    public static String[] getStoragePermissions() {
        return storagePermissions;
    }

    /**
     * Holds the fragment weakly so a pending rationale does not keep a destroyed fragment alive;
     * once the fragment is collected, proceed and cancel do nothing.
     */
    public static final class PermissionRationaleCallback implements PermissionRequest {

        public final WeakReference<ImageViewFragment> fragmentRef;

        public PermissionRationaleCallback(@NonNull ImageViewFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void proceed() {
            final ImageViewFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }

            // The same request code is used again so the answer reaches the first
            // onRequestPermissionsResult overload.
            fragment.requestPermissions(
                    PermissionHelper.getStoragePermissions(),
                    REQUEST_CODE_STORAGE_PERMISSION);
        }

        @Override
        public void cancel() {
            final ImageViewFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }

            fragment.doNothing();
        }
    }
}
