package app.bean;

public class IntHolderI {
    /**
     * Mutable, so a receiver can change value after construction.
     */
    public int value;

    public IntHolderI(int value) {
        this.value = value;
    }
}
