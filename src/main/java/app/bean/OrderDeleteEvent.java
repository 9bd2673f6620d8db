package app.bean;

public class StringHolderG {
    /**
     * Final but may be null; nothing checks the argument.
     */
    public final String value;

    public StringHolderG(String value) {
        this.value = value;
    }
}
