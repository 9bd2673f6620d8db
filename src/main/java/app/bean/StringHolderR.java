package app.bean;

public class StringHolderR {
    /**
     * Not final; phoneNumber may be null and can be replaced later.
     */
    public String phoneNumber;
    public StringHolderR(String phoneNumber) { this.phoneNumber = phoneNumber; }
}
