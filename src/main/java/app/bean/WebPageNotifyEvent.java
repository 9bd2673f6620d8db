package app.bean;

public class WebPageNotifyEvent {
    /**
     * Not final; value may be null and can be replaced later.
     */
    public String value;

    public WebPageNotifyEvent(String value) {
        this.value = value;
    }
}
