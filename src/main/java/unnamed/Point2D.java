package unnamed;

/**
 * 二维坐标系中的点
 */
public class Point2D {
    /**
     * x坐标
     */
    private final float xCoord;
    /**
     * y坐标
     */
    private final float yCoord;

    /**
     * Coordinates are final, so a point never changes after construction.
     */
    public Point2D(float xCoord, float yCoord) {
        this.xCoord = xCoord;
        this.yCoord = yCoord;
    }

    /**
     * 确定方向的向量叉积：（二阶行列式）
     * |x1 y1|
     * |x2 y2| = x1y2-x2y1
     */
    private static float crossProduct(Point2D pointA, Point2D pointO, Point2D pointB) {
        // Vectors OA and OB, taken relative to the middle argument.
        float xOA = pointA.xCoord - pointO.xCoord;
        float yOA = pointA.yCoord - pointO.yCoord;
        float xOB = pointB.xCoord - pointO.xCoord;
        float yOB = pointB.yCoord - pointO.yCoord;
        // Example: A=(1,0), O=(0,0), B=(0,1) gives 0*0 - 1*1 = -1; collinear points give 0.
        return (xOB * yOA - xOA * yOB);
    }

    /**
     * 将三角形的三个顶点按固定的环绕方向排序后写回数组。
     * <p>
     * 这是一个静态函数，行参 {@code Point} 但是直接修改其值，有点糟糕。
     */
    public static void sortTriangleVertices(Point2D[] patternCenters) {
        // Find distances between pairs of vertices
        float zeroOneDistance = distance(patternCenters[0], patternCenters[1]);
        // Needs at least three elements; a shorter array throws ArrayIndexOutOfBoundsException.
        float oneTwoDistance = distance(patternCenters[1], patternCenters[2]);
        float zeroTwoDistance = distance(patternCenters[0], patternCenters[2]);

        // Assume one closest to other two is 'pointB'; other two are 'pointA' and 'pointC'
        Point2D pointA;
        Point2D pointB;
        Point2D pointC;
        // The vertex opposite the longest side becomes pointB; when sides tie, the earlier branch
        // wins, so an equilateral triangle keeps index 0 as B.
        if (oneTwoDistance >= zeroOneDistance && oneTwoDistance >= zeroTwoDistance) {
            pointB = patternCenters[0];
            pointA = patternCenters[1];
            pointC = patternCenters[2];
        } else if (zeroTwoDistance >= oneTwoDistance && zeroTwoDistance >= zeroOneDistance) {
            pointB = patternCenters[1];
            pointA = patternCenters[0];
            pointC = patternCenters[2];
        } else {
            pointB = patternCenters[2];
            pointA = patternCenters[0];
            pointC = patternCenters[1];
        }
        // Use cross product to figure out whether A and C are correct or flipped.
        // This asks whether BC x BA has a positive z component, which is the arrangement
        // we want for A, B, C. If it's negative, then we've got it flipped around and
        // should swap A and C.
        if (crossProduct(pointA, pointB, pointC) < 0.0f) {
            // A zero cross product (collinear points) leaves A and C unswapped.
            Point2D temp = pointA;
            pointA = pointC;
            pointC = temp;
        }

        // Writes back into the caller's array; the original order is lost.
        patternCenters[0] = pointA;
        patternCenters[1] = pointB;
        patternCenters[2] = pointC;
    }

    @Override public final boolean equals(Object o) {
        if (o instanceof Point2D) {
            Point2D other = (Point2D) o;
            return xCoord == other.xCoord && yCoord == other.yCoord;
        }
        return false;
    }

    /**
     * Straight-line distance between the two points through GeometryUtils.floatDistance.
     */
    public static float distance(Point2D a, Point2D b) {
        return GeometryUtils.floatDistance(a.xCoord, a.yCoord, b.xCoord, b.yCoord);
    }

    public final float getXCoord() {
        return xCoord;
    }

    public final float getYCoord() {
        return yCoord;
    }

    @Override public final int hashCode() {
        // Built from the exact float bit patterns of both coordinates.
        return 31 * Float.floatToIntBits(xCoord) + Float.floatToIntBits(yCoord);
    }

    @Override public final String toString() {
        return '(' + String.valueOf(this.xCoord) + ',' + String.valueOf(this.yCoord) + ')';
    }
}
