package unnamed;

import android.graphics.Canvas;
import android.graphics.Path;

import org.json.JSONArray;

/**
 * Fills the path described by the parameters with the context's paint.
 */
public class FillPathOperation implements CanvasCommand2 {

    @Override
    public final String getMethod() {
        return "fillPath";
    }

    /**
     * Always reports success. The path comes from params and is drawn with the context's shared
     * paint, so that paint's current settings apply.
     */
    @Override
    public final boolean execute(CanvasContext canvasContext, Canvas canvas, JSONArray params) {

        final Path parsePath = ShapeParsers.pathParser.parse(params);

        canvas.drawPath(parsePath, canvasContext.paint);

        return true;
    }
}
