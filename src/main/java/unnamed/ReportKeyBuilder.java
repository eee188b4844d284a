/*
 * Builds a report key from TrackParams values joined behind the letter labels A to H.
 */
package unnamed;

import android.text.TextUtils;

public class ReportKeyBuilder {
    public static String buildKey(int index) {
        // For example, index 0 leaves out the D part and index 3 adds "D3". A null value in any of
        // these %s slots is formatted as the text "null".
        String key = String.format("A%sB%sC%s%sE%s", "group", TrackParams.type, TrackParams.scene, index > 0 ? "D" + index : "", TrackParams.channel);
        if (!TextUtils.isEmpty(TrackParams.appKey)) {
            key += "G" + TrackParams.appKey;
        }
        if (!TextUtils.isEmpty(TrackParams.extra)) {
            key += "H" + TrackParams.extra;
        }
        return key;
    }
}
