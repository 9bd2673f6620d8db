package app.bean;

public class IntStringHolderX {
    public final int qiniuFops;
    public final String fileKey;

    public IntStringHolderX(int fops, String fileKey){
        // Parameter fops is stored as qiniuFops; both fields are final.
        this.qiniuFops = fops;
        this.fileKey = fileKey;
    }
}
