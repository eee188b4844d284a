/*
 * Contract a host implements to supply app id, channel, user identifier, city id, application
 * Context and version name.
 */
package unnamed;

import android.content.Context;

public interface AppInfoProvider5 {

    /**
     * 应用id
     */
    int getAppID();

    /**
     * 应用渠道
     */
    String getChannel();

    /**
     * 唯一用户标示
     */
    String getUUID();

    /**
     * 获取城市id
     */
    long getCityID();

    /**
     * 获取应用的上下文
     */
    Context getApplicationContext();

    /**
     * 获取版本号
     */
    String getVersionName();
}
