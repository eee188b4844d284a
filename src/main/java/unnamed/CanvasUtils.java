package unnamed;

import android.util.Log;

/**
 * Computes the coordinates a video frame is drawn with on a canvas: vertex coordinates in GL
 * clip space (-1..1) and texture coordinates (0..1), 4 vertices in triangle-strip order
 * (bottom-left, bottom-right, top-left, top-right), 2 floats each.
 */
public class CanvasUtils {

    private static final String TAG = "CanvasUtils";

    public static float[] fullCube() {
        return new float[]{-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    }

    public static float[] fullTexture() {
        return new float[]{0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};
    }

    /**
     * Ratio of the video's aspect to the canvas's aspect; 1 when either size is not known.
     */
    private static float aspectRatio(CanvasState state) {
        if (state.getCanvasWidth() <= 0 || state.getCanvasHeight() <= 0
                || state.getVideoWidth() <= 0 || state.getVideoHeight() <= 0) {
            return 1f;
        }
        float videoAspect = (float) state.getVideoWidth() / state.getVideoHeight();
        float canvasAspect = (float) state.getCanvasWidth() / state.getCanvasHeight();
        return videoAspect / canvasAspect;
    }

    private static void fill(float[] out, float left, float bottom, float right, float top) {
        out[0] = left;
        out[1] = bottom;
        out[2] = right;
        out[3] = bottom;
        out[4] = left;
        out[5] = top;
        out[6] = right;
        out[7] = top;
    }

    /**
     * Vertex coordinates for the state's scale type: CENTER_CROP lets the frame overflow the
     * canvas on one axis, FIT_CENTER shrinks it inside, FIT_XY stretches it over the canvas.
     */
    public static void updateCoordinates(float[] target, CanvasState state) {
        if (target == null || state == null) {
            return;
        }
        float ratio = aspectRatio(state);
        float sx = 1f;
        float sy = 1f;
        if (state.getScaleType() == CanvasState.ScaleType.CENTER_CROP) {
            if (ratio > 1f) {
                sx = ratio;
            } else {
                sy = 1f / ratio;
            }
        } else if (state.getScaleType() == CanvasState.ScaleType.FIT_CENTER) {
            if (ratio > 1f) {
                sy = 1f / ratio;
            } else {
                sx = ratio;
            }
        }
        fill(target, -sx, -sy, sx, sy);
    }

    /**
     * Corner layout: the two points (normalized, top-left origin) span the region the frame takes
     * on the canvas.
     */
    public static void updateCoordinates(float x0, float y0, float x1, float y1, CanvasState state) {
        state.setRegion(Math.min(x0, x1), Math.min(y0, y1), Math.max(x0, x1), Math.max(y0, y1));
    }

    /**
     * Vertex and texture coordinates together: CENTER_CROP crops the texture and keeps the frame
     * on the whole canvas, FIT_CENTER shrinks the vertices and shows the whole texture, FIT_XY
     * stretches.
     */
    public static void updateCoordinates(float[] vertex, float[] texture, CanvasState state, String tag) {
        if (vertex == null || texture == null || state == null) {
            return;
        }
        float ratio = aspectRatio(state);
        fill(vertex, -1f, -1f, 1f, 1f);
        fill(texture, 0f, 0f, 1f, 1f);
        if (state.getScaleType() == CanvasState.ScaleType.CENTER_CROP) {
            if (ratio > 1f) {
                float inset = (1f - 1f / ratio) / 2f;
                fill(texture, inset, 0f, 1f - inset, 1f);
            } else if (ratio < 1f) {
                float inset = (1f - ratio) / 2f;
                fill(texture, 0f, inset, 1f, 1f - inset);
            }
        } else if (state.getScaleType() == CanvasState.ScaleType.FIT_CENTER) {
            updateCoordinates(vertex, state);
        }
        Log.d(tag != null ? tag : TAG, "canvas " + state.getCanvasWidth() + "x" + state.getCanvasHeight()
                + ", video " + state.getVideoWidth() + "x" + state.getVideoHeight() + ", " + state.getScaleType());
    }
}
