/*
 * Applies a moveTo step to an Android Path from a parameter array, returning false when it cannot.
 */
package unnamed;

import android.graphics.Path;

/**
 * 绘制 path 动作 moveTo
 */
public class MoveToCommand implements PathOperation {

    @Override
    public boolean apply(Path path, double[] params) {
        if (path == null) {
            return false;
        }
        // Needs at least two values. Values past index 1 are ignored.
        if (params == null || params.length < 2) {
            return false;
        }
        // Indexes 0 and 1 are the x and y coordinates, converted through ScreenUtils2.getDpValue.
        path.moveTo(ScreenUtils2.getDpValue(params, 0), ScreenUtils2.getDpValue(params, 1));
        return true;
    }

    @Override
    public String getMethod() {
        return "moveTo";
    }
}
