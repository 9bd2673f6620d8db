/*
 * Carries one int in a public final field fixed at construction.
 */
package app.bean;

public class PostSortEvent {
    public final int value;

    public PostSortEvent(int value) {
        this.value = value;
    }
}
