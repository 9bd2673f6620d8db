package app.bean;

public class IntHolderA {
    /**
     * Mutable, so a receiver can change value after construction.
     */
    public int value;

    public IntHolderA(int value) {
        this.value = value;
    }
}
