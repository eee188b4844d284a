/*
 * Helpers for the app version and for byte data. getVersionName reads the package versionName once
 * and caches it in a static field. getVersionCode builds an int from the first numeric run of that
 * name with its dots removed. gunzip inflates gzip bytes in memory and uses isEmpty to reject null
 * or empty input.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

public class VersionUtils {

    public static String cachedVersionName;

    public static int getVersionCode(Context context) {
        if (context == null) {
            return 0;
        }
        try {
            String versionName = getVersionName(context);
            // Matches digits each optionally followed by a dot; e.g. "v10.2.3-beta" yields
            // "10.2.3", which becomes 1023.
            Pattern pattern = java.util.regex.Pattern
                    .compile("(\\d+\\.?)+");
            Matcher matcher = pattern.matcher(versionName);
            if (matcher.find()) {
                versionName = matcher.group();
                versionName = versionName.replace(".", "");
                // A digit run too long for an int makes parseInt throw, and 0 is returned; no
                // match also gives 0.
                return Integer.parseInt(versionName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static synchronized String getVersionName(Context context) {
        // An empty cached name triggers a new lookup, so a failed lookup is retried on the next
        // call.
        if (TextUtils.isEmpty(cachedVersionName)) {
            try {
                cachedVersionName = context.getPackageManager()
                        .getPackageInfo(context.getPackageName(), 0)
                        .versionName;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Callers always get a non-null string, even after a failed lookup.
        if (cachedVersionName == null) {
            cachedVersionName = "";
        }
        return cachedVersionName;
    }

    public static byte[] gunzip(byte[] bytes)
            throws IOException {
        // Null or zero-length input returns null, not an empty array.
        if (isEmpty(bytes)) {
            return null;
        }
        GZIPInputStream gzipInputStream = new GZIPInputStream(new ByteArrayInputStream(bytes));
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream(16384);
        byte[] buffer = new byte[4096];
        while (true) {
            int read = gzipInputStream.read(buffer);
            // End of stream is reached when read returns -1.
            if (read <= 0) {
                break;
            }
            outputStream.write(buffer, 0, read);
        }
        gzipInputStream.close();
        outputStream.close();
        return outputStream.toByteArray();
    }

    public static int compare(long first, long second) {
        // Explicit comparisons avoid the overflow that subtracting two longs could cause.
        return first < second ? -1 : first == second ? 0 : 1;
    }

    public static boolean isEmpty(byte[] bytes) {
        if (bytes == null) {
            return true;
        }
        if (bytes.length == 0) {
            return true;
        }
        return false;
    }
}
