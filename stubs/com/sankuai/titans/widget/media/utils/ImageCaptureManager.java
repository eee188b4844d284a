// Stand-in for the KNB/Titans media widget's capture helper (com.sankuai.titans.widget.media.utils, not served here):
// names a new image file in a public directory.
package com.sankuai.titans.widget.media.utils;

import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Makes the files that captured images are saved to. */
public final class ImageCaptureManager {
    private ImageCaptureManager() {
    }

    /** A new (not yet written) JPEG file named by the time, in the public directory of that type. */
    public static File createFile(String publicDirectoryType) {
        File dir = Environment.getExternalStoragePublicDirectory(publicDirectoryType);
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
        String name = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date()) + ".jpg";
        return new File(dir, name);
    }
}
