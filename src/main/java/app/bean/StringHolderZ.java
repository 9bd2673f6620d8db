package app.bean;

public class StringHolderZ {
    /**
     * Final but may be null; nothing checks the argument.
     */
    public final String feedId;

    public StringHolderZ(String feedId) {
        this.feedId = feedId;
    }
}
