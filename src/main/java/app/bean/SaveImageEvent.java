package app.bean;

public class StringHolderY {
    /**
     * Not final; fileKey may be null and can be replaced later.
     */
    public String fileKey;

    public StringHolderY(String fileKey){
        this.fileKey = fileKey;
    }
}
