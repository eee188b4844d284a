/*
 * Stores a new canvas size in the shared CanvasState, then recomputes the target coordinates of
 * every FrameRenderInfo against that state.
 */
package unnamed;

import android.util.Log;

public class CanvasUpdater extends VideoRenderStrategy {

    public void initStrategy(CanvasState canvasState, int canvasWidth, int canvasHeight) {
        Log.d(VideoRenderStrategy.TAG, "updateCoordinates; canvasWidth = " + canvasWidth + " & canvasHeight = " +
            canvasHeight);
        // The size is stored before the loop so that updateCoordinates receives a state that
        // already holds the new width and height.
        canvasState.setCanvasWidth(canvasWidth);
        canvasState.setCanvasHeight(canvasHeight);
        for (FrameRenderInfo item : this.frameRenderInfos) {
            CanvasUtils.updateCoordinates(item.target, canvasState);
        }
    }
}
