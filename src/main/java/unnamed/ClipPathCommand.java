/*
 * Parses the command's JSON array into a Path and clips the canvas to it; the command's method
 * name is "clip", and execution always reports true.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Path;

import org.json.JSONArray;

/**
 * 裁剪命令
 */
public class ClipPathCommand implements CanvasCommand2 {

    @Override
    public final String getMethod() {
        return "clip";
    }

    @Override
    public final boolean execute(CanvasContext context, Canvas canvas, JSONArray data) {
        Path path = PathParser.INSTANCE.parsePath(data);
        canvas.clipPath(path);
        return true;
    }
}
