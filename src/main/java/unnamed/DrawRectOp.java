/*
 * Canvas command that reads [x, y, width, height, optional bitmap] from a JSON array and draws a
 * rectangle, then stretches the bitmap, if present, into the same rectangle. Coordinates go
 * through CanvasUnits, and paints come from the CanvasContext.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import org.json.JSONArray;

public class DrawRectOp implements CanvasCommand2 {
    @Override
    public final boolean draw(CanvasContext cdc, Canvas canvas, JSONArray data) {
        // x and y are read by getPixel, while width and height are read with optDouble and
        // converted by toPixel.
        int x1 = CanvasUnits.getPixel(data, 0);
        int y1 = CanvasUnits.getPixel(data, 1);
        int w = CanvasUnits.toPixel((float) data.optDouble(2));
        int h = CanvasUnits.toPixel((float) data.optDouble(3));
        // On a hardware canvas, an AcceleratedCanvas uses fillRect; any other hardware canvas
        // draws only when rectPaint is set. Only software canvases fall back to defaultPaint.
        if(canvas.isHardwareAccelerated()) {
            if(canvas instanceof AcceleratedCanvas){
                ((AcceleratedCanvas) canvas).fillRect(x1, y1, x1 + w, y1 + h);
            }else {
                Paint paint = cdc.rectPaint;
                if (paint != null) {
                    canvas.drawRect(x1, y1, x1 + w, y1 + h, paint);
                }
            }
        } else {
            Paint paint = cdc.rectPaint;
            if (paint != null) {
                canvas.drawRect(x1, y1, x1 + w, y1 + h, paint);
            } else {
                canvas.drawRect(x1, y1, x1 + w, y1 + h, cdc.defaultPaint);
            }
        }
        // Index 4 must hold a Bitmap object placed in the array directly. A missing index or a
        // wrong type is swallowed, and the method returns false.
        try {
            Bitmap bt = (Bitmap) data.get(4);
            if (bt != null && !bt.isRecycled()) {
                canvas.drawBitmap(bt, new Rect(0, 0, bt.getWidth(), bt.getHeight()), new RectF(x1, y1, x1+w, y1+h), cdc.bitmapPaint);
                // Returns true only when the bitmap was drawn; drawing the rectangle alone returns
                // false.
                return true;
            }
        }catch (Throwable exception){
        }
        return false;
    }

    @Override
    public final String getMethod() {
        return "__setPixels";
    }
}
