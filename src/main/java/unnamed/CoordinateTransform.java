/*
 * Shifts a longitude/latitude pair by the offset formula named in its Javadoc. transform measures
 * the point relative to (105, 35) and gets raw offsets from the two polynomial-and-sine helpers.
 * It then converts them to degrees using the ellipsoid constants a and ee at the point's latitude,
 * and adds them to the input.
 */
package unnamed;

/**
 * 坐标转换工具类
 * 按GCJ-02算法对经纬度加偏移
 */
public final class CoordinateTransform {

    /**
     * 对WGS-84坐标加GCJ-02偏移
     *
     * @param longitude  经度
     * @param latitude 纬度
     * @return 加偏移后的坐标，格式为[longitude, latitude]
     */
    public static double[] transform(double longitude, double latitude) {
        double lng = (double) longitude - 105.0;
        double lat = (double) latitude - 35.0;
        double dLat = transformLat(lng, lat);
        double dLng = transformLng(lng, lat);
        // Latitude in radians. Its sine gives magic = 1 - ee·sin², which feeds both curvature
        // radii below.
        double radLat = latitude / 180.0 * CoordinateTransform.pi;
        double magic = Math.sin(radLat);
        magic = 1 - CoordinateTransform.ee * magic * magic;
        double sqrtMagic = Math.sqrt(magic);

        // Divides by the meridian radius of curvature a(1-ee)/magic^1.5 times pi/180, turning the
        // latitude offset into degrees. The next line does the same for longitude with the
        // parallel radius a/sqrt(magic)·cos(radLat).
        dLat = (dLat * 180.0) / ((CoordinateTransform.a * (1 - CoordinateTransform.ee)) / (magic * sqrtMagic) * CoordinateTransform.pi);
        dLng = (dLng * 180.0) / (CoordinateTransform.a / sqrtMagic * Math.cos(radLat) * CoordinateTransform.pi);

        // The array holds input plus offset, longitude first, in the order the Javadoc gives.
        double wgsLng = (double) longitude + dLng;
        double wgsLat = (double) latitude + dLat;
        return new double[]{wgsLng, wgsLat};
    }

    /**
     * 纬度偏移量计算
     */
    private static double transformLat(double x, double y) {
        // x and y are the input longitude minus 105 and latitude minus 35. Taking sqrt(|x|) keeps
        // the term defined for x below zero.
        double ret = (double) -100.0 + (double) 2.0 * x + (double) 3.0 * y
                + (double) 0.2 * y * y + (double) 0.1 * x * y
                + (double) 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * CoordinateTransform.pi) + 20.0 * Math
                .sin(2.0 * x * CoordinateTransform.pi)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * CoordinateTransform.pi) + 40.0 * Math
                .sin(y / 3.0 * CoordinateTransform.pi)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * CoordinateTransform.pi) + 320 * Math
                .sin(y * CoordinateTransform.pi / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    /**
     * 经度偏移量计算
     */
    private static double transformLng(double x, double y) {
        double ret = (double) 300.0 + x + (double) 2.0 * y + (double) 0.1 * x
                * x + (double) 0.1 * x * y + (double) 0.1
                * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * CoordinateTransform.pi) + 20.0 * Math
                .sin(2.0 * x * CoordinateTransform.pi)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * CoordinateTransform.pi) + 40.0 * Math
                .sin(x / 3.0 * CoordinateTransform.pi)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * CoordinateTransform.pi) + 300.0 * Math
                .sin(x / 30.0 * CoordinateTransform.pi)) * 2.0 / 3.0;
        return ret;
    }

    // 圆周率
    private static double pi = 3.1415926535897932384626;
    // 地球长半轴
    private static double a = 6378245.0;
    // 偏心率平方
    private static double ee = 0.00669342162296594323;
}
