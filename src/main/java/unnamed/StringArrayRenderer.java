/*
 * Bubble drawer for a String array that stacks one line per element. It sizes the bubble to the
 * widest line and to the summed line heights, with a gap between lines. The same LabelStyle is
 * applied to the shared paint before widths are measured and before each line is drawn.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * 渲染一组String的气泡
 */
public abstract class StringArrayRenderer<C> extends BubbleDrawer<C, String[]> {

    private int gap = ResourceUtils3.getDimenPixels(DimenResources6.line_gap);

    private LabelStyle paintProvider;

    public StringArrayRenderer(LabelStyle paintProvider) {
        super(paintProvider);
        this.paintProvider = paintProvider;
    }

    @Override
    public void drawContent(Canvas canvas, Rect bubbleRect, String[] content, int contentWidth, int contentHeight, Paint paint) {
        // Splits the content height evenly: a height of 90 over 3 lines gives 30, so line i has
        // its baseline at top + padding + 30·(i+1) - gap - bubbleOffset/2. The content must not be
        // empty, since its length is the divisor.
        int everyTextHeight = contentHeight / content.length;
        for (int i = 0; i < content.length; i++) {
            String text = content[i];
            int baseY = bubbleRect.top + getPadding() + everyTextHeight + everyTextHeight * i - gap - bubbleOffset / 2;
            int baseX = bubbleRect.centerX() - contentWidth / 2;
            applyPaint(getPaint());
            canvas.drawText(text, baseX, baseY, getPaint());
        }

    }

    @Override
    public int measureHeight(String[] content) {
        Paint.FontMetrics metrics = getPaint().getFontMetrics();
        int elementHeight = (int) (metrics.bottom - metrics.top);
        // Example: a line height of 20 and a gap of 4 over 3 lines give 24·3 - 4 = 68, with no gap
        // after the last line.
        return (elementHeight + gap) * content.length - gap;
    }

    @Override
    public int measureWidth(String[] content) {
        applyPaint(getPaint());
        int w = 0;
        for (int i = 0; i < content.length; i++) {
            String subContent = content[i];
            int width = ((int) getPaint().measureText(subContent));
            if (width > w) {
                w = width;
            }
        }

        return w;
    }

    private void applyPaint(Paint paint) {
        paintProvider.applyTo(paint);
    }
}
