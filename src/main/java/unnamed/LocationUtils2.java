package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.mars.android.libmain.MtLocation;
import com.meituan.msi.api.location.MsiLocation;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the parts of a fix that the MSI location answers carry: its address, indoor, mall and
 * city details from the fix's extras (as the geo step writes them), its times and its
 * coordinates in the asked system.
 */
public class LocationUtils2 {
    private static final Gson GSON = new Gson();

    private static Bundle extras(MtLocation mtLocation) {
        return mtLocation == null || mtLocation.getExtras() == null ? new Bundle() : mtLocation.getExtras();
    }

    public static void fillAddress(MtLocation mtLocation, MsiLocation location) {
        Bundle extras = extras(mtLocation);
        location.country = extras.getString(MtLocation.GEARS_COUNTRY);
        location.province = extras.getString(MtLocation.GEARS_PROVINCE);
        location.city = extras.getString(MtLocation.GEARS_CITY);
        location.district = extras.getString(MtLocation.GEARS_DISTRICT);
        location.town = extras.getString("township");
        location.description = extras.getString(MtLocation.GEARS_DETAIL);
        location.cityId = extras.getLong(MtLocation.GEARS_MT_CITY_ID);
    }

    public static String getDetailTypeName(MtLocation mtLocation) {
        return extras(mtLocation).getString("detail_type_name");
    }

    public static List<MsiLocation.AoiInfo> getAoiInfoList(MtLocation mtLocation) {
        return fromJson(extras(mtLocation).getString("aois"), new TypeToken<List<MsiLocation.AoiInfo>>() { }.getType());
    }

    public static List<MsiLocation.PoiInfo> getPoiInfoList(MtLocation mtLocation) {
        return fromJson(extras(mtLocation).getString("pois"), new TypeToken<List<MsiLocation.PoiInfo>>() { }.getType());
    }

    /** The POIs' ids joined by commas; null without POIs. */
    public static String joinPoiIds(List<MsiLocation.PoiInfo> poiInfoList) {
        if (poiInfoList == null || poiInfoList.isEmpty()) {
            return null;
        }
        List<String> ids = new ArrayList<>();
        for (MsiLocation.PoiInfo poi : poiInfoList) {
            if (poi != null) {
                ids.add(String.valueOf(poi.id));
            }
        }
        return TextUtils.join(",", ids);
    }

    public static MsiLocation.OpenCity getOpenCityInfo(MtLocation mtLocation) {
        return fromJson(extras(mtLocation).getString("openCityStr"), MsiLocation.OpenCity.class);
    }

    /** The mall the fix lies in; null outside a mall. */
    public static MsiLocation.Mall getMallInfo(MtLocation mtLocation) {
        Bundle mallBundle = extras(mtLocation).getBundle(MtLocation.GEARS_MALL);
        if (mallBundle == null) {
            return null;
        }
        MsiLocation.Mall mall = new MsiLocation.Mall();
        mall.id = mallBundle.getString(MtLocation.GEARS_MALL_ID);
        mall.idtype = mallBundle.getString(MtLocation.GEARS_MALL_ID_TYPE);
        mall.weight = mallBundle.getString(MtLocation.GEARS_MALL_WEIGHT);
        mall.floor = mallBundle.getString(MtLocation.GEARS_MALL_FLOOR);
        mall.name = mallBundle.getString(MtLocation.GEARS_MALL_NAME);
        mall.type = mallBundle.getString(MtLocation.GEARS_MALL_TYPE);
        return mall;
    }

    /** The floor of the mall the fix lies in; 0 outside a mall or for an unreadable floor. */
    public static int getFloor(MtLocation mtLocation) {
        MsiLocation.Mall mall = getMallInfo(mtLocation);
        if (mall == null || TextUtils.isEmpty(mall.floor)) {
            return 0;
        }
        try {
            return Integer.parseInt(mall.floor.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * {longitude, latitude}: for "wgs84" the fix's GPS coordinates when the extras carry them,
     * else the fix's own (gcj02) coordinates.
     */
    public static double[] convertCoordinate(String coordType, MtLocation mtLocation) {
        Bundle extras = extras(mtLocation);
        if ("wgs84".equalsIgnoreCase(coordType) && extras.containsKey("gpslat") && extras.containsKey("gpslng")) {
            return new double[]{extras.getDouble("gpslng"), extras.getDouble("gpslat")};
        }
        return new double[]{mtLocation.getLongitude(), mtLocation.getLatitude()};
    }

    /** The locating type the extras name, else the fix's provider. */
    public static String getLocationType(MtLocation mtLocation) {
        String type = extras(mtLocation).getString(MtLocation.GEARS_LOC_TYPE);
        return TextUtils.isEmpty(type) ? mtLocation.getProvider() : type;
    }

    /** The fix's own time (ms since the epoch). */
    public static long getLocationTime(MtLocation mtLocation) {
        return mtLocation.getTime();
    }

    /** The fix's time since boot (ms). */
    public static long getTime(MtLocation mtLocation) {
        return mtLocation.getElapsedRealtimeNanos() / 1000000L;
    }

    public static String getAdcode(MtLocation mtLocation) {
        return extras(mtLocation).getString("adcode");
    }

    private static <T> T fromJson(String json, java.lang.reflect.Type type) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return GSON.fromJson(json, type);
        } catch (RuntimeException e) {
            LogUtil.log("location extras not readable: " + e.getMessage());
            return null;
        }
    }
}
