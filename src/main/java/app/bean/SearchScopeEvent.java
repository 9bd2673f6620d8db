package app.bean;

public class IntHolderY {
    public int value;

    public IntHolderY(int fops){
        // Parameter fops is stored in value, which stays mutable.
        this.value = fops;
    }
}
