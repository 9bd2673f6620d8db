/*
 * Holds a position and a path from its caller; neither value is checked.
 */
package app.bean;

public class ImageDeleteEvent {
    public final int position;
    public final String path;

    public ImageDeleteEvent(int position, String path){
        // Both fields are final.
        this.position = position;
        this.path = path;
    }
}
