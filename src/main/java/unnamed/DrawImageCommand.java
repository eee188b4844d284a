/*
 * Draws a named image onto a canvas from a JSON argument array; the name and position come first.
 * The argument count then selects one of three modes: the whole image at its natural size, the
 * image scaled into a given width and height, or a source rectangle copied into that destination.
 * Each drawing path loads the bitmap from drawingState.scratch, draws it with the fill paint and
 * recycles it, so every call loads the image afresh.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;

import com.google.gson.JsonArray;

public class DrawImageCommand implements CanvasCommand {
    @Override
    public final boolean execute(CanvasContext drawingState, Canvas canvas, JsonArray args) {
        Bitmap bitmap;
        int argSize = args.size();
        // Fewer than three arguments, or an empty name below, return false without loading
        // anything.
        if (argSize < 3) {
            return false;
        }

        String imageName = args.get(0).getAsString();
        if (TextUtils.isEmpty(imageName)) {
            return false;
        }

        float left = ScreenUtils2.getDpFromGsonArray(args, 1);
        float top = ScreenUtils2.getDpFromGsonArray(args, 2);
        if (argSize == 3) {
            bitmap = drawingState.scratch.loadBitmap(drawingState.name, imageName);
            if (bitmap == null) {
                LogUtil.log(getMethod() + String.format("image %s not found", imageName));
                return false;
            }

            // The destination size is the bitmap's own width and height passed through
            // dpToPxTruncated, so the image keeps its natural proportions.
            canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), new RectF(left, top, ScreenUtils2.dpToPxTruncated(bitmap.getWidth()) + left, ScreenUtils2.dpToPxTruncated(bitmap.getHeight()) + top), drawingState.fillPaint);
            bitmap.recycle();
        } else if (argSize == 5 || argSize == 9) {
            bitmap = drawingState.scratch.loadBitmap(drawingState.name, imageName);
            if (bitmap == null) {
                LogUtil.log(getMethod() + String.format("image %s not found", imageName));
                return false;
            }

            float width = ScreenUtils2.getDpFromGsonArray(args, 3);
            float height = ScreenUtils2.getDpFromGsonArray(args, 4);
            // A zero width or height draws nothing but still reports success, after recycling the
            // bitmap.
            if (width == 0 || height == 0) {
                bitmap.recycle();
                return true;
            }

            // Negative sizes are made positive, so [name, 10, 20, -30, 40] fills the same
            // rectangle as [name, 10, 20, 30, 40] rather than flipping the image.
            if (width < 0) {
                width = -width;
            }
            if (height < 0) {
                height = -height;
            }
            RectF rectF = new RectF(left, top, left + width, top + height);
            Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            if (argSize == 9) {
                // Arguments 5 to 8 are read as ints and converted, giving the source rectangle's
                // left, top, width and height.
                int sourceLeft = ScreenUtils2.dpToPxTruncated(args.get(5).getAsInt());
                int sourceTop = ScreenUtils2.dpToPxTruncated(args.get(6).getAsInt());
                int sourceWidth = ScreenUtils2.dpToPxTruncated(args.get(7).getAsInt());
                int sourceHeight = ScreenUtils2.dpToPxTruncated(args.get(8).getAsInt());
                rect = new Rect(sourceLeft, sourceTop, sourceLeft + sourceWidth, sourceTop + sourceHeight);
            }
            canvas.drawBitmap(bitmap, rect, rectF, drawingState.fillPaint);
            bitmap.recycle();
        }
        // Counts of 4, 6, 7, 8 or more than 9 reach here without drawing and still return true.
        return true;
    }

    @Override
    public final String getMethod() {
        return "drawImage";
    }
}
