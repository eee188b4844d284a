package unnamed;

/**
 * The canvas a video frame is drawn on: canvas (view) size, video size, scale type and the
 * corner region the video takes on the canvas (normalized, 0..1, top-left origin).
 */
public class CanvasState {

    public enum ScaleType {
        CENTER_CROP,
        FIT_CENTER,
        FIT_XY
    }

    private int canvasWidth;
    private int canvasHeight;
    private int videoWidth;
    private int videoHeight;
    private ScaleType scaleType = ScaleType.CENTER_CROP;
    private float[] matrix;
    private float regionLeft;
    private float regionTop;
    private float regionRight = 1f;
    private float regionBottom = 1f;

    public int getCanvasWidth() {
        return canvasWidth;
    }

    public void setCanvasWidth(int canvasWidth) {
        this.canvasWidth = canvasWidth;
    }

    public int getCanvasHeight() {
        return canvasHeight;
    }

    public void setCanvasHeight(int canvasHeight) {
        this.canvasHeight = canvasHeight;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    public ScaleType getScaleType() {
        return scaleType;
    }

    public void setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    public float[] getMatrix() {
        return matrix;
    }

    public void setMatrix(float[] matrix) {
        this.matrix = matrix;
    }

    public void setRegion(float left, float top, float right, float bottom) {
        this.regionLeft = left;
        this.regionTop = top;
        this.regionRight = right;
        this.regionBottom = bottom;
    }

    public float getRegionLeft() {
        return regionLeft;
    }

    public float getRegionTop() {
        return regionTop;
    }

    public float getRegionRight() {
        return regionRight;
    }

    public float getRegionBottom() {
        return regionBottom;
    }

    @Override
    public String toString() {
        return "CanvasState{" +
                "canvasWidth=" + canvasWidth +
                ", canvasHeight=" + canvasHeight +
                ", videoWidth=" + videoWidth +
                ", videoHeight=" + videoHeight +
                ", scaleType=" + scaleType +
                '}';
    }
}
