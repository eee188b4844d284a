/*
 * Contract for supplying app, device, location, session and network details, each through its own
 * getter, plus a map of extra values.
 */
package unnamed;

import java.util.Map;

public interface AppInfoProvider3 {

    String getAppKey();

    String getAppVersion();

    String getOsVersion();

    long getTimestamp();

    String getDeviceId();

    String getUnionId();

    String getCityId();

    int getAppType();

    String getLatitude();

    String getLongitude();

    String getSessionId();

    String getPushToken();

    int getPlatform();

    String getChannel();

    Map<String, Object> getExtras();

    int getSdkVersion();

    int getOsType();

    int getNetworkType();

}
