/*
 * Small file helpers. They build a child path, close streams and zip files while logging rather
 * than throwing on IOException, and take the last segment of a slash-separated path.
 */
package com.zalletia.letsgo.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipFile;

import timber.log.Timber;

public class FileUtil {

    public static File resolveChildFile(File parent, String path) {
        return new File(parent, path);
    }

    /**
     * Accepts null, and a failing close is only logged.
     */
    public static void closeQuietly(ZipFile zipFile) {
        try {
            if (zipFile != null)
                zipFile.close();
        } catch (IOException e) {
            Timber.e(e, "Failed to close output stream");
        }
    }

    public static void closeQuietly(FileOutputStream stream) {
        try {
            if (stream != null)
                stream.close();
        } catch (IOException e) {
            Timber.e(e, "Failed to close output stream");
        }
    }

    public static String getFileName(String path) {
        // "dir/photo.jpg" yields "photo.jpg". split drops trailing empty pieces, so "dir/sub/"
        // yields "sub".
        String[] splits = path.split("/");
        return splits[splits.length - 1];
    }
}
