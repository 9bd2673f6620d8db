package app.bean;

public class StringBooleanHolderP {
    public String text;
    /**
     * Both fields are mutable; text may also be null.
     */
    public boolean enabled;
    public StringBooleanHolderP(String text, boolean enabled){
        this.text = text;
        this.enabled = enabled;
    }
}
