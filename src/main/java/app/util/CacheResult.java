package app.util;

/**
 * What a read of app.im.MmkvRxCache gives: the value stored under the key, or null when the key
 * is missing or could not be parsed. Entries of that cache carry no lifetime, so none is expired.
 */
public class CacheResult<T> {

    private final T value;

    public CacheResult(T value) {
        this.value = value;
    }

    public boolean isEmpty() {
        return value == null;
    }

    public boolean isExpired() {
        return false;
    }

    public T getValue() {
        return value;
    }

    public T getData() {
        return value;
    }
}
