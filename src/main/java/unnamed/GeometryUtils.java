/*
 * Static helpers for Euclidean distance between two points with float or int coordinates, rounding
 * a float half away from zero, and summing an int array.
 */
package unnamed;

public final class GeometryUtils {
    /**
     * 返回两点之间的距离。
     */
    public static float floatDistance(float x1, float y1, float x2, float y2) {
        float dx = x1 - x2;
        float dy = y1 - y2;
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * 返回两点之间的距离。
     */
    public static float intDistance(int x1, int y1, int x2, int y2) {
        int dx = x1 - x2;
        int dy = y1 - y2;
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * 四舍五入到最接近的 int。
     *
     * @param f 要四舍五入的浮点数
     * @return f 的 int 形式
     */
    public static int roundToInt(float f) {
        // Example: 2.5f gives 3 and -2.5f gives -3, since the cast truncates toward zero after the
        // half is added.
        return (int) (f + (f < 0.0f ? -0.5f : 0.5f));
    }

    public static int sum(int[] sizes) {
        int result = 0;
        for (int size : sizes) {
            result += size;
        }
        return result;
    }
}
