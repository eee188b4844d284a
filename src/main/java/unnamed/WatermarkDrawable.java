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

    /**
     * Ignored; alpha and colour come only from the config.
     */
    public void setAlpha(int i) {
    }

    public void setColorFilter(ColorFilter colorFilter) {
    }

    public int getOpacity() {
        // PixelFormat.TRANSLUCENT.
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
        int i = getBounds().right;
        int i2 = getBounds().bottom;
        // Uses the diagonal so the rotated rows still reach the corners; 300 by 400 gives 500.
        int sqrt = (int) Math.sqrt((double) ((i * i) + (i2 * i2)));
        this.paint.setColor(this.color);
        this.paint.setAlpha(this.alpha);
        this.paint.setTextSize(this.textSize);
        this.paint.setAntiAlias(true);
        float measureText = this.paint.measureText(this.text);
        canvas.drawColor(0);
        canvas.rotate(this.angle);
        // Rows start at a tenth of the diagonal and step by an eighth: for 500, y is 50, 112, 174
        // and so on.
        int i3 = sqrt / 10;
        int i4 = 0;
        // 逐行绘制，奇数行错开一个文字宽度
        while (i3 <= sqrt) {
            // Starts one width to the left so the rotated rows cover the left edge. Odd rows shift
            // by one text width, and texts in a row are 2.5 text widths apart.
            float f = (float) ((-i) + ((i4 % 2) * measureText));
            while (true) {
                int i5 = i;
                if (f >= ((float) i5)) {
                    break;
                }
                canvas.drawText(this.text, f, (float) i3, this.paint);
                f = (float) (((double) f) + (((double) measureText) * 2.5d));
                i = i5;
            }
            i3 += sqrt / 8;
            i4++;
        }
    }
}
