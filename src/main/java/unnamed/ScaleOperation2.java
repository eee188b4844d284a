/*
 * Canvas command named "scale" that scales the canvas by its first two JSON arguments. It returns
 * false when fewer than two arguments are given and ignores any extra ones.
 */
package unnamed;

import android.graphics.Canvas;

import org.json.JSONArray;

public class ScaleOperation2 implements CanvasCommand2 {
    @Override
    public final boolean apply(CanvasContext context, Canvas canvas, JSONArray args) {
        if(args.length() < 2) {
            return false;
        }

        // optDouble returns NaN for a non-numeric entry, and that value is passed on to
        // canvas.scale.
        canvas.scale(((float) args.optDouble(0)), ((float) args.optDouble(1)));
        return true;
    }

    @Override
    public final String getMethod() {
        return "scale";
    }
}
