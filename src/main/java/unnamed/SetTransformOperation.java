/*
 * Canvas command named "setTransform" that replaces the canvas matrix with an affine transform
 * built from six JSON arguments. The last two arguments are converted through
 * ScreenUtils2.getDpFromJsonArray. It returns false, without touching the canvas, when fewer than
 * six arguments are given or a JSONException is thrown while reading them.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;

import org.json.JSONArray;
import org.json.JSONException;

public class SetTransformOperation implements CanvasCommand2 {
    @Override
    public final boolean execute(CanvasContext context, Canvas canvas, JSONArray args) {
        if(args.length() < 6) {
            return false;
        }

        try {
            // The arguments come in the order scaleX, skewY, skewX, scaleY, translateX,
            // translateY. The first four are used as given, and only the two translations go
            // through the dp helper.
            float scaleX = (float)args.getDouble(0);
            float skewY = (float)args.getDouble(1);
            float skewX = (float)args.getDouble(2);
            float scaleY = (float)args.getDouble(3);
            float translateX = ScreenUtils2.getDpFromJsonArray(args, 4);
            float translateY = ScreenUtils2.getDpFromJsonArray(args, 5);
            // The six values fill the matrix directly, so a point is scaled and skewed, then
            // translated. For example, [2,0,0,2,10,0] maps (1,1) to (12,2).
            Matrix matrix = new Matrix();
            matrix.reset();
            matrix.setValues(new float[] {
                    scaleX, skewX, translateX,
                    skewY, scaleY, translateY,
                    0f, 0f, 1f });
            // setMatrix replaces the current matrix rather than concatenating with it, so any
            // earlier scale or translate on this canvas is discarded.
            canvas.setMatrix(matrix);
            return true;
        }
        catch(JSONException ignored) {
            return false;
        }
    }

    @Override
    public final String getMethod() {
        return "setTransform";
    }
}
