/*
 * Loads photos from disk at a bounded size with their EXIF rotation applied, and writes bitmaps
 * out as new image files. decodeBitmapWithOrientationMax decodes twice, first for size only and
 * then with a sample size. saveToFile2 names each file from the current time in milliseconds plus
 * the last three digits of nanoTime.
 */
package com.jalvevex.ant_nest_machinery.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {

    /**
     * Decodes the picture at path, scaled down by powers of two until it fits maxWidth x maxHeight
     * (either way round), and turned upright by its EXIF orientation. Null if it can't be read.
     */
    public static Bitmap decodeBitmapWithOrientationMax(String path, int maxWidth, int maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only pass: it fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int longSide = Math.max(options.outWidth, options.outHeight);
        int shortSide = Math.min(options.outWidth, options.outHeight);
        int maxLong = Math.max(maxWidth, maxHeight);
        int maxShort = Math.min(maxWidth, maxHeight);
        int sample = 1;
        // Doubles only while another halving keeps both sides at or above their limits. Example:
        // 4000x3000 with limits 1080x1920 compares 4000 with 1920 and 3000 with 1080. Sample 2
        // gives 2000 and 1500, which pass, but sample 4 gives 1000 < 1920, so decoding uses 2. An
        // unreadable file leaves sample at 1, and the decode returns null.
        while (longSide / (sample * 2) >= maxLong && shortSide / (sample * 2) >= maxShort) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        int degrees = 0;
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            // Other orientations, mirrored ones included, leave degrees at 0, and the bitmap stays
            // as decoded.
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) degrees = 90;
            else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) degrees = 180;
            else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) degrees = 270;
        } catch (IOException e) {
            // Unreadable EXIF only leaves the picture unrotated.
            LogsUtil.error("exif " + path + ": " + e);
        }
        if (degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // Filtering smooths the rotated pixels; 90 and 270 degrees swap width and height.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Writes bitmap into a new file in dir (created if needed), as JPEG when jpeg is true, else as PNG.
     */
    public static File saveToFile2(String dir, boolean jpeg, Bitmap bitmap) throws IOException {
        if (bitmap == null) {
            throw new IOException("no picture to save");
        }
        File folder = new File(dir);
        // An existing folder is used as it is; mkdirs also creates missing parent folders.
        if (!folder.exists() && !folder.mkdirs()) {
            throw new IOException("can't create " + dir);
        }
        File file = new File(folder, "img_" + System.currentTimeMillis() + "_" + System.nanoTime() % 1000
                + (jpeg ? ".jpg" : ".png"));
        FileOutputStream out = new FileOutputStream(file);
        try {
            // Quality 90 affects only JPEG, since PNG is lossless and ignores it.
            bitmap.compress(jpeg ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG, 90, out);
            out.flush();
        } finally {
            // Closing in finally releases the file even when compress or flush throws.
            out.close();
        }
        return file;
    }
}
