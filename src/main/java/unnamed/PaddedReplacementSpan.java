/*
 * Replaces a text range with blank space. draw() paints nothing, and getSize() reserves width
 * pixels across and endPad pixels above the baseline. startPad is only stored and returned by its
 * getter.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

public class PaddedReplacementSpan extends ReplacementSpan implements SpanMarker {
    private int startPad;
    private int width;
    private int endPad;


    public PaddedReplacementSpan( int startPad, int width, int endPad ) {
        super();
        this.startPad = startPad;
        this.width = width;
        this.endPad = endPad;
    }

    @Override
    public void draw( Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint ) {
    }

    @Override
    public int getSize( Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm ) {
        if ( fm != null ) {
            // For example, endPad 12 gives an ascent and top of -12 and a descent and bottom of 0,
            // so this span asks for 12 pixels above the baseline and none below.
            fm.ascent = -endPad;
            fm.descent = 0;
            fm.top = fm.ascent;
            fm.bottom = 0;
        }
        return width;
    }

    public int getEndPad() {
        return endPad;
    }

    public int getStartPad() {
        return startPad;
    }

    public int getWidth() {
        return width;
    }


}
