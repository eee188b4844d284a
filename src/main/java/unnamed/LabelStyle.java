/*
 * Label text style that applies color, size and alignment to a Paint. Fields left unset (0 or
 * null) fall back to shared static defaults, and the default size can be converted from dp to
 * pixels.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;

import com.sankuai.ngboss.baselibrary.utils.DensityUtils;

public class LabelStyle {
    private static int defaultTextSize = 12;
    private static  int defaultColor = Color.parseColor("#636363");
    private static Paint.Align defaultAlign = Paint.Align.CENTER;

    private int color;
    private int textSize;
    private Paint.Align align;

    public void applyTo(Paint paint){
        paint.setColor(getColor());
        paint.setTextAlign(getAlign());
        paint.setTextSize(getTextSize());
        paint.setStyle(Paint.Style.FILL);
    }

    public Paint.Align getAlign() {
        return align == null ? defaultAlign : align;
    }

    public int getColor() {
        // Zero counts as unset, so setColor(0) yields the default gray rather than a transparent
        // color.
        return color == 0 ? defaultColor : color;
    }

    public int getTextSize() {
        return textSize == 0 ? defaultTextSize : textSize;
    }

    public static void initDefaultTextSize(Context context, int defaultTextSize){
        // Changes the fallback size for every instance whose own size is 0; before this runs, 12
        // is used as a raw pixel size.
        LabelStyle.defaultTextSize = DensityUtils.dpToPx(context, defaultTextSize);
    }

    public LabelStyle setAlign(Paint.Align align) {
        this.align = align;
        return this;
    }

    public LabelStyle setColor(int color) {
        this.color = color;
        return this;
    }

    public LabelStyle setTextSize(int textSize) {
        this.textSize = textSize;
        return this;
    }
}
