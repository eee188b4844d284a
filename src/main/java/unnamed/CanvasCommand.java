package unnamed;

import android.graphics.Canvas;

import com.google.gson.JsonArray;

/**
 * One canvas drawing command, named by the method it handles.
 */
public interface CanvasCommand {
    /**
     * The drawing method name this command handles, e.g. "fillRect".
     */
    String getMethod();

    /**
     * Runs the command on canvas with its arguments and the drawing state; false when the
     * arguments do not fit.
     */
    boolean execute(CanvasContext context, Canvas canvas, JsonArray args);
}
