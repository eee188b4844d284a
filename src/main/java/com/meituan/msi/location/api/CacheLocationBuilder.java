/*
 * Builds a cached-location response from a location fix. buildResponse copies speed, accuracy,
 * altitude, provider and timestamps, then fillLocationExtra fills the _mt block with address,
 * floor, direction, AOI, POI, open-city and mall data. fillCoordinates is separate and writes
 * latitude and longitude converted into the requested coordinate type. A null fix gives a default
 * response with no _mt block.
 */
package com.meituan.msi.location.api;

import android.os.Build;
import android.os.Bundle;

import com.meituan.mars.android.libmain.MtLocation;
import com.meituan.android.common.locate.model.MTAddress;
import com.meituan.msi.api.location.MsiLocation;

import java.util.List;

import unnamed.LocationUtils2;
import unnamed.LogUtil;
import unnamed.MsiConfigManager;

public class CacheLocationBuilder {
    /**
     * _mt is attached before the null check, so the response carries an extra block even when the
     * fix is null.
     */
    private static void fillLocationExtra(GetCacheLocationResponse res, MtLocation mtLocation) {
        GetCacheLocationResponse.LocationExtra locationExtra = res._mt = new GetCacheLocationResponse.LocationExtra();
        if (mtLocation == null) {
            LogUtil.log("geo info is null");
            return;
        }

        locationExtra.adcode = LocationUtils2.getAdcode(mtLocation);
        MTAddress addr = null;
        // The config flag chooses the address source: the fix's own MTAddress, or the "mtaddress"
        // entry of its extras. With no extras the address stays null and the address fields are
        // left unset.
        if (MsiConfigManager.getConfig().getNewGeoLocation) {
            addr = mtLocation.getMtAddress();
        } else {
            Bundle extras = mtLocation.getExtras();
            if (extras != null) {
                addr = (MTAddress) extras.get("mtaddress");
            }
        }

        if (addr != null) {
            res._mt.country = addr.getCountry();
            res._mt.city = addr.getCity();
            res._mt.province = addr.getProvince();
            res._mt.district = addr.getDistrict();
            res._mt.detail = addr.getDetail();
            res._mt.towncode = addr.getTownCode();
            // towncode and townCode receive the same value, so readers of either key see the town
            // code.
            res._mt.townCode = addr.getTownCode();
            res._mt.township = addr.getTownShip();
            res._mt.simpleDistrict = addr.getSimpleDistrict();
            res._mt.formattedDetail = addr.getFormattedDetail();
            res._mt.formattedDetailType = addr.getFormattedDetailType();
            res._mt.formattedDetailId = addr.getFormattedDetailId();
        }

        res._mt.floor = LocationUtils2.getFloor(mtLocation);
        res._mt.direction = mtLocation.getBearing();

        // AOI信息
        res._mt.aois = LocationUtils2.getAoiInfoList(mtLocation);

        // POI信息
        List<MsiLocation.PoiInfo> poiInfoList = LocationUtils2.getPoiInfoList(mtLocation);
        res._mt.indoors = LocationUtils2.joinPoiIds(poiInfoList);
        res._mt.pois = poiInfoList;

        res._mt.openCity = LocationUtils2.getOpenCityInfo(mtLocation);

        res._mt.mall = LocationUtils2.getMallInfo(mtLocation);

        res._mt.detailTypeName = LocationUtils2.getDetailTypeName(mtLocation);
    }

    /**
     * Converts the fix into coordType; element 1 of the pair is latitude and element 0 is
     * longitude.
     */
    public static void fillCoordinates(final GetCacheLocationResponse res, String coordType, MtLocation mtLocation) {
        double[] coordinate = LocationUtils2.convertCoordinate(coordType, mtLocation);
        res.latitude = coordinate[1];
        res.longitude = coordinate[0];
    }

    public static GetCacheLocationResponse buildResponse(MtLocation mtLocation) {
        GetCacheLocationResponse res = new GetCacheLocationResponse();
        // A null fix returns a default-valued response without calling fillLocationExtra, so _mt
        // stays null.
        if (mtLocation == null) {
            return res;
        }

        res.speed = mtLocation.getSpeed();
        res.accuracy = mtLocation.getAccuracy();
        res.altitude = mtLocation.getAltitude();
        if (Build.VERSION.SDK_INT >= 26) {
            res.verticalAccuracy = mtLocation.getVerticalAccuracyMeters();
        } else {
            res.verticalAccuracy = 0;
        }

        // horizontalAccuracy is always written as 0 here, whatever the fix reports.
        res.horizontalAccuracy = 0;
        res.provider = LocationUtils2.getLocationType(mtLocation);
        res._mtGotTimestamp = LocationUtils2.getLocationTime(mtLocation);
        res.mtTimestamp = LocationUtils2.getTime(mtLocation);
        fillLocationExtra(res, mtLocation);
        return res;
    }
}
