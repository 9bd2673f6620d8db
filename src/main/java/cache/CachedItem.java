package cache;

/**
 * A value kept in a KeyValueStore under its key.
 */
public class CachedItem {
}
