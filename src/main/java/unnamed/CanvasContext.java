package unnamed;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import java.util.Stack;

public class CanvasContext {
    public Paint auxPaint;
    public TextBaseline strokePaint;
    public TextBaseline fillPaint;
    public Paint clearPaint;
    public String name;

    public Stack<TextBaseline> saveStack;
    public Stack<TextBaseline> layerStack;

    public ScratchState scratch;

    /**
     * Stroke and fill paints differ only in style. Both are antialiased with a 1dp stroke width
     * converted to pixels.
     */
    public CanvasContext() {
        scratch = null;
        this.clearPaint = new Paint();
        this.strokePaint = new TextBaseline();
        this.fillPaint = new TextBaseline();
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.strokePaint.setAntiAlias(true);
        this.fillPaint.setAntiAlias(true);
        this.strokePaint.setStrokeWidth(JsonArgUtils.dpToPx(1.0F));
        this.fillPaint.setStrokeWidth(JsonArgUtils.dpToPx(1.0F));
        this.saveStack = new Stack<>();
        this.layerStack = new Stack<>();
        // With CLEAR mode, anything drawn with clearPaint erases to transparent.
        this.clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }
}
