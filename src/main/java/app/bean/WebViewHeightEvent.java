package app.bean;

public class WebViewHeightEvent {
    /**
     * Mutable, so a receiver can change value after construction.
     */
    public int value;

    public WebViewHeightEvent(int value) {
        this.value = value;
    }
}
