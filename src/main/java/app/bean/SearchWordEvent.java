package app.bean;

public class StringHolderR {
    /**
     * Not final; value may be null and can be replaced later.
     */
    public String value;
    public StringHolderR(String value) { this.value = value; }
}
