package dispatcher;

import androidx.annotation.NonNull;

import com.zalletia.letsgo.views.fragment.feed.FeedListFragment;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * Location permission for FeedListFragment's startLocating, in the manner of
 * app.ui.MainLocationPermissions: the fragment locates at once when allowed, shows its rationale
 * first when the system asks for one, and otherwise asks the system.
 */
public final class FeedListFragmentPermissionsDispatcher {
    private static final int REQUEST_STARTLOCATING = 5;
    public static final String[] PERMISSION_STARTLOCATING = new String[]{"android.permission.ACCESS_COARSE_LOCATION"};

    private FeedListFragmentPermissionsDispatcher() {
    }

    public static void startLocatingWithPermissionCheck(@NonNull FeedListFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_STARTLOCATING)) {
            target.startLocating();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STARTLOCATING)) {
            target.showLocationRationale(new FeedListFragmentStartLocatingPermissionRequest(target));
        } else {
            target.requestPermissions(PERMISSION_STARTLOCATING, REQUEST_STARTLOCATING);
        }
    }

    /**
     * A grant starts locating. A denial the system will no longer ask about points the user to
     * the settings; any other denial goes to onPermissionGranted, which carries on without a fix.
     */
    public static void onRequestPermissionsResult(@NonNull FeedListFragment target, int requestCode, int[] grantResults) {
        if (requestCode != REQUEST_STARTLOCATING) {
            return;
        }
        if (PermissionUtils.verifyPermissions(grantResults)) {
            target.startLocating();
        } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STARTLOCATING)) {
            target.showLocationPermissionDialog();
        } else {
            target.onPermissionGranted();
        }
    }

    /**
     * Weak reference, so a rationale dialog held open does not keep the fragment alive.
     */
    public static final class FeedListFragmentStartLocatingPermissionRequest implements PermissionRequest {
        public final WeakReference<FeedListFragment> targetRef;

        public FeedListFragmentStartLocatingPermissionRequest(@NonNull FeedListFragment target) {
            this.targetRef = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            FeedListFragment target = targetRef.get();
            if (target == null) {
                return;
            }
            target.requestPermissions(PERMISSION_STARTLOCATING, REQUEST_STARTLOCATING);
        }

        @Override
        public void cancel() {
            FeedListFragment target = targetRef.get();
            if (target == null) {
                return;
            }
            target.onPermissionGranted();
        }
    }
}
