package app.bean;

public class StringHolderH1 {
    /**
     * Not final; value may be null and can be replaced later.
     */
    public String value;

    public StringHolderH1(String value) {
        this.value = value;
    }
}
