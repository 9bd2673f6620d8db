/*
 * Builds one Glide cache key per package from the app's versionCode and caches it in a concurrent
 * map. get looks up CACHE first and calls create only on a miss. create reads the PackageInfo and
 * wraps its version string in an ObjectKey.
 */
package signature;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import com.bumptech.glide.load.Key;

public final class AppVersionSignature {
    public static final ConcurrentMap<String, Key> CACHE = new ConcurrentHashMap<>();

    @Nullable
    public static PackageInfo getPackageInfo(@NonNull Context context) {
        PackageInfo info = null;

        try {
            info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // On lookup failure the error is logged and null is returned, which getVersionString
            // handles.
            Log.e("AppVersionSignature", "Cannot resolve info for" + context.getPackageName(), e);
        }

        return info;
    }

    @NonNull
    public static String getVersionString(@Nullable PackageInfo info) {
        // With no PackageInfo, a random UUID is used. Because get caches the key, it stays fixed
        // for this process but differs from one process to the next.
        return info != null ? String.valueOf(info.versionCode) : UUID.randomUUID().toString();
    }

    @NonNull
    public static Key get(@NonNull Context context) {
        String packageName = context.getPackageName();
        Key signature = CACHE.get(packageName);
        if (signature == null) {
            signature = create(context);
            // putIfAbsent returns an existing key if another thread stored one first; keeping that
            // key makes every caller for the package share one value.
            Key currentSignature = CACHE.putIfAbsent(packageName, signature);
            if (currentSignature != null) {
                signature = currentSignature;
            }
        }
        return signature;
    }

    @NonNull
    public static Key create(@NonNull Context context) {
        PackageInfo info = getPackageInfo(context);
        String versionCode = getVersionString(info);
        return new ObjectKey(versionCode);
    }
}
