/*
 * Sets the canvas size on CanvasState first, then passes the two parts of each frameRenderInfos
 * item, together with that state, to CanvasUtils.updateCoordinates.
 */
package unnamed;

public class VideoRenderNormalStrategy extends VideoRenderStrategy {

    @Override
    public void initStrategy(CanvasState canvasState, int canvasWidth, int canvasHeight) {
        // 修改CanvasState
        canvasState.setCanvasWidth(canvasWidth);
        canvasState.setCanvasHeight(canvasHeight);

        // 更新每个渲染项的坐标
        for (UpdatableItem item : frameRenderInfos) {
            CanvasUtils.updateCoordinates(item.first, item.second, canvasState, "VideoRenderNomalStrategy.updateCoordinates");
        }
    }
}
