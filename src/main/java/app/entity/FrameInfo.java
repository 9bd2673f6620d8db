package app.entity;

/**
 * One frame taken from a video: the image file it was saved to and its time in the video.
 */
public class FrameInfo {
    public String path;
    public long timeMs;
    public int index;
}
