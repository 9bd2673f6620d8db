package app.bean;

public class IntHolderF {
    public final int value;

    /**
     * Parameter val becomes value, which is fixed after construction.
     */
    public IntHolderF(int val) {
        this.value = val;
    }
}
