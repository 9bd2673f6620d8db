package app.bean;

public class IntHolderH {
    /**
     * Final, so value stays fixed once the holder is constructed.
     */
    public final int value;

    public IntHolderH(int value) {
        this.value = value;
    }
}
