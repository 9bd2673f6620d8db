package app.bean;

public class StringHolderZ {
    /**
     * Final but may be null; nothing checks the argument.
     */
    public final String value;

    public StringHolderZ(String value) {
        this.value = value;
    }
}
