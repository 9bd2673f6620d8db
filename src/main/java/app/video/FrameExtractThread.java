/*
 * Runs FrameExtractor.extractFrames on its own thread. cancel forwards to the extractor's volatile
 * flag, which the extraction loop checks before each frame.
 */
package app.video;

import android.os.Handler;

public class FrameExtractThread extends Thread {
    public FrameExtractor extractor;
    public String path;
    public String outputPath;
    public long startMs;
    public long endMs;
    public int frameCount;

    public FrameExtractThread(int width, int height, Handler handler, String path, String outputPath,
                              long startMs, long endMs, int frameCount) {
        this.path = path;
        this.outputPath = outputPath;
        this.startMs = startMs;
        this.endMs = endMs;
        this.frameCount = frameCount;
        extractor = new FrameExtractor(width, height, handler);
    }

    public void cancel() {
        if (extractor != null) {
            extractor.cancel();
        }
    }

    @Override
    public void run() {
        // No Runnable target is passed to this Thread, so super.run() does nothing and only the
        // extraction does work.
        super.run();
        extractor.extractFrames(path, outputPath, startMs, endMs, frameCount);
    }
}
