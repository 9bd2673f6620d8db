package app.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bumptech.glide.util.Util;

/**
 * A class for creating a key from 2 or 3 component classes.
 */
public class MultiClassKey {
    public Class<?> first;
    public Class<?> second;
    public Class<?> third;

    /**
     * Leaves all three classes null, so setClasses must run before equals or hashCode, which
     * dereference first and second.
     */
    public MultiClassKey() {}

    /**
     * Creates a key from the given component classes.
     *
     * @param first  the class to use as the first component class
     * @param second the class to use as the second component class
     * @param third  the class to use as the third component class, may be null
     */
    public MultiClassKey(@NonNull Class<?> first, @NonNull Class<?> second,
                         @Nullable Class<?> third) {
        setClasses(first, second, third);
    }

    /**
     * Sets the component classes of this key.
     *
     * @param first  the class to use as the first component class
     * @param second the class to use as the second component class
     * @param third  the class to use as the third component class, may be null
     */
    public void setClasses(@NonNull Class<?> first, @NonNull Class<?> second,
                           @Nullable Class<?> third) {
        // The fields stay mutable, so changing them while the key is stored in a hash-based
        // collection changes its hash code.
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        MultiClassKey that = (MultiClassKey) o;
        // first and second must be non-null here, or a NullPointerException is thrown.
        if (!first.equals(that.first)) {
            return false;
        }
        if (!second.equals(that.second)) {
            return false;
        }
        // third is the only component that may be null, so it is compared separately.
        return Util.bothNullOrEqual(third, that.third);
    }

    @Override
    public int hashCode() {
        int result = first.hashCode();
        result = 31 * result + second.hashCode();
        // A null third adds 0, so the hash then depends only on first and second.
        result = 31 * result + (third != null ? third.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "MultiClassKey{" + "first=" + first + ", second=" + second + '}';
    }
}
