package app.bean;

public class FeedTagEvent {
    public String tag;
    /**
     * Both fields are mutable; tag may also be null.
     */
    public boolean selected;
    public FeedTagEvent(String tag, boolean selected){
        this.tag = tag;
        this.selected = selected;
    }
}
