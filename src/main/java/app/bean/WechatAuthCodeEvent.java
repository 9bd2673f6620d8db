package app.bean;

// Holder box for String
public class StringHolderK {
    /**
     * Mutable and may be null; the constructor checks nothing.
     */
    public String value;
    public StringHolderK(String value){
        this.value = value;
    }
}
