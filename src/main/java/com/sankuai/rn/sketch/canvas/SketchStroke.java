/*
 * Holds one freehand stroke and smooths it by drawing each run of three consecutive points as a
 * quadratic curve from the midpoint of the first pair, through the middle point, to the midpoint
 * of the second pair. Opaque strokes are drawn one segment at a time, either live through
 * drawLastSegment after each addPoint or all at once by draw replaying every index. Translucent
 * strokes instead grow a single Path that draw paints in one call, so overlapping pieces are
 * painted once rather than compounding their alpha. addPoint reports the pixel area to invalidate,
 * and color 0 acts as an eraser.
 */
package com.sankuai.rn.sketch.canvas;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import java.util.ArrayList;

/**
 * 单笔涂鸦轨迹。
 *
 * 实时绘制用 quadTo + per-segment drawPath 做平滑。
 */
public class SketchStroke {

    public final int penId;
    public final int color;
    public final float strokeWidth;
    public final ArrayList<PointF> points = new ArrayList<>();
    /**
     * True when the ARGB alpha byte is not 255, except for color 0, the eraser: 0x80FF0000 is
     * translucent, 0xFFFF0000 is not.
     */
    public final boolean translucent; // true = 半透明画笔

    /** 本笔轨迹的包围盒（半透明画笔用） */
    private RectF dirtyRect = null;

    private Paint paint;
    /**
     * Null for opaque strokes; only translucent strokes build and draw it.
     */
    private Path path; // translucent 用 Path

    public SketchStroke(int penId, int color, float strokeWidth) {
        this.penId = penId;
        this.color = color;
        this.strokeWidth = strokeWidth;
        // The 0xFF mask removes the sign bits that the arithmetic shift copies in when the alpha
        // byte has its top bit set.
        int alpha = (color >> 24) & 0xFF;
        this.translucent = (alpha != 255 && color != 0); // 0 = 橡皮擦
        if (translucent) path = new Path();
    }

    public SketchStroke(int penId, int color, float strokeWidth, ArrayList<PointF> initialPoints) {
        this.penId = penId;
        this.color = color;
        this.strokeWidth = strokeWidth;
        this.points.addAll(initialPoints);
        int alpha = (color >> 24) & 0xFF;
        this.translucent = (alpha != 255 && color != 0);
        // Builds the whole smoothed path from the initial points at once, whereas the other
        // constructor starts empty and grows it through addPoint.
        if (translucent) path = buildPath();
    }

    /**
     * 追加点。
     * @return 需要重绘的区域
     */
    public Rect addPoint(PointF point) {
        points.add(point);
        int count = points.size();

        RectF segRect;

        if (translucent) {
            // 半透明画笔：Path 累积
            if (count >= 3) {
                // Appends the curve for the newest triple, running from the midpoint of the older
                // two points to the midpoint of the newer two, so it joins the curve added for the
                // previous point.
                PointF p0 = points.get(count - 3);
                PointF p1 = points.get(count - 2);
                PointF p2 = point;
                appendSmoothCurve(path, p0, p1, p2);
            } else if (count >= 2) {
                // With two points the first is passed twice, so the piece runs from that point
                // straight to the midpoint of the two, where the next curve will begin.
                PointF p0 = points.get(0);
                PointF p1 = points.get(0);
                PointF p2 = point;
                appendSmoothCurve(path, p0, p1, p2);
            } else {
                // A single point yields a zero-length piece that round caps paint as a dot.
                PointF p = point;
                appendSmoothCurve(path, p, p, p);
            }
            // segRect：累积包围盒外扩笔宽（首个点只取该点外扩笔宽）
            float x = point.x; float y = point.y;
            if (dirtyRect == null) {
                dirtyRect = new RectF(x, y, x + 1, y + 1);
                segRect = new RectF(x - strokeWidth, y - strokeWidth, x + strokeWidth, y + strokeWidth);
            } else {
                // The returned area is the whole stroke's box, because the one Path is repainted
                // as a unit; the box's right and bottom start one unit past the first point.
                dirtyRect.union(x, y);
                segRect = new RectF(dirtyRect.left - strokeWidth, dirtyRect.top - strokeWidth,
                                   dirtyRect.right + strokeWidth, dirtyRect.bottom + strokeWidth);
            }
        } else {
            // 实心画笔：只取当前段的区域
            if (count >= 3) {
                // A quadratic curve stays inside the triangle of its start, control and end
                // points, so the box of mid0, p1 and mid1 holds the newly drawn curve.
                PointF p0 = points.get(count - 3);
                PointF p1 = points.get(count - 2);
                PointF p2 = point;
                PointF mid0 = midpoint(p0, p1);
                PointF mid1 = midpoint(p1, p2);
                segRect = new RectF(mid0.x, mid0.y, mid0.x, mid0.y);
                segRect.union(p1.x, p1.y);
                segRect.union(mid1.x, mid1.y);
            } else if (count >= 2) {
                // Matches drawSegment's index 1 line, from the first point to the midpoint.
                PointF p0 = points.get(count - 2);
                PointF p1 = point;
                PointF mid = midpoint(p0, p1);
                segRect = new RectF(p0.x, p0.y, p0.x, p0.y);
                segRect.union(mid.x, mid.y);
            } else {
                segRect = new RectF(point.x, point.y, point.x, point.y);
            }
            segRect.inset(-strokeWidth * 2, -strokeWidth * 2); // 转折处给足余量
        }

        // roundOut floors left and top and ceils right and bottom, so (4.2, 4.2, 15.8, 15.8)
        // becomes (4, 4, 16, 16) and no partly covered pixel is left out.
        Rect rect = new Rect();
        segRect.roundOut(rect);
        return rect;
    }

    /**
     * 实时绘制最新点对应的当前段（在已绘制内容上叠加，避免重绘全部点）。
     */
    public void drawLastSegment(Canvas canvas) {
        int count = points.size();
        if (count < 1) return;
        // Segment count-1 ends at the midpoint of the last two points, so the final half-segment
        // up to the newest point only appears once the next point arrives.
        int idx = count - 1;
        drawSegment(canvas, idx);
    }

    /** 绘制整轨迹到 canvas。 */
    public void draw(Canvas canvas) {
        if (translucent) {
            canvas.drawPath(path, getPaint());
        } else {
            // Replaying indices 0 to count-1 paints the same pieces that drawLastSegment painted
            // one by one as points came in.
            int count = points.size();
            for (int i = 0; i < count; i++) {
                drawSegment(canvas, i);
            }
        }
    }

    private Paint getPaint() {
        // Created on first use and then reused; color 0 paints with CLEAR, which wipes covered
        // pixels to transparent rather than painting a color.
        if (paint == null) {
            boolean isEraser = (color == 0); // transparent = 橡皮擦
            paint = new Paint();
            paint.setColor(color);
            paint.setStrokeWidth(strokeWidth);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setAntiAlias(true);
            paint.setXfermode(new PorterDuffXfermode(
                isEraser ? PorterDuff.Mode.CLEAR : PorterDuff.Mode.SRC_OVER));
        }
        return paint;
    }

    /** 绘制第 index 段。 */
    private void drawSegment(Canvas canvas, int index) {
        int count = points.size();
        if (index >= count) return;

        // Segment i (i >= 2) runs from midpoint(i-2, i-1) through point i-1 to midpoint(i-1, i);
        // adjacent segments share a midpoint, so the stroke has no gaps.
        if (count >= 3 && index >= 2) {
            // quadTo 段
            PointF p0 = points.get(index - 2);
            PointF p1 = points.get(index - 1);
            PointF p2 = points.get(index);
            PointF mid0 = midpoint(p0, p1);
            PointF mid1 = midpoint(p1, p2);
            Path p = new Path();
            p.moveTo(mid0.x, mid0.y);
            p.quadTo(p1.x, p1.y, mid1.x, mid1.y);
            canvas.drawPath(p, getPaint());
        } else if (count >= 2 && index >= 1) {
            // Segment 1 is the straight lead-in from the first point to where segment 2's curve
            // starts.
            PointF p0 = points.get(index - 1);
            PointF p1 = points.get(index);
            PointF mid = midpoint(p0, p1);
            canvas.drawLine(p0.x, p0.y, mid.x, mid.y, getPaint());
        } else if (count >= 1) {
            PointF p = points.get(index);
            canvas.drawPoint(p.x, p.y, getPaint());
        }
    }

    // MARK: - 内部绘制

    /** Path 版本（用于 translucent）。 */
    private Path buildPath() {
        int count = points.size();
        Path p = new Path();
        for (int i = 0; i < count; i++) {
            // Uses the same index scheme as drawSegment, and each piece opens with moveTo, so the
            // result is a set of subpaths that meet at shared midpoints.
            if (count >= 3 && i >= 2) {
                PointF p0 = points.get(i - 2);
                PointF p1 = points.get(i - 1);
                PointF p2 = points.get(i);
                PointF m0 = midpoint(p0, p1);
                PointF m1 = midpoint(p1, p2);
                p.moveTo(m0.x, m0.y);
                p.quadTo(p1.x, p1.y, m1.x, m1.y);
            } else if (count >= 2 && i >= 1) {
                PointF p0 = points.get(i - 1);
                PointF p1 = points.get(i);
                PointF m = midpoint(p0, p1);
                p.moveTo(p0.x, p0.y);
                p.lineTo(m.x, m.y);
            } else if (count >= 1) {
                PointF pt = points.get(i);
                p.moveTo(pt.x, pt.y);
                // A zero-length line from the point to itself, so the round cap draws it as a dot.
                p.lineTo(pt.x, pt.y);
            }
        }
        return p;
    }

    /** Path 版本增量追加。 */
    private void appendSmoothCurve(Path p, PointF p0, PointF p1, PointF p2) {
        // Computes the same midpoints as midpoint(), written inline.
        PointF mid0 = new PointF((p1.x + p0.x) * 0.5f, (p1.y + p0.y) * 0.5f);
        PointF mid1 = new PointF((p2.x + p1.x) * 0.5f, (p2.y + p1.y) * 0.5f);
        p.moveTo(mid0.x, mid0.y);
        p.quadTo(p1.x, p1.y, mid1.x, mid1.y);
    }

    public static PointF midpoint(PointF a, PointF b) {
        return new PointF((a.x + b.x) * 0.5f, (a.y + b.y) * 0.5f);
    }
}
