package app.bean;

public class BooleanHolderC {
    /**
     * Boxed Boolean, so value can be null as well as true/false.
     */
    public final Boolean value;

    public BooleanHolderC(Boolean value) {
        this.value = value;
    }
}
