/*
 * Takes frameCount evenly spaced frames between startMs and endMs from a local file or an HTTP URL
 * and saves each one as a JPEG under outputPath. After each frame it posts a FrameInfo holding the
 * saved path and the time to the handler. cancelled is volatile so that cancel, called from
 * another thread, is seen by the extraction loop.
 */
package app.video;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import app.entity.FrameInfo;
import logging.Logger;
import app.util.UrlUtils;

import java.util.HashMap;
import java.util.Map;

import lombok.SneakyThrows;

public class FrameExtractor {
    public Handler handler;

    public int width;
    public int height;
    public volatile boolean cancelled;


    public FrameExtractor(int width, int height, Handler handler) {
        this.handler = handler;
        this.width = width;
        this.height = height;
    }

    public final String extractFrame(MediaMetadataRetriever retriever, long time, String outputPath) {
        // getFrameAtTime takes microseconds, hence the factor of 1000. OPTION_CLOSEST_SYNC returns
        // the nearest sync frame, so the image can come from a time slightly different from the
        // requested one.
        Bitmap bitmap = retriever.getFrameAtTime(time * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        String destPath = null;
        if (bitmap != null) {
            Bitmap cropOutput = bitmap;
            // The file name combines the current time in ms with the frame time. When no bitmap is
            // returned, destPath stays null and that null path is still sent.
            destPath = VideoUtils.saveBitmap(cropOutput, outputPath, System.currentTimeMillis() + "_" + time + ".jpeg");
            if (!cropOutput.isRecycled()) {
                cropOutput.recycle();
            }
        }
        return destPath;
    }

    @SneakyThrows
    public void extractFrames(String path, String outputPath, long startMs, long endMs, int frameCount) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        // An invalid data source is only logged, and the loop below still runs against the
        // retriever.
        try {
            if (UrlUtils.isHttpUrl(path)) {
                Map<String, String> headers = new HashMap<>();
                retriever.setDataSource(path, headers);
            } else {
                retriever.setDataSource(path);
            }
        } catch (IllegalArgumentException ex) {
            Logger.log(ex.toString());
        }

        // Interval between extracted frames
        long avgMs = (endMs - startMs) / (frameCount - 1);
        // Example: startMs 0, endMs 9000 and frameCount 10 give avgMs 1000, so frames are taken at
        // 0, 1000 … 8000, and the last one is handled specially below.
        for (int i = 0; i < frameCount; i++) {
            if (cancelled) {
                Log.d("ExtractFrame", "-------ok-stop-stop-->>>>>>>>>");
                retriever.release();
                break;
            }

            long timeMs = i * avgMs + startMs;
            // The last frame is taken at endMs when spacing is at most one second; otherwise it is
            // taken 800 ms before endMs. Example: 0–20000 with 5 frames gives avgMs 5000, so the
            // last frame is at 19200.
            if (i == frameCount - 1) {
                if (avgMs > 1000L) {
                    timeMs = endMs - 800L;
                    sendFrame(extractFrame(retriever, timeMs, outputPath), timeMs);
                } else {
                    sendFrame(extractFrame(retriever, endMs, outputPath), endMs);
                }
                continue;
            }
            sendFrame(extractFrame(retriever, timeMs, outputPath), timeMs);
        }
        retriever.release();
    }

    /**
     * send a frame.
     *
     * @param path   the path of the image
     * @param timeMs the frame time
     */
    public final void sendFrame(String path, long timeMs) {
        FrameInfo frameInfo = new FrameInfo();
        frameInfo.path = path;
        frameInfo.timeMs = timeMs;

        // Message what is 0 and obj is the FrameInfo, and the handler receives it on its own
        // thread.
        Message message = handler.obtainMessage(0);
        message.obj = frameInfo;
        handler.sendMessage(message);
    }

    /**
     * cancel.
     */
    public void cancel() {
        // The flag takes effect at the next loop iteration, so the frame already being extracted
        // still completes and is sent.
        cancelled = true;
    }

}
