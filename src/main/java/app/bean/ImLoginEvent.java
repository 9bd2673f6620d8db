package app.bean;

public class ImLoginEvent {
    /**
     * Mutable, so a receiver can change value after construction.
     */
    public int value;

    public ImLoginEvent(int value) {
        this.value = value;
    }
}
