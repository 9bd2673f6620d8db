package app.bean;

public class SubjectTabEvent {
    /**
     * Mutable, so a receiver can change value after construction.
     */
    public int value;

    public SubjectTabEvent(int value) {
        this.value = value;
    }
}
