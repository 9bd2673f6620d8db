/*
 * Gates two WebBrowserActivity actions on the storage write permission: picking a photo (request
 * code 5) and saving an image URL (request code 6). Each request method runs its action at once
 * when the permission is held, shows the storage rationale dialog when the system advises one, and
 * otherwise asks the system. A save keeps its URL in the static pendingSaveRequest so it survives
 * the system prompt; onRequestPermissionsResult grants that request on success and clears it after
 * every save result. On a denial, both flows show a permission settings dialog if no rationale is
 * offered and cancel the file chooser otherwise.
 */
package app.ui;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.zalletia.letsgo.activities.WebBrowserActivity;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

public final class WebBrowserPermissions {
    private static final int REQUEST_PICK_PHOTO = 5;
    private static final int REQUEST_SAVE_PHOTO = 6;
    public static final String[] PICK_PHOTO_PERMISSIONS = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};
    public static final String[] SAVE_PHOTO_PERMISSIONS = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};
    /**
     * The pending request is static, so it is shared by every WebBrowserActivity instance, and a
     * second save started before the first result arrives replaces the first.
     */
    public static GrantableRequest pendingSaveRequest = null;

    public static void requestPickPhoto(@NonNull WebBrowserActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, PICK_PHOTO_PERMISSIONS)) {
            activity.pickPhoto();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(activity, PICK_PHOTO_PERMISSIONS)) {
            // The rationale dialog receives a fresh request object; its proceed re-asks under code
            // 5 and its cancel ends the file chooser.
            activity.showStorageRationaleDialog(new PickPhotoPermissionRequest(activity));
        } else {
            ActivityCompat.requestPermissions(activity, PICK_PHOTO_PERMISSIONS, REQUEST_PICK_PHOTO);
        }
    }

    public static final class PickPhotoPermissionRequest implements PermissionRequest {
        /**
         * The weak reference lets the activity be collected while a rationale is showing; each
         * callback then returns without acting.
         */
        public final WeakReference<WebBrowserActivity> activityRef;

        public PickPhotoPermissionRequest(@NonNull WebBrowserActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void proceed() {
            WebBrowserActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            ActivityCompat.requestPermissions(activity, getPickPhotoPermissions(), REQUEST_PICK_PHOTO);
        }

        @Override
        public void cancel() {
            WebBrowserActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            activity.cancelFileChooser();
        }
    }

    public static void requestSavePhoto(@NonNull WebBrowserActivity activity, String imageUrl) {
        if (PermissionUtils.hasSelfPermissions(activity, SAVE_PHOTO_PERMISSIONS)) {
            activity.savePhoto(imageUrl);
        } else {
            // The request is stored before either branch, so the URL is available when the result
            // arrives, whether the user went through the rationale's proceed or the direct prompt.
            pendingSaveRequest = new SavePhotoPermissionRequest(activity, imageUrl);
            if (PermissionUtils.shouldShowRequestPermissionRationale(activity, SAVE_PHOTO_PERMISSIONS)) {
                activity.showStorageRationaleDialog(pendingSaveRequest);
            } else {
                ActivityCompat.requestPermissions(activity, SAVE_PHOTO_PERMISSIONS, REQUEST_SAVE_PHOTO);
            }
        }
    }

    public static final class SavePhotoPermissionRequest implements GrantableRequest {
        public final WeakReference<WebBrowserActivity> activityRef;
        /**
         * Holds the imageUrl passed to requestSavePhoto; grant passes it unchanged to savePhoto.
         */
        public final String photoPath;

        public SavePhotoPermissionRequest(@NonNull WebBrowserActivity activity, String photoPath) {
            activityRef = new WeakReference<>(activity);
            this.photoPath = photoPath;
        }

        @Override
        public void grant() {
            WebBrowserActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            activity.savePhoto(photoPath);
        }

        @Override
        public void proceed() {
            WebBrowserActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            ActivityCompat.requestPermissions(activity, getSavePhotoPermissions(), REQUEST_SAVE_PHOTO);
        }

        @Override
        public void cancel() {
            WebBrowserActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            activity.cancelFileChooser();
        }
    }

    public static String[] getPickPhotoPermissions() {
        return PICK_PHOTO_PERMISSIONS;
    }

    public static String[] getSavePhotoPermissions() {
        return SAVE_PHOTO_PERMISSIONS;
    }

    public static void onRequestPermissionsResult(@NonNull WebBrowserActivity activity, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_PICK_PHOTO:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.pickPhoto();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, PICK_PHOTO_PERMISSIONS)) {
                    activity.showStoragePermissionDialog();
                } else {
                    activity.cancelFileChooser();
                }
                break;
            case REQUEST_SAVE_PHOTO:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    // If no save request is pending when a grant arrives, nothing is saved.
                    if (pendingSaveRequest != null) {
                        pendingSaveRequest.grant();
                    }
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, SAVE_PHOTO_PERMISSIONS)) {
                    activity.showStoragePermissionDialog();
                } else {
                    activity.cancelFileChooser();
                }
                // The request is cleared on every save result, granted or not, so a later result
                // cannot save an old URL.
                pendingSaveRequest = null;
                break;
        }
    }
}
