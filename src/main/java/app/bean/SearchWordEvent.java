package app.bean;

public class SearchWordEvent {
    /**
     * Not final; value may be null and can be replaced later.
     */
    public String value;
    public SearchWordEvent(String value) { this.value = value; }
}
