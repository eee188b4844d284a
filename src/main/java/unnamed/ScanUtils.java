package unnamed;

import android.net.Uri;
import android.text.TextUtils;

/**
 * Helpers of the scan pages.
 */
public final class ScanUtils {

    private ScanUtils() {
    }

    /** The value of the query parameter in the url; null when the url is empty, opaque or has none. */
    public static String getQueryParameter(String url, String name) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Uri uri = Uri.parse(url);
        return uri.isHierarchical() ? uri.getQueryParameter(name) : null;
    }

    /**
     * Whether a code of the format may be taken: always when formats are not checked; else when the allowed kinds
     * ("qrCode" for QR codes, "barCode" for the others) hold the format's kind. A null list allows every kind.
     */
    public static boolean isFormatAllowed(boolean checkFormats, java.util.List<String> allowedFormats, String formatName) {
        if (!checkFormats || allowedFormats == null) {
            return true;
        }
        String kind = "QR_CODE".equals(formatName) ? "qrCode" : "barCode";
        return allowedFormats.contains(kind);
    }
}
