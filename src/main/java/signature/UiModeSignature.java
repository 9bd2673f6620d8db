/*
 * Combines the app-version key with the night-mode bits of the current UI mode, so cached images
 * are kept apart for light and dark display. forContext masks uiMode with UI_MODE_NIGHT_MASK
 * before wrapping the AppVersionSignature key. The digest, equals and hashCode each use both the
 * delegate and the mode.
 */
package signature;

import android.content.Context;
import android.content.res.Configuration;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.Util;

public final class UiModeSignature implements Key {
    public final Key delegate;
    public final int uiMode;

    public UiModeSignature(int uiMode, Key delegate) {
        this.uiMode = uiMode;
        this.delegate = delegate;
    }

    @NonNull
    public static Key forContext(@NonNull Context context) {
        Key appSignature = AppVersionSignature.get(context);
        int uiMode = context.getResources().getConfiguration().uiMode;
        // The mask keeps only the night bits, so other UI mode changes yield an equal signature
        // and do not split the cache.
        return new UiModeSignature(uiMode & Configuration.UI_MODE_NIGHT_MASK, appSignature);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest digest) {
        delegate.updateDiskCacheKey(digest);
        // After the delegate's bytes, the mode is written as four big-endian bytes, the default
        // ByteBuffer order.
        digest.update(ByteBuffer.allocate(4).putInt(uiMode).array());
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof UiModeSignature) {
            UiModeSignature other = (UiModeSignature) o;
            return uiMode == other.uiMode && delegate.equals(other.delegate);
        }

        return false;
    }

    @Override
    public int hashCode() {
        return Util.hashCode(delegate, uiMode);
    }
}
