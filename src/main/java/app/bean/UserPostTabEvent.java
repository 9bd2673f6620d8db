package app.bean;

public class IntHolderD {
    public final int value;

    /**
     * Unboxed into an int, so a null argument throws NullPointerException.
     */
    public IntHolderD(Integer value) {
        this.value = value;
    }
}
