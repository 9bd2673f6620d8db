package app.bean;

public class IntHolderE1 {
    /**
     * Final, so value stays fixed once the holder is constructed.
     */
    public final int value;

    public IntHolderE1(int value){
        this.value = value;
    }
}
