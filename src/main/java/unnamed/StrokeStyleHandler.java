/*
 * Handles the setStrokeStyle canvas command. It reads a style name from the first JSON argument
 * and sets a linear or radial gradient shader, or a plain color, on the context's paint. Malformed
 * gradient arguments return false and leave the paint unchanged. Any other result, including an
 * unknown style name, returns true.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.RadialGradient;
import android.graphics.Shader;

import org.json.JSONArray;

public class StrokeStyleHandler implements CanvasCommand2 {

    /**
     * 绘线条样式
     * */
    @Override
    public final boolean apply(CanvasContext ctx, Canvas canvas, JSONArray args) {
        // Every style needs a name and at least one parameter.
        if (args.length() < 2) {
            return false;
        }
        // equalsIgnoreCase lets "Linear" or "RADIAL" match as well.
        String style = args.optString(0);
        if (COLOR_LINEAR.equalsIgnoreCase(style)) {

            // Linear needs three entries: the name, [x0, y0, x1, y1], and the list of stops.
            if (args.length() <3 ) {
                return false;
            }

            JSONArray start = args.optJSONArray(1);
            if (start == null || start.length() < 4) {
                return false;
            }

            float x0 = CanvasArgUtils.getFloat(start, 0);
            float y0 = CanvasArgUtils.getFloat(start, 1);
            float x1 = CanvasArgUtils.getFloat(start, 2);
            float y1 = CanvasArgUtils.getFloat(start, 3);

            JSONArray stops = args.optJSONArray(2);

            // At least two stops are required. Each stop is [position, colorArray]; for example
            // [[0, c1], [1, c2]] blends c1 at the start point into c2 at the end point.
            if (stops == null || stops.length() < 2) {
                return false;
            }

            int[] colors = new int[stops.length()];
            float[] positions = new float[stops.length()];

            for (int i = 0; i < stops.length(); i ++) {
                JSONArray stopArr = stops.optJSONArray(i);
                // A stop with fewer than two entries is skipped, but its slot stays in the arrays
                // with position 0 and color 0.
                if (stopArr.length() < 2) {
                    continue;
                }
                positions[i] = (float)stopArr.optDouble(0);
                colors[i] = CanvasArgUtils.parseColor(stopArr.optJSONArray(1));
            }

            // CLAMP repeats the edge colors beyond the two endpoints.
            ctx.paint.setShader(new LinearGradient(x0, y0, x1, y1, colors, positions, Shader.TileMode.CLAMP));
            return true;
        }
        if (COLOR_RADIAL.equalsIgnoreCase(style)) {
            if (args.length() < 3) {
                return false;
            }

            JSONArray start = args.optJSONArray(1);
            // Radial needs three numbers: center x, center y and radius.
            if (start == null || start.length() < 3) {
                return false;
            }

            float x0 = CanvasArgUtils.getFloat(start, 0);
            float y0 = CanvasArgUtils.getFloat(start, 1);
            float r0 = CanvasArgUtils.getFloat(start, 2);

            JSONArray arr = args.optJSONArray(2);
            if (arr == null || arr.length() < 2) {
                return false;
            }
            int[] colors = new int[arr.length()];
            float[] positions = new float[arr.length()];


            for (int i = 0; i < arr.length(); i++) {
                JSONArray adjustConfig = arr.optJSONArray(i);
                if (adjustConfig.length() < 2) {
                    continue;
                }
                positions[i] = (float)adjustConfig.optDouble(0);
                colors[i] = CanvasArgUtils.parseColor(adjustConfig.optJSONArray(1));
            }

            // Unlike the linear branch this does not return here; it reaches the shared return
            // true.
            ctx.paint.setShader(new RadialGradient(x0, y0, r0, colors, positions, Shader.TileMode.CLAMP));
        } else if (COLOR_NORMAL.equalsIgnoreCase(style)) {
            // The normal style needs only a color array as its second argument.
            JSONArray color = args.optJSONArray(1);
            ctx.paint.setColor(CanvasArgUtils.parseColor(color));
        }

        // An unknown style name also returns true, with the paint untouched.
        return true;
    }

    @Override
    public final String getMethod() {
        return "setStrokeStyle";
    }

    private final static String COLOR_NORMAL = "normal";
    private final static String COLOR_LINEAR = "linear";
    private final static String COLOR_RADIAL = "radial";

}
