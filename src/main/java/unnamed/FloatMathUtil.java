/*
 * Small float geometry helpers. Corner distances use Math.hypot on the coordinate differences, and
 * maxDistanceToRect takes the largest of the four. For example, from (0,0) to the rectangle
 * 1,1,4,5 the corners lie at about 1.41, 4.12, 6.40 and 5.10, so it returns about 6.40.
 */
package unnamed;

/**
 * float 类型数学工具。
 */
public final class FloatMathUtil {

    /** 点到矩形四角的最大距离 */
    public static float maxDistanceToRect(float px, float py, float left, float top, float right,
                                          float bottom) {
        float topLeft = distance(px, py, left, top);
        float topRight = distance(px, py, right, top);
        float bottomRight = distance(px, py, right, bottom);
        float bottomLeft = distance(px, py, left, bottom);
        return maxOfFour(topLeft, topRight, bottomRight, bottomLeft);
    }

    /** 两点间欧氏距离 */
    public static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }

    /** 判断 value + offset 是否达到 threshold */
    public static boolean isSumAtLeast(float value, float threshold, float offset) {
        return value + offset >= threshold;
    }

    /** 线性插值：t 为从 start 到 end 的进度 */
    public static float lerp(float start, float end, float t) {
        // t is not clamped: t = 0.25 from 10 to 20 gives 12.5, and t = 2 extrapolates to 30.
        return (1.0F - t) * start + t * end;
    }

    private static float maxOfFour(float a, float b, float c, float d) {
        // Ties fall through to the later checks but still return the tied largest value.
        if (a > b && a > c && a > d) {
            return a;
        }
        if (b > c && b > d) {
            return b;
        }
        return c > d ? c : d;
    }
}
