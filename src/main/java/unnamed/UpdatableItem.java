package unnamed;

/**
 * A frame render entry whose coordinates are recomputed when the canvas changes: first holds the
 * vertex coordinates, second the texture coordinates (4 vertices, 2 floats each).
 */
public class UpdatableItem extends FrameRenderInfo {
    public float[] first = CanvasUtils.fullCube();
    public float[] second = CanvasUtils.fullTexture();
}
