/*
 * Decodes, downsamples, rotates and saves images for upload and display. The file-based paths
 * first make a bounds-only decode to read the image size. They then pick a power-of-two
 * inSampleSize with calculateInSampleSize, decode again at that scale, and write the result to a
 * timestamped file under the application cache directory. The upload path wraps that cached file
 * in an OkHttp RequestBody, while the compress path returns its absolute path, optionally through
 * an Rx stream. Orientation handling reads the EXIF tag, rotates the bitmap with a Matrix and
 * stores the rotated copy as a new MediaStore image.
 */
package com.zalletia.letsgo.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import config.ApiConfig;
import com.zalletia.letsgo.app.XmApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscriber;

import timber.log.Timber;

public class BitmapUtil {

    private static final Pattern heightPattern = Pattern.compile("_h_", Pattern.LITERAL);
    private static final Pattern widthPattern = Pattern.compile("_w_", Pattern.LITERAL);

    /**
     * Keeps the aspect ratio and sets the width to the target. For any bitmap with positive sides
     * the ratio is positive, so the first branch runs: 1000x500 scaled to width 270 gives ratio
     * 2.0 and a 270x135 result, with filtering on.
     */
    public static Bitmap scaleBitmapToWidth(Bitmap bitmap, int width) {
        int newWidth, newHeight;
        float ratio = (float) bitmap.getWidth() / bitmap.getHeight();
        if (ratio > 0) {
            newWidth = width;
            newHeight = (int) (width / ratio);
        } else {
            newWidth = (int) (ratio * width);
            newHeight = width;
        }
        return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
    }

    public static RequestBody createPostRequestBody(File imageFile) {
        // The default bounds are 270 wide by 480 tall, the same pair compressImageFile uses.
        return createPostRequestBody(imageFile, 270, 480);
    }

    /**
     * The decoded bitmap is written to the cache "Post" folder in ApiConfig's compress format at
     * quality 80. That cached file, not the original, becomes the request body, so the source file
     * is left as it was.
     */
    public static RequestBody createPostRequestBody(File imageFile, int targetWidth, int targetHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile only fills outWidth and outHeight and returns no
        // pixels, so a large photo is measured without being loaded.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);

        options.inSampleSize = calculateInSampleSize(options, targetWidth, targetHeight);
        // This must be cleared before the second decode; if it stayed true, that decode would
        // again return no bitmap.
        options.inJustDecodeBounds = false;

        Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
        File cacheFolder = new File(XmApplication.getInstance().getCacheDir(), "Post");
        if (!cacheFolder.exists()) {
            cacheFolder.mkdirs();
        }
        // The target size plus the current millisecond keeps separate calls from writing over each
        // other's files in the shared folder.
        File cacheFile = new File(cacheFolder, String.format("post-%d-%d-%d.jpg",
                targetWidth, targetHeight, System.currentTimeMillis()));
        saveBitmapAsJpeg(cacheFile, bitmap);

        return createWebpRequestBody(cacheFile);
    }

    public static String compressImageFile(String imageFilePath) {
        return compressImageToFile(new File(imageFilePath), 270, 480);
    }

    /**
     * The work runs when the Observable is subscribed, not when this method is called. It emits
     * the cached path once, after passing through RxUtil's transformer.
     */
    public static Observable<String> compressImageAsync(final String imageFilePath) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                subscriber.onNext(compressImageFile(imageFilePath));
            }
        }).compose(RxUtil.<String>ioMainTransformer());
    }

    /**
     * Uses the same two-pass decode as createPostRequestBody, but always writes JPEG at quality 80
     * into the cache "Images" folder. It returns the new file's absolute path.
     */
    public static String compressImageToFile(File imageFile, int targetWidth, int targetHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);

        options.inSampleSize = calculateInSampleSize(options, targetWidth, targetHeight);
        options.inJustDecodeBounds = false;

        Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
        File cacheFolder = new File(XmApplication.getInstance().getCacheDir(), "Images");
        if (!cacheFolder.exists()) {
            cacheFolder.mkdirs();
        }
        File cacheFile = new File(cacheFolder, String.format("image-%d-%d-%d.jpg",
                targetWidth, targetHeight, System.currentTimeMillis()));
        saveBitmapToFile(cacheFile, Bitmap.CompressFormat.JPEG, 80, bitmap);

        return cacheFile.getAbsolutePath();
    }

    /**
     * An IOException is logged, not thrown, so a failed write gives the caller no signal. The
     * stream is closed in the finally block whether compress succeeds or not.
     */
    public static void saveBitmapToFile(File dstFile, Bitmap.CompressFormat format, int quality, Bitmap bitmap) {
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(dstFile);
            bitmap.compress(format, quality, outputStream);
            outputStream.flush();
        } catch (IOException e) {
            Timber.e(e, "Failed to convert image to JPEG");
        } finally {
            FileUtil.closeQuietly(outputStream);
        }
    }

    /**
     * The format comes from ApiConfig.IMAGE_COMPRESS_FORMAT rather than being fixed here; the
     * quality is 80.
     */
    public static void saveBitmapAsJpeg(File dstFile, Bitmap bitmap) {
        saveBitmapToFile(dstFile, ApiConfig.IMAGE_COMPRESS_FORMAT, 80, bitmap);
    }

    public static RequestBody createWebpRequestBody(File file) {
        // The media type is always image/webp, whatever bytes the file holds. The body reads the
        // file when it is sent, so the file must still exist at that point.
        return RequestBody.create(MediaType.parse("image/webp"), file);
    }

    /**
     * Loads a bitmap from a specified URI, downsampled by a power of two toward the requested width and height.
     *
     * @param uri       Image URI.
     * @param reqWidth  Requested width.
     * @param reqHeight Requested height.
     * @return A sampled bitmap.
     */
    public static Bitmap decodeSampledBitmap(Uri uri, int reqWidth, int reqHeight)
            throws IOException {
        // The descriptor is opened read-only through the content resolver. It is closed in the
        // finally block only after both decode passes have read from it.
        ParcelFileDescriptor parcelFileDescriptor = null;
        try {
            parcelFileDescriptor = XmApplication.getInstance().getContentResolver().openFileDescriptor(uri, "r");
            assert parcelFileDescriptor != null;
            FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
            return decodeSampledBitmap(fileDescriptor, reqWidth, reqHeight);
        } finally {
            if (parcelFileDescriptor != null) {
                parcelFileDescriptor.close();
            }
        }
    }

    /**
     * Calculate an inSampleSize for use in a {@link android.graphics.BitmapFactory.Options} object when decoding
     * bitmaps using the decode* methods from {@link android.graphics.BitmapFactory}. This implementation calculates
     * the closest inSampleSize that is a power of 2 and will result in the final decoded bitmap having a width and
     * height equal to or larger than the requested width and height.
     *
     * @param options   An options object with out* params already populated (run through a decode* method with
     *                  inJustDecodeBounds==true)
     * @param reqWidth  The requested width of the resulting bitmap
     * @param reqHeight The requested height of the resulting bitmap
     * @return The value to be used for inSampleSize
     */
    private static int calculateInSampleSize(BitmapFactory.Options options,
                                             int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // Worked example: a 4000x3000 photo (width x height) with a 270x480 request gives halves
        // of 2000 and 1500. The loop doubles to 2 (1500>480, 2000>270), then to 4 (750>480,
        // 1000>270), then stops because 375 is not above 480. It returns 4, for a 1000x750 decode;
        // an image already within both bounds keeps 1.
        if (height > reqHeight || width > reqWidth) {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Both halved sides must still exceed the request before doubling, so the decoded
            // image never falls below either requested dimension.
            while ((halfHeight / inSampleSize) > reqHeight
                    && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    /**
     * Follows the same measure-then-decode sequence as the file-based methods, reading both passes
     * from one descriptor. The options object carries the measured size into calculateInSampleSize
     * and then the chosen sample size into the real decode.
     */
    public static Bitmap decodeSampledBitmap(FileDescriptor fileDescriptor, int reqWidth, int reqHeight) {
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);

        // Calculate inSampleSize
        options.inSampleSize = BitmapUtil.calculateInSampleSize(options, reqWidth, reqHeight);

        // Decode Image
        options.inJustDecodeBounds = false;

        return BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
    }

    public static Uri fixImageOrientation(Uri uri) throws IOException {
        // ExifInterface is opened on uri.getPath(), so this expects a URI whose path is a real
        // file path.
        ExifInterface exif = new ExifInterface(uri.getPath());
        int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        Timber.v("orientation %d", orientation);
        // Only a tag other than normal or undefined triggers the full-size load, rotation and
        // MediaStore insert; otherwise the input URI is returned untouched. Mirror or transpose
        // tags pass this check, but rotateBitmapByExif leaves them unrotated.
        if (orientation != ExifInterface.ORIENTATION_NORMAL &&
                orientation != ExifInterface.ORIENTATION_UNDEFINED) {
            Bitmap bitmap =
                    MediaStore.Images.Media.getBitmap(XmApplication.getInstance().getContentResolver(), uri);
            bitmap = rotateBitmapByExif(bitmap, orientation);
            return insertBitmapToMediaStore(bitmap);
        }
        return uri;
    }

    public static Bitmap rotateBitmapByExif(Bitmap bitmap, int orientation) throws IOException {
        float degrees = 0;
        // Only the three pure rotations map to an angle; every other tag leaves degrees at 0.
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                degrees = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                degrees = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                degrees = 270;
                break;
            default:
                break;
        }

        // With no angle, the input bitmap itself is returned and no copy is made.
        if (degrees != 0) {
            bitmap = rotateBitmap(bitmap, degrees);
        }
        return bitmap;
    }

    public static Bitmap rotateBitmap(Bitmap bitmap, float degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // Rotating by 90 or 270 swaps the sides, so 400x300 becomes 300x400. The last argument
        // turns on filtering.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    private static Uri insertBitmapToMediaStore(Bitmap bitmap) {
        ByteArrayOutputStream outstr = new ByteArrayOutputStream();
        bitmap.compress(ApiConfig.IMAGE_COMPRESS_FORMAT, 80, outstr);
        // insertImage stores the bitmap as a new gallery entry with the given title and
        // description and returns its URI as a string, which is parsed back into a Uri.
        return Uri.parse(MediaStore.Images.Media.insertImage(XmApplication.getInstance().getContentResolver(), bitmap,
                "zalletia_tmp", "zalletia_pic_folder"));
    }
}
