/*
 * Draws stroked text for the strokeText canvas command with the context's stroke paint. It needs
 * text, x and y, and reads a maximum width from argument 3. It shifts y by the paint's baseline
 * setting and squeezes the text horizontally when it is wider than that maximum.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.google.gson.JsonArray;
import com.meituan.msi.api.component.canvas.view.TextPaint2;

public class StrokeTextHandler implements CanvasCommand {
    @Override
    public final String getMethod() {
        return "strokeText";
    }

    @Override
    public final boolean execute(CanvasContext ctx, Canvas canvas, JsonArray arguments) {
        // 缺少文字和位置参数时忽略
        if (arguments.size() < 3) {
            return false;
        }
        String text = arguments.get(0).getAsString();
        float x = ScreenUtils2.getDpFromGsonArray(arguments, 1);
        float y = ScreenUtils2.getDpFromGsonArray(arguments, 2);
        float width = ScreenUtils2.getDpFromGsonArray(arguments, 3);

        final Paint paint = ctx.strokePaint;

        // 按文字基线调整 y 的位置
        final Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        final TextPaint2.TextBaseline align = ctx.strokePaint.baseline;
        if (align == TextPaint2.TextBaseline.TOP) {
            y += Math.abs(fontMetrics.ascent);
        } else if (align == TextPaint2.TextBaseline.MIDDLE) {
            // 基线移到 ascent 与 descent 的中间位置
            final float toY = 1.0f * (-fontMetrics.ascent + fontMetrics.descent) / 2;
            y += Math.abs(toY - fontMetrics.descent);
        } else if (align == TextPaint2.TextBaseline.BOTTOM) {
            y -= Math.abs(fontMetrics.descent);
        }

        float measureTextWidth = paint.measureText(text);

        // 未给出有效的最大宽度或文字未超出时直接绘制
        if (width <= 0F || width >= measureTextWidth) {
            canvas.drawText(text, x, y, paint);
            return true;
        }

        // 文字超出最大宽度时沿 x 轴缩放
        canvas.save();
        canvas.translate(x, y);
        // x轴缩小画布，y不变
        canvas.scale(width / measureTextWidth, 1);
        canvas.drawText(text, 0F, 0F, paint);
        canvas.restore();
        return true;
    }
}
