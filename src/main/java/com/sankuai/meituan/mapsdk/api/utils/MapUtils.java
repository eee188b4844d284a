/*
 * Static geometry and coordinate helpers for LatLng values: flat-earth approximations of distance,
 * path length and polygon area in metres, circle and polygon containment, perpendicular feet, and
 * reading and writing of "longitude,latitude" strings. length and the circle test both build on
 * calculateLineDistance. The LatLng overload of calShortestDistancePoint projects through
 * MercatorProjection, calls the DoublePoint version and converts the result back. The string
 * helpers all put longitude first, so latlngToStr output reads back through strToLatlng.
 */
package com.sankuai.meituan.mapsdk.api.utils;

import android.location.Location;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Pair;

import com.sankuai.meituan.mapsdk.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import com.sankuai.meituan.mapsdk.mapcore.utils.MercatorProjection;
import com.sankuai.meituan.mapsdk.mapcore.utils.DoublePoint;

/**
 * @description: 地图计算工具类
 */
public class MapUtils {

    /**
     * Private constructor, because the class has only static members and is never instantiated.
     */
    private MapUtils() {
    }

    /**
     * 计算折线路径的总长度
     *
     * @return double, 长度单位米
     */
    public static double length(List<LatLng> pointList) {
        // Sums the distances of consecutive pairs. For example, points A, B and C give d(A,B) +
        // d(B,C). A null list or one with fewer than two points gives 0.
        if (pointList != null && pointList.size() >= 2) {
            LatLng firstPoint = pointList.get(0);

            double length = 0;
            for (int i = 1; i < pointList.size(); i++) {
                LatLng nextPoint = pointList.get(i);
                length += calculateLineDistance(firstPoint, nextPoint);
                // Each step measures from the previous point, not from the first one.
                firstPoint = nextPoint;
            }

            return length;
        }
        return 0;
    }

    /**
     * 位置是否在圆内
     *
     * @param points    目标点
     * @param otherLine 坐标点
     * @param radius    半径
     * @return true/false
     */
    public static boolean inside(LatLng points, LatLng otherLine, double radius) {
        // Null points or a non-positive radius count as outside. A distance exactly equal to the
        // radius counts as inside.
        if (points == null || otherLine == null || radius <= 0) {
            return false;
        }
        return calculateLineDistance(points, otherLine) <= radius;
    }

    /**
     * 计算垂点
     *
     * @param pt1 线段一端
     * @param pt2 线段另一端
     * @param pt3 点
     * @return 垂点
     */
    public static LatLng getFoot(LatLng pt1, LatLng pt2, LatLng pt3) {
        // Coincident ends leave no direction to project onto, so pt1 itself is returned.
        if (pt1.equals(pt2)) {
            return pt1;
        } else {
            double a, b, n;
            a = pt1.longitude - pt2.longitude;
            b = pt1.latitude - pt2.latitude;
            // Treats degrees as flat x = longitude, y = latitude. n projects pt3 onto the line
            // through pt1 along (a, b), and the result is not clamped to the segment. For example,
            // pt1 (lat 0, lon 0), pt2 (lat 0, lon 10) and pt3 (lat 5, lon 3) give a = -10, b = 0
            // and n = -0.3, so the foot is (lat 0, lon 3).
            n = (a * (pt3.longitude - pt1.longitude) + b * (pt3.latitude - pt1.latitude)) / (a * a + b * b);
            return new LatLng(pt1.latitude + n * b, pt1.longitude + n * a);
        }
    }

    /**
     * 计算点集合多边形面积
     *
     * @param points 多边形
     * @return 面积 平方米
     */
    public static float calculateArea(List<LatLng> points) {
        // A null list or one with fewer than three vertices has no area and returns 0.
        float area = 0;
        if (points == null || points.size() < 3) {
            return area;
        }
        int size = points.size();
        double sum = 0;
        double a, b, c, r;
        a = b = c = r = 0;
        int index, nextIndex;
        for (int i = 0; i < size; i++) {
            index = i;
            nextIndex = (index + 1) % size;
            LatLng latLng1 = points.get(index);
            LatLng latLng2 = points.get(nextIndex);
            // Each vertex is mapped to metres: latitude by a fixed per-degree factor, and
            // longitude by the same factor times cos(latitude), where 0.017453292519943295 turns
            // degrees into radians. The shoelace sum of cross products covers every edge,
            // including the closing edge through the modulo, and gives twice the signed area.
            a = latLng1.longitude * 111319.49079327357 * Math.cos(latLng1.latitude * 0.017453292519943295);
            b = latLng1.latitude * 111319.49079327357;
            c = latLng2.longitude * 111319.49079327357 * Math.cos(latLng2.latitude * 0.017453292519943295);
            r = latLng2.latitude * 111319.49079327357;
            sum = sum + a * r - c * b;
        }
        area = (float) (sum / 2);
        // The absolute value lets clockwise and counter-clockwise vertex orders both return a
        // positive area.
        return Math.abs(area);
    }

    /**
     * 计算两经纬度点之间的面积
     *
     * @param coord1 经纬度1
     * @param coord2 经纬度2
     * @return 面积 平方米
     */
    public static float calculateArea(@NonNull LatLng coord1, @NonNull LatLng coord2) {
        // Multiplies the difference of the sines of the two latitudes by the longitude span as a
        // fraction of a full turn, then scales by a fixed constant. The sign follows sin(lat1) -
        // sin(lat2).
        double radStart = coord1.latitude * Math.PI / 180;
        double radEnd = coord2.latitude * Math.PI / 180;
        double diffSin = Math.sin(radStart) - Math.sin(radEnd);
        double diffRad = (coord2.longitude - coord1.longitude) / 360;
        // A negative span is moved into the next turn so it runs eastward from coord1. For
        // example, longitudes 100 to 10 give -0.25, which becomes 0.75.
        if (diffRad < 0) {
            diffRad += 1;
        }
        return (float) (2.5560394669790553E14 * diffSin * diffRad);
    }

    /**
     * 计算两经纬度点之间的距离
     *
     * @param coord1 经纬度1
     * @param coord2 经纬度2
     * @return 距离 米
     */
    public static float calculateLineDistance(@NonNull LatLng coord1, @NonNull LatLng coord2) {
        // Equirectangular approximation on a sphere of radius 6.367E06 m: the longitude difference
        // is shortened by the cosine of the mean latitude, then the two sides are combined by
        // Pythagoras. For example, a 1 degree latitude step at the same longitude gives about
        // 111,125 m.
        double dx = toRadians(coord1.longitude - coord2.longitude) * 6.367E06 * Math.cos(toRadians((coord1.latitude + coord2.latitude) / 2));
        double dy = toRadians(coord1.latitude - coord2.latitude) * 6.367E06;
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * 度数转换为弧度
     *
     * @param x 度
     * @return 弧度
     */
    private static double toRadians(double x) {
        return x * Math.PI / 180;
    }

    /**
     * 判断坐标是否在多边形中
     *
     * @param point   需要判断的坐标
     * @param latLngs 多边形区域坐标
     * @return 是否在多边形中
     */
    public static boolean inside(LatLng point, List<LatLng> latLngs) {
        // Even-odd ray test on raw longitude and latitude. Null input or fewer than three vertices
        // returns false.
        if (point == null || latLngs == null || latLngs.size() < 3) {
            return false;
        }
        boolean inside = false;
        // j starts at the last vertex, so the first edge tested is the closing edge from last to
        // first. After that, j trails i by one.
        int j = latLngs.size() - 1;
        for (int i = 0; i < latLngs.size(); i++) {
            double ix = latLngs.get(i).longitude;
            double iy = latLngs.get(i).latitude;

            double jx = latLngs.get(j).longitude;
            double jy = latLngs.get(j).latitude;

            // An edge counts when its ends lie on opposite sides of the point's latitude and the
            // crossing lies east of the point. Because && short-circuits, the division only runs
            // when jy != iy. Each counted crossing flips inside, so an odd count means the point
            // is inside.
            if (iy > point.latitude != jy > point.latitude &&
                    point.longitude < (jx - ix) * (point.latitude - iy) / (jy - iy) + ix) {
                inside = !inside;
            }
            j = i;
        }
        return inside;
    }

    /**
     * 计算点在集合中最短点
     *
     * @param points   集合
     * @param pinpoint 点
     */
    public static Pair<Integer, DoublePoint> calShortestDistancePoint(List<DoublePoint> points,
                                                                     DoublePoint pinpoint) {
        // Null input or fewer than two points returns null.
        if (points == null || points.size() < 2 || pinpoint == null) {
            return null;
        }
        // Only the first and last points define the line. The points in between matter only for
        // the equality search below.
        DoublePoint startPoint = points.get(0);
        DoublePoint endPoint = points.get(points.size() - 1);
        //直线的斜率
        double k = (endPoint.y - startPoint.y) / (endPoint.x - startPoint.x);
        //点到直线的垂线的垂点
        double thisX = endPoint.x == startPoint.x ? startPoint.x
                : (Math.pow(k, 2.0) * startPoint.x + (pinpoint.y - startPoint.y) * k + pinpoint.x) / (Math.pow(k, 2.0) + 1);
        // For a vertical line (equal x), k divides by zero in double arithmetic and is not used;
        // the foot is (start x, pinpoint y). Otherwise the foot is where the perpendicular meets y
        // = start.y + k(x - start.x). For example, start (0,0), end (10,0) and pinpoint (3,5) give
        // k = 0 and foot (3,0).
        double thisY = endPoint.x == startPoint.x ? pinpoint.y : k * (thisX - startPoint.x) + startPoint.y;
        DoublePoint interPoint = new DoublePoint(thisX, thisY);
        Pair<Integer, DoublePoint> result = null;
        //垂点在集合中时返回其下标
        for (int i = 0, size = points.size(); i < size; i++) {
            DoublePoint point = points.get(i);
            // Matches through DoublePoint.equals, and the first matching index wins. The result
            // holds the list's own element.
            if (interPoint.equals(point)) {
                result = new Pair<>(i, point);
                break;
            }
        }
        // When nothing matches, the computed foot is returned with index -1.
        if (result != null) {
            return result;
        }
        //垂点不在集合中
        return new Pair<>(-1, interPoint);
    }

    /**
     * 计算点在集合中最短点
     *
     * @param points   集合
     * @param pinpoint 点
     */
    public static Pair<Integer, LatLng> calShortestDistancePoint(List<LatLng> points,
                                                                 LatLng pinpoint) {
        if (points == null || points.size() < 2 || pinpoint == null) {
            return null;
        }
        // Projects every vertex and the pinpoint with EARTH_PROJECTION so the planar search runs
        // in projected coordinates. List order is kept, so the returned index refers to the
        // caller's list.
        List<DoublePoint> newPoints = new ArrayList<>();
        for (LatLng point : points) {
            DoublePoint tempPoint = MercatorProjection.EARTH_PROJECTION.toPoint(point);
            newPoints.add(tempPoint);
        }
        DoublePoint pinpoint1 = MercatorProjection.EARTH_PROJECTION.toPoint(pinpoint);

        Pair<Integer, DoublePoint> result = calShortestDistancePoint(newPoints, pinpoint1);
        // Only the point is converted back with toLatLng; the index, including -1, passes through
        // unchanged.
        return result == null ? null : new Pair<>(result.first, MercatorProjection.EARTH_PROJECTION
                .toLatLng(result.second));
    }

    /**
     * 判断经纬度服上是否合法
     */
    public static boolean illegalLatLng(String str) {
        // Returns true for empty input or fewer than two comma-separated fields. Otherwise the
        // first two fields are parsed as longitude and then latitude, and false is returned. A
        // non-numeric field makes Double.parseDouble throw NumberFormatException instead.
        if (TextUtils.isEmpty(str)) {
            return true;
        }
        String[] lonlatStrs = str.split(",");
        if (lonlatStrs.length < 2) {
            return true;
        }
        double startLon = Double.parseDouble(lonlatStrs[0]);
        double startLat = Double.parseDouble(lonlatStrs[1]);
        LatLng startLatLng = new LatLng(startLat, startLon);
        return false;
    }

    /**
     * latLng 转字符串
     */
    public static String latlngToStr(@NonNull LatLng latLng) {
        // Longitude first, comma-separated, which is the order strToLatlng and illegalLatLng read.
        return latLng.longitude + "," + latLng.latitude;
    }

    /**
     * Location 转字符串
     */
    public static String locationToLatLngStr(@NonNull Location location) {
        // Produces the same "longitude,latitude" format from an Android Location.
        double latitude = location.getLatitude();
        double longitude = location.getLongitude();
        return longitude + "," + latitude;
    }

    /**
     * 字符串转 LatLng列表
     */
    public static List<LatLng> strToLatLngs(String points) {
        if (TextUtils.isEmpty(points)) {
            return null;
        }
        // Entries are separated by ';', and empty entries or entries without a comma are skipped.
        // For example, "116.3,39.9;;121.4,31.2" yields two points. Empty input returns null, not
        // an empty list.
        String[] latLngStrs = points.split(";");
        List<LatLng> latLngs = new ArrayList<>();
        for (String str : latLngStrs) {
            LatLng latLng = strToLatlng(str);
            if (latLng != null) {
                latLngs.add(latLng);
            }
        }
        return latLngs;
    }

    /**
     * 字符串 转LatLng
     */
    public static LatLng strToLatlng(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        LatLng latLng = null;
        // Splits at the first comma only, so "1,2,3" passes "2,3" to parseDouble, which throws
        // NumberFormatException. A string with no comma gives null.
        int position = str.indexOf(',');
        if (position != -1) {
            double longitude = Double.parseDouble(str.substring(0, position));
            double latitude = Double.parseDouble(str.substring(position + 1));
            latLng = new LatLng(latitude, longitude);
        }
        return latLng;
    }

}
