package app.bean;

public class SaveImageEvent {
    /**
     * Not final; url may be null and can be replaced later.
     */
    public String url;

    public SaveImageEvent(String url){
        this.url = url;
    }
}
