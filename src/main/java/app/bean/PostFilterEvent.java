package app.bean;

public class StringHolderB {
    /**
     * Not final; value may be null and can be replaced later.
     */
    public String value;

    public StringHolderB(String value){
        this.value = value;
    }
}
