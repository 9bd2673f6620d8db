package app.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.util.Pair;
import android.util.TypedValue;

import com.zalletia.letsgo.app.XmApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import io.reactivex.Observable;
import logging.Logger;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Image helpers of the share, upload, crop, chat and save paths: sampled decoding, EXIF rotation,
 * compression into files under the cache directory, EXIF time and place, and saving to the
 * gallery.
 */
public class BitmapCompressor {

    /** Bounds that a picked or sent photo is sampled down to before it is compressed. */
    private static final int MAX_WIDTH = 1080;
    private static final int MAX_HEIGHT = 1920;
    private static final int QUALITY = 80;

    /** JPEG bytes of the bitmap at full quality, e.g. a WeChat thumbnail. */
    public static byte[] compress(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return out.toByteArray();
    }

    /** Lowers the JPEG quality in steps of 10 until the image takes at most maxKb kilobytes. */
    public static Bitmap compress(Bitmap bitmap, int maxKb) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() / 1024 > maxKb && quality > 10) {
            out.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return BitmapFactory.decodeStream(new ByteArrayInputStream(out.toByteArray()));
    }

    /** A sampled, upright JPEG copy of the image in the cache directory. */
    public static Uri compress(Uri uri) throws IOException {
        Bitmap bitmap = rotateByExif(decodeSampledBitmap(uri, MAX_WIDTH, MAX_HEIGHT), readOrientation(uri));
        File file = createImageFile(String.format(Locale.US, "compressed-%d.jpg", System.currentTimeMillis()));
        saveBitmap(file, bitmap);
        return Uri.fromFile(file);
    }

    /** Emits the path of a sampled, upright JPEG copy of the image file. */
    public static Observable<String> compress(String path) {
        return Observable.fromCallable(() -> compress(Uri.fromFile(new File(path))).getPath());
    }

    /** The image itself when it stands upright, else an upright copy in the cache directory. */
    public static Uri resolveUri(Uri uri) throws IOException {
        int orientation = readOrientation(uri);
        if (rotationOf(orientation) == 0) {
            return uri;
        }
        Bitmap bitmap;
        try (InputStream in = openStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in);
        }
        if (bitmap == null) {
            throw new IOException("cannot decode " + uri);
        }
        File file = createImageFile(String.format(Locale.US, "rotated-%d.jpg", System.currentTimeMillis()));
        saveBitmap(file, rotateByExif(bitmap, orientation));
        return Uri.fromFile(file);
    }

    /**
     * Decodes the image at the largest power-of-two sample size that keeps it at least
     * reqWidth x reqHeight.
     */
    public static Bitmap decodeSampledBitmap(Uri uri, int reqWidth, int reqHeight) throws IOException {
        ParcelFileDescriptor pfd = XmApplication.getInstance().getContentResolver().openFileDescriptor(uri, "r");
        if (pfd == null) {
            throw new IOException("cannot open " + uri);
        }
        try {
            FileDescriptor fd = pfd.getFileDescriptor();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFileDescriptor(fd, null, options);
            options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFileDescriptor(fd, null, options);
            if (bitmap == null) {
                throw new IOException("cannot decode " + uri);
            }
            return bitmap;
        } finally {
            pfd.close();
        }
    }

    public static Bitmap decodeBitmap(Uri uri, int reqWidth, int reqHeight) throws IOException {
        return decodeSampledBitmap(uri, reqWidth, reqHeight);
    }

    public static Bitmap decodeUri(Uri uri, int reqWidth, int reqHeight) throws IOException {
        return decodeSampledBitmap(uri, reqWidth, reqHeight);
    }

    /** Width and height of the image as it is shown, i.e. swapped for a quarter-turned photo. */
    public static Pair<Integer, Integer> getImageSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int rotation = 0;
        try {
            rotation = rotationOf(new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL));
        } catch (IOException e) {
            Logger.error(e, "read exif of %s", path);
        }
        if (rotation == 90 || rotation == 270) {
            return new Pair<>(options.outHeight, options.outWidth);
        }
        return new Pair<>(options.outWidth, options.outHeight);
    }

    /**
     * When the photo was taken, in ms, from its EXIF date; a photo without one gives the time the
     * file was last written.
     */
    public static long getTakenTime(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            String date = exif.getAttribute(ExifInterface.TAG_DATETIME_ORIGINAL);
            if (CommonUtils.isEmpty(date)) {
                date = exif.getAttribute(ExifInterface.TAG_DATETIME);
            }
            if (!CommonUtils.isEmpty(date)) {
                return new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.US).parse(date).getTime();
            }
        } catch (IOException | ParseException e) {
            Logger.error(e, "read exif time of %s", path);
        }
        return new File(path).lastModified();
    }

    /** {latitude, longitude} from the photo's EXIF, or null when it has none. */
    public static float[] getLatLong(String path) throws IOException {
        if (!new File(path).exists()) {
            throw new IOException("no file " + path);
        }
        float[] latLong = new float[2];
        return new ExifInterface(path).getLatLong(latLong) ? latLong : null;
    }

    /** Writes the bitmap as JPEG into a new cache file and returns its path. */
    public static String saveToFile(Bitmap bitmap) {
        File file = createImageFile(String.format(Locale.US, "cover-%d.jpg", System.currentTimeMillis()));
        saveBitmap(file, bitmap);
        return file.getAbsolutePath();
    }

    /** A webp upload body of the bitmap, written first to a cache file named after the part. */
    public static RequestBody toRequestBody(Bitmap bitmap, String name) {
        File file = createImageFile(String.format(Locale.US, "%s-%d.webp", name, System.currentTimeMillis()));
        writeBitmap(file, bitmap, Bitmap.CompressFormat.WEBP);
        return RequestBody.create(MediaType.parse("image/webp"), file);
    }

    /** Draws the text in the lower right corner (size in dp) and saves the result as a cache file. */
    public static File addWatermark(Bitmap bitmap, String text, int textSizeDp, int color) {
        Bitmap marked = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(marked);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, textSizeDp,
                XmApplication.getInstance().getResources().getDisplayMetrics()));
        float margin = paint.getTextSize() / 2;
        float x = marked.getWidth() - paint.measureText(text) - margin;
        float y = marked.getHeight() - margin - paint.descent();
        canvas.drawText(text, Math.max(x, 0), y, paint);
        File file = createImageFile(String.format(Locale.US, "watermark-%d-%d-%d.jpg", marked.getWidth(),
                marked.getHeight(), System.currentTimeMillis()));
        saveBitmap(file, marked);
        return file;
    }

    /** A file of that name in the cache directory's "Images" folder. */
    public static File createImageFile(String name) {
        File folder = new File(FileUtils.getCacheDirPath(), "Images");
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return new File(folder, name);
    }

    /** Writes the bitmap as JPEG at quality 80; a failure is logged. */
    public static void saveBitmap(File file, Bitmap bitmap) {
        writeBitmap(file, bitmap, Bitmap.CompressFormat.JPEG);
    }

    /** Copies the image file into the gallery (Pictures/letsgo) as <time>.<suffix>. */
    public static void saveImage(Context context, File file, String suffix) {
        String name = String.format(Locale.US, "%d.%s", System.currentTimeMillis(), suffix);
        String mimeType = "image/" + ("jpg".equals(suffix) ? "jpeg" : suffix);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentResolver resolver = context.getContentResolver();
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
                values.put(MediaStore.Images.Media.MIME_TYPE, mimeType);
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/letsgo");
                Uri target = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                if (target == null) {
                    throw new IOException("gallery refused " + name);
                }
                try (OutputStream out = resolver.openOutputStream(target);
                     InputStream in = new FileInputStream(file)) {
                    copy(in, out);
                }
            } else {
                File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "letsgo");
                folder.mkdirs();
                File target = new File(folder, name);
                FileUtils.copyFile(file, target);
                MediaScannerConnection.scanFile(context, new String[]{target.getAbsolutePath()}, new String[]{mimeType}, null);
            }
        } catch (IOException e) {
            Logger.error(e, "save %s to gallery", file);
        }
    }

    public static void saveToGallery(Context context, File file, String suffix) {
        saveImage(context, file, suffix);
    }

    private static void writeBitmap(File file, Bitmap bitmap, Bitmap.CompressFormat format) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(format, QUALITY, out);
            out.flush();
        } catch (IOException e) {
            Logger.error(e, "Failed to write image %s", file);
        } finally {
            FileUtils.closeQuietly(out);
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int count;
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
    }

    private static InputStream openStream(Uri uri) throws IOException {
        InputStream in = XmApplication.getInstance().getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot open " + uri);
        }
        return in;
    }

    private static int readOrientation(Uri uri) throws IOException {
        try (InputStream in = openStream(uri)) {
            return new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        }
    }

    private static int rotationOf(int orientation) {
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            default:
                return 0;
        }
    }

    private static Bitmap rotateByExif(Bitmap bitmap, int orientation) {
        int degrees = rotationOf(orientation);
        if (degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        if (options.outHeight > reqHeight || options.outWidth > reqWidth) {
            int halfHeight = options.outHeight / 2;
            int halfWidth = options.outWidth / 2;
            while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }
}
