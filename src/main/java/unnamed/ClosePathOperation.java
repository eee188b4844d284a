/*
 * Closes an Android Path's current contour as the closePath operation; the arguments are ignored
 * and a null path returns false.
 */
package unnamed;

import android.graphics.Path;

public class ClosePathOperation implements PathOperation {
    @Override
    public boolean apply(Path path, double[] arguments) {
        if (path != null) {
            path.close();
            return true;
        }
        return false;
    }

    @Override
    public String getMethod() {
        return "closePath";
    }
}
