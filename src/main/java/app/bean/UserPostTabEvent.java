/*
 * Unboxes an Integer argument into a final int, so passing null throws NullPointerException.
 */
package app.bean;

public class UserPostTabEvent {
    public final int value;

    public UserPostTabEvent(Integer value) {
        this.value = value;
    }
}
