/*
 * Wraps any non-null object as a Glide Key. Equality and hashing delegate to the wrapped object,
 * while the disk cache digest receives the bytes of its toString encoded in Key.CHARSET.
 */
package signature;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.Preconditions;

public final class ObjectKey implements Key {

    public final Object object;

    public ObjectKey(@NonNull Object object) {
        // Null is rejected here, so equals, hashCode and the digest can call the object's methods
        // without checks.
        this.object = Preconditions.checkNotNull(object);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ObjectKey) {
            ObjectKey other = (ObjectKey) o;
            return this.object.equals(other.object);
        } else {
            return false;
        }
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The disk key comes from toString, so two wrapped objects with the same string form give
        // the same disk cache entry.
        messageDigest.update(this.object.toString().getBytes(Key.CHARSET));
    }

    @Override
    public int hashCode() {
        return this.object.hashCode();
    }

    @Override
    public String toString() {
        return "ObjectKey{object=" + this.object + '}';
    }
}
