package app.bean;

public class IntHolderJ {
    /**
     * Mutable, so a receiver can change index after construction.
     */
    public int index;

    public IntHolderJ(int index) {
        this.index = index;
    }
}
