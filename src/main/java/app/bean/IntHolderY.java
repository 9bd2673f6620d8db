package app.bean;

public class IntHolderY {
    public int qiniuFops;

    public IntHolderY(int fops){
        // Parameter fops is stored in qiniuFops, which stays mutable.
        this.qiniuFops = fops;
    }
}
