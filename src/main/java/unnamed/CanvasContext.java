/*
 * Bundles the paints and state stacks of one canvas drawing context. The stroke and fill paints
 * share anti-aliasing and a 1dp stroke width and differ only in style. The clear paint erases what
 * it draws over. The two stacks and the scratch state start empty and null.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import com.meituan.msi.api.component.canvas.view.TextPaint2;

import java.util.Stack;

public class CanvasContext {
    public Paint auxPaint;
    public TextPaint2 strokePaint;
    public TextPaint2 fillPaint;
    public Paint clearPaint;
    public String name;

    public Stack<TextPaint2> saveStack;
    public Stack<TextPaint2> layerStack;

    public ScratchState scratch;

    public CanvasContext() {
        scratch = null;
        this.clearPaint = new Paint();
        this.strokePaint = new TextPaint2();
        this.fillPaint = new TextPaint2();
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.strokePaint.setAntiAlias(true);
        this.fillPaint.setAntiAlias(true);
        this.strokePaint.setStrokeWidth(ScreenUtils2.dpToPx(1.0F));
        this.fillPaint.setStrokeWidth(ScreenUtils2.dpToPx(1.0F));
        this.saveStack = new Stack<>();
        this.layerStack = new Stack<>();
        // PorterDuff CLEAR makes any shape drawn with clearPaint set the destination pixels to
        // transparent, whatever the paint's color.
        this.clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }
}
