package app.bean;

public class StringBooleanHolderP {
    public String btnStr;
    /**
     * Both fields are mutable; btnStr may also be null.
     */
    public boolean enabled;
    public StringBooleanHolderP(String btnStr, boolean enabled){
        this.btnStr = btnStr;
        this.enabled = enabled;
    }
}
