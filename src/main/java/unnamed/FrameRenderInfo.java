package unnamed;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * One frame's render entry: its ordered filter items, its vertex coordinates on the canvas
 * (target: 4 vertices, x,y each, triangle-strip order) and, for corner layouts, the normalized
 * corner point (x, y) it stands for.
 */
public class FrameRenderInfo {
    public ArrayList<RenderFilterInfo> renderItems = new ArrayList<>();
    public float[] target = CanvasUtils.fullCube();
    public float x;
    public float y;

    public ArrayList<RenderFilterInfo> getRenderItems() {
        return renderItems;
    }

    @Override
    public String toString() {
        return "FrameRenderInfo{" +
                "renderItems=" + renderItems +
                ", target=" + Arrays.toString(target) +
                ", x=" + x +
                ", y=" + y +
                '}';
    }
}
