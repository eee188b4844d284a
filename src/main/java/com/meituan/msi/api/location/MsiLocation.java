/*
 * Plain data holder for one location result: top-level public fields carry coordinates, accuracy,
 * motion, time, address parts and city data. The nested Mall, OpenCity, PoiInfo and AoiInfo
 * classes group indoor, city, nearby POI and nearby AOI details. There are no methods, so callers
 * fill and read the fields directly, and any field left unset keeps its Java default except
 * status, which starts at -1000.
 */
package com.meituan.msi.api.location;

import android.os.Parcelable;

import com.meituan.msi.annotations.MsiSupport;

import java.util.List;

/**
 * 定位结果。
 */
public class MsiLocation {
    // 定位结果来源
    public int source;
    // 错误码
    public int errorCode;
    // 经纬度的坐标系类型
    public String coordinateSystem;

    /**
     * Read these two together with coordinateSystem, since the same numbers mean different points
     * under different systems.
     */
    public double latitude;
    public double longitude;
    public double altitude;
    public float horizontalAccuracy;
    public float verticalAccuracy;

    // 速度
    public float speed;
    // 方向角
    public float bearing;
    /**
     * Time is held three ways (timestamp, gpsTime and the string time), and nothing here keeps
     * them in step.
     */
    public long timestamp;
    public long gpsTime;
    public String time;

    // 定位成功后返回的对应地址的描述
    public String description;
    // 地址
    public String address;

    // 半径
    public double radius;
    // 来源名称
    public String sourceName;
    // 定位方式
    public String provider;
    // 网络类型
    public String networkType;

    // 国家
    public String country;
    // 省或者直辖市的名称
    public String province;
    // 市或者地区的名称
    public String city;
    // 城市ID
    public long cityId;
    // 区或者县名称
    public String district;

    // 区域编码
    public String adcode;

    // 室内地址信息
    public Mall mall;
    public String town;
    public String road;
    public String streetNumber;

    public String cityName;
    public String areaCode;
    public String street;
    public String poiId;
    public String poiName;

    // 城市信息
    public OpenCity openCity;

    /**
     * This top-level distance is separate from the distance fields inside PoiInfo and AoiInfo.
     */
    public double distance;

    // 周边 poi 信息
    public List<PoiInfo> pois;

    // 扩展字段
    public List<Parcelable> extras;

    // 周边 aoi 信息
    public List<AoiInfo> aois;

    /**
     * Every field is a String, so id, weight and floor are never parsed here.
     */
    @MsiSupport
    public static class Mall {

        // 室内id
        public String id;

        // 室内id类型
        public String idtype;

        // 室内权重
        public String weight;

        // 室内层名字
        public String floor;

        // 室内名字
        public String name;

        // 室内类型
        public String type;
    }

    /**
     * Holds parallel id, name and pinyin sets for two city schemes, mtId with name and pinyin, and
     * dpId with dpName and dpPinyin.
     */
    @MsiSupport
    public static class OpenCity {
        public long mtId;
        // 城市名字
        public String name;
        // 城市名字拼音
        public String pinyin;

        // dp business
        public long dpId;
        public String dpName;
        public String dpPinyin;

        // district info

        /**
         * 当前定位的地标ID
         */
        public long districtId;
        /**
         * 商圈ID
         */
        public long frontAreaId;
        /**
         * 商圈名称
         */
        public String frontAreaName;

        /**
         * 等级
         */
        public String mtLevel;

        // 区id
        public String dpDistrictId;

        // 原始城市id
        public long originCityId;
    }

    /**
     * The parent fields pId, pMtId and pDpId are strings even though id itself is a long.
     */
    @MsiSupport
    public static class PoiInfo {
        public String name;
        public long id;
        public String location;
        public double distance;
        public String type;
        public String pName;
        public String pId;
        public String pMtId;
        public String pDpId;
        public String pNewTypeName;
    }

    /**
     * Has the same first five fields as PoiInfo but no parent fields.
     */
    @MsiSupport
    public static class AoiInfo {
        public long id;
        public String name;
        public String location;
        public double distance;
        public String type;
    }

    // 状态
    public int status = -1000;
}
