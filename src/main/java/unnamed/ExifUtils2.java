/*
 * Copies an image stream to an output stream with its EXIF Orientation tag set to the given value,
 * logging and returning false on any failure.
 */
package unnamed;

import com.sankuai.xm.base.util.ExifInterface;

import java.io.InputStream;
import java.io.OutputStream;

public class ExifUtils2 {
    public static boolean writeWithOrientation(InputStream inputStream, OutputStream outputStream, int i) {
        try {
            ExifInterface exifInterface = new ExifInterface(inputStream);
            // The tag is written as the decimal text of i; for example, 6 becomes "6".
            exifInterface.setAttribute("Orientation", "" + i);
            exifInterface.saveAttributes(outputStream);
            return true;
        } catch (Exception e) {
            AppLogger4.error("ExifUtils", e);
            return false;
        }
    }
}
