package app.bean;

public class IntHolderI {
    /**
     * Mutable, so a receiver can change step after construction.
     */
    public int step;

    public IntHolderI(int step) {
        this.step = step;
    }
}
