/*
 * Small file-system helpers built on java.io.File: copying and deleting files, splitting names out
 * of paths, generating temporary file names and creating directories. getCacheDirPath reads the
 * cache location from the XmApplication instance, so it needs that application object to exist.
 * deleteFileObservable wraps deleteFile so that deletion runs only when the Observable is
 * subscribed.
 */
package app.util;

import android.content.Context;
import android.os.Environment;

import com.zalletia.letsgo.app.XmApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.UUID;

import logging.Logger;

import io.reactivex.Observable;

public class FileUtils {

    public static void closeQuietly(OutputStream closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException e) {
            // An IOException from close is logged and not rethrown, and a null stream is ignored.
            Logger.error(e, "Failed to close output stream");
        }
    }

    public static void copyFile(File sourceFile, File destFile) {
        FileOutputStream outputStream = null;
        FileInputStream inputStream = null;
        try {
            // FileOutputStream truncates or creates destFile before any bytes are copied.
            inputStream = new FileInputStream(sourceFile);
            outputStream = new FileOutputStream(destFile);
            byte[] buffer = new byte[4096];
            int count;
            // Copies in 4096-byte chunks, writing only the count actually read on each pass.
            while ((count = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, count);
            }
            outputStream.flush();
        } catch (Exception e) {
            // Any exception is logged at debug level and not rethrown, so this method returns
            // normally either way.
            Logger.tag("FileUtil").debug(e);
        } finally {
            CommonUtils.closeQuietly(inputStream);
            CommonUtils.closeQuietly(outputStream);
        }
    }

    public static boolean deleteFile(String url) {
        // A true result means no file remains at the path. It is also returned for an empty path
        // or a missing file, where nothing was deleted.
        if (CommonUtils.isEmpty(url)) return true;

        final File file = new File(url);
        if (file.exists()) {
            return file.delete();
        }
        return true;
    }

    public static String getCacheDirPath() {
        final Context context = XmApplication.getInstance();
        // Uses the external cache when storage is mounted or not removable, and the internal cache
        // dir otherwise or when the external cache dir is unavailable.
        final boolean externalStorageAvailable = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable();
        String cacheDir;
        final File externalCacheDir = externalStorageAvailable ? context.getExternalCacheDir() : null;
        if (externalCacheDir != null) {
            cacheDir = externalCacheDir.getPath();
        } else {
            cacheDir = context.getCacheDir().getPath();
        }
        return cacheDir;
    }

    public static String getFileName(String filePath) {
        // Returns the last '/'-separated segment: "a/b/c.jpg" gives "c.jpg". Because split drops
        // trailing empty strings, "a/b/" gives "b".
        String[] names = filePath.split("/");
        return names[names.length - 1];

    }

    public static String getFileExtension(String filePath) {
        String fileName = getFileName(filePath);
        // Takes the text after the last dot: "x.tar.gz" gives "gz". A name with no dot returns
        // whole, because lastIndexOf gives -1 and -1 + 1 is 0.
        return fileName.substring(fileName.lastIndexOf(".") + 1);
    }

    public static Observable<Boolean> deleteFileObservable(final String unusedFilePath) {
        return Observable.create(emitter -> {
            // Deletion runs once on each subscription, emitting true and completing, or signalling
            // an error when deleteFile returns false.
            if (deleteFile(unusedFilePath)) {
                emitter.onNext(true);
                emitter.onComplete();
            } else {
                emitter.onError(new Throwable("delete file fail"));
            }
        });
    }

    /**
     * Generate a filename from the current time string, a random UUID and the given extension.
     *
     * @param extension target file extension without the leading dot, such as jpg or png
     * @return generated filename.
     */
    public static String generateTempFileName(String extension) {
        String currentDateStr = DateUtils.getCurrentTimeMillisString();
        // The result has the form "<time>_<uuid>_.jpg", with an underscore left just before the
        // dot.
        return String.format("%s_%s_.%s", currentDateStr, UUID.randomUUID().toString(), extension);
    }

    public static File getChildFile(File parent, String fileName) {
        return new File(parent, fileName);
    }

    public static File createDir(File parent, String name) {
        File dir = getChildFile(parent, name);
        // The result of mkdirs is not checked, so the File is returned whether or not the
        // directory exists afterwards.
        dir.mkdirs();
        return dir;
    }
}
