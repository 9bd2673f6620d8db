package app.bean;

public class StringHolderH1 {
    /**
     * Not final; text may be null and can be replaced later.
     */
    public String text;

    public StringHolderH1(String text) {
        this.text = text;
    }
}
