package app.bean;

public class IntHolderW {
    /**
     * Final, so value stays fixed once the holder is constructed.
     */
    public final int value;

    public IntHolderW(int value) {
        this.value = value;
    }
}
