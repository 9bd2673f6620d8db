package app.bean;

public class BooleanHolderN {
    public final boolean flag;

    /**
     * Unboxed into a boolean, so passing null throws NullPointerException.
     */
    public BooleanHolderN(Boolean flag) {
        this.flag = flag;
    }
}
