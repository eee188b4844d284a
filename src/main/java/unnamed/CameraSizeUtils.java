package unnamed;

import android.hardware.Camera;

import java.util.List;

/**
 * Chooses preview and picture sizes for the picker's camera screen.
 */
public class CameraSizeUtils {

    /**
     * Returns the size whose short side is closest to the given width (the screen width in
     * portrait, where a camera size's height is its short side); null for no sizes.
     */
    public static Camera.Size getOptimalSize(List<Camera.Size> sizes, int width) {
        Camera.Size best = null;
        if (sizes == null) {
            return null;
        }
        for (Camera.Size size : sizes) {
            int shortSide = Math.min(size.width, size.height);
            if (best == null || Math.abs(shortSide - width) < Math.abs(Math.min(best.width, best.height) - width)) {
                best = size;
            }
        }
        return best;
    }
}
