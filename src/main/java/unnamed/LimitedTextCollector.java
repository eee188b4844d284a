/*
 * Collects strings, optionally gzip-compressed and Base64-encoded, while their combined length
 * stays under 9500 characters.
 */
package unnamed;

import android.util.Base64;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LimitedTextCollector {
    private List<String> lines = new ArrayList<String>();
    private int totalLength = 0;

    public boolean tryAppend(String text, boolean isCompress) {
        if (isCompress) {
            try {
                byte[] src = GzipUtils.compress(text);
                // Flag 2 is Base64.NO_WRAP, so the encoded text has no line breaks.
                text = Base64.encodeToString(src, 2);
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }
        // accept the text only while the total stays under the size limit
        totalLength += text.length();
        if (totalLength < 9500) {
            lines.add(text);
            return true;
        } else {
            // Undoes the addition: with 9000 stored, a 500-character text reaches 9500, which is
            // not below the limit, so it is rejected and the total returns to 9000.
            totalLength -= text.length();
            return false;
        }
    }

    public List<String> getLines() {
        return lines;
    }
}
