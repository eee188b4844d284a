package unnamed;

import com.dianping.video.videofilter.gpuimage.Rotation;

/**
 * Texture coordinates (4 vertices, x,y each, in the order bottom-left, bottom-right, top-left,
 * top-right of the quad) for a frame shown with a rotation and optional flips.
 */
public class TextureCoords {

    public static final float[] NO_ROTATION = {
            0.0f, 1.0f,
            1.0f, 1.0f,
            0.0f, 0.0f,
            1.0f, 0.0f,
    };

    public static final float[] ROTATED_RIGHT = {
            1.0f, 1.0f,
            1.0f, 0.0f,
            0.0f, 1.0f,
            0.0f, 0.0f,
    };

    public static final float[] ROTATED_UPSIDE_DOWN = {
            1.0f, 0.0f,
            0.0f, 0.0f,
            1.0f, 1.0f,
            0.0f, 1.0f,
    };

    public static final float[] ROTATED_LEFT = {
            0.0f, 0.0f,
            0.0f, 1.0f,
            1.0f, 0.0f,
            1.0f, 1.0f,
    };

    private TextureCoords() {
    }

    public static float[] forRotation(Rotation rotation, boolean flipHorizontal, boolean flipVertical) {
        float[] base;
        switch (rotation) {
            case ROTATION_90:
                base = ROTATED_RIGHT;
                break;
            case ROTATION_180:
                base = ROTATED_UPSIDE_DOWN;
                break;
            case ROTATION_270:
                base = ROTATED_LEFT;
                break;
            case NORMAL:
            default:
                base = NO_ROTATION;
                break;
        }
        float[] coords = base.clone();
        for (int i = 0; i < coords.length; i += 2) {
            if (flipHorizontal) {
                coords[i] = flip(coords[i]);
            }
            if (flipVertical) {
                coords[i + 1] = flip(coords[i + 1]);
            }
        }
        return coords;
    }

    private static float flip(float value) {
        return value == 0.0f ? 1.0f : 0.0f;
    }
}
