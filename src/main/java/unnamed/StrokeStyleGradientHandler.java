/*
 * Handles the "setStrokeStyle" canvas command by turning JSON arguments into either a gradient
 * shader or a plain color on the drawing state's stroke paint. The first argument picks the mode:
 * "linear", "radial" or "normal".
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.RadialGradient;
import android.graphics.Shader;

import com.google.gson.JsonArray;

public class StrokeStyleGradientHandler implements CanvasCommand {
    @Override
    public final String getMethod() {
        return "setStrokeStyle";
    }

    @Override
    public final boolean execute(CanvasContext drawingState, Canvas canvas, JsonArray args) {
        // At least a mode and one payload are needed; fewer arguments reject the command.
        if (args.size() < 2) {
            return false;
        }
        String common = args.get(0).getAsString();
        if ("linear".equalsIgnoreCase(common)) {
            // Gradients also need a stops array as the third argument.
            if (args.size() < 3) {
                return false;
            }
            //处理渐变
            JsonArray points = args.get(1).getAsJsonArray();
            //坐标点
            if (points == null || points.size() < 4) {
                return false;
            }
            // Points are read as x0, y0, x1, y1 through getDpFromGsonArray, e.g. [0,0,100,0] gives
            // a horizontal gradient across 100 units.
            float x0 = ScreenUtils2.getDpFromGsonArray(points, 0);
            float y0 = ScreenUtils2.getDpFromGsonArray(points, 1);

            float x1 = ScreenUtils2.getDpFromGsonArray(points, 2);
            float y1 = ScreenUtils2.getDpFromGsonArray(points, 3);

            //渐变色
            JsonArray array = args.get(2).getAsJsonArray();
            if (array == null || array.size() < 2) {
                return false;
            }
            // Each stop is [position, rgbaArray]; a stop with fewer than two entries leaves its
            // slot at position 0 and color 0.
            int[] colors = new int[array.size()];
            float[] positions = new float[array.size()];
            for (int i = 0; i < array.size(); i++) {
                JsonArray color = array.get(i).getAsJsonArray();
                if (color.size() >= 2) {
                    float value = (float) color.get(0).getAsDouble();
                    positions[i] = value;
                    colors[i] = ScreenUtils2.parseColor(color.get(1).getAsJsonArray());
                }
            }
            // CLAMP extends the end colors past the gradient's start and end.
            Shader shader = new LinearGradient(x0, y0, x1, y1, colors, positions, Shader.TileMode.CLAMP);
            drawingState.strokePaint.setShader(shader);
            return true;
        } else if ("radial".equalsIgnoreCase(common)) {
            if (args.size() < 3) {
                return false;
            }
            //处理渐变
            JsonArray points = args.get(1).getAsJsonArray();
            //坐标点
            if (points == null || points.size()< 3) {
                return false;
            }
            // Points hold x, y and radius in order.
            float x0 = ScreenUtils2.getDpFromGsonArray(points, 0);
            float y0 = ScreenUtils2.getDpFromGsonArray(points, 1);
            float radius = ScreenUtils2.getDpFromGsonArray(points, 2);

            //渐变色
            JsonArray array = args.get(2).getAsJsonArray();
            if (array == null || array.size() < 2) {
                return false;
            }
            int[] colors = new int[array.size()];
            float[] positions = new float[array.size()];
            for (int i = 0; i < array.size(); i++) {
                JsonArray color = array.get(i).getAsJsonArray();
                if (color.size() >= 2) {
                    float value = (float) color.get(0).getAsDouble();
                    positions[i] = value;
                    colors[i] = ScreenUtils2.parseColor(color.get(1).getAsJsonArray());
                }
            }
            Shader shader = new RadialGradient(x0, y0, radius, colors, positions, Shader.TileMode.CLAMP);
            // This branch has no return of its own and reaches the final return true.
            drawingState.strokePaint.setShader(shader);
        } else if ("normal".equalsIgnoreCase(common)){
            //处理颜色
            JsonArray rgba = args.get(1).getAsJsonArray();
            int color = ScreenUtils2.parseColor(rgba);
            drawingState.strokePaint.setColor(color);
        }

        // An unrecognised mode also reports success without changing the paint.
        return true;
    }
}
