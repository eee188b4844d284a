/*
 * Draws a texture through the GPU image filter, optionally with its texture coordinates pulled in
 * by crop margins. Once crop has run, every draw uses the cropped coordinate buffer in place of
 * the one the caller passes.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class CroppableTexture extends GpuImageFilter {

    /**
     * Four (x, y) pairs, one per quad corner. crop changes them in place, so margins from repeated
     * calls add up.
     */
    public float[] texCoords = {
            0.0f, 1.0f,
            1.0f, 1.0f,
            0.0f, 0.0f,
            1.0f, 0.0f
    };

    private FloatBuffer cropBuffer = null;

    @Override
    public void onDraw(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
        if (cropBuffer != null) {
            super.onDraw(textureId, cubeBuffer, cropBuffer);
        } else {
            super.onDraw(textureId, cubeBuffer, textureBuffer);
        }
    }

    public void crop(float marginLeftRatio, float marginTopRatio, float marginRightRatio, float marginBottomRatio) {
        // A margin outside the open range 0 to 1 is skipped. For example, left 0.1 moves x at
        // indices 0 and 4 from 0 to 0.1.
        if (marginLeftRatio > 0 && marginLeftRatio < 1) {
            texCoords[0] += marginLeftRatio;
            texCoords[4] += marginLeftRatio;
        }
        if (marginTopRatio > 0 && marginTopRatio < 1) {
            texCoords[1] -= marginTopRatio;
            texCoords[3] -= marginTopRatio;
        }
        if (marginRightRatio > 0 && marginRightRatio < 1) {
            texCoords[2] -= marginRightRatio;
            texCoords[6] -= marginRightRatio;
        }
        if (marginBottomRatio > 0 && marginBottomRatio < 1) {
            texCoords[5] += marginBottomRatio;
            texCoords[7] += marginBottomRatio;
        }
        // Four bytes per float in native order; the position reset lets the draw read from the
        // first value.
        cropBuffer = ByteBuffer.allocateDirect(texCoords.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        cropBuffer.put(texCoords).position(0);
    }

}
