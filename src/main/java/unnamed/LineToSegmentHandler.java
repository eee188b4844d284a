/*
 * Applies a lineTo segment to an Android Path. It reads x and y through ScreenUtils2.getDpValue at
 * indexes 0 and 1.
 */
package unnamed;

import android.graphics.Path;

/**
 * 对于方法lineTo的处理
 */
public class LineToSegmentHandler implements PathOperation {

    @Override
    public boolean apply(Path path, double[] segments) {
        if (path == null) {
            return false;
        }

        // With fewer than two values there is no point to draw, so false is returned and the path
        // is left unchanged.
        if (segments == null || segments.length < 2) {
            return false;
        }

        path.lineTo(ScreenUtils2.getDpValue(segments, 0), ScreenUtils2.getDpValue(segments, 1));
        return true;
    }

    @Override
    public String getMethod() {
        return "lineTo";
    }
}
