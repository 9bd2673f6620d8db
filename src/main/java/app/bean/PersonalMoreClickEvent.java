/*
 * Unboxes a Boolean argument into a final boolean, so passing null throws NullPointerException.
 */
package app.bean;

public class PersonalMoreClickEvent {
    public final boolean currentUser;

    public PersonalMoreClickEvent(Boolean currentUser) {
        this.currentUser = currentUser;
    }
}
