package app.bean;

// Holder box for String
public class WechatAuthCodeEvent {
    /**
     * Mutable and may be null; the constructor checks nothing.
     */
    public String value;
    public WechatAuthCodeEvent(String value){
        this.value = value;
    }
}
