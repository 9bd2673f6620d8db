package app.bean;

public class PostFilterEvent {
    /**
     * Not final; value may be null and can be replaced later.
     */
    public String value;

    public PostFilterEvent(String value){
        this.value = value;
    }
}
