/*
 * Holds a boxed Boolean in a final field, so it may be true, false or null.
 */
package app.bean;

public class LoginStateEvent {
    public final Boolean value;

    public LoginStateEvent(Boolean value) {
        this.value = value;
    }
}
