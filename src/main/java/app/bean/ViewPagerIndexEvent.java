package app.bean;

public class IntHolderE {
    /**
     * Final, so value stays fixed once the holder is constructed.
     */
    public final int value;

    public IntHolderE(int value) {
        this.value = value;
    }
}
