/*
 * Path command named moveTo. It reads x and y from the first two items of a JSON array and moves
 * the path's current point there.
 */
package unnamed;

import android.graphics.Path;

import org.json.JSONArray;

public class MoveToHandler implements PathCommand {
    @Override
    public final boolean apply(Path path, JSONArray args) {
        // With fewer than two arguments it returns false and leaves the path unchanged. Any items
        // after the second are ignored.
        if (args.length() < 2) {
            return false;
        }
        path.moveTo(JsonArrayUtils.getFloat(args, 0), JsonArrayUtils.getFloat(args, 1));
        return true;
    }

    @Override
    public final String getMethod() {
        return "moveTo";
    }
}
