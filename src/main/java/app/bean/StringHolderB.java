package app.bean;

public class StringHolderB {
    /**
     * Not final; text may be null and can be replaced later.
     */
    public String text;

    public StringHolderB(String text){
        this.text = text;
    }
}
