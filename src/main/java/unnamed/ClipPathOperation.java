/*
 * Canvas command named "clipPath": it builds a path from the JSON array with
 * ShapeParsers.PathParser, clips the canvas to it and always reports success.
 */
package unnamed;

import android.graphics.Canvas;

import org.json.JSONArray;

public class ClipPathOperation implements CanvasCommand2 {
    @Override
    public final boolean execute(CanvasContext context, Canvas canvas, JSONArray textInfo) {
        canvas.clipPath(ShapeParsers.PathParser.parse(textInfo));
        return true;
    }

    @Override
    public final String getMethod() {
        return "clipPath";
    }


}
