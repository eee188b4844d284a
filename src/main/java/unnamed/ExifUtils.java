package unnamed;

import android.media.ExifInterface;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads a picture's EXIF entries into a map, tag name to value.
 */
public final class ExifUtils {

    /** The tags read: the camera, the shot's settings, the time, the size and the place. */
    private static final String[] TAGS = {
            ExifInterface.TAG_MAKE, ExifInterface.TAG_MODEL, ExifInterface.TAG_ORIENTATION,
            ExifInterface.TAG_DATETIME, ExifInterface.TAG_DATETIME_ORIGINAL, ExifInterface.TAG_IMAGE_WIDTH,
            ExifInterface.TAG_IMAGE_LENGTH, ExifInterface.TAG_FLASH, ExifInterface.TAG_FOCAL_LENGTH,
            ExifInterface.TAG_EXPOSURE_TIME, ExifInterface.TAG_F_NUMBER, ExifInterface.TAG_ISO_SPEED_RATINGS,
            ExifInterface.TAG_WHITE_BALANCE, ExifInterface.TAG_GPS_LATITUDE, ExifInterface.TAG_GPS_LATITUDE_REF,
            ExifInterface.TAG_GPS_LONGITUDE, ExifInterface.TAG_GPS_LONGITUDE_REF, ExifInterface.TAG_GPS_ALTITUDE,
            ExifInterface.TAG_GPS_TIMESTAMP, ExifInterface.TAG_GPS_DATESTAMP,
    };

    private ExifUtils() {
    }

    /** The tags the picture has, each with its value as text. */
    public static Map<String, Object> toMap(ExifInterface exif) {
        Map<String, Object> map = new HashMap<>();
        for (String tag : TAGS) {
            String value = exif.getAttribute(tag);
            if (value != null) {
                map.put(tag, value);
            }
        }
        return map;
    }
}
