/*
 * ImageSpan that sizes its drawable to the text's line height and draws it either centered on the
 * text or with its bottom on the descent line.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class SmileyImageSpan extends ImageSpan
{
	public SmileyImageSpan(Drawable drawable, int verticalAlignment) {
		super(drawable, verticalAlignment);
	}

	@Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x,
            int top, int baseline, int bottom, Paint paint) {
		
        Drawable b = getDrawable();
        if ( b == null )
        	return;

        canvas.save();
        
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        int fontAscent = fontMetricsInt.ascent;
        int fontDescent = fontMetricsInt.descent;
        
        int transY = 0;
        // 2 为居中对齐
        if ( getVerticalAlignment() == 2 )
		{
			// Centers the image on the ascent-to-descent band: with baseline 40, ascent -30,
			// descent 10 and a 20px image, 40 + 10 - 20 - 10 gives 20.
			transY = baseline + fontDescent - ((fontDescent - fontAscent)/2) - (b.getBounds().bottom - b.getBounds().top)/ 2;
		}
		else
		{
			transY = baseline + fontDescent - b.getBounds().bottom;//图片右下角与文字最底部sub对齐
	        // Clamped so the image is never shifted above y 0.
	        if ( transY < 0 )
	        	transY = 0;
		}

        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }
	
	@Override
	public int getSize(Paint paint, CharSequence text, int start, int end,
			Paint.FontMetricsInt fm) {
		Drawable d = getDrawable();
		if ( d == null)
			return 0;
		Rect rect = d.getBounds();
		
		Paint.FontMetricsInt pm = new Paint.FontMetricsInt();
		paint.getFontMetricsInt( pm );

		// Copying the paint's metrics keeps the line height unchanged by the image.
		if (fm != null) {
			fm.ascent = pm.ascent;
			fm.descent = pm.descent;
			fm.top = pm.top;
			fm.bottom = pm.bottom;
		}

		if ( rect.right > 0 )
		{
			return rect.right;//外面已经设置过边界了
		}
		
		int h =  Math.abs(pm.descent - pm.ascent);
		ImLogger.debug( "SmileyImageSpan.getSize size=%d", h );
		// Without preset bounds the drawable becomes a square of the text height, e.g. ascent -30
		// and descent 10 give 40 by 40, and that width is returned.
		d.setBounds(0, 0, h, h);
		return h;
	}
}
