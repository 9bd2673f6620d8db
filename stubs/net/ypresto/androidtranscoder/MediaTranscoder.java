// Stand-in for android-transcoder (net.ypresto.androidtranscoder is not served): there is no video codec on the JVM,
// so transcodeVideo copies the input to the output unchanged on a worker thread and reports progress and the result
// to the listener on the main thread, as the library does.
package net.ypresto.androidtranscoder;

import android.os.Handler;
import android.os.Looper;

import net.ypresto.androidtranscoder.format.MediaFormatStrategy;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class MediaTranscoder {
  private static final MediaTranscoder INSTANCE = new MediaTranscoder();
  private final ExecutorService executor = Executors.newSingleThreadExecutor();

  public static MediaTranscoder getInstance() {
    return INSTANCE;
  }

  public Future<Void> transcodeVideo(String inPath, String outPath, MediaFormatStrategy outFormatStrategy,
                                     Listener listener) throws IOException {
    File in = new File(inPath);
    InputStream input = new FileInputStream(in);
    Handler handler = new Handler(Looper.getMainLooper());
    return executor.submit(() -> {
      long total = Math.max(in.length(), 1), done = 0;
      try (InputStream is = input; OutputStream out = new FileOutputStream(outPath)) {
        byte[] buf = new byte[64 * 1024];
        for (int n; (n = is.read(buf)) != -1; ) {
          if (Thread.currentThread().isInterrupted()) {
            handler.post(listener::onTranscodeCanceled);
            return null;
          }
          out.write(buf, 0, n);
          double progress = (done += n) / (double) total;
          handler.post(() -> listener.onTranscodeProgress(progress));
        }
      } catch (IOException e) {
        handler.post(() -> listener.onTranscodeFailed(e));
        return null;
      }
      handler.post(listener::onTranscodeCompleted);
      return null;
    });
  }

  public interface Listener {
    void onTranscodeProgress(double progress);

    void onTranscodeCompleted();

    void onTranscodeCanceled();

    void onTranscodeFailed(Exception exception);
  }
}
