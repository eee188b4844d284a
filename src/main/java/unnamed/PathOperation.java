/*
 * Named operation that applies numeric arguments to an Android Path and returns a boolean result.
 */
package unnamed;

import android.graphics.Path;

public interface PathOperation {

    String getMethod();

    boolean apply(Path path, double[] args);

}
