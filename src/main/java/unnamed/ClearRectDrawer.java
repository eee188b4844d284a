/*
 * Handles the "clearRect" canvas command by reading x, y, width and height from the first four
 * JSON parameters, converted through ScreenUtils2, and clearing that rectangle. Accelerated
 * canvases are erased directly when they are a BitmapCanvas, otherwise painted with the context's
 * clear paint. Software canvases always draw the rectangle, with the clear paint when one is set
 * and the auxiliary paint otherwise.
 */
package unnamed;

import android.graphics.Canvas;

import com.meituan.msi.api.component.canvas.view.BitmapCanvas;

import org.json.JSONArray;

public class ClearRectDrawer implements CanvasCommand2 {

    @Override
    public boolean execute(CanvasContext canvasContext, Canvas canvas, JSONArray commandParams) {
        // Fewer than four parameters cannot describe a rectangle, so the command reports failure
        // without drawing.
        if (commandParams.length() < 4) {
            return false;
        }
        float x = ScreenUtils2.getDpFromJsonArray(commandParams, 0);
        float y = ScreenUtils2.getDpFromJsonArray(commandParams, 1);
        float width = ScreenUtils2.getDpFromJsonArray(commandParams, 2);
        float height = ScreenUtils2.getDpFromJsonArray(commandParams, 3);
        if (canvas.isHardwareAccelerated()) {
            // On an accelerated canvas, failure is returned only when it is neither a BitmapCanvas
            // nor backed by a clear paint.
            if (canvas instanceof BitmapCanvas) {
                ((BitmapCanvas) canvas).eraseRect(x, y, (x + width), (height + y));
                return true;
            } else if (canvasContext.clearPaint != null) {
                canvas.drawRect(x, y, x + width, y + height, canvasContext.clearPaint);
                return true;
            } else {
                return false;
            }
        } else {
            if (canvasContext.clearPaint != null) {
                canvas.drawRect(x, y, x + width, y + height, canvasContext.clearPaint);
            } else {
                canvas.drawRect(x, y, x + width, y + height, canvasContext.auxPaint);
            }
            return true;
        }
    }

    @Override
    public String getMethod() {
        return "clearRect";
    }
}
