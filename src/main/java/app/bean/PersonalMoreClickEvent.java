package app.bean;

public class PersonalMoreClickEvent {
    public final boolean flag;

    /**
     * Unboxed into a boolean, so passing null throws NullPointerException.
     */
    public PersonalMoreClickEvent(Boolean flag) {
        this.flag = flag;
    }
}
