package app.bean;

public class IntHolderJ {
    /**
     * Mutable, so a receiver can change value after construction.
     */
    public int value;

    public IntHolderJ(int value) {
        this.value = value;
    }
}
