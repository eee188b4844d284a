/*
 * Parses a string of concatenated segments, each a two-digit id, a two-digit length and that many
 * characters of data, into a map keyed by id.
 */
package unnamed;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class SegmentParser {

    private static SegmentParser instance;

    public static SegmentParser getInstance() {
        if (instance == null) {
            instance = new SegmentParser();
        }

        return instance;
    }

    private SegmentParser() {

    }

    public Map<Integer, Segment2> parseSegments(String str) {
        // Empty or null input gives null, not an empty map.
        if (TextUtils.isEmpty(str)) {
            return null;
        }

        Map<Integer, Segment2> segments = new HashMap<Integer, Segment2>();

        int start = 0;
        while (start < str.length()) {
            int id;
            int dataLength;
            String dataString;
            try {
                // id, two digits
                int end = start + 2;
                // Any short, non-numeric or overrunning piece makes the whole result null.
                // Example: "0103abc0200" maps 1 to "abc" and 2 to an empty value, while "0105ab"
                // gives null.
                String idString = str.substring(start, end);
                start = end;
                id = Integer.parseInt(idString);

                // data length, two digits
                end = start + 2;
                String dataLengthString = str.substring(start, end);
                start = end;
                dataLength = Integer.parseInt(dataLengthString);

                // data
                end = start + dataLength;
                dataString = str.substring(start, end);
                start = end;
            } catch (Exception e) {
                return null;
            }

            Segment2 segment = new Segment2();
            // The id is stored in parsed form, so "01" becomes "1".
            segment.setId(String.valueOf(id));
            segment.setLength(dataLength);
            segment.setValue(dataString);

            // A repeated id replaces the earlier segment.
            segments.put(id, segment);
        }

        return segments;
    }

}
