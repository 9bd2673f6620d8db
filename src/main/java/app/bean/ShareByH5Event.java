package app.bean;

public class ShareByH5Event {
    /**
     * Primitive, so enabled is never null; defaults are explicit here.
     */
    public boolean enabled;

    public ShareByH5Event(boolean enabled) {
        this.enabled = enabled;
    }
}
