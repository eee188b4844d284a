/*
 * Canvas command "strokeText" draws args[0] at (args[1], args[2]) with the context's current
 * paint. It first moves the baseline to match the paint's vertical alignment. When args[3] is a
 * positive width smaller than the measured text, the text is squeezed horizontally to fit it.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

import org.json.JSONArray;

public class StrokeTextOp implements CanvasCommand2 {

  @Override
  public boolean draw(CanvasContext canvasContext, Canvas canvas, JSONArray args) {
    // Text, x and y are required, and fewer than three arguments returns false without drawing.
    // args[3] is optional.
    if (args.length() < 3) {
      return false;
    }

    String text = args.optString(0);
    float x = CanvasArgs.optFloat(args, 1);
    float y = CanvasArgs.optFloat(args, 2);
    float maxWidth = CanvasArgs.optFloat(args, 3);
    Paint.FontMetrics fontMetrics = canvasContext.paint.getFontMetrics();
    CanvasPaint.VerticalAlign verticalAlign = canvasContext.paint.verticalAlign;
    if (verticalAlign == CanvasPaint.VerticalAlign.TOP) {
      // TOP moves the baseline down by the ascent, so the glyph tops sit at y.
      y += Math.abs(fontMetrics.ascent);
    } else if (verticalAlign == CanvasPaint.VerticalAlign.MIDDLE) {
      // MIDDLE centres the glyphs on y; e.g. ascent -40 and descent 10 give (40 + 10) / 2 - 10 =
      // 15, so the baseline moves down by 15.
      y += Math.abs((-fontMetrics.ascent + fontMetrics.descent) / 2 - fontMetrics.descent);
    } else if (verticalAlign == CanvasPaint.VerticalAlign.BOTTOM) {
      // BOTTOM lifts the baseline by the descent, so descenders end at y.
      y -= Math.abs(fontMetrics.descent);
    }

    Paint paint = canvasContext.paint;
    float width = paint.measureText(text);
    // A maxWidth of zero or less means there is no limit, and text already narrower than the limit
    // is drawn at normal size.
    if (maxWidth <= 0 || maxWidth >= width) {
      // 不需要压缩
      canvas.drawText(text, x, y, paint);
    } else {
      // 文字压缩
      canvas.save();
      // The canvas is translated before scaling so the squeeze happens around (x, y) and not the
      // canvas origin; e.g. width 200 with maxWidth 100 scales x by 0.5. The save and restore pair
      // keeps the transform from leaking into later commands.
      canvas.translate(x, y);
      canvas.scale(maxWidth / width, 1f);
      canvas.drawText(text, 0, 0, paint);
      canvas.restore();
    }

    return true;
  }

  @Override
  public String getMethod() {
    return "strokeText";
  }
}
