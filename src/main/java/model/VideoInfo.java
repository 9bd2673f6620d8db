package model;

/**
 * What a video file says about itself: size in pixels, length, rotation in degrees and bitrate.
 */
public class VideoInfo {
    public final int videoWidth;
    public final int videoHeight;
    public final int durationMs;
    public final int rotation;
    public final int bitrate;

    public VideoInfo(int videoWidth, int videoHeight, int durationMs, int rotation, int bitrate) {
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
        this.durationMs = durationMs;
        this.rotation = rotation;
        this.bitrate = bitrate;
    }
}
