package unnamed;

import android.graphics.Canvas;

import org.json.JSONArray;

/**
 * A canvas drawing command whose arguments arrive as an org.json array, named by the method it
 * handles.
 */
public interface CanvasCommand2 {
    /**
     * The drawing method name this command handles, e.g. "rotate".
     */
    String getMethod();

    /**
     * Runs the command on canvas with its arguments and the drawing state; false when the
     * arguments do not fit.
     */
    boolean execute(CanvasContext context, Canvas canvas, JSONArray args);
}
