/*
 * Draws a downward-pointing arrow that fills the drawable's bounds. Its tip is at the bottom
 * centre, its two wings reach the left and right edges at mid-height, and a shaft of thickness v
 * runs up to the top. The path is rebuilt only when the bounds size changes, and every draw fills
 * it with the inherited paint.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.support.annotation.NonNull;

public class ArrowDrawable extends TintedPaintDrawable {
    private int width=0;
    private int height=0;
    private final Path path;
    public ArrowDrawable(){
        path=new Path();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bounds=getBounds();
        int w=bounds.width();
        int h=bounds.height();

        if(width!=w || height!=h){
            // Shaft thickness is 30/225 of the width in integer math, so w=225 gives v=30 and
            // w=100 gives v=13.
            int v=30*w/225;
            // 0.70710677F is cos(45 degrees)
            float leftShift = v * 0.70710677F;
            // topShift is v·√2 (v=30 gives about 42.4) and sets where the shaft meets the inner
            // edge of each wing.
            float topShift = v / 0.70710677F;
            path.reset();
            path.moveTo(w / 2.f, h);
            path.lineTo(0, h / 2.f);
            path.lineTo(leftShift, h / 2.f - leftShift);
            path.lineTo(w / 2.f - v / 2.f, h - topShift - v / 2.f);
            path.lineTo(w / 2.f - v / 2.f, 0);
            path.lineTo(w / 2.f + v / 2.f, 0);
            path.lineTo(w / 2.f + v / 2.f, h - topShift - v / 2.f);
            path.lineTo(w - leftShift, h / 2.f - leftShift);
            path.lineTo(w, h / 2.f);
            path.close();
            // Caching the size lets later draws with unchanged bounds reuse the path; starting at
            // 0 forces a build on the first non-empty draw.
            width=w;
            height=h;
        }

        canvas.drawPath(path,paint);
    }
}
