/*
 * Closes the current contour, joining its last point back to its first. It takes no parameters and
 * returns false only for a null path.
 */
package com.meituan.msi.api.component.canvas.path;

import android.graphics.Path;

public class ClosePathCommand implements PathCommand {
    @Override
    public boolean execute(Path path, double[] data) {
        if (path != null) {
            path.close();
            return true;
        }
        return false;
    }

    @Override
    public String getName() {
        return "closePath";
    }
}
