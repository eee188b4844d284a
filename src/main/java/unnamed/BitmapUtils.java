/*
 * Loads a picture from a content URI string as a downsampled Bitmap turned upright. decodeUri
 * drives the steps: decodeSampled reads the bounds first and decodes at a power-of-two scale,
 * readRotation reads the EXIF orientation, and rotateBitmap applies it. Any failure in that path
 * makes decodeUri return null rather than throw.
 */
package unnamed;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import com.meituan.android.privacy.interfaces.ContentResolverProxy;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

public class BitmapUtils {

    private static final int MAX_SIZE = 500;

    /**
     * Doubles the sample size while both half-dimensions divided by it still exceed the request.
     * Example with 4000x3000 and 500x500: halves are 2000 and 1500, so the size goes 1 to 2 to 4,
     * then 2000/4 = 500 is not above 500 and it stops at 4, decoding 1000x750. An image already
     * inside the bounds keeps 1.
     */
    static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight){
        int inSampleSize = 1;
        final int h = options.outHeight;
        final int w = options.outWidth;
        if (h > reqHeight || w > reqWidth){
            final int h2 = h >> 1;
            final int w2 = w >> 1;

            while ((h2 / inSampleSize) > reqHeight
                    && (w2 / inSampleSize) > reqWidth){
                inSampleSize <<= 1;
            }
        }

        return inSampleSize;
    }

    public static Bitmap decodeUri(ContentResolverProxy resolver, String path) {
        Uri uri = null;
        Bitmap bitmap = null;
        try {
            uri = Uri.parse(path);
            bitmap = decodeSampled(resolver, uri);
            // The rotation is read after decoding; a decode result of null reaches rotateBitmap
            // and is caught here.
            return rotateBitmap(readRotation(uri, resolver), bitmap);
        } catch (Throwable t) {
            return null;
        }
    }

    public static int readRotation(Uri uri, ContentResolverProxy resolver) throws Exception {
        ExifInterface exifInterface;
        // Before API 24 ExifInterface only reads from a file path, so the path is looked up in the
        // media DATA column; from API 24 it can read the stream itself. No row, or a null stream,
        // counts as no rotation.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N){
            final String[] proj = { MediaStore.Images.Media.DATA };
            Cursor cursor = resolver.query(uri, proj,null, null, null);
            int column;
            try {
                if(cursor !=null && cursor.moveToFirst()){
                    column = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    String str = cursor.getString(column);
                    exifInterface = new ExifInterface(str);
                } else {
                    return 0;
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        } else {
            InputStream inputStream = resolver.openInputStream(uri);
            if (inputStream == null){
                return 0;
            }

            exifInterface = new ExifInterface(inputStream);
            inputStream.close();
        }

        return exifToDegrees(exifInterface);
    }
    public static Bitmap decodeSampled(ContentResolverProxy resolver, Uri uri) throws IOException {

        InputStream inputStream = new BufferedInputStream(resolver.openInputStream(uri));
        // The mark lets the same stream be rewound after the bounds-only pass, so the file is not
        // opened twice.
        inputStream.mark(inputStream.available());

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        BitmapFactory.decodeStream(inputStream, null, options);

        try {
            // Reset fails if the bounds pass read past the mark limit; the stream is then closed
            // and the URI opened again.
            inputStream.reset();
        } catch (Throwable e) {
            inputStream.close();
            inputStream = new BufferedInputStream(resolver.openInputStream(uri));
        }
        // Both limits are MAX_SIZE, so the bitmap is cut down until a side is no longer far above
        // 500 pixels.
        options.inSampleSize = calculateInSampleSize(options, MAX_SIZE, MAX_SIZE);
        options.inJustDecodeBounds = false;

        Bitmap bitmap = BitmapFactory.decodeStream(inputStream, null, options);
        inputStream.close();
        return bitmap;

    }

    public static Bitmap rotateBitmap(int degrees, Bitmap originalBitmap){

        Matrix m = new Matrix();
        m.postRotate(degrees);
        Bitmap rotatedBitmap = null;
        try {
            rotatedBitmap = Bitmap.createBitmap(originalBitmap, 0, 0, originalBitmap.getWidth(), originalBitmap.getHeight(), m, true);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        // If createBitmap runs out of memory the unrotated original is returned as is.
        if (rotatedBitmap == null) {
            rotatedBitmap = originalBitmap;
        }

        // createBitmap may hand back the source itself, so the original is recycled only when a
        // separate bitmap was made.
        if (originalBitmap != rotatedBitmap) {
            originalBitmap.recycle();
        }
        return rotatedBitmap;

    }

    private static int exifToDegrees(ExifInterface exifInterface) {
        int degrees = 0;
        int rotation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
        switch (rotation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                degrees = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                degrees = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                degrees = 270;
                break;
            // Flips, transposes and undefined or missing orientation all map to 0 degrees.
            default:
                break;
        }

        return degrees;
    }


}
