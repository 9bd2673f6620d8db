/*
 * Static helpers for the video flow: copying and deleting files, trimming a clip by remuxing its
 * samples into an MP4 without re-encoding, choosing thumbnail cache folders, and saving bitmaps as
 * JPEG. trimObservable and compressObservable wrap the trim and compress work as RxJava
 * Observables. compressVideo reports progress as ProgressResult items, where the percentage comes
 * first and the output path arrives only with the final 100.
 */
package app.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaMuxer;
import android.os.Environment;
import android.util.Log;

import androidx.annotation.NonNull;

import net.ypresto.androidtranscoder.MediaTranscoder;
import app.entity.ProgressResult;
import logging.Logger;
import app.util.CommonUtils;
import app.util.PostActions;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

public class VideoUtils {

    public static final String TAG = "e";

    /**
     * The screen width minus 16 dp is divided by 10, so ten thumbnails fit across. It is computed
     * once, when the class is initialised.
     */
    public static final int THUMB_WIDTH = (int) ((PostActions.getScreenWidth() - PostActions.dpToPx(16)) / 10);
    public static final int THUMB_HEIGHT = (int) PostActions.dpToPx(62);


    /**
     * The loop stops when read returns -1 at end of file. Neither stream is closed here; the
     * caller owns both.
     */
    public static void copyStream(FileInputStream in, FileOutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int len;
        while ((len = in.read(buffer)) > 0) {
            out.write(buffer, 0, len);
        }
    }

    /**
     * The nested try/finally closes both streams even if opening the output or copying fails. The
     * output is opened only after the input opens, so a missing source creates no output file.
     */
    public static void copyFile(String fromPath, String toPath) throws IOException {
        FileInputStream in = new FileInputStream(fromPath);
        try {
            FileOutputStream out = new FileOutputStream(toPath);
            try {
                copyStream(in, out);
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }

    /**
     * Children are deleted depth-first before their parent, because File.delete fails on a
     * non-empty directory. Delete results are ignored, and a plain file is simply deleted.
     */
    public static void deleteRecursively(File directory) {
        File[] childFiles;
        if (directory.isDirectory() && (childFiles = directory.listFiles()) != null && childFiles.length > 0) {
            for (int i = 0; i < childFiles.length; i++) {
                deleteRecursively(childFiles[i]);
            }
        }
        directory.delete();
    }

    /**
     * @param resPath   视频路径
     * @param outPath   保存路径
     * @param startMs   开始时间 ms
     * @param endMs     结束时间 ms
     * @param keepAudio 保留音频轨道
     * @param keepVideo 保留视频轨道
     * @throws IOException 抛出异常
     */
    public static void trimMedia(String resPath, String outPath, int startMs, int endMs,
                                 boolean keepAudio, boolean keepVideo) throws IOException {
        MediaExtractor extractor;
        extractor = new MediaExtractor();
        try {
        extractor.setDataSource(resPath);

        int trackCount = extractor.getTrackCount();
        //multiplexer for creating a MP4 file
        MediaMuxer muxer = new MediaMuxer(outPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        try {

        final Map<Integer, Integer> indexMap = new HashMap<>(trackCount);
        int maxBufferSize = -1;
        for (int i = 0; i < trackCount; i++) {
            MediaFormat format = extractor.getTrackFormat(i);
            String mime = format.getString(MediaFormat.KEY_MIME);
            boolean selected = false;
            if (mime.startsWith("audio/")) {
                selected = keepAudio;
            } else if (mime.startsWith("video/")) {
                selected = keepVideo;
            }
            if (selected) {
                extractor.selectTrack(i);
                int dstIndex = muxer.addTrack(format);
                indexMap.put(i, dstIndex);

                if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                    int newSize = format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE);
                    maxBufferSize = newSize > maxBufferSize ? newSize : maxBufferSize;
                }
            }
        }
        // If no selected track declares a maximum input size, the buffer falls back to 1 MiB.
        if (maxBufferSize < 0) {
            maxBufferSize = 1 * 1024 * 1024;
        }

        // The rotation is read with a separate retriever, which is released in finally. It must be
        // applied as an orientation hint before muxer.start().
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        String degreesString;
        try {
            mmr.setDataSource(resPath);
            degreesString = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
        } finally {
            mmr.release();
        }
        if (degreesString != null) {
            // A non-numeric rotation value would throw NumberFormatException out of this method.
            int degrees = Integer.parseInt(degreesString);
            if (degrees >= 0) {
                muxer.setOrientationHint(degrees);
            }
        }

        if (startMs > 0) {
            // SEEK_TO_CLOSEST_SYNC moves every selected track to the sync sample nearest startMs,
            // so the output can begin slightly before or after startMs.
            extractor.seekTo(startMs * 1000L, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
        }

        ByteBuffer dstBuffer = ByteBuffer.allocate(maxBufferSize);
        MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();

        // start() comes after every addTrack and the orientation hint, because the muxer accepts
        // neither once started.
        muxer.start();

        while (true) {
            bufferInfo.offset = 0;
            // readSampleData returns a negative size once no selected track has samples left.
            bufferInfo.size = extractor.readSampleData(dstBuffer, 0);
            if (bufferInfo.size < 0) {
                Log.d(TAG, "Saw input EOS.");
                bufferInfo.size = 0;
                break;
            } else {
                bufferInfo.presentationTimeUs = extractor.getSampleTime();
                // endMs of 0 or less means no end bound. Otherwise copying stops at the first
                // sample, from any track, whose time exceeds endMs*1000 µs; for example, with
                // endMs 5000 a sample at 5,000,001 µs ends the loop.
                if (endMs > 0 && bufferInfo.presentationTimeUs > (endMs * 1000L)) {
                    Log.d(TAG, "The current sample is over the trim end time.");
                    break;
                } else {
                    bufferInfo.flags = extractor.getSampleFlags();
                    int trackIndex = extractor.getSampleTrackIndex();
                    // getSampleTrackIndex only returns selected tracks, and every selected track
                    // has an entry in indexMap.
                    muxer.writeSampleData(indexMap.get(trackIndex), dstBuffer, bufferInfo);
                    extractor.advance();
                }
            }
        }
        // The muxer is stopped only on the normal path; the finally blocks release the muxer and
        // then the extractor in every case.
        muxer.stop();
        } finally {
            muxer.release();
        }
        } finally {
            extractor.release();
        }
    }

    /**
     * Uses the external cache when storage is mounted and the internal cache otherwise. The
     * small_video/thumb path under it is created when missing, and the mkdirs result is not
     * checked.
     */
    public static String getThumbDir(Context context) {
        File baseDir;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            baseDir = context.getExternalCacheDir();
        } else {
            baseDir = context.getCacheDir();
        }
        File imageDir = new File(
                baseDir.getAbsolutePath() + File.separator + "small_video" + File.separator +
                        "thumb");
        if (!imageDir.exists()) {
            imageDir.mkdirs();
        }
        return imageDir.getAbsolutePath();
    }

    /**
     * Same choice of base directory as getThumbDir, with thumb_cover as the leaf folder.
     */
    public static String getThumbCoverDir(Context context) {
        File baseDir;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            baseDir = context.getExternalCacheDir();
        } else {
            baseDir = context.getCacheDir();
        }
        File imageDir = new File(
                baseDir.getAbsolutePath() + File.separator + "small_video" + File.separator +
                        "thumb_cover");
        if (!imageDir.exists()) {
            imageDir.mkdirs();
        }
        return imageDir.getAbsolutePath();
    }


    public static Observable<ProgressResult<String>> compressObservable(String resPath,
                                                                        int videoBit, String outputPath) {
        // Observable.create defers the work until subscription, and the compression starts on the
        // subscribing thread.
        return Observable.create(emitter -> compressVideo(videoBit, resPath, outputPath, emitter));
    }

    public static Observable<String> trimObservable(String resPath, String outputPath,
                                                    int totalDuration, int startMs, int endMs) {

        return Observable.create(emitter -> trimVideo(startMs, endMs, totalDuration, resPath, outputPath, emitter));
    }

    public static void trimVideo(int startMs, int endMs, int totalDuration, String resPath,
                                 String outputPath,
                                 @NonNull ObservableEmitter<String> emitter) throws Exception {

        try {
            // When the range covers the whole clip, the file is byte-copied instead of remuxed.
            if (startMs == 0 && endMs == totalDuration) {
                VideoUtils.copyFile(resPath, outputPath);
            } else {
                VideoUtils.trimMedia(resPath, outputPath, startMs, endMs, true, true);
            }
            emitter.onNext(outputPath);
        } catch (Exception e) {
            emitter.onError(e);
        }
        emitter.onComplete();
    }


    /**
     * 压缩视频
     *
     * @param videoBit   视频目标码率 bps
     * @param resPath    源文件路径
     * @param outputPath 处理后向视频
     * @param emitter    发射器
     */
    public static void compressVideo(int videoBit, String resPath, String outputPath,
                                     @NonNull ObservableEmitter<ProgressResult<String>> emitter) throws Exception {

        //目标码率低于3Mbps时直接拷贝输出
        try {
            // videoBit only chooses the branch. The transcoding branch always uses a fixed 3 Mbps
            // target regardless of the value passed.
            if (videoBit < 3 * 1000 * 1000) {

                File file = new File(resPath);

                long fileLength = file.length();
                InputStream inputStream = null;
                OutputStream outputStream = null;
                try {
                    inputStream = new FileInputStream(file);
                    outputStream = new FileOutputStream(outputPath);
                    byte[] buf = new byte[1024 << 2];
                    int len;
                    long sumRead = 0;
                    while ((len = inputStream.read(buf)) != -1) {
                        sumRead += len;
                        // sumRead*100/fileLength is long division before the 0.5 is added, so the
                        // cast truncates it down again. Example: 4096 of 10000 bytes gives 40. An
                        // empty file never enters the loop, so no division by zero happens.
                        int rate = (int) (sumRead * 100 / fileLength + 0.5);
                        rate = Math.min(rate, 100);
                        emitter.onNext(new ProgressResult<>(rate, null));
                        outputStream.write(buf, 0, len);
                    }
                    outputStream.flush();
                    // Only this final item carries the output path; every earlier item has a null
                    // path.
                    emitter.onNext(new ProgressResult<>(100, outputPath));
                    emitter.onComplete();
                } catch (Exception e) {
                    Logger.tag("FileUtil").log(e);
                    emitter.onError(e);
                } finally {
                    CommonUtils.closeQuietly(inputStream);
                    CommonUtils.closeQuietly(outputStream);
                }
            } else {
                // Each transcoder callback is forwarded to the emitter. Cancellation surfaces as
                // an error whose message is "cancel".
                MediaTranscoder.Listener listener = new MediaTranscoder.Listener() {

                    @Override
                    public void onTranscodeCompleted() {
                        emitter.onNext(new ProgressResult<>(100, outputPath));
                        emitter.onComplete();
                    }

                    @Override
                    public void onTranscodeCanceled() {
                        emitter.onError(new Exception("cancel"));
                    }

                    @Override
                    public void onTranscodeFailed(final Exception e) {
                        emitter.onError(e);
                    }

                    @Override
                    public void onTranscodeProgress(double v) {
                        // The fraction is rounded to the nearest percent and capped at 100.
                        // Example: 0.456 gives 46.
                        int rate = (int) (v * 100 + 0.5);
                        rate = Math.min(rate, 100);
                        emitter.onNext(new ProgressResult<>(rate, null));

                    }
                };

                // 指定目标码率为3Mbps
                DefaultFormatStrategy strategy = new DefaultFormatStrategy(3 * 1000 * 1000);
                // Completion, failure and progress are reported only through the listener, so the
                // emitter is not completed here.
                MediaTranscoder.getInstance().transcodeVideo(resPath, outputPath,
                        strategy, listener);
            }
        } catch (IOException e) {
            emitter.onError(e);
        }


    }

    /**
     * Returns "" for a null bitmap or on an IOException, and otherwise the absolute path of the
     * saved JPEG at quality 80. Only the last folder level is created, and closeQuietly covers the
     * failure path where close was not reached.
     */
    public static String saveBitmap(Bitmap b, String path, String name) {
        if (b == null) {
            return "";
        }
        File folder;
        folder = new File(path);
        if (!folder.exists()) {
            folder.mkdir();
        }
        File mediaFile;
        mediaFile = new File(folder, name);

        FileOutputStream fout = null;
        try {
            fout = new FileOutputStream(mediaFile);
            b.compress(Bitmap.CompressFormat.JPEG, 80, fout);

            fout.flush();
            fout.close();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            CommonUtils.closeQuietly(fout);
        }
        return mediaFile.getAbsolutePath();
    }
}
