/*
 * Records the canvas size in the shared CanvasState, then derives coordinates from the x and y of
 * the first two frame render entries through CanvasUtils.updateCoordinates.
 */
package unnamed;

import android.util.Log;

public class CornerVideoRenderStrategy extends VideoRenderStrategy {

    @Override
    public void initStrategy(CanvasState canvasState, int canvasWidth, int canvasHeight) {
        Log.d(VideoRenderStrategy.TAG, "updateCoordinates; canvasWidth = " + canvasWidth + " & canvasHeight = " + canvasHeight);
        canvasState.setCanvasWidth(canvasWidth);
        canvasState.setCanvasHeight(canvasHeight);
        FrameRenderInfo[] frameRenderInfos = this.frameRenderInfos;

        // Needs frameRenderInfos to hold at least two entries.
        CanvasUtils.updateCoordinates(frameRenderInfos[0].x, frameRenderInfos[0].y,
                frameRenderInfos[1].x, frameRenderInfos[1].y,
                canvasState);
    }
}
