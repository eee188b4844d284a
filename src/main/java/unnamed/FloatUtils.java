/*
 * Compares floats with a fixed absolute tolerance of 0.00001, treating two NaNs as equal and a NaN
 * against a number as unequal.
 */
package unnamed;

public class FloatUtils {

    private static final float EPSILON = 0.00001f;

    public static boolean floatsEqual(float f1, float f2) {
        if (Float.isNaN(f1) || Float.isNaN(f2)) {
            return Float.isNaN(f1) && Float.isNaN(f2);
        }
        return Math.abs(f2 - f1) < EPSILON;
    }

}
