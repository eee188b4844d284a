package unnamed;

import android.content.Context;

import java.io.File;

/**
 * App-wide constants. rootDir is the app's own storage root: its external files directory, or its
 * internal files directory where external storage is not available.
 */
public final class AppConstants {

    public static final File rootDir = resolveRootDir();

    private AppConstants() {
    }

    /**
     * Picks the external files directory of the application context, falling back to filesDir.
     */
    private static File resolveRootDir() {
        Context context = PageNameHolder.getContext();
        File dir = context.getExternalFilesDir(null);
        return dir != null ? dir : context.getFilesDir();
    }
}
