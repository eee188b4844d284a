/*
 * Draws a repeated text watermark from a WaterMarkConfig. The canvas is rotated by the configured
 * angle, and the text is tiled in rows over a square whose side is the diagonal of the bounds. The
 * setAlpha and setColorFilter calls are ignored; the paint always uses the configured color, alpha
 * and size.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

/**
 * 水印背景
 */
public class WatermarkDrawable extends Drawable {
    private final int alpha;
    private final float angle;
    private final int color;
    private final Paint paint;
    private final String text;
    private final float textSize;

    public void setAlpha(int alpha) {
    }

    public void setColorFilter(ColorFilter colorFilter) {
    }

    public int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT.
        return -3;
    }

    public WatermarkDrawable(WaterMarkConfig config) {
        this.text = config.getText();
        this.color = config.getTextColor();
        this.alpha = config.getAlpha();
        this.textSize = config.getTextSize();
        this.angle = config.getRotation();
        this.paint = new Paint();
    }

    public void draw(Canvas canvas) {
        // Only right and bottom are read, so the bounds are treated as starting at the origin.
        int width = getBounds().right;
        int height = getBounds().bottom;
        int diagonal = (int) Math.sqrt((double) ((width * width) + (height * height)));
        this.paint.setColor(this.color);
        this.paint.setAlpha(this.alpha);
        this.paint.setTextSize(this.textSize);
        this.paint.setAntiAlias(true);
        float measureText = this.paint.measureText(this.text);
        canvas.drawColor(0);
        canvas.rotate(this.angle);
        // Rows start a tenth of the diagonal down and step by an eighth; for example, 300 by 400
        // bounds give a diagonal of 500 and rows at 50, 112, 174 and so on up to 484.
        int y = diagonal / 10;
        int row = 0;
        // 逐行绘制，奇数行错开一个文字宽度
        while (y <= diagonal) {
            // Each row starts one bounds width left of the origin and repeats every 2.5 text
            // widths until x reaches the width.
            float x = (-width) + ((row % 2) * measureText);
            while (true) {
                if (x >= ((float) width)) {
                    break;
                }
                canvas.drawText(this.text, x, (float) y, this.paint);
                x = (float) (((double) x) + (((double) measureText) * 2.5d));
            }
            y += diagonal / 8;
            row++;
        }
    }
}
