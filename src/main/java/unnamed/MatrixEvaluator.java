/*
 * Lets a property animator blend two Matrix objects, writing each blend into one matrix that it
 * keeps and returns on every call.
 */
package unnamed;

import android.animation.TypeEvaluator;
import android.graphics.Matrix;

public class MatrixEvaluator implements TypeEvaluator<Matrix> {

    /**
     * Reused on each call, so evaluate allocates no arrays per animation frame.
     */
    private final float[] startValues = new float[9];

    private final float[] endValues = new float[9];
    /**
     * Reused for every result
     */
    private final Matrix resultMatrix = new Matrix();

    @Override
    public Matrix evaluate(float fraction, Matrix startValue,
            Matrix endValue) {
        startValue.getValues(startValues);
        endValue.getValues(endValues);
        // Linearly interpolate each of the nine matrix values
        for (int i = 0; i < 9; i++) {
            float diff = endValues[i] - startValues[i];
            float withFactor = diff * fraction;
            // The result overwrites endValues in place, which works because each slot is read
            // before it is written; start 0, end 10 and fraction 0.25 give 2.5.
            endValues[i] = startValues[i] + withFactor;
        }
        resultMatrix.setValues(endValues);
        return resultMatrix;
    }
}
