/*
 * Empty marker class with no fields; receivers react to its type alone.
 */
package app.bean;

public class FeedDetailRefreshEvent {
}
