package app.bean;

public class IntStringHolderX {
    public final int qiniuFops;
    public final String text;

    public IntStringHolderX(int fops, String text){
        // Parameter fops is stored as qiniuFops; both fields are final.
        this.qiniuFops = fops;
        this.text = text;
    }
}
