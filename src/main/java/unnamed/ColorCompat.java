package unnamed;

import android.support.v4.content.ContextCompat;

/**
 * The support library's {@link ContextCompat} under the name the views and pages use: colors,
 * color lists and drawables of a context's resources, permission checks and system services, the
 * same on every Android version.
 */
public class ColorCompat extends ContextCompat {

    protected ColorCompat() {
    }
}
