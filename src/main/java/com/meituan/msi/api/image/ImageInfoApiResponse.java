/*
 * Holds the fields returned for an image query, plus an _mt block of EXIF data built by ExtraInfo.
 * convertByFile opens an ExifInterface on the file path and passes it to convertByExifInterface.
 * That method copies the GPS position (only when the caller allows it), the GPS reference values,
 * camera make and model, and timestamps. A file that cannot be read yields a null extra block
 * instead of an exception.
 */
package com.meituan.msi.api.image;

import android.media.ExifInterface;
import android.os.Build;
import android.support.annotation.Keep;

import com.meituan.msi.annotations.MsiSupport;

import java.io.File;
import java.io.IOException;

@Keep
@MsiSupport
public class ImageInfoApiResponse {
    public int width;
    public int height;
    public String path;
    public String type;
    public String orientation;
    public long size;
    public long bitmapByteCount;
    public ExtraInfo _mt;

    @Keep
    @MsiSupport
    static class ExtraInfo {
        /**
         * Boxed so the values stay null when the position is not read or not present.
         */
        public Float latitude;
        public Float longitude;
        public String latitudeRef;
        public String longitudeRef;
        // DateTimeOriginal tag has been supported since API level 24
        public String dateTimeOriginal;
        public String datetime;
        public String camera;

        /**
         * 从ExifInterface转换获取exif信息
         */
        public static ExtraInfo convertByExifInterface(ExifInterface exifInfo, boolean isPrivateAPIAvailable) {
            if (exifInfo == null) {
                return null;
            }
            ExtraInfo extraInfo = new ExtraInfo();
            if (isPrivateAPIAvailable) {
                float[] latLong = new float[2];
                // getLatLong fills the array and returns true only when the EXIF data holds a
                // position; on false both fields stay null.
                if (exifInfo.getLatLong(latLong)) {
                    extraInfo.latitude = latLong[0];
                    extraInfo.longitude = latLong[1];
                }
            }


            // Make and model are joined with ";" and no null checks, so a missing tag appears as
            // the text "null", as in "null;X100".
            extraInfo.camera = exifInfo.getAttribute(ExifInterface.TAG_MAKE) + ";" + exifInfo.getAttribute(ExifInterface.TAG_MODEL);
            extraInfo.latitudeRef = exifInfo.getAttribute(ExifInterface.TAG_GPS_LATITUDE_REF);
            extraInfo.longitudeRef = exifInfo.getAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF);
            // DateTimeOriginal tag has been supported since API level 24
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                extraInfo.dateTimeOriginal = exifInfo.getAttribute(ExifInterface.TAG_DATETIME_ORIGINAL);
            }
            extraInfo.datetime = exifInfo.getAttribute(ExifInterface.TAG_DATETIME);
            return extraInfo;
        }

        public static ExtraInfo convertByFile(File file, boolean isPrivateAPIAvailable) {
            ExifInterface exifInfo = null;
            try {
                exifInfo = new ExifInterface(file.getAbsolutePath());
            } catch (IOException e) {
                e.printStackTrace();
            }
            return ExtraInfo.convertByExifInterface(exifInfo, isPrivateAPIAvailable);
        }
    }
}
