package app.bean;

public class IntHolderA {
    /**
     * Mutable, so a receiver can change count after construction.
     */
    public int count;

    public IntHolderA(int count) {
        this.count = count;
    }
}
