/*
 * Path command named "lineTo" that reads x and y from the first two JSON array entries and draws a
 * straight segment to them on an Android Path.
 */
package unnamed;

import android.graphics.Path;

import org.json.JSONArray;

public class LineToCommand implements PathCommand {

    @Override
    public final boolean applyLineTo(Path path, JSONArray jSONArray) {
        // With fewer than two coordinates the path is left untouched, and false reports that the
        // command was not applied.
        if (jSONArray.length() < 2) {
            return false;
        }
        path.lineTo(JsonPathUtils.getFloat(jSONArray, 0), JsonPathUtils.getFloat(jSONArray, 1));
        return true;
    }

    @Override
    public final String getMethod() {
        return "lineTo";
    }
}
