package unnamed;

import android.graphics.Bitmap;

/**
 * Gives a canvas the images it draws, handed in by the canvas host.
 */
public interface ScratchState {
    /**
     * Loads the image named imageName for the canvas named canvasName; null when there is none.
     */
    Bitmap loadBitmap(String canvasName, String imageName);
}
