package app.bean;

public class FeedTagEvent {
    public String text;
    /**
     * Both fields are mutable; text may also be null.
     */
    public boolean enabled;
    public FeedTagEvent(String text, boolean enabled){
        this.text = text;
        this.enabled = enabled;
    }
}
