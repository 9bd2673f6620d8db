/*
 * Carries one String in a public final field fixed at construction.
 */
package app.bean;

public class ImageSaveEvent {
    public final String value;

    public ImageSaveEvent(String value) {
        this.value = value;
    }
}
