/*
 * Draws a rounded rectangle whose fill and optional border fit inside the given bounds. updatePath
 * rebuilds one shared path from the current radius, stroke width and mirror flag, and drawFill and
 * drawStroke paint that same path with their own paints. applyStyle copies a BorderStyle into
 * these fields. Colours apply at once, but radius, stroke width and mirroring change the shape
 * only on the next updatePath.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

/**
 * 圆角边框
 */
public class RoundRectBorderDrawable extends ShapeBase {

    public static class BorderStyle{
        public float alpha = 1f;
        public float strokeWidth = 0f;
        public int strokeColor = Color.TRANSPARENT;
        public int fillColor = Color.WHITE;
        public float cornerRadius = 0f;
        public boolean mirror = false;
    }

    /**
     * Radius in pixels used for all four corners; stays 17 until applyStyle replaces it.
     */
    float cornerRadius = 17;
    boolean mirrored = false;

    public RoundRectBorderDrawable() {
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(Color.WHITE);
        fillPaint.setStyle(Paint.Style.FILL);

        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setColor(0xAA888888);
        strokePaint.setStrokeWidth(1);
        strokePaint.setStyle(Paint.Style.STROKE);

    }

    final Path path = new Path();
    /**
     * Field initializers run before the constructor body, so fillPaint already exists when the
     * constructor configures it even though it is declared below.
     */
    final Paint fillPaint = new Paint();
    final Paint strokePaint;


    @Override
    public void updatePath(RectF bounds) {

        path.reset();

        // The shape is shrunk by the stroke width and later shifted by half of it, so a stroke
        // centred on the outline stays inside the bounds. For a 100×40 bound with width 2, w is 98
        // and h is 38. The path then spans 1..99 by 1..39, and the stroke covers 0..100 by 0..40.
        float sw = strokePaint.getStrokeWidth();
        float w = bounds.width() - sw;
        float h = bounds.height() - sw;
        // Coordinates start at the origin rather than at bounds.left and bounds.top. Arc angles
        // are degrees clockwise from the positive x-axis, so 180 traces the top-left corner, -90
        // top-right, 0 bottom-right and 90 bottom-left. Each arcTo first draws a line from the
        // current point to its start.
        path.moveTo(0, cornerRadius);

        //left-top
        path.arcTo(new RectF(0, 0, cornerRadius * 2, cornerRadius * 2), 180, 90);

        //right-top
        path.lineTo(w - cornerRadius, 0);
        path.arcTo(new RectF(w - cornerRadius * 2, 0, w, cornerRadius * 2), -90, 90);

        //right-bottom
        path.lineTo(w, h - cornerRadius);
        path.arcTo(new RectF(w - cornerRadius * 2, h - cornerRadius * 2, w, h), 0, 90);

        //left-bottom
        path.lineTo(cornerRadius, h);
        path.arcTo(new RectF(0, h - cornerRadius * 2, cornerRadius * 2, h), 90, 90);

        path.close();

        if (sw > 0) {
            Matrix matrix = new Matrix();
            matrix.setTranslate(sw / 2, sw / 2);
            path.transform(matrix);
        }

        if(mirrored)
        {
            Matrix matrix = new Matrix();
            // Flips horizontally about the centre of the bounds, mapping each x to width minus x,
            // after the stroke offset has been applied.
            matrix.postScale(-1, 1, bounds.width() / 2, 0);
            path.transform(matrix);
        }

    }

    /**
     * Only geometry fields and paint colours are copied here; the path is not rebuilt, so callers
     * need a later updatePath for shape changes to show.
     */
    public void applyStyle(BorderStyle st){

        this.cornerRadius = st.cornerRadius;
        fillPaint.setColor(st.fillColor);
        strokePaint.setColor(st.strokeColor);
        strokePaint.setStrokeWidth(st.strokeWidth);
        this.mirrored = st.mirror;
    }

    @Override
    public void drawStroke(Canvas canvas) {
        canvas.drawPath(path, strokePaint);
    }

    @Override
    public void drawFill(Canvas canvas) {

        canvas.drawPath(path, fillPaint);
    }
}
